/*
 * Single-method callback that receives a file path once it is ready.
 */
package app.media.loader;

public interface PathCallback {
    void onPathReady(String filePath);
}
