/*
 * Id resource constants for views and keys, including the banner, view pager, photo view, video
 * button and loading indicator.
 */
package app.res2;

public final class IdRes {
    public static final int bezierBannerView = 0x7f0900d7;
    public static final int btnVideo = 0x7f0900e8;
    public static final int gpVideo = 0x7f09022b;
    public static final int item_image_key = 0x7f0902f7;
    public static final int loading = 0x7f090369;
    public static final int ltAddDot = 0x7f090382;
    public static final int photoView = 0x7f090415;
    public static final int rootView = 0x7f090481;
    public static final int viewPager=0x7f09077e;
}
