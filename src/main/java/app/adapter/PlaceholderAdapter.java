/*
 * Abstract adapter for recommend records that is built with a null context, layout 0 and null
 * data.
 */
package app.adapter;

import com.dallevan.bean.RecommendBean;

/**
 * 推荐数据 占位
 */

public abstract class PlaceholderAdapter extends BaseRecyclerAdapter<RecommendBean.DataBean.RecordsBean> {

    protected PlaceholderAdapter() {
        super(null,0,null);
    }
}
