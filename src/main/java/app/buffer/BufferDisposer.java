/*
 * Calls dispose on a buffer only when it also implements Disposable. Any other buffer, or null, is
 * left alone.
 */
package app.buffer;

import java.nio.Buffer;

/**
 * 释放Disposable
 */
public final class BufferDisposer {
    /**
     * 释放一个Disposable
     */
    public static void dispose(Buffer buffer) {
        if(buffer instanceof Disposable){
            ((Disposable) buffer).dispose();
        }
    }
}
