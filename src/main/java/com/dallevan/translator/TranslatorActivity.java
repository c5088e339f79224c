/*
 * Runs a translation screen that takes speech, typed text or a photo and appends each
 * source/translation pair to a chat-style list. Holding a button starts a session: `VoiceRecord`
 * feeds audio chunks through `audioRecordListener` into the TVS speech recognizer, and the final
 * recognized text goes to `translateTextByMode`. Typed text returns from `TranslatorEditActivity`
 * through `onActivityResult` (request 0). Images follow the bottom menu (31), then a permission
 * check, the picker (32/33), compression, Base64 and `translateImage`. Every path ends in
 * `addTranslationItem`, and the shared `sessionId` lets recorder and recognizer callbacks from an
 * older session be ignored.
 */
package com.dallevan.translator;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;
import com.dallevan.assistant.IAudioRecordListener;
import com.dallevan.assistant.bean.VoiceRecord;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.util.Base64Converter;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DataKeeper;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.FileUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.view.PermissionView;
import com.tencent.translator.service.TranCoreAPI;
import com.tencent.translator.service.bean.ImageRecord;
import com.tencent.translator.service.bean.TranImageResult;
import com.tencent.translator.service.bean.TranTextResult;
import com.tencent.translator.service.core.api.ITranCoreAPI;
import com.tencent.translator.service.core.api.ITranslatorCallback;
import com.tencent.tvs.cloudapi.core.TVSCoreAPI;
import com.tencent.tvs.cloudapi.core.api.ITVSCoreAPI;
import com.tencent.tvs.cloudapi.core.api.ITVSSpeechRecognizerListener;
import com.tencent.tvs.cloudapi.tools.Logger;
import com.tencent.tvs.cloudapi.tools.SessionIdGenerator;

import app.translate.model.TranslationItem;
import app.translate.ui.TranslationLeftAdapter;
import app.translate.ui.TranslationRightAdapter;

import com.google.gson.Gson;

