// Stand-in for CameraX (not available here; the alpha-era API the app uses): a device camera whose
// frames come from a setting (see ProcessCameraProvider).
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public static final class Builder {
        /** The stand-in device has one camera, whatever lens is asked for. */
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
