/*
 * Shows a scenic area's overview screen: the area id and name come from the launching intent, the
 * detail presenter loads the area, and showDetailResult fills the cover, name, address, phone,
 * ticket, hours and intro views before binding the music service. The shared markerBean describes
 * the intro track and is read by the audio view's play callback and the service connection.
 * Playback state comes back from the service as MusicEvent codes, handled on the main thread. A
 * tap on the phone number asks for the call permission, then shows a confirmation dialog, and a
 * positive answer places the call.
 */
package com.dallevan.guide;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;
import com.dallevan.bean.MusicEvent;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.guide.bean.GuideMarkerBean;
import com.dallevan.guide.mvp.GuideDetailPresenter;
import com.dallevan.guide.mvp.GuideDetailView;
import com.dallevan.guide.mvp.GuideModel;
import com.dallevan.guide.service.MusicService;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.ui.MapGuideAudioView;
import com.dallevan.view.PermissionView;

import app.ui.ConfirmDialog;
import app.ui.imageloader.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图导览【景区概括】页
 */

public class MapGuideSurveyActivity extends AppBaseActivity implements View.OnClickListener, GuideDetailView, ConfirmDialog.ButtonListener, PermissionView {


    /**
     * Read from the SCENIC_ID extra in onCreate and passed as both arguments of
     * getGuideScenicDetail.
     */
    public  String scenicId;//景区id

    /**
     * 景区名称
     */
    public String scenicName;



    /**
     * Both service fields are set only in onServiceConnected, so musicService stays null until the
     * connection arrives and every audio callback checks it first.
     */
    public MusicService.LocalBinder musicBinder;
    public MusicService musicService = null;
    public GuideDetailPresenter detailPresenter;
    public PermissionPresenter permissionPresenter;

    /**
     * Non-null only after bindMusicService has run; onDestroy uses this to decide whether there is
     * anything to unbind.
     */
    public ServiceConnection serviceConnection = null;


    public ImageView coverImage;
    public TextView nameView, scenicNameView, phoneView, ticketView, addressView, hoursView,introView;
    public MapGuideAudioView audioView;
    /**
     * Shown or hidden in fillDetail according to whether the ticket list is empty.
     */
    public Group toiletGroup;

    @Override
    public int initLayout() {
        return R.layout.activity_map_guide_survey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras must be read before the detail request because scenicId is its argument, and
        // the presenter is attached before the request so its result can reach showDetailResult.
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().setTitle("景区概况");
        scenicName = getIntent().getStringExtra("IN_FO");
        scenicId = getIntent().getStringExtra("SCENIC_ID");
        getIntent().getBooleanExtra("inside",false);
        initView();
        initEvent();

        permissionPresenter = new PermissionPresenter(this);

        detailPresenter = new GuideDetailPresenter(new GuideModel());
        detailPresenter.attachView(this);
        detailPresenter.getGuideScenicDetail(scenicId, scenicId);


    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }


    public final void initView() {
        coverImage = (ImageView) findViewById(R.id.imageView3);
        nameView = (TextView) findViewById(R.id.textView5);
        scenicNameView = (TextView) findViewById(R.id.textView6);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        ticketView = (TextView) findViewById(R.id.textView7);
        addressView = (TextView) findViewById(R.id.textView8);
        hoursView = (TextView) findViewById(R.id.textView14);
        introView = (TextView) findViewById(R.id.textView114);
        audioView = (MapGuideAudioView) findViewById(R.id.mapGuideAudioView);
        toiletGroup = (Group) findViewById(R.id.toilet_group);
    }

