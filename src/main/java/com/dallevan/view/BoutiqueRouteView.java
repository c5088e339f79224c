/*
 * Callbacks for route screens: a list of BoutiqueRouteBean page entries, or a single RecommendBean
 * record.
 */
package com.dallevan.view;

import com.dallevan.bean.BoutiqueRouteBean;
import com.dallevan.bean.RecommendBean;

import java.util.List;

public interface BoutiqueRouteView extends BaseMvpView{

    void showListResult(List<BoutiqueRouteBean.PageBean.ListBean> value);
    void showResult(RecommendBean.DataBean.RecordsBean value);
}
