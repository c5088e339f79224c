/*
 * Styleable attribute indices for BezierBannerView. Each index constant selects the attribute id
 * at that position in the BezierBannerView array, so their order must match.
 */
package app.res2;

public final class BezierStyleableRes {

    public static final int BezierBannerView_selectedColor = 0;

    public static final int BezierBannerView_selectedRaduis = 1;

    public static final int BezierBannerView_spacing = 2;

    public static final int BezierBannerView_unSelectedColor = 3;

    public static final int BezierBannerView_unSelectedRaduis = 4;

    public static final int[] BezierBannerView = {
            0x7f0403a2, 0x7f0403a3, 0x7f0403d3, 0x7f0404c0, 0x7f0404c1
    };
}
