/*
 * Callbacks for favourites: a collect result string, a status string and the list of CollectBean
 * items.
 */
package com.dallevan.view;

import com.dallevan.bean.CollectBean;

import java.util.List;

public interface CollectView extends BaseMvpView{

    void showCollectResult(String e);

    void getStatusResult(String collect);

    void showCollectListResult(List<CollectBean> value);
}
