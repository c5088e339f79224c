package com.dallevan.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.hedgehog.ratingbar.RatingBar;
import com.dallevan.R;
import com.dallevan.framework.util.Log;

/**
 * Full-screen dialog with a star rating bar and a submit button. It hides the navigation bar and
 * reapplies immersive flags whenever the system UI visibility changes. The latest rating is kept
 * as a whole number in mRatingCount. Submit passes that score to the OnClickListener, and tapping
 * outside reports onHide and then dismisses. Neither button acts when no listener is set.
 */
public class PingLiveScoreDialog extends Dialog {

    public Context mContext;

    public static final String TAG = PingLiveScoreDialog.class.getSimpleName();

    public RatingBar mRatingBar;
    public OnClickListener onClickListener;

    /**
     * Truncated toward zero, so a rating of 3.5 is stored as 3.
     */
    public int mRatingCount = 0;

    public PingLiveScoreDialog(Context context){
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide the system navigation bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Any change to system UI visibility, such as the bars coming back, reapplies the flags.
        // KitKat and later use sticky immersive mode, while older versions fall back to
        // low-profile flags.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            int uiOptions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        // Zero padding and MATCH_PARENT in both dimensions let the dialog cover the whole window.
        // These are set before setContentView.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.horizontalMargin = 0;
        params.verticalMargin = 0;
        getWindow().setAttributes(params);
        setContentView(R.layout.dialog_live_score);

        mRatingBar = findViewById(R.id.ratingBar);
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                Log.d(TAG, "onRatingChange: RatingCount " + RatingCount);
                mRatingCount = (int) RatingCount;
            }
        });

        findViewById(R.id.v_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only when a listener is set, so without one the outside area does
                // nothing.
                if(onClickListener!=null){
                    onClickListener.onHide();
                    dismiss();
                }
            }
        });

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting does not dismiss; closing is left to the listener.
                if(onClickListener!=null){
                    onClickListener.onSubmitClick(mRatingCount);
                }
            }
        });

        setCanceledOnTouchOutside(true);
        // Dims the content behind the dialog to 40 percent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        getWindow().setAttributes(lp);
    }

    /**
     * Relies on mRatingBar, which exists only after onCreate has run.
     */
    public void onDestroy() {
        reset();
        dismiss();
    }

    public void reset(){
        mRatingBar.setStar(0);
    }

     public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onHide();
        void onSubmitClick(int score);
    }
}
