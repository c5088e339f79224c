// Stand-in for the DCloud uni-app host (not available here): the host side that uni plugins extend and call.
package io.dcloud.feature.uniapp.bridge;

/** Hands a result back to the JS caller. */
public interface UniJSCallback {
    void invoke(Object data);
}
