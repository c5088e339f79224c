// Stand-in for CameraX (not available here; the alpha-era API the app uses): a device camera whose
// frames come from a setting (see ProcessCameraProvider).
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.util.Size;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private Executor executor;
    private Analyzer analyzer;
    private boolean busy;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /**
     * Camera side: hands one frame (its luminance, one byte a pixel) to the analyzer as a
     * YUV_420_888 image with grey chroma. Keep-only-latest: a frame is dropped while the analyzer
     * has not closed the previous one.
     */
    public void deliver(byte[] luma, int width, int height) {
        if (analyzer == null || busy) return;
        busy = true;
        byte[] chroma = new byte[(width + 1) / 2 * ((height + 1) / 2)];
        java.util.Arrays.fill(chroma, (byte) 128);
        ImageProxy.PlaneProxy[] planes = {plane(luma, width), plane(chroma, (width + 1) / 2), plane(chroma, (width + 1) / 2)};
        Analyzer a = analyzer;
        executor.execute(() -> a.analyze(new ImageProxy() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public PlaneProxy[] getPlanes() { return planes; }
            public void close() { busy = false; }
        }));
    }

    private static ImageProxy.PlaneProxy plane(byte[] bytes, int rowStride) {
        return new ImageProxy.PlaneProxy() {
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
            public int getRowStride() { return rowStride; }
        };
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        /** Frames keep the size of the source picture. */
        public Builder setTargetResolution(Size size) {
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
