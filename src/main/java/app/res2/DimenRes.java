/*
 * Holds a single dimension resource id constant.
 */
package app.res2;

public final class DimenRes {

    public static final int yms_dimens_50_0_px = 0x7f0701a2;
}
