/*
 * Search result adapter built on BaseListAdapter that uses one row layout and binds each Biologies
 * item's name, Latin name, type and first small image into it. Each step checks for a null holder,
 * a missing view and a null item, so a null item leaves the text fields empty instead of failing.
 */
package app.ui.search;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallarel.aidiscern.ui.camera.model.Biologies;
import com.rallarel.aidiscern.widget.AsyncImageView;

import app.bootstrap.LayoutIds;
import app.bootstrap.ResourceIds;
import app.ui.recycler2.BaseListAdapter;
import app.ui.recycler2.ViewHolder;

/**
 * 搜索结果列表适配器
 */
public final class SearchAdapter extends BaseListAdapter<Biologies> {

    public SearchAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return LayoutIds.ad_search_item_layout;
    }

    @Override
    public void bindItemView(ViewHolder holder, Biologies item, int index, int viewType) {
        if (holder != null) {
            TextView tvName = (TextView) holder.getView(ResourceIds.search_name);
            if (tvName != null) {
                // A null item passes null, which TextView shows as empty text.
                tvName.setText(item != null ? item.getName() : null);
            }
        }

        if (holder != null) {
            TextView tvNameEs = (TextView) holder.getView(ResourceIds.search_name_es);
            if (tvNameEs != null) {
                tvNameEs.setText(item != null ? item.getLatinName() : null);
            }
        }

        if (holder != null) {
            TextView tvDesc = (TextView) holder.getView(ResourceIds.search_desc);
            if (tvDesc != null) {
                tvDesc.setText(item != null ? item.getType() : null);
            }
        }

        // 加载首张缩略图
        if (holder != null) {
            AsyncImageView image = (AsyncImageView) holder.getView(ResourceIds.search_icon);
            if (image != null) {
                // The first image is used only when the item and its image list exist and the list
                // is non-empty; otherwise setUrl receives null.
                boolean hasImage = item != null && item.getSmallImage() != null && item.getSmallImage().size() > 0;
                image.setUrl(hasImage ? item.getSmallImage().get(0) : null);
            }
        }
    }
}
