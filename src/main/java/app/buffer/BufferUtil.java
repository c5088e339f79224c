package app.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Buffer创建工具
 */
public final class BufferUtil {
    /**
     * alloc byte buffer
     * @param size  buffer size
     */
    public static final ByteBuffer allocateDirectBuffer(final int size) {
        // Allocates exactly size bytes; the multiplier is 1.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(size * 1);
        // Views made later from this buffer, like the float view below, take this byte order.
        byteBuffer.order(ByteOrder.nativeOrder());
        ((Buffer) byteBuffer).limit(byteBuffer.capacity());
        return byteBuffer;
    }

    /**
     * alloc float buffer
     * @param size  buffer size
     */
    public static final FloatBuffer allocateFloatBuffer(final int size) {
        // Four bytes per float, so 10 floats need 40 bytes.
        return allocateDirectBuffer(size * 4).asFloatBuffer();
    }
}
