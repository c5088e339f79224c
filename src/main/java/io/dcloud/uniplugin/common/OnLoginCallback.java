/*
 * Adds loading start and end hooks, each tagged with a login type, to the login callbacks.
 */
package io.dcloud.uniplugin.common;

public interface OnLoginCallback extends LoginCallback {
    void onLoadingStart(LoginType type);

    void onLoadingEnd(LoginType type);
}
