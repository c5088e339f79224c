/*
 * Decodes QR codes from CameraX analysis frames with ZXing. For a YUV 420, 422 or 444 frame, the
 * first plane is copied into a byte array and wrapped as a luminance source. That source is
 * binarized and handed to a QRCodeReader. Decoded text goes to the listener's onSuccess, and a
 * frame where no readable code is found calls onFailure. Frames in other formats produce no
 * callback, and the frame is closed after decoding.
 */
package app.scan;

import android.graphics.ImageFormat;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;

public class QrFrameAnalyzer implements ImageAnalysis.Analyzer {

    /**
     * Receives exactly one callback for each YUV frame whose decode returns or throws one of the
     * three caught exceptions.
     */
    public ResultListener listener;

    public QrFrameAnalyzer(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void analyze(ImageProxy image) {
        if(image.getFormat() == ImageFormat.YUV_420_888 || image.getFormat() == ImageFormat.YUV_422_888 || image.getFormat() == ImageFormat.YUV_444_888) {

            // Only the first plane (luminance) is used for decoding
            ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[byteBuffer.capacity()];
            byteBuffer.get(bytes);

            // The row stride is passed as the data width and the image width as the crop width, so
            // any row padding is skipped. For example, a width of 640 with a stride of 704 leaves
            // 64 trailing bytes per row outside the crop.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(bytes,image.getPlanes()[0].getRowStride(),image.getHeight(),0,0,
                    image.getWidth(), image.getHeight(),false);

            // HybridBinarizer turns luminance into black and white using local thresholds, not one
            // global cutoff.
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {

                QRCodeReader qrReader = new QRCodeReader();
                // Throws NotFoundException when no QR code is located, and Checksum or Format
                // exceptions when a code is found but cannot be read.
                Result result = qrReader.decode(bitmap);

                listener.onSuccess(result.getText());
            } catch (FormatException | ChecksumException | NotFoundException e) {

                listener.onFailure();
            }

        }

        // The frame is released here so the camera can deliver the next frame to analyze.
        image.close();
    }
}
