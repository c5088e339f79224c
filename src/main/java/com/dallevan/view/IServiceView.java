/*
 * Six list callbacks, each given a List of Item. Unlike most view interfaces here, it lacks
 * BaseMvpView's loading and error methods.
 */
package com.dallevan.view;

import com.dallevan.bean.Item;

import java.util.List;

public interface IServiceView {
    void getIntroduceList(List<Item> list);
    void getPlayList(List<Item> list);
    void getIdentifyList(List<Item> list);
    void getLifeList(List<Item> list);
    void getInvoiceVerList(List<Item> list);
    void getTaiwanList(List<Item> list);
}
