/*
 * Serves a search screen with four requests: suggested keywords, a global keyword search, hot
 * scenic spots and complaint-target search. Each method returns when no view is attached and shows
 * loading before its request. It then hides loading after passing the result or error to the
 * SearchView. Keyword and global search use the injected SearchModel, while hot spots and
 * complaint targets create a new AreaModel or ComplaintModel on each call. Global search and
 * complaint search both report through showSearchResult.
 */
package com.dallevan.presenter;

import android.text.TextUtils;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ComplaintSearchBean;
import com.dallevan.bean.SearchBean;
import com.dallevan.bean.SpotDetailBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.AreaModel;
import com.dallevan.model.ComplaintModel;
import com.dallevan.model.SearchModel;
import com.dallevan.view.SearchView;

import java.util.List;

public class SearchPresenter extends BaseMvpPresenter<SearchView> {
    public SearchModel searchModel;

    public SearchPresenter(SearchModel searchModel) {
        this.searchModel = searchModel;
    }

    /**
     * 获取搜索关键词
     */
    public void getSearchKeyword() {
        if (!isAttachView()) {
            return;
        }
        final SearchView searchView = getMvpView();
        searchView.showLoding("请稍候...");
        searchModel.getSearchKeyword(new ListCallBack<SearchBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(CommonResultListBean<SearchBean> result) {
                // Keywords come from getData() of the list wrapper, whereas searchAll reads
                // getResult(), so the two calls read different fields of the same wrapper type.
                searchView.showKeyWordResult(result.getData());
                searchView.hideLoding();
            }

            @Override
            public void onFilure(String err) {
                searchView.showerr(err);
                searchView.hideLoding();
            }
        });
    }

    /**
     * 全局搜索
     * @param keyWord
     */
    public void searchAll(String keyWord) {
        if (!isAttachView()) {
            return;
        }
        final SearchView searchView = getMvpView();
        searchView.showLoding("请稍候...");
        // TextUtils.isEmpty is true for both null and a zero-length string, so both stop here
        // without a request. A string of only spaces is not empty and is sent. Loading was already
        // shown above, so it is hidden again here.
        if (TextUtils.isEmpty(keyWord)) {
            searchView.showerr("搜索内容不能为空");
            searchView.hideLoding();
            return;
        }
        searchModel.searchAll(keyWord, new ListCallBack<SearchBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(CommonResultListBean<SearchBean> result) {
                searchView.showSearchResult(result.getResult());
                searchView.hideLoding();
            }

            @Override
            public void onFilure(String err) {
                searchView.showerr(err);
                searchView.hideLoding();
            }
        });
    }

    /**
     * 获取热门景区列表
     */
    public void getHotScenicSpots() {
        if (!isAttachView()) {
            return;
        }
        final SearchView searchView = getMvpView();
        searchView.showLoding("请稍候...");
        // A new AreaModel is created on every call instead of being injected like searchModel.
        new AreaModel().getHotScenicSpots(new CallBack<List<SpotDetailBean.SpotInfoBean>>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(List<SpotDetailBean.SpotInfoBean> list) {
                // A null or empty list skips showHotScenicSpotResult, so the view keeps what it
                // showed before, but loading is still hidden.
                if(list != null && list.size()>0) {
                    searchView.showHotScenicSpotResult(list);
                }
                searchView.hideLoding();
            }

            @Override
            public void onFilure(String err) {
                searchView.showerr(err);
                searchView.hideLoding();
            }
        });

    }


    /**
     * 获取投诉目标搜索结果列表
     * @param complaintType
     * @param keyWord
     */
    public void getComplaintTargetList(final String complaintType, String keyWord) {
        if (!isAttachView()) {
            return;
        }
        final SearchView searchView = getMvpView();
        searchView.showLoding("请稍候...");
        new ComplaintModel().getComplaintTargetList(complaintType, keyWord, new CallBack<ComplaintSearchBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(ComplaintSearchBean result) {
                // Only the main list under getData() is shown. It goes through the same
                // showSearchResult as searchAll, so complaint targets and global results reach the
                // view through one method.
                searchView.showSearchResult(result.getData().getListMain());
                searchView.hideLoding();
            }

            @Override
            public void onFilure(String err) {
                searchView.showerr(err);
                searchView.hideLoding();
            }
        });
    }



}
