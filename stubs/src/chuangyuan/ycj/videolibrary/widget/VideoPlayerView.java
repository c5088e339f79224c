// Stand-in for the ExoPlayerVideo library (not available here): the player view. No video is
// drawn; it shows the preview image, and a tap on it is the play button.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoPlayerView extends FrameLayout {
    private final ImageView previewImage;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }

    /** No back button is drawn here, shown or not. */
    public void setShowBack(boolean showBack) {
    }

    /** Used by the player to hear the play button. */
    public void setOnPlayClick(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
