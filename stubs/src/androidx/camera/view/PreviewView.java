// Stand-in for CameraX (not available here; the alpha-era camera-view API the app uses): the preview
// view. The stand-in camera draws nothing into it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private ImplementationMode mode = ImplementationMode.TEXTURE_VIEW;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum ImplementationMode {SURFACE_VIEW, TEXTURE_VIEW}

    public void setPreferredImplementationMode(ImplementationMode mode) {
        this.mode = mode;
    }

    public Preview.SurfaceProvider createSurfaceProvider() {
        return new Preview.SurfaceProvider() {
        };
    }
}
