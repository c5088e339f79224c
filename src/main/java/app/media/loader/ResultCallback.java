/*
 * Generic single-method callback that hands back one result of type T.
 */
package app.media.loader;

public interface ResultCallback<T> {
    void onResult(T data);
}
