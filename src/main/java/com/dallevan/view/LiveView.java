/*
 * Callbacks for live listings: a LiveBean list, a theme LiveBean list, a PageBean page, the themes
 * as ArticleClassBean, and a further LiveBean list through showLikeResult.
 */
package com.dallevan.view;

import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.LiveBean;
import com.dallevan.bean.PageBean;

import java.util.List;

public interface LiveView extends BaseMvpView{

    void showResult(List<LiveBean> list);

    void showThemeResult(List<LiveBean> list);

    void showPageListResult(PageBean<LiveBean> pageBean);

    void showLiveTheme(List<ArticleClassBean> list);
    void showLikeResult(List<LiveBean> list);
}
