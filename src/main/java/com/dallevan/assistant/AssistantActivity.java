/*
 * Runs a chat-style assistant screen where the user either types a message or holds a button to
 * speak. Speech is recorded and streamed to the speech SDK's recognizer, and the final transcript
 * or typed text is then sent as a text-recognition event. Replies come back as directives that
 * become chat rows: spoken text becomes a left-side text row, a custom JSON directive becomes a
 * clickable card, and a play directive only puts its stream URL in the status line. One current
 * session id, read and replaced under the activity lock, ties recorder and recognizer stop
 * requests to the latest press. The shared Items list backs the MultiTypeAdapter, and every row
 * addition is posted to the UI thread. onCreate must run before any touch or send, because it
 * creates the core API, the recorder and the adapter.
 */
package com.dallevan.assistant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.rallarel.aidiscern.ui.camera.ADCameraActivity;
import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;
import com.dallevan.activity.IwantComplaintActivity;
import com.dallevan.activity.LoginActivity;
import com.dallevan.assistant.bean.EmtyBean;
import com.dallevan.assistant.bean.EmtyResultItem;
import com.dallevan.assistant.bean.HotelItem;
import com.dallevan.assistant.bean.ImageItem;
import com.dallevan.assistant.bean.TextItem;
import com.dallevan.assistant.bean.VoiceRecord;
import com.dallevan.assistant.bean.WeatherImgsItem;
import com.dallevan.assistant.binder.ComplexWeatherBinder;
import com.dallevan.assistant.binder.EmtyResultViewBinder;
import com.dallevan.assistant.binder.SingleImgHotelBinder;
import com.dallevan.assistant.binder.SingleImgTicketBinder;
import com.dallevan.assistant.binder.TextItemLeftViewBinder;
import com.dallevan.assistant.binder.TextItemRightViewBinder;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.util.AndroidBug5497Workaround;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.MyPermission;
import com.dallevan.util.SoftKeyBoardListener;
import com.dallevan.util.UserUtil;
import com.dallevan.view.PermissionView;
import com.tencent.tvs.cloudapi.bean.tvsrequest.context.TVSContext;
import com.tencent.tvs.cloudapi.bean.tvsrequest.context.TVSContextFactory;
import com.tencent.tvs.cloudapi.bean.tvsrequest.directives.AudioPlayer;
import com.tencent.tvs.cloudapi.bean.tvsrequest.directives.SpeechSynthesizer;
import com.tencent.tvs.cloudapi.bean.tvsrequest.directives.TVSDirectives;
import com.tencent.tvs.cloudapi.bean.tvsrequest.directives.TVSDirectivesList;
import com.tencent.tvs.cloudapi.bean.tvsrequest.directives.UnknownDirectives;
import com.tencent.tvs.cloudapi.bean.tvsrequest.event.TVSEvent;
import com.tencent.tvs.cloudapi.bean.tvsrequest.event.TVSEventFactory;
import com.tencent.tvs.cloudapi.core.TVSCoreAPI;
import com.tencent.tvs.cloudapi.core.api.ITVSCoreAPI;
import com.tencent.tvs.cloudapi.core.api.ITVSEventCallback;
import com.tencent.tvs.cloudapi.core.api.ITVSSpeechRecognizerListener;
import com.tencent.tvs.cloudapi.tools.Logger;
import com.tencent.tvs.cloudapi.tools.SessionIdGenerator;
import com.tencent.tvs.cloudapi.tools.StringUtils;

import com.google.gson.Gson;
import app.adapter.CommonViewHolder;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the touch listener for push-to-talk, PermissionView to receive permission results
 * from PermissionPresenter, and the card click callback used by EmtyResultViewBinder.
 */
