// Stands for Shouheng88 Compressor's AbstractStrategy (me.shouheng.compress, not served): runs a compression and
// reports start, the written file or the error to its listener.
package me.shouheng.compress;

import java.io.File;

import me.shouheng.compress.listener.CompressListener;

public abstract class AbstractStrategy {
    protected Compress compress;
    private CompressListener listener;

    public AbstractStrategy setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener != null) listener.onStart();
        File result;
        try {
            result = compress(compress.source, new File(compress.targetDir != null
                    ? compress.targetDir : compress.context.getCacheDir().getPath()), compress.quality);
        } catch (Exception e) {
            if (listener != null) listener.onError(e);
            return;
        }
        if (listener != null) listener.onSuccess(result);
    }

    /** Writes the compressed copy of source into dir and returns it. */
    protected abstract File compress(File source, File dir, int quality) throws Exception;
}
