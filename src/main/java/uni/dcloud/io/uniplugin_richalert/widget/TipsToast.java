package uni.dcloud.io.uniplugin_richalert.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.dcloud.uniplugin.LocationManager;

import uni.dcloud.io.uniplugin_richalert.R;

/**
 * 主线程才能调用
 */
public enum TipsToast {

    INSTANCE;

    private static volatile TipsToast instance;
    private View mContentView;
    private TextView mTipToastTxt;

    /**
     * Constructor
     */
    TipsToast() {
        // The constructor runs once, on first access to INSTANCE, so the LocationManager context
        // must already be available then. The view is inflated only this one time.
        init();
    }

    /**
     * TipToast init
     */
    private void init() {
        mContentView = View.inflate(LocationManager.getSingleton().getContext(), R.layout.view_tips_toast, null);
        mTipToastTxt = mContentView.findViewById(R.id.tip_toast_txt);
    }

    /**
     * show tips dialog
     *
     * @param tips     text tips
     * @param duration toast time
     */
    public void showTips(String tips, int duration) {
        if (null == mContentView) {
            return;
        }
        try {
            Toast toast = new Toast(LocationManager.getSingleton().getContext());
            // Every toast reuses the same view, so showing new text while an earlier toast is
            // still visible replaces that toast's text too.
            toast.setView(mContentView);
            mTipToastTxt.setText(tips);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.show();
        } catch (Exception e) {
            // failures while showing the toast are ignored
        }


    }

    /**
     * show tips toast
     *
     * @param tips text tips
     */
    public void show(String tips) {
        showTips(tips, Toast.LENGTH_SHORT);
    }

    /**
     * show tips toast from a string resource
     *
     * @param resId string resource id
     */
    public void show(int resId) {
        // An unknown resource id throws here, outside the try, so the exception reaches the
        // caller.
        showTips(LocationManager.getSingleton().getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * show tips toast from a string resource with the given duration
     *
     * @param resId       string resource id
     * @param lengthShort toast time
     */
    public void show(int resId, int lengthShort) {
        showTips(LocationManager.getSingleton().getContext().getString(resId), lengthShort);
    }

}
