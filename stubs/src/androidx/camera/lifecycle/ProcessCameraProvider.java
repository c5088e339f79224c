// Stand-in for CameraX (not available here; the alpha-era API the app uses): the device camera. Its
// picture is the image file named by the system property camera.frame (decoded with BitmapFactory);
// while bound and the owner is started, every 100 ms its luminance goes to each bound ImageAnalysis.
// No property (or an unreadable file): the camera gives no frames. Binding ends when the owner is
// destroyed.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.FileInputStream;
import java.io.IOException;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider instance = new ProcessCameraProvider();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(instance);
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Bitmap picture = null;
        String path = System.getProperty("camera.frame");
        if (path != null) {
            try (FileInputStream in = new FileInputStream(path)) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                picture = null;
            }
        }
        if (picture == null) return;
        int w = picture.getWidth(), h = picture.getHeight();
        int[] argb = new int[w * h];
        picture.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] luma = new byte[w * h];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            luma[i] = (byte) ((77 * ((c >> 16) & 0xff) + 150 * ((c >> 8) & 0xff) + 29 * (c & 0xff)) >> 8);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                Lifecycle.State state = owner.getLifecycle().getCurrentState();
                if (state == Lifecycle.State.DESTROYED) return;
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    for (UseCase u : useCases) if (u instanceof ImageAnalysis) ((ImageAnalysis) u).deliver(luma, w, h);
                }
                handler.postDelayed(this, 100);
            }
        });
    }
}
