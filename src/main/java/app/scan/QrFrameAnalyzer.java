package app.scan;

import android.graphics.ImageFormat;

import b.c.b.r1;
import b.c.b.z1;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import e.k.d.b_2;
import e.k.d.d;
import e.k.d.e_2;
import e.k.d.h.h_2;
import e.k.d.i.a.a_2;

import java.nio.ByteBuffer;

/**
 * Decodes each camera frame on its own and reports the result to the listener.
 */
public class QrFrameAnalyzer implements r1.a_2 {

    public ResultListener listener;

    public QrFrameAnalyzer(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(z1 image) {
        // Frames in other formats get no listener call at all. They still fall through to the
        // close below.
        if(image.getFormat() == ImageFormat.YUV_420_888 || image.getFormat() == ImageFormat.YUV_422_888 || image.getFormat() == ImageFormat.YUV_444_888) {

            // Only the first plane (luminance) is used for decoding
            ByteBuffer byteBuffer = image.j()[0].h();
            byte[] bytes = new byte[byteBuffer.capacity()];
            byteBuffer.get(bytes);

            // The crop starts at 0,0 and spans the full width and height, so the whole frame is
            // searched.
            d source = new d(bytes,image.getWidth(),image.getHeight(),0,0,
                    image.getWidth(), image.getHeight(),false);

            b_2 bitmap = new b_2(new h_2(source));
            try {

                a_2 qrReader = new a_2();
                e_2 result = qrReader.a(bitmap);

                // Every successful decode is reported, so a code held in view is delivered again
                // on each frame.
                listener.onSuccess(result.a());
            } catch (FormatException | ChecksumException | NotFoundException e) {

                listener.onFailure();
            }

        }

        // Runs after both decode outcomes and after skipped formats, so every frame that returns
        // normally is released.
        image.close();
    }
}