    public final void initEvent() {
        findViewById(R.id.tv_phone).setOnClickListener(this);
        // All three callbacks forward to the service and do nothing before it has connected.
        audioView.setOnMediaPlayerClickListener(new MapGuideAudioView.OnMediaPlayerClickListener() {
            @Override
            public void onPlayClicked() {
                // Taps are ignored until the service has connected. After a completion the service
                // no longer holds the track, so it is prepared again and plays once prepared.
                if (musicService != null) {
                    if (markerBean.getAudioUrl().equalsIgnoreCase(musicService.getMusicUrl())) {
                        musicService.play();
                    } else {
                        musicService.prepare(markerBean.getAudioUrl(), markerBean.getName(), markerBean.getUid(), markerBean);
                    }
                }
            }

            @Override
            public void onPauseClicked() {
                if (musicService != null) {
                    musicService.pause();
                }
            }

            @Override
            public void onSeekBarChanged(int progress) {
                if (musicService != null) {
                    // The seek bar's progress is passed to seekTo unchanged.
                    musicService.seekTo(progress);
                }
            }
        });
    }



    /**
     * Describes the intro track. The play callback and service connection can only read it after
     * the service connects, which happens after fillDetail has filled it, so its audio URL is
     * already set when they compare it.
     */
    public GuideMarkerBean markerBean = new GuideMarkerBean();
    /**
     * Empty until fillDetail copies the area's phone; onClick checks it before asking for the
     * permission.
     */
    public String phone="";

    /**
     * Expects every nested object down to rich_info to be present. Each view gets a transparent
     * background once its text is set.
     */
    public final void fillDetail(GuideDetailBean detail) {
        ImageLoader.loadImage(this, detail.getDetail().getWisdom_info().getRich_info().getDisplay_pic(), coverImage);


            nameView.setText(detail.getDetail().getName());
            nameView.setBackgroundResource(R.color.transparent);
            scenicNameView.setText(scenicName);
            scenicNameView.setBackgroundResource(R.color.transparent);
            addressView.setText(detail.getDetail().getAddr());
            addressView.setBackgroundResource(R.color.transparent);
            phone=detail.getDetail().getPhone();
            phoneView.setText(phone);
            phoneView.setBackgroundResource(R.color.transparent);



        String ticketPhrase;

        int ticketNum = detail.getDetail().getWisdom_info().getRich_info().getTicket().size();
        // Only one or two tickets are formatted. For example, tickets Adult at 60 and Child at 30
        // give "Adult:60\tChild:30". Three or more tickets, like none, leave the text empty.
        if (ticketNum == 1) {
            ticketPhrase = String.format("%s:%s",
                    detail.getDetail().getWisdom_info().getRich_info().getTicket().get(0).getName(),
                    detail.getDetail().getWisdom_info().getRich_info().getTicket().get(0).getPrice());
        } else if (detail.getDetail().getWisdom_info().getRich_info().getTicket().size() == 2) {
            ticketPhrase = String.format("%s:%s\t%s:%s",
                    detail.getDetail().getWisdom_info().getRich_info().getTicket().get(0).getName(),
                    detail.getDetail().getWisdom_info().getRich_info().getTicket().get(0).getPrice(),
                    detail.getDetail().getWisdom_info().getRich_info().getTicket().get(1).getName(),
                    detail.getDetail().getWisdom_info().getRich_info().getTicket().get(1).getPrice());
        } else {
            ticketPhrase = "";
        }

        ticketView.setText(ticketPhrase);
        ticketView.setBackgroundResource(R.color.transparent);

        // The group's visibility follows the ticket count, not any toilet field.
        if (detail.getDetail().getWisdom_info().getRich_info().getTicket().size() == 0) {
            toiletGroup.setVisibility(View.GONE);
        } else {
            toiletGroup.setVisibility(View.VISIBLE);
        }

        hoursView.setText(detail.getDetail().getWisdom_info().getRich_info().getBusiness_hours());
        hoursView.setBackgroundResource(R.color.transparent);

        // Only the first speech entry is used, so the speech list needs at least one item or this
        // line throws.
        markerBean.setAudioUrl(detail.getDetail().getWisdom_info().getRich_info().getSpeech().get(0).getAudio());
        markerBean.setName(detail.getDetail().getName() + "简介");
        // A has_audio of 1 means true; any other value means false.
        markerBean.setHasAudio(detail.getDetail().getWisdom_info().getRich_info().getHas_audio() == 1);
        markerBean.setTimeS(detail.getDetail().getWisdom_info().getRich_info().getSpeech().get(0).getTime_s());
        introView.setText("\t\t"+detail.getDetail().getWisdom_info().getRich_info().getIntro());
        introView.setBackgroundResource(R.color.transparent);
    }

