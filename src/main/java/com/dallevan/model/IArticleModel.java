/*
 * Declares the article operations: article lists by class, keyword, banner flag or tag; class
 * navigation; praise of articles and comments; and single-item lookups. Results arrive through
 * callbacks, with ListCallBack for lists and CallBack for single values.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.BlueTearBean;
import com.dallevan.bean.IsPraiseBean;
import com.dallevan.bean.SpecialBean;

public interface IArticleModel {
    /**
     * 获得文章列表
     * @param classId
     * @param keyword
     * @param pageIndex
     * @param callBack
     */
    public void getArticleList(String classId, String targetType,String keyword,String isBanner, String pageIndex,String limit,ListCallBack<ArticleBean> callBack);
    /**
     *  文章分类列表 (导航)
     * @param classId
     */
    public void getArticleClassList(String classId,ListCallBack<ArticleClassBean> callBack);

    /**
     * 点赞
     * @param id
     */
    public void doArticlePraise(String id,String score, CallBack<String> callBack);

    /**
     * 点赞评论
     * @param id
     */
    public void doCommentsPraise(String id,String score, CallBack<String> callBack);

    /**
     * 点赞评论状态
     * @param id
     */
    public void isCommentsPraise(String id,String score, CallBack<IsPraiseBean> callBack);

    /**
     * Takes no arguments beyond the callback, which receives one BlueTearBean.
     */
    public void getBlueTearsInfo(CallBack<BlueTearBean> callBack);

    public void getSpecialInfo(CallBack<SpecialBean> callBack);

    /**
     * The raw CallBack leaves the result type open, so implementations and callers must agree on
     * what gets delivered.
     */
    public void getArticleInfo(String articleId, CallBack callBack);

    /**
     * Delivers a single ArticleBean rather than a list.
     */
    public void getBlueTearTopInfo(CallBack<ArticleBean> callBack);

    /**
     * Paged only by pageIndex; unlike getArticleList, there is no limit argument.
     */
    public void getArticleListTag(String tag,String classId, String pageIndex,ListCallBack<ArticleBean> callBack);
}
