package app.image;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * 图片加载器
 */
public interface BitmapLoader {
    /**
     * 加载图片
     *
     * @param url 图片地址
     * @return 加载得到的图片
     */
    Bitmap load(String url) throws IOException;
}
