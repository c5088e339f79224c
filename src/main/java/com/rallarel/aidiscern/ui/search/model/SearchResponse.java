/*
 * Reply to a search request, with the results in data next to whatever NetResponse holds; @Keep
 * stops shrinking from renaming it.
 */
package com.rallarel.aidiscern.ui.search.model;

import androidx.annotation.Keep;

import com.rallarel.aidiscern.network.NetResponse;

/**
 * 搜索结果
 */
@Keep
public final class SearchResponse extends NetResponse {

    public SearchData data;

    public final SearchData getData() {
        return data;
    }
}
