/*
 * Binds a list of image path strings to the detail-page banner item layout, handing each path to
 * the item's AsyncImageView to load.
 */
package app.ui.banner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallarel.aidiscern.widget.AsyncImageView;

import app.bootstrap.LayoutIds;
import app.bootstrap.ResourceIds;

/**
 * 详情页 Banner 适配器（滚动大图）
 */
public final class BannerAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    public BannerAdapter2() {
        // Null initial data; the path list is supplied later through the base adapter.
        super(LayoutIds.ad_detail_banner_item_layout, null);
    }

    @Override
    public void convert(BaseViewHolder helper, String path) {
        AsyncImageView imageView = helper.getView(ResourceIds.banner_img);
        imageView.setUrl(path);
    }
}
