// Stand-in for CameraX (not available here; the alpha-era API the app uses): a device camera whose
// frames come from a setting (see ProcessCameraProvider).
package androidx.camera.core;

/** The on-screen preview; the stand-in camera draws nothing into it. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