    /**
     * Binds through an implicit intent with the action MusicService, limited to this app's
     * package. BIND_AUTO_CREATE creates the service if it is not already running.
     */
    public final void bindMusicService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                musicBinder = (MusicService.LocalBinder) service;
                musicService = musicBinder.getService();
                //绑定服务成功的时候开始播放音频
                if (markerBean.getAudioUrl().equalsIgnoreCase(musicService.getMusicUrl())) {
                    // time_s is taken as seconds; for example "125" gives 125000 ms for
                    // showDuration.
                    int duration = TypeConvertUtil.stringToInt(markerBean.getTimeS()) * 1000;
                    audioView.showDuration(duration, musicBinder.getCurrentPosition());
                    if (musicService.isPlaying()) {
                        audioView.onPlaying();
                    } else {
                        audioView.onPause();
                    }
                } else {
                    markerBean.setType(0);
                    musicService.prepare(markerBean.getAudioUrl(), markerBean.getName(), markerBean.getUid(), markerBean);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Stopping and clearing the reference makes later audio taps no-ops until a new
                // connection.
                if (musicService != null) {
                    musicService.stopPlayback();
                    musicService = null;
                }

            }
        };
        Intent intent = new Intent();
        intent.setAction("MusicService");
        intent.setPackage(getPackageName());
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    //播放音频后的监听回调结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent event) {
        switch (event.getCode()) {
            case 1:
                if (audioView != null) {
                    audioView.onPrepared(event.getDuration(), event.getCurrentPosition());
                    // STOP means play was tapped after a completion.
                    if (audioView.status == MapGuideAudioView.STOP) musicService.play();
                }
                break;
            case 2:
                if (audioView != null) {
                    audioView.onCompletion();
                }
                break;
            case 3:
                if (audioView != null) {
                    audioView.onPlaying();
                }
                break;
            case 4:
                if (audioView != null) {
                    audioView.onPause();
                }
                break;
            case 5:
                if (audioView != null) {
                    audioView.setMusicProgress(event.getCurrentPosition(), event.getDuration());
                }
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // Only a non-empty number starts the permission request, and a grant arrives in
                // hasAllPermission.
                if(StringUtil.isNotEmpty(phone,true))
                {
                    permissionPresenter.getPermission(this, PermissionType.PHONE);
                }
                else
                {
                    ToastUtils.show("请传入号码！");
                }
                break;

        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        if (isPositive) {
            try {
                CommonUtil.call(this,phone);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // The isRegistered check lets onDestroy run safely even if onStart never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The service is bound only once the detail has loaded.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }





    @Override
    public void onStart() {
        // The isRegistered check keeps repeated onStart calls from registering twice. Registration
        // is undone only in onDestroy, so events keep arriving while the activity is stopped.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void hasAllPermission(PermissionType permissionType) {
        if (null == permissionType)
            return;
        String type = permissionType.getPermission();

                if (StringUtil.isNotEmpty(type, true)) {
                    if(type.equals(Manifest.permission.CALL_PHONE))
                    {
                        new ConfirmDialog(this, "提示", String.format("确认拨打%s吗？", phone), "确认", "取消", 1, this).show();
                    }

                }


    }

    @Override
    public void showLoding(String message) {
        DialogUtil.showLoading(this, message);
    }

    @Override
    public void showerr(String err) {
        ToastUtils.show(err);
        DialogUtil.hideLoading();
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }


    //获取景区详情
    @Override
    public void showDetailResult(GuideDetailBean result) {

        // An empty result leaves the placeholders in place and never binds the service, so the
        // audio controls stay inactive.
        if (DisplayUtil.isEmpty(result))
            return;
        fillDetail(result);
        // Binding after fillDetail ensures markerBean holds the track before onServiceConnected
        // compares or prepares it.
        bindMusicService();
    }
}
