package app.buffer;

/**
 * BufferDisposer calls dispose only on buffers implementing this.
 */
public interface Disposable {
    /**
     * Dispose the instance.
     */
    void dispose();
}
