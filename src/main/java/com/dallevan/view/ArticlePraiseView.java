/*
 * Extends ArticleView, so implementers take the article list and info callbacks plus a praise
 * message.
 */
package com.dallevan.view;

public interface ArticlePraiseView<T> extends ArticleView<T> {

    void showPraiseResult(String message);
}