public class AssistantActivity extends AppBaseActivity implements View.OnTouchListener, PermissionView,
        EmtyResultViewBinder.OnEmtyClickListener {
    public static final String TAG = "AssistantActivity";
    public TextView descView;
    public Button myButton;
    public ConstraintLayout maskLayout;
    public RecyclerView recyclerView;
    public EditText editTextText;
    public ImageView ivState;
    public RoundFrameLayout rfStateLayout;
    public RoundTextView rtSendLayout;
    public MultiTypeAdapter adapter;
    public Items items;
    public ITVSCoreAPI mCore;
    public VoiceRecord mVoiceRecord; // 录音工具
    /**
     * Both accessors are synchronized on the activity so that SDK and recorder callbacks, which
     * may run off the main thread, read the same id that a press or onDestroy last wrote.
     */
    public synchronized long getCurrentSessionId() {
        return sessionId;
    }
    public synchronized long newSessionId() {
        sessionId = SessionIdGenerator.generateNewSessionId();
        return sessionId;
    }
    /**
     * Starts at zero and is replaced on each press and in onDestroy; a stop request carrying an
     * earlier id no longer matches and is ignored.
     */
    public long sessionId;
    public IAudioRecordListener recordListener; // 录音接口回调
    public String mASRResult; // 语音识别结果
    /**
     * Values for editType: TEXT shows the input box and send button, RECORD shows the hold-to-talk
     * button.
     */
    public static int TEXT = 0;
    public static int RECORD = 1;
    public int editType = TEXT;

    public PermissionPresenter permissionPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_assistant;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    /**
     * Code 5 is the value onEmtyItemClick stores before opening the login screen for a complaint,
     * so a matching login continues straight to the complaint screen; the stored callback is
     * removed in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        if (event.getCode()==5){
            startActivity(new Intent(getActivity(),IwantComplaintActivity.class));
        }
        LoginCallBackUtil.getInstance().removeLoginCallBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidBug5497Workaround.assistActivity(this);
        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getSearchViewToolBar().showSearchTitle("智能助手");
        getSearchViewToolBar().setActivity(this);

        permissionPresenter = new PermissionPresenter(this) ;
        // The result is delivered to hasAllPermission, which acts only on the image-choosing
        // group, so a granted audio permission triggers nothing there.
        permissionPresenter.getPermission(getActivity(), PermissionType.RECORD_AUDIO);

        descView = (TextView) findViewById(R.id.desc);
        myButton = (Button) findViewById(R.id.button);
        maskLayout = (ConstraintLayout) findViewById(R.id.mask_layout);
        recyclerView = findViewById(R.id.list);
        editTextText = findViewById(R.id.editTextText);
        ivState = findViewById(R.id.iv_state);
        rfStateLayout = findViewById(R.id.roundFrameLayout7);
        rtSendLayout = findViewById(R.id.roundTextView7);

        adapter = new MultiTypeAdapter();
        adapter.register(EmtyResultItem.class, new EmtyResultViewBinder(this));
        // TextItem rows share one class and are split by type: type 1, used by sendMsgText for the
        // user's own messages, renders on the right; any other type, such as the greetings and
        // replies with 0, renders on the left.
        adapter.register(TextItem.class)
                .to(new TextItemLeftViewBinder(), new TextItemRightViewBinder())
                .withClassLinker( (position, point) -> {
                    if (point.type==1){
                        return TextItemRightViewBinder.class ;
                    }
                    return TextItemLeftViewBinder.class;
                });

        adapter.register(ImageItem.class, new SingleImgTicketBinder());
        adapter.register(HotelItem.class, new SingleImgHotelBinder());
        adapter.register(WeatherImgsItem.class, new ComplexWeatherBinder());

        recyclerView.setAdapter(adapter);
        items = new Items();
        // Both greetings use type 0, so they appear as assistant rows on the left.
        TextItem value = new TextItem("您好，我是景区智能助手", 0);
        TextItem value1 = new TextItem("试着对我说“平潭有什么好吃的，介绍下仙人井、仙人井门票多少", 0);
        items.add(value);
        items.add(value1);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // With the two greetings the size is 2, so this scrolls to index 1; lists of one or no
        // rows are not scrolled.
        if (DisplayUtil.notEmpty(items) && items.size()>1){
            recyclerView.smoothScrollToPosition(items.size()-1);
        }


        setSoftKeyBoardListener();

        myButton.setOnTouchListener(this);
        // The core is created and initialised before the listeners are attached and before any
        // touch can start a session.
        mCore = new TVSCoreAPI();
        mCore.init();

        // 设置语音识别结果回调接口
        mCore.getSpeechRecognizer().setListener(new ITVSSpeechRecognizerListener() {
            @Override
            public void onError(long sessionID, int errorCode, String errorMsg) {
                // 停止录音和语音识别
                stopSpeechRecognize(sessionID);
                setText("语音识别: ERROR!");
            }

            @Override
            public int onRecognize(long sessionID, String text, boolean isEnd) {
                // 识别结束时通知录音组件停止录音
                if (isEnd) {
                    hideMask();
                    mASRResult = text;
                    sendMsgText(mASRResult);
                    stopRecording(sessionID);
                    sendNLP(mASRResult);
                }
                return 0;
            }
        });

        // Bridges VoiceRecord to the recognizer: each chunk is written with isEnd false, and the
        // end of recording writes a null buffer of size 0 with isEnd true to mark the end of
        // audio.
        recordListener = new IAudioRecordListener() {
            @Override
            public void onRecordCreateError(long sessionID) {
                Logger.i(TAG, "onRecordCreateError " + sessionID);
                stopSpeechRecognize(sessionID);
                setText("录音出错");
            }

            @Override
            public void onRecording(long sessionID, byte[] buffer, int size) {
                Logger.i(TAG, "onRecording " + sessionID + "|" + size + ":::" + buffer.length);
                // 不断把音频数据送给语音识别SDK
                if (mCore != null) {
                    mCore.getSpeechRecognizer().writeAudio(sessionID, buffer, size, false);
                }
            }

            @Override
            public void onRecordingEnd(long sessionID) {
                Logger.i(TAG, "onRecordingEnd " + sessionID);
                // 告诉语音识别SDK音频已经传完
                if (mCore != null) {
                    mCore.getSpeechRecognizer().writeAudio(sessionID, null, 0, true);
                }
                setText("正在发送");
            }

            @Override
            public void onRecordingFailed(long sessionID) {
                Logger.i(TAG, "onRecordingFailed " + sessionID);
                stopSpeechRecognize(sessionID);
                setText("录音出错");
            }

            @Override
            public void onRecordingStart(long sessionID) {
                Logger.i(TAG, "onRecordingStart " + sessionID);
            }
        };
        mVoiceRecord = new VoiceRecord();
        mVoiceRecord.addAudioRecordListener(recordListener);

        // switchStateButton receives the new mode before editType is flipped; from TEXT it is
        // passed RECORD, showing the talk button and hiding the input, and then editType becomes
        // RECORD.
        rfStateLayout.setOnClickListener(view -> {
            switchStateButton(editType == TEXT ? RECORD : TEXT);
            editType = editType == TEXT ? RECORD : TEXT;
        });

        // Sends only text that StringUtil.isNotEmpty accepts; the text appears as a right-side
        // row, goes to sendNLP, and the input is then cleared.
        rtSendLayout.setOnClickListener(view -> {
            String editInputText = editTextText.getText().toString();
            if (StringUtil.isNotEmpty(editInputText,true)){
                sendMsgText(editInputText);
                sendNLP(editInputText);
                editTextText.setText("");
            }
        });

    }

    public SoftKeyBoardListener softKeyBoardListener;
    /**
     * Scrolls to the last row whenever the keyboard appears or disappears, so the newest message
     * stays in view after the layout resizes.
     */
    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示时执行
                if (DisplayUtil.notEmpty(items) && items.size()>1){
                    recyclerView.scrollToPosition(items.size() - 1);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏时执行
                if (DisplayUtil.notEmpty(items) && items.size()>1){
                    recyclerView.scrollToPosition(items.size() - 1);
                }
            }

        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Push-to-talk: ACTION_DOWN starts a session and ACTION_UP or ACTION_CANCEL stops recording.
        // Returning true consumes every event, so the button keeps receiving the gesture through to ACTION_UP.
        if (v.getId() == R.id.button) {
            // UP and CANCEL both end the press, so a gesture taken over by a parent still stops
            // recording; only the recorder is stopped here, and the recognizer is left to finish
            // on the audio already written.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                myButton.setText("按住 说话");
                stopRecording(getCurrentSessionId());
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The mask is shown on press and hidden by hideMask on a final result or on an
                // error for the current session.
                maskLayout.setVisibility(View.VISIBLE);
                myButton.setText("松开 结束");
                startSpeechRecognize();

            }
        }
        return true;
    }

    /**
     * 开始录音并启动语音识别
     */
    private void startSpeechRecognize() {
        // Any earlier recording and recognition is stopped before a new id is issued, so stop
        // requests from the old session no longer match; the recorder and the recognizer then
        // start with the same id.
        setText("开始录音");
        stopSpeechRecognize();
        long sessionID = newSessionId();
        mVoiceRecord.startRecord(sessionID); // 开始录音
        mCore.getSpeechRecognizer().start(sessionID); // 调用语音识别SDK
    }

    private void stopRecording(long sessionID) {
        // Ignores stale ids: a final result for an earlier press that arrives after a new press
        // began leaves the new recording running.
        if (getCurrentSessionId() == sessionID) {
            mVoiceRecord.stopRecord();
        }
    }

    /**
     * Stops without a session check; used at the start of each press and in onDestroy.
     */
    private void stopSpeechRecognize() {
        // 先停录音机，再停语音识别组件
        mVoiceRecord.stopRecord();
        mCore.getSpeechRecognizer().cancel();
    }

    /**
     * Session-checked variant used by the error callbacks; it also resets the mask and button
     * label.
     */
    private void stopSpeechRecognize(long sessionID) {
        if (getCurrentSessionId() == sessionID) {
            stopSpeechRecognize();
            hideMask();
        }
    }

    private void setText(String text) {
        // Posted to the UI thread because it is called from SDK and recorder callbacks.
        runOnUiThread(() -> descView.setText(text));
    }

    /* 发送文本识别 */
    private void sendNLP(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        // Uses its own fresh id rather than the voice session id, so a text request does not
        // change which recording the stop checks accept.
        long sessionID = SessionIdGenerator.generateNewSessionId();
        List<TVSContext> contexts = new ArrayList<>();
        // Each request carries a show-state context set to true and a custom-data context holding
        // one fixed key and value.
        contexts.add(TVSContextFactory.createShowStateContext(true));
        Map<String, String> usrData = new HashMap<>();
        usrData.put("spotLabel", "spotContent");
        contexts.add(TVSContextFactory.createTvsCustomDataContext(usrData));

        TVSEvent evt = TVSEventFactory.createTvsTextRecognizer(text, sessionID);
        mCore.getEventManager().sendEvent(sessionID, evt, contexts, new ITVSEventCallback() {
            @Override
            public void onError(long sessionID, int errorCode, String errorMsg) {
                setText("语义理解: ERROR!");
            }

            @Override
            public int onReplay(long sessionID, String content) {
                // The reply is parsed into a directive list and each directive is handled in
                // order; when the list holds no array, nothing is dispatched, but the status line
                // still shows the parsed list.
                Logger.i(TAG, content);
                TVSDirectivesList directivesList = TVSDirectives.parse(content);
                List<TVSDirectives> directivesArray = directivesList.directivesArray;
                if (directivesArray != null) {
                    for (TVSDirectives directive : directivesArray) {
                        onRecvDirectives(directive);
                    }
                }
                setText("语义理解结果：" + directivesList);
                return 0;
            }
        });
    }

    /**
     * Dispatches by runtime type: spoken text becomes a chat row, play directives show a URL,
     * unknown directives may become a card, and any other type is ignored.
     */
    private void onRecvDirectives(TVSDirectives directives) {
        if (directives == null) {
            return;
        }
        if (directives instanceof SpeechSynthesizer.SpeakText) {
            SpeechSynthesizer.SpeakText text = (SpeechSynthesizer.SpeakText) directives;
            Logger.e(TAG, text.toString());
            getMsgText(text.payload.text);
        } else if (directives instanceof AudioPlayer.Play) {
            startPlayNetworkMedia((AudioPlayer.Play) directives);
        } else if (directives instanceof UnknownDirectives) {
            onRecvUnknownDirectives(((UnknownDirectives) directives).getContent());
        }
    }

    /**
     * Adds an assistant row of type 0; once onDestroy has set items to null, late replies are
     * dropped.
     */
    private void getMsgText(String value){
        runOnUiThread(() -> {
            if (items == null) {
                return;
            }
            TextItem textItem = new TextItem(value, 0);
            items.add(textItem);
            adapter.notifyDataSetChanged();
            if (DisplayUtil.notEmpty(items) && items.size()>1){
                recyclerView.smoothScrollToPosition(items.size()-1);
            }
        });

    }

    private void sendMsgText(String value) {
        runOnUiThread(() -> {
            if (items == null) {
                return;
            }
            // An empty transcript is shown as a placeholder message, still as a right-side row of
            // type 1.
            TextItem textItem = new TextItem(TextUtils.isEmpty(value) ? "无效的语音" : value, 1);
            items.add(textItem);
            adapter.notifyDataSetChanged();
            if (DisplayUtil.notEmpty(items) && items.size()>1){
                recyclerView.smoothScrollToPosition(items.size()-1);
            }
        });

    }

    /**
     * Adds a card row rendered by EmtyResultViewBinder, whose clicks come back to onEmtyItemClick.
     */
    private void sendEmtyCardInfo(EmtyResultItem emtyResultItem) {
        runOnUiThread(() -> {
            if (items == null) {
                return;
            }
            items.add(emtyResultItem);
            adapter.notifyDataSetChanged();

            if (DisplayUtil.notEmpty(items) && items.size()>1){
                recyclerView.smoothScrollToPosition(items.size()-1);
            }
        });

    }

    /**
     * The directive JSON is read into EmtyBean, and its data string is parsed twice, once for
     * baseInfo and once for globalInfo; the card takes its content and type from the global self
     * data and its icon from the base info. Any exception from the nested steps is logged, and no
     * card is added.
     */
    private void onRecvUnknownDirectives(String json) {
        if (StringUtils.isEmpty(json)) {
            return;
        }
        Logger.e(TAG, "get unknown directives json " + json);
        EmtyBean emtyBean = new Gson().fromJson(json, EmtyBean.class);
        try {
            String data = emtyBean.getJsonUI().getData();
            String bodyString = new JSONObject(data).getString("baseInfo");
            String globalInfo = new JSONObject(data).getString("globalInfo");
            EmtyBean.Data.BaseInfoBean baseInfoBean = new Gson().fromJson(bodyString,EmtyBean.Data.BaseInfoBean.class) ;
            EmtyBean.Data.GlobalInfoBean globalInfoBean = new Gson().fromJson(globalInfo, EmtyBean.Data.GlobalInfoBean.class) ;
            EmtyResultItem emtyResultItem = new EmtyResultItem(globalInfoBean.getSelfData().getData(),baseInfoBean.getSkillIcon(),globalInfoBean.getSelfData().getType());
            sendEmtyCardInfo(emtyResultItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startPlayNetworkMedia(AudioPlayer.Play playDirective) {
        // Each link from directive to stream URL is checked, and any missing link returns early;
        // the URL is only shown in the status line, not played.
        if (playDirective == null || playDirective.getPayload() == null) {
            return;
        }
        AudioPlayer.Play.Payload payload = (AudioPlayer.Play.Payload) playDirective.getPayload();
        if (payload == null || payload.getAudioItem() == null || payload.getAudioItem().getStream() == null) {
            return;
        }
        String url = payload.getAudioItem().getStream().getUrl();
        setText("开始播放媒体：" + url);
    }

    private void hideMask() {
        // Runs on the UI thread because it is called from recognizer callbacks; it also resets the
        // button label changed on press.
        runOnUiThread(() -> {
            maskLayout.setVisibility(View.GONE);
            myButton.setText("按住 说话");
        });
    }

    /**
     * TEXT shows the input box and send button and hides the talk button; any other value does the
     * reverse, and the mode icon swaps to match.
     */
    private void switchStateButton(int type) {
        if (type == TEXT) {
            ivState.setImageResource(R.mipmap.icon_huatong);
            editTextText.setVisibility(View.VISIBLE);
            rtSendLayout.setVisibility(View.VISIBLE);
            myButton.setVisibility(View.GONE);
        } else {
            ivState.setImageResource(R.mipmap.icon_jianpan);
            editTextText.setVisibility(View.GONE);
            rtSendLayout.setVisibility(View.GONE);
            myButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops recorder and recognizer, replaces the session id so pending stop requests no
        // longer match, then releases the core and nulls it so recorder chunks stop being
        // forwarded.
        stopSpeechRecognize();
        newSessionId();
        mCore.release();
        mCore = null;
        // items is nulled only when it holds rows, and the row-adding methods check for null
        // before adding.
        if (DisplayUtil.notEmpty(items)){
            items.clear();
            items = null ;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onEmtyItemClick(CommonViewHolder holder, EmtyResultItem item) {
        try {
            if (item.type.equals("photo_recognition")){
                permissionPresenter.getPermission(getActivity(), PermissionType.CHOOSE_IMAGE);
            }else if (item.type.equals("complaint")) {
                Intent intent ;
                if (UserUtil.getInstance().hasUser()){
                    intent = new Intent(holder.getContext2(), IwantComplaintActivity.class);
                }else {
                    LoginCallBackUtil.getInstance().setLoginCallBackCode(5);
                    intent = new Intent(holder.getContext2(), LoginActivity.class);
                }
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hasAllPermission(PermissionType permissionType) {
        if (permissionType == null){
            return;
        }
        permissionType.getPermission();
        String[] permissions = permissionType.getPermissions();
        if (permissions!=null) {
            if (permissions == MyPermission.Group.CHOOSE_IMAGE) {
                // 这里做跳转
                if (UserUtil.getInstance().hasUser()){
                    ADCameraActivity.Launcher.launchWithId(getActivity(),"flower",String.valueOf(UserUtil.getInstance().getUser().getId()));
                }else {
                    ADCameraActivity.Launcher.launch(getActivity(),"flower");
                }
            }
        }
    }


}
