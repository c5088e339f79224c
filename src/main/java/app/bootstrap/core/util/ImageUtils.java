package app.bootstrap.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.bootstrap.AppState;

/**
 * Pictures taken or picked for recognition.
 */
public final class ImageUtils {

    /**
     * Compresses the bitmap to a JPEG (quality 80) in the app's cache directory. Null when the
     * JPEG cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap) {
        File file = new File(new AppState().getAppContext().getCacheDir(), "discern_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                throw new IOException("JPEG compression failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    public static String getFilePath(File file) {
        return file.getAbsolutePath();
    }

    /**
     * Null when the picture cannot be read.
     */
    public static Bitmap uriToBitmap(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
