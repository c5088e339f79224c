/*
 * Callbacks for article screens: a list of T, or a single T holding one article's info.
 */
package com.dallevan.view;

import java.util.List;

public interface ArticleView<T> extends BaseMvpView{

    void showArticleResult(List<T> list);

    void showArticleInfo(T t);

}
