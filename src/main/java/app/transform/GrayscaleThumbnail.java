/*
 * Glide transformation that turns any incoming bitmap into an opaque grey copy and crops it to a
 * fixed 380x460 thumbnail, ignoring the requested output size and the bitmap pool. The disk cache
 * key is a constant string, so Glide treats every use of this transformation as the same one; a
 * change to the size or formula needs a new key string for cached results to differ.
 */
package app.transform;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GrayscaleThumbnail extends BitmapTransformation {

    /**
     * 灰度化并生成380x460的缩略图
     */
    public final Bitmap toGrayscale(Bitmap originBitmap) {
        int bmpWidth = originBitmap.getWidth();//获取位图的宽
        int bmpHeight = originBitmap.getHeight();//获取位图的高
        int[] pixels = new int[bmpWidth * bmpHeight];//保存所有的像素
        originBitmap.getPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);//得到原位图的所有像素
        int alpha = 0xFF << 24;
        for (int i = 0; i < bmpHeight; ++i) {
            for (int j = 0; j < bmpWidth; ++j) {
                int grey = pixels[bmpWidth * i + j];//得到像素的RGB值
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                // Weighted sum 0.3/0.59/0.11 of the channels, truncated by the cast; pure red
                // 0x00FF0000 gives 255*0.3 = 76.5, so 76.
                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                // The grey value goes into all three channels with alpha forced to 0xFF, so 76
                // (0x4C) becomes 0xFF4C4C4C and any transparency in the source is lost.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[bmpWidth * i + j] = grey;
            }
        }
        // RGB_565 holds no alpha and only 5 or 6 bits per channel, so the grey values are stored
        // with reduced precision.
        Bitmap newBmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565);
        newBmp.setPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
        // extractThumbnail scales and centre-crops to exactly 380 wide by 460 high, whatever the
        // source aspect ratio.
        newBmp = ThumbnailUtils.extractThumbnail(newBmp, 380, 460);
        return newBmp;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update("app.transform.GrayscaleThumbnail.380x460".getBytes(Key.CHARSET));
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toGray, int outWidth, int outHeight) {
        return toGrayscale(toGray);
    }
}