import me.drakeet.multitype.MultiTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class TranslatorActivity extends AppBaseActivity implements View.OnTouchListener, View.OnClickListener, PermissionView {
    public ITVSCoreAPI tvsCoreAPI;
    public ITranCoreAPI tranCoreAPI;
    /**
     * Id of the current session; `newSessionId` sets it under the lock, while the three translate
     * methods assign it directly. `stopRecording` and `stopSpeechRecognize(long)` compare a
     * callback's id against it, so late callbacks from a replaced session do not stop the current
     * one.
     */
    public long sessionId;
    /**
     * Chooses the direction for typed text and images only, and is passed to the edit screen as
     * "中" or "英"; speech uses `reverseLanguage` instead.
     */
    public boolean sourceIsChinese = true;
    // true: recognized speech is translated from Chinese to English
    public boolean reverseLanguage = false;
    public VoiceRecord voiceRecord;

    public MultiTypeAdapter adapter;
    public Items items;
    public RecyclerView recyclerView;
    public TextView descView;
    public ConstraintLayout maskLayout;
    public TextView modeTextView;
    public IAudioRecordListener audioRecordListener;
    /**
     * Absolute paths of compressed images; the files themselves sit under the compress directory
     * that `onDestroy` deletes.
     */
    public List<String> compressedPaths = new ArrayList<>();
    /**
     * The index of the chosen entry returns as `RESULT_ITEM_ID`: 0 (take photo) and 1 (choose from
     * album) are the cases `requestPermissionsAndPick` switches on.
     */
    public static final String[] photoMenuOptions={"拍照", "从手机相册选择"};
    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_translator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().showSearchTitle("智能翻译");
        getSearchViewToolBar().setActivity(this);
        // The outcome reaches `hasAllPermission`, which takes no action, so image picking asks
        // again in `requestPermissionsAndPick`.
        new PermissionPresenter(this).getPermission(getActivity(), PermissionType.CHOOSE_IMAGE);
        descView = findViewById(R.id.desc);
        maskLayout = findViewById(R.id.mask_layout);
        modeTextView = (TextView) findViewById(R.id.textView45);
        recyclerView = findViewById(R.id.list);
        adapter = new MultiTypeAdapter();
        findViewById(R.id.roundTextView4).setOnTouchListener(this);
        findViewById(R.id.roundTextView5).setOnTouchListener(this);
        findViewById(R.id.search_hint).setOnClickListener(this);
        // Picks the row layout per item: mode 1, which every item from `addTranslationItem`
        // carries, uses the right adapter; any other mode uses the left one.
        adapter.register(TranslationItem.class)
                .to(new TranslationLeftAdapter(), new TranslationRightAdapter())
                .withClassLinker((position, item) -> {
                    if (item.mode == 1) {
                        return TranslationRightAdapter.class;
                    } else {
                        return TranslationLeftAdapter.class;
                    }
                });
        recyclerView.setAdapter(adapter);
        items = new Items();
        // Seeded sample row with mode 0, so it is drawn by the left adapter.
        items.add(new TranslationItem("现在请你翻译一段英文，并且把它读出来", "Now please translateNow please translateNow please translate", 0));
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // Scrolls only when there are at least two rows; with just the seeded item nothing moves.
        if (DisplayUtil.notEmpty(items)) {
            if (items.size() > 1) {
                recyclerView.smoothScrollToPosition(items.size() - 1);
            }
        }
        modeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping this changes the next `translateText` or `translateImage` call; speech
                // direction is unaffected.
                sourceIsChinese = !sourceIsChinese;
                modeTextView.setText(sourceIsChinese ? "中" : "英");
            }
        });
        findViewById(R.id.imageView91).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bottom menu with request code 31; the chosen index is handled in
                // `onActivityResult`.
                CommonUtil.toActivity(getActivity(), BottomMenuWindow.createIntent(getActivity(), photoMenuOptions).putExtra("INTENT_TITLE","请选择"),31, false);
            }
        });

        // Both SDK objects are initialised before any listener or translator is fetched from them;
        // `onDestroy` releases them and nulls the fields.
        tranCoreAPI = new TranCoreAPI();
        tranCoreAPI.init();

        tvsCoreAPI = new TVSCoreAPI();
        tvsCoreAPI.init();

        // On error, recognition stops only if the id still matches the current session. Partial
        // results (`isEnd` false) are ignored; the final text hides the mask, stops recording and
        // is translated.
        tvsCoreAPI.getSpeechRecognizer().setListener(new ITVSSpeechRecognizerListener() {
            @Override
            public void onError(long sid, int errCode, String errMessage) {
                stopSpeechRecognize(sid);
                setText("语音识别: ERROR!");
            }

            @Override
            public int onRecognize(long sid, String text, boolean isEnd) {
                if (isEnd) {
                    hideMask();
                    stopRecording(sid);
                    translateTextByMode(text);
                }
                return 0;
            }
        });
        // Bridges the recorder to the recognizer. Each chunk is written with the end flag false,
        // and `onRecordingEnd` sends a null, zero-length write with the flag true, marking end of
        // audio so the recognizer can deliver its final result.
        audioRecordListener = new IAudioRecordListener() {
            @Override
            public void onRecordingStart(long sessionId) {
                Logger.i("TranslatorActivity", "onRecordingStart " + sessionId);
            }

            @Override
            public void onRecording(long sessionId, byte[] data, int size) {
                Logger.i("TranslatorActivity", "onRecording " + sessionId + "|" + size + ":::" + data.length);
                // Recorder callbacks can still arrive after `onDestroy` has set `tvsCoreAPI` to
                // null, hence the checks.
                if (tvsCoreAPI != null && tvsCoreAPI.getSpeechRecognizer() != null) {
                    tvsCoreAPI.getSpeechRecognizer().writeAudio(sessionId, data, size, false);
                }
            }

            @Override
            public void onRecordingEnd(long sessionId) {
                Logger.i("TranslatorActivity", "onRecordingEnd " + sessionId);
                if (tvsCoreAPI != null && tvsCoreAPI.getSpeechRecognizer() != null) {
                    tvsCoreAPI.getSpeechRecognizer().writeAudio(sessionId, null, 0, true);
                    setText("正在翻译");
                }
            }

            @Override
            public void onRecordingFailed(long sessionId) {
                Logger.i("TranslatorActivity", "onRecordingFailed " + sessionId);
                stopSpeechRecognize(sessionId);
                setText("录音出错");
            }

            @Override
            public void onRecordCreateError(long sessionId) {
                Logger.i("TranslatorActivity", "onRecordCreateError " + sessionId);
                stopSpeechRecognize(sessionId);
                setText("录音出错");
            }
        };

        // The listener is attached before any `startRecord`, so the first session's audio already
        // reaches the recognizer.
        voiceRecord = new VoiceRecord();
        voiceRecord.addAudioRecordListener(audioRecordListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Set on every touch event: `roundTextView5` selects Chinese-to-English, `roundTextView4`
        // English-to-Chinese.
        reverseLanguage = (v.getId() == R.id.roundTextView5);
        // Release or cancel only stops the recorder. The end marker then goes out through
        // `onRecordingEnd`, and the text arrives in `onRecognize`. Returning true consumes
        // `ACTION_DOWN` so the matching `ACTION_UP` is delivered here.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setText("正在发送");
            stopRecording(getCurrentSessionId());
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            maskLayout.setVisibility(View.VISIBLE);
            startSpeechRecognize();
        }
        return true;
    }

    /**
     * `setText` and `hideMask` post to the UI thread because they are called from recorder and
     * recognizer callbacks.
     */
    public final void setText(final String text) {
        runOnUiThread(() -> descView.setText(text));
    }

    public final void hideMask() {
        runOnUiThread(() -> maskLayout.setVisibility(View.GONE));
    }

    public final void stopRecording(long sessionId) {
        if (getCurrentSessionId() == sessionId) {
            voiceRecord.stopRecord();
        }
    }

    /**
     * Session-checked variant: a failure reported for an older session leaves the current
     * recording and mask untouched.
     */
    public final void stopSpeechRecognize(long sid) {
        if (getCurrentSessionId() == sid) {
            hideMask();
            stopSpeechRecognize();
        }
    }

    /**
     * Unconditional stop of both recorder and recognizer, used before each new session and on
     * destroy.
     */
    public final void stopSpeechRecognize() {
        voiceRecord.stopRecord();
        tvsCoreAPI.getSpeechRecognizer().cancel();
    }

    /**
     * 获取sessionid
     *
     * @return sessionid
     */
    public synchronized long getCurrentSessionId() {
        return this.sessionId;
    }


    public synchronized long newSessionId() {
        this.sessionId = SessionIdGenerator.generateNewSessionId();
        return this.sessionId;
    }

    /**
     * Same flow as `translateText`, but the direction comes from the button held. For example,
     * holding `roundTextView5` gives "zh" to "en", and `roundTextView4` gives "en" to "zh".
     */
    public final void translateTextByMode(final String text) {
        sessionId = SessionIdGenerator.generateNewSessionId();
        String source, target;
        if (reverseLanguage) {
            source = "zh";
            target = "en";
        } else {
            source = "en";
            target = "zh";
        }
        runOnUiThread(() -> DialogUtil.showLoading(getActivity(), "正在翻译..."));
        tranCoreAPI.getTextTranslator().sendText(String.valueOf(sessionId), text, source, target, new ITranslatorCallback() {
            @Override
            public void onError(String sessionId, int errCode, String errMessage) {
                Logger.i("TranslatorActivity", errMessage);
                runOnUiThread(() -> ToastUtils.show("翻译失败,请重试"));
                DialogUtil.hideLoading();
            }

            @Override
            public int onResult(String sessionId, String message) {
                Logger.i("TranslatorActivity", message);
                Gson gson = new Gson();
                TranTextResult result;
                try {
                    result = gson.fromJson(message, TranTextResult.class);
                    if (result.getErrCode() == 0) {
                        addTranslationItem(text, result.getTargetText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtils.show("翻译失败,请重试"));
                }
                runOnUiThread(() -> DialogUtil.hideLoading());
                return 0;
            }
        });


    }

    /**
     * Rows are appended on the UI thread; once `onDestroy` has nulled `items`, late results are
     * dropped. Mode 1 routes the row to the right adapter.
     */
    public final void addTranslationItem(String sourceText, String targetText) {
        runOnUiThread(() -> {
            if (items == null) {
                return;
            }
            TranslationItem item = new TranslationItem(sourceText, targetText, 1);
            items.add(item);
            adapter.notifyDataSetChanged();
            if (DisplayUtil.notEmpty(items)) {
                if (items.size() > 1) {
                    recyclerView.smoothScrollToPosition(items.size() - 1);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The edit screen uses "中"/"英" to choose its keyboard type and returns text under request
        // code 0.
        if (v.getId() == R.id.search_hint) {
            Intent intent = new Intent();
            intent.setClass(this, TranslatorEditActivity.class);
            intent.putExtra("Source", sourceIsChinese ? "中" : "英");
            startActivityForResult(intent, 0);
        }
    }


    /**
     * The previous session is stopped first. Then one new id is started on both recorder and
     * recognizer, so each callback's id can be matched against `getCurrentSessionId`.
     */
    public final void startSpeechRecognize() {
        setText("开始录音");
        stopSpeechRecognize();
        long currentSessionId = newSessionId();
        voiceRecord.startRecord(currentSessionId);
        tvsCoreAPI.getSpeechRecognizer().start(currentSessionId);
    }


    /**
     * Nulling `items` and `compressedPaths` is what `addTranslationItem` and the compress
     * `onSuccess` check to drop late results.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSpeechRecognize();
        tranCoreAPI.release();
        tranCoreAPI = null;
        tvsCoreAPI.release();
        tvsCoreAPI = null;
        items.clear();
        items = null;
        compressedPaths.clear();
        compressedPaths = null;
        FileUtil.delDir(DataKeeper.getCompressJpgFileAbsolutePath(), true);
        com.donkingliang.imageselector.utils.ImageSelector.clearCache(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen returns result code 1, so `resultCode > 0` accepts it, while back
        // (`RESULT_CANCELED`, 0) and `RESULT_OK` (-1) do not. Typed text then uses
        // `sourceIsChinese` for its direction.
        if (resultCode > 0 && requestCode == 0) {
            if (data != null) {
                translateText(data.getStringExtra("source"));
            }
        }
        switch (resultCode) {//resultCode为回传的标记
            case RESULT_OK:
                // Request 31 yields the menu index, which goes on to the permission request.
                if (requestCode == 31) {
                    if (data != null) {
                        int result = data.getIntExtra("RESULT_ITEM_ID", -1);
                        if (result >= 0) {
                            requestPermissionsAndPick(result);
                        }
                    }
                }else if(requestCode == 32 || requestCode == 33){
                    ArrayList<String> picPaths = data.getStringArrayListExtra("select_result");
                    if(DisplayUtil.isEmpty(picPaths)) return;
                    String picPath = picPaths.get(0);
                    if(StringUtil.isNotEmpty(picPath, true)){
                        Logger.i("TranslatorActivity", "Compress Before:" + picPath + "|size:" + FileUtil.getFileSize(picPath));
                        compressImage(new File(picPath));
                    }
                }
                break;
        }
    }

    /**
     * 压缩图片
     */
    public final void compressImage(File pic) {
        // Compresses into the shared compress directory at quality 80. The listener is attached to
        // the strategy before `launch`, and on success the file is Base64-encoded and sent to
        // `translateImage`.
        me.shouheng.compress.Compress builder = me.shouheng.compress.Compress.Companion.with(this, pic);
        builder.setTargetDir(DataKeeper.getCompressJpgFileAbsolutePath());
        builder.setQuality(80);
        me.shouheng.compress.strategy.compress.Compressor strategy = me.shouheng.compress.strategy.Strategies.INSTANCE.compressor();
        builder.strategy(strategy);
        me.shouheng.compress.AbstractStrategy task = strategy;
        task.setCompressListener(new me.shouheng.compress.listener.CompressListener() {
            @Override
            public void onStart() {
                DialogUtil.showLoading(getActivity(), "开始压缩...");
            }

            @Override
            public void onSuccess(File file) {
                // Output paths are collected in compressedPaths, and onDestroy clears and nulls the
                // list, so a result arriving after that is dropped.
                if (compressedPaths == null) {
                    DialogUtil.hideLoading();
                    return;
                }
                compressedPaths.add(file.getAbsolutePath());
                Logger.i("TranslatorActivity", "CompressPath:" + file.getAbsolutePath() + "|size:" + FileUtil.getFileSize(file.getAbsolutePath()));
                DialogUtil.hideLoading();
                translateImage( Base64Converter.convertFileToBase64(file.getAbsolutePath()));
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.hideLoading();
                ToastUtils.show("压缩失败，请重试");
            }
        });
        task.launch();
    }

    /**
     * The picker opens only when every listed permission is granted. Index 0 opens the camera-only
     * picker (request 33) and index 1 opens `showPhotoPicker` (request 32); a permanent denial
     * sends the user to the app's permission settings.
     */
    public void requestPermissionsAndPick(int result) {
        XXPermissions.with(this).permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").request(new OnPermission() {
            @Override
            public void hasPermission(List<String> permissions, boolean all) {
                if (all) {
                    switch (result) {
                        case 0:
                            com.donkingliang.imageselector.utils.ImageSelector.ImageSelectorBuilder builder = com.donkingliang.imageselector.utils.ImageSelector.builder();
                            builder.onlyTakePhoto(true);
                            builder.start(TranslatorActivity.this, 33);
                            break;
                        case 1:
                            showPhotoPicker();
                            break;
                    }
                } else {
                    ToastUtils.show("获取权限成功，部分权限未正常授予");
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                if (quick) {
                    ToastUtils.show("被永久拒绝授权，请手动授予权限");
                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.gotoPermissionSettings(getActivity());
                } else {
                    ToastUtils.show("获取权限失败");
                }
            }
        });
    }

    /**
     * Single-image picker with camera and cropping enabled; the result returns under request code
     * 32.
     */
    public final void showPhotoPicker() {
        com.donkingliang.imageselector.utils.ImageSelector.ImageSelectorBuilder builder = com.donkingliang.imageselector.utils.ImageSelector.builder();
        builder.useCamera(true);
        builder.setViewImage(false);
        builder.setSingle(true);
        builder.setMaxSelectCount(1);
        builder.setCrop(true);
        builder.start(this, 32);
    }



    public final void translateText(String text) {
        sessionId = SessionIdGenerator.generateNewSessionId();
        String source, target;
        if (sourceIsChinese) {
            source = "zh";
            target = "en";
        } else {
            source = "en";
            target = "zh";
        }
        runOnUiThread(() -> DialogUtil.showLoading(getActivity(), "正在翻译..."));
        tranCoreAPI.getTextTranslator().sendText(String.valueOf(sessionId), text, source, target, new ITranslatorCallback() {
            @Override
            public void onError(String sessionId, int errCode, String errMessage) {
                Logger.i("TranslatorActivity", errMessage);
                runOnUiThread(() -> ToastUtils.show("翻译失败,请重试"));
                DialogUtil.hideLoading();
            }

            @Override
            public int onResult(String sessionId, String message) {
                Logger.i("TranslatorActivity", message);
                Gson gson = new Gson();
                TranTextResult result;
                try {
                    result = gson.fromJson(message, TranTextResult.class);
                    if (result.getErrCode() == 0) {
                        addTranslationItem(text, result.getTargetText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtils.show("翻译失败,请重试"));
                }
                runOnUiThread(() -> DialogUtil.hideLoading());
                return 0;
            }
        });

    }

    /**
     * Called from the compress `onSuccess`, and shows the loading dialog without posting to the UI
     * thread. The image goes through the text translator's `sendImage` with the same session
     * scheme.
     */
    public final void translateImage(String base64Image) {
        sessionId = SessionIdGenerator.generateNewSessionId();
        String source, target;
        if (sourceIsChinese) {
            source = "zh";
            target = "en";
        } else {
            source = "en";
            target = "zh";
        }
        DialogUtil.showLoading(getActivity(), "正在翻译...");
        tranCoreAPI.getTextTranslator().sendImage(String.valueOf(sessionId), base64Image, source, target, new ITranslatorCallback() {
            @Override
            public void onError(String sessionId, int errCode, String errMessage) {
                Logger.i("TranslatorActivity", errMessage);
                runOnUiThread(() -> ToastUtils.show("翻译失败,请重试"));
                DialogUtil.hideLoading();
            }

            @Override
            public int onResult(String sessionId, String message) {
                Logger.i("TranslatorActivity", message);
                Gson gson = new Gson();
                TranImageResult result;
                try {
                    result = gson.fromJson(message, TranImageResult.class);
                    if (result.getErrCode() == 0) {
                        List<ImageRecord> imageRecords = result.getImageRecords();
                        // Each recognized region becomes its own row; regions whose source or
                        // target text is blank are skipped.
                        for(ImageRecord imageRecord: imageRecords){
                            if (StringUtil.isNotEmpty(imageRecord.getSourceText(), true) && StringUtil.isNotEmpty(imageRecord.getTargetText(), true))
                                addTranslationItem(imageRecord.getSourceText(), imageRecord.getTargetText());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtils.show("翻译失败,请重试"));
                }
                DialogUtil.hideLoading();
                return 0;
            }
        });

    }

    /**
     * The permission result from `onCreate` triggers nothing; image picking requests its own
     * permissions later.
     */
    @Override
    public void hasAllPermission(PermissionType permissionType) {

    }
}
