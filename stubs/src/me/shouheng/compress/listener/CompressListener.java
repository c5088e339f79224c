// Stands for Shouheng88 Compressor's CompressListener (me.shouheng.compress.listener, not served).
package me.shouheng.compress.listener;

import java.io.File;

public interface CompressListener {

    void onStart();

    void onSuccess(File result);

    void onError(Throwable throwable);
}
