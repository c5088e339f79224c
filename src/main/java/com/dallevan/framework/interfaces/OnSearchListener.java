/*
 * Separate click callbacks for the service, QR and search actions of a search bar.
 */
package com.dallevan.framework.interfaces;

public interface OnSearchListener {
    void onSearchServiceClick();
    void onSearchQrClick();
    void onSearchClick();
}
