// Stand-in for CameraX (not available here; the alpha-era API the app uses): a device camera whose
// frames come from a setting (see ProcessCameraProvider).
package androidx.camera.core;

/** Something bound to the camera: a preview or an analysis. */
public abstract class UseCase {
}
