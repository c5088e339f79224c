/*
 * Hotel detail screen. onCreate reads the hotel id from saved state or the launching intent, opens
 * a web page for that id and calls finish(), while the rest of onCreate still builds the views,
 * skeleton placeholders and presenters. RecommendPresenter delivers a DetailBean to showResult,
 * which fills the name, image, tags, contact lines and rooms and stores it in detail. The collect,
 * map and call actions read detail, and CollectPresenter reports status and toggle results back
 * into isCollected. onSaveInstanceState keeps the id under "ID" for recreation.
 */
package com.dallevan.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.CollectBean;
import com.dallevan.bean.DetailBean;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.ui.EasyShareDialog;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.CollectModel;
import com.dallevan.model.RecommendModel;
import com.dallevan.presenter.CollectPresenter;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.presenter.RecommendPresenter;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.RequestGuide;
import com.dallevan.util.UserUtil;
import com.dallevan.view.CollectView;
import com.dallevan.view.PermissionView;
import com.dallevan.view.RecommendView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.adapter.HotelRecommendAdapter;
import app.ui.ConfirmDialog;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 酒店详情
 */
public class HotelDetailActivity
        extends AppBaseActivity
        implements RecommendView<DetailBean>, CollectView
        ,PermissionView, ConfirmDialog.ButtonListener {

    /**
     * Placeholder over faceImage until showResult hides it.
     */
    public SkeletonScreen imageSkeleton;
    /**
     * Stays 0 when neither saved state nor the intent has "ID"; converted to a string for both
     * presenters.
     */
    public int hotelId = 0;
    public RecommendPresenter recommendPresenter;
    public TextView tag1View;
    public TextView tag2View;
    public TextView tag3View;
    public TextView phoneView;
    public TextView addressView;
    public ImageView faceImage;
    public TextView nameView;



    /**
     * Last non-empty detail from showResult, null until then; the collect button, map chooser
     * result and phone dialog read it.
     */
    public DetailBean detail;

    /**
     * Options shown in the map chooser; the chosen index comes back as RESULT_ITEM_ID and is
     * passed to RequestGuide.
     */
    public static final String[] mapAppNames = new String[]{"腾讯地图", "百度地图", "高德地图"};

    public RecyclerView roomRecyclerView;
    public HotelRecommendAdapter roomAdapter;
    /**
     * Shared with roomAdapter, so showResult changes it in place; onDestroy sets it to null, which
     * showResult checks to drop late results.
     */
    public List<DetailBean.RoomVoListBean> roomList;
    public SkeletonScreen roomSkeleton;

    public ImageView collectIcon;
    /**
     * Set from getStatusResult and flipped by each "0" result in showCollectResult.
     */
    public boolean isCollected = false;

    public CollectPresenter collectPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // These fields are used without null checks, so this relies on onCreate having assigned
        // them.
        roomList.clear();roomList = null;

        recommendPresenter.detachView();
        collectPresenter.detachView();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_hotel_recommend;
    }

    /**
     * Needs roomRecyclerView from initView and roomList already created, because the adapter is
     * built on that list. The skeleton then shows four shimmering placeholder rows until
     * showResult hides it.
     */
    public final void initRoomList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        roomRecyclerView.setLayoutManager(layoutManager);
        roomAdapter = new HotelRecommendAdapter(getActivity(), roomList);
        roomRecyclerView.setAdapter(roomAdapter);
        RecyclerViewSkeletonScreen.Builder builder = Skeleton.bind(roomRecyclerView);
        builder.adapter(roomAdapter);
        builder.shimmer(true);
        builder.frozen(false);
        builder.duration(1000);
        builder.count(4);
        builder.load(R.layout.item_skeleton_news);
        roomSkeleton = builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().hide();

        // Saved state is checked first, so a recreated activity keeps the id it was first opened
        // with.
        if(savedInstanceState != null){
            hotelId = savedInstanceState.getInt("ID", 0);
        }
        else {
            if(getIntent().hasExtra("ID")){
                hotelId = getIntent().getIntExtra("ID", 0);
            }
        }

        // 详情改由网页展示，打开网页后关闭当前页面
        startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.travel-guide.example/hotel/client/#/DetailPage?id="+hotelId));

        // finish() only asks for the activity to close; the rest of onCreate still runs, so the
        // views and presenters below are set up and the detail request is still sent.
        finish();

        // Must exist before initRoomList, which hands this list to the adapter.
        roomList = new ArrayList<>();
        initView();
        initRoomList();
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());

        findViewById(R.id.imageView83).setOnClickListener(v -> {
            new EasyShareDialog(mContext).show();
        });

        collectIcon.setOnClickListener(v -> {
            onCollectClicked();
        });

        recommendPresenter= new RecommendPresenter(new RecommendModel());
        recommendPresenter.attachView(this);
        // The answer to this request arrives in showResult.
        recommendPresenter.getRecommendHotelInfo(TypeConvertUtil.intToString(hotelId));

        collectPresenter = createCollectPresenter();
        collectPresenter.attachView(this);

        permissionPresenter = new PermissionPresenter(this);

        // Without a logged-in user no status is asked for, so isCollected stays false and the icon
        // is not updated.
        if(UserUtil.getInstance().hasUser()) {
            collectPresenter.getCollectStatus(TypeConvertUtil.intToString(hotelId), "0");
        }
    }

    /**
     * Without a user, sets login callback code 7 and opens LoginActivity. With a user but no
     * detail yet, shows a toast. Otherwise submits a collect action for detail's id with type
     * "14"; the outcome arrives in showCollectResult.
     */
    public final void onCollectClicked(){
        if (UserUtil.getInstance().hasUser()) {
            if(detail != null){
                collectPresenter.submitCollectAction(detail.getId(), "14");
            }
            else{
                ToastUtils.show("未获取到活动数据");
            }
        }
        else{
            LoginCallBackUtil.getInstance().setLoginCallBackCode(7);
            CommonUtil.toActivity(this, new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    /**
     * Public and non-final, so a subclass can override it to supply another presenter.
     */
    public CollectPresenter createCollectPresenter() {
        return new CollectPresenter(new CollectModel());
    }

    /**
     * Must run before initRoomList and the click listeners in onCreate, which use these fields.
     * The hotel image gets a placeholder with a 4000 ms animation.
     */
    public final void initView(){
        tag1View = findViewById(R.id.textView20);
        tag2View = findViewById(R.id.textView21);
        tag3View = findViewById(R.id.textView23);
        phoneView = findViewById(R.id.textView301);
        addressView = findViewById(R.id.textView300);
        faceImage = findViewById(R.id.imageView68);
        nameView = findViewById(R.id.textView260);
        collectIcon = findViewById(R.id.imageView54);
        roomRecyclerView = findViewById(R.id.recyclerView);


        ViewSkeletonScreen.Builder imgBuilder = Skeleton.bind(faceImage);
        imgBuilder.load(R.layout.layout_img_skeleton);
        imgBuilder.duration(4000);
        imgBuilder.color(R.color.alpha_1);
        imageSkeleton = imgBuilder.show();
    }

    @Override
    public void showLoding(String msg) {
       DialogUtil.showLoading(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    public final void updateCollectIcon(boolean isSelected){
        collectIcon.setImageResource(isSelected ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_default);
    }

    public PermissionPresenter permissionPresenter;
    /**
     * The phone click listener reaches permissionPresenter through this accessor.
     */
    public static PermissionPresenter getPermissionPresenter(HotelDetailActivity activity){
        return activity.permissionPresenter;
    }

    @Override
    public void showResult(DetailBean detailBean) {
        // Returning here leaves detail unset, so the collect button keeps showing the missing-data
        // toast until a non-empty detail arrives. A detail that arrives after onDestroy is dropped.
        if(roomList == null || DisplayUtil.isEmpty(detailBean)){
            return;
        }

        this.detail = detailBean;
        // The image placeholder is hidden before the picture is loaded into faceImage.
        imageSkeleton.hide();
        setImageUseGlide(faceImage, detailBean.getFaceSmallPic());
        nameView.setText(detailBean.getResName());
        nameView.setBackgroundResource(R.color.transparent);
        this.phoneView.setText(String.format("联系电话：%s", detailBean.getPhone()));
        this.addressView.setText(String.format("地址：%s", detailBean.getAddress()));
        phoneView.setBackgroundResource(R.color.transparent);
        addressView.setBackgroundResource(R.color.transparent);

        List<DetailBean.TagVoListBean> listTags = detailBean.getTagVoList();
        // An empty or missing tag list leaves all three tag views as the layout set them.
        if(DisplayUtil.notEmpty(listTags)){
            // With one or two tags, the unused tag views are hidden. Three or more tags fill all
            // three views with the first three.
            if(listTags.size() == 1){
                tag1View.setText(listTags.get(0).getTagName());
                tag2View.setVisibility(View.GONE);
                tag3View.setVisibility(View.GONE);
            }
            if(listTags.size() == 2){
                tag1View.setText(listTags.get(0).getTagName());
                tag2View.setText(listTags.get(1).getTagName());
                tag3View.setVisibility(View.GONE);
            }
            if(listTags.size() >= 3){
                tag1View.setText(listTags.get(0).getTagName());
                tag2View.setText(listTags.get(1).getTagName());
                tag3View.setText(listTags.get(2).getTagName());
            }
        }

        // The listener captures this detailBean. An empty address does nothing; otherwise the map
        // chooser opens with request code 32, which onActivityResult handles.
        addressView.setOnClickListener(v -> {

            if(TextUtils.isEmpty(detailBean.getAddress())){
                return;
            }

            CommonUtil.toActivity(HotelDetailActivity.this,
                    BottomMenuWindow.createIntent(HotelDetailActivity.this, mapAppNames)
                            .putExtra("INTENT_TITLE", "请选择地图"), 32, false);
        });

        // An empty phone does nothing; otherwise the phone permission is requested, and
        // hasAllPermission then shows the call confirmation for CALL_PHONE.
        phoneView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                if(TextUtils.isEmpty(detailBean.getPhone())){
                    return;
                }

                getPermissionPresenter(HotelDetailActivity.this).getPermission(getActivity(), PermissionType.PHONE);
            }
        });

        // Rooms are replaced only when the detail has some; otherwise roomList and the room
        // skeleton stay as they were.
        if(DisplayUtil.notEmpty(detailBean.getRoomVoList())){
            roomList.clear();
            roomList.addAll(detailBean.getRoomVoList());
            roomSkeleton.hide();
            roomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getStatusResult(String status) {
        // Only "1" counts as collected; any other non-empty status, such as "0", gives false. An
        // empty status leaves the icon unchanged.
        if(!TextUtils.isEmpty(status)){
            isCollected = "1".equals(status);
            updateCollectIcon(isCollected);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ID", hotelId);
    }

    @Override
    public void showCollectResult(String isSuccess) {
        if(!TextUtils.isEmpty(isSuccess)){
            // Only a "0" result flips the local state instead of re-reading it; for example, true
            // becomes false and the default icon is shown. Other values leave the state alone.
            if("0".equals(isSuccess)){
                isCollected = !isCollected;
                updateCollectIcon(isCollected);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The default -1 marks a missing item, so index 0 is still a valid choice.
                int id = data.getIntExtra("RESULT_ITEM_ID", -1);
                if(id >= 0) {
                    // The lat and lng strings of detail are converted to doubles and passed to
                    // RequestGuide with the address and the chosen map index.
                    if (requestCode == 32) {
                        if(detail != null){
                            double itemClat = TypeConvertUtil.stringToDouble(detail.getLat());
                            double itemClng = TypeConvertUtil.stringToDouble(detail.getLng());
                            LatLng itemCoord = new LatLng(itemClat, itemClng);
                            RequestGuide.request(this, id, itemCoord, detail.getAddress());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void hasAllPermission(PermissionType type) {
        if(type == null){
            return;
        }
        // Only CALL_PHONE leads to a dialog. Its request code 1 and this listener route the choice
        // to onDialogButtonClick.
        String reqPerm = type.getPermission();
        if(StringUtil.isNotEmpty(reqPerm, true)){
            if(reqPerm.equals(Manifest.permission.CALL_PHONE)){
                ConfirmDialog dialog = new ConfirmDialog(this, "提示",
                        String.format("确认拨打%s吗？", detail.getPhone()),
                        "确认", "取消", 1, this);
                dialog.show();
            }
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isRight) {
        // Only a true isRight places the call. A failure from CommonUtil.call is printed and shown
        // as a toast instead of escaping.
        if(isRight){
            try{
                CommonUtil.call(this, detail.getPhone());
            }catch (Exception err){
                err.printStackTrace();
                ToastUtils.show(err.getMessage());
            }
        }
    }

    /**
     * Collect list results are not used on this screen.
     */
    @Override
    public void showCollectListResult(List<CollectBean> list) {

    }
}
