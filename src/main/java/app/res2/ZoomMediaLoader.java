/*
 * Process-wide holder for the ImageLoader. The nested holder class creates the single instance
 * when it is first used. setLoader must be called before getLoader, which throws otherwise.
 */
package app.res2;

import app.media.loader.ImageLoader;

public class ZoomMediaLoader {
    public static class SingletonHolder {
        public static ZoomMediaLoader instance = new ZoomMediaLoader();
    }

    public static ZoomMediaLoader getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The field is volatile so a loader set on one thread is visible to getLoader on other
     * threads.
     */
    public volatile ImageLoader loader;

    public ZoomMediaLoader() {
    }

    public ImageLoader getLoader() {
        if (loader == null) {
            throw new NullPointerException("ZoomMediaLoader loader  no init");
        }
        return loader;
    }

    public void setLoader(ImageLoader imageLoader) {
        this.loader = imageLoader;
    }
}
