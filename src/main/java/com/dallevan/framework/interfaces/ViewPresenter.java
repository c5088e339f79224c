/*
 * Supplies the return, forward and title labels that a view displays.
 */
package com.dallevan.framework.interfaces;

public interface ViewPresenter {
    String getReturnName();
    String getForwardName();
    String getTitleName();
}
