/*
 * Single callback that hands an add-car screen a result message.
 */
package com.dallevan.view;

public interface AddCarView extends BaseMvpView{

    void showResult(String message);
}
