/*
 * Loading, hide-loading and error callbacks, inherited by every view interface here except
 * IServiceView and PermissionView.
 */
package com.dallevan.view;

public interface BaseMvpView {
    void showLoding(String log);

    void hideLoding();

    void showerr(String err);
}
