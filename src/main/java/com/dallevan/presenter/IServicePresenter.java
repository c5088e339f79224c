/*
 * Contract of six list-fetching calls that take no arguments and return void.
 */
package com.dallevan.presenter;

public interface IServicePresenter {

    void getIntroduceList();

    void getInvoiceVerList();

    void getPlayList();

    void getTaiwanList();

    void getLifeList();

    void getIdentifyList();
}
