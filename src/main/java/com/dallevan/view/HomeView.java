/*
 * Home-screen callbacks: HomeTopBean top data, an activity list of T, an error message with its
 * code, a category id with a title, and a class list with an int flag.
 */
package com.dallevan.view;

import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.HomeTopBean;
import com.dallevan.framework.bean.CommonResultListBean;

import java.util.List;

public interface HomeView<T> extends BaseMvpView {

    void showHomeTopResult(HomeTopBean homeTopBean);
    void showActivityListResult(List<T> list);
    void showToast(String errMsg, int errCode);
    void showHomeResult(String categoryId, String title);
    void showClassResult(CommonResultListBean<ArticleClassBean> classBeanCommonResultListBean, int flag);

}
