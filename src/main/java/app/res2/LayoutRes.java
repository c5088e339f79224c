/*
 * Layout resource ids for the video player activity, the image preview activity and the photo
 * fragment.
 */
package app.res2;

public final class LayoutRes {
    public static final int activity_gpvideoplayer = 0x7f0c003e;

    public static final int activity_image_preview_photo = 0x7f0c0042;

    public static final int fragment_image_photo_layout = 0x7f0c00e6;
}
