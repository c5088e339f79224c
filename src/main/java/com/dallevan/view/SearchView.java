/*
 * Search callbacks: search results of T, hot scenic spots as SpotInfoBean, and keyword results of
 * T.
 */
package com.dallevan.view;

import com.dallevan.bean.SpotDetailBean;

import java.util.List;

public interface SearchView<T> extends BaseMvpView {

    void showSearchResult(List<T> list);

    void showHotScenicSpotResult(List<SpotDetailBean.SpotInfoBean> list);

    void showKeyWordResult(List<T> list);
}
