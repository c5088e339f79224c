/*
 * Callback that hands the screen a list of article classes of type T.
 */
package com.dallevan.view;

import java.util.List;

public interface ArticleClassView<T> extends BaseMvpView{

    void showArticleClassResult(List<T> list);
}
