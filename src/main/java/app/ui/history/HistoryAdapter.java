/*
 * Binds saved recognition records to history rows: name, Latin name, formatted date, the first
 * small image as the icon, and a date-group header shown only for records whose show flag is set.
 * HistoryManager sets that flag when saving, leaving it true only on the newest record of each
 * day.
 */
package app.ui.history;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallarel.aidiscern.ui.camera.model.Biologies;
import com.rallarel.aidiscern.widget.AsyncImageView;

import app.bootstrap.LayoutIds;
import app.bootstrap.ResourceIds;
import app.util.TimeUtils;

/**
 * 历史识别结果适配器
 */
public final class HistoryAdapter extends BaseQuickAdapter<Biologies, BaseViewHolder> {

    public HistoryAdapter() {
        super(LayoutIds.ad_history_item_layout, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Biologies data) {
        helper.setText(ResourceIds.history_name, data.getName())
                .setText(ResourceIds.history_name_es, data.getLatinName())
                .setText(ResourceIds.history_time, TimeUtils.INSTANCE.formatDate(data.getTime()));

        AsyncImageView icon = helper.getView(ResourceIds.history_icon);
        if (data.getSmallImage() != null && data.getSmallImage().size() > 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setUrl(data.getSmallImage().get(0));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row text stays aligned
            // when a record has no image.
            icon.setVisibility(View.INVISIBLE);
        }

        // 时间分组显示
        TextView tvData = helper.getView(ResourceIds.item_data);
        if (data.isShow()) {
            tvData.setVisibility(View.VISIBLE);
            helper.setText(ResourceIds.item_data, TimeUtils.INSTANCE.formatTime(data.getTime()));
        } else {
            // GONE removes the header's space entirely; both branches are needed because recycled
            // rows keep the previous record's visibility.
            tvData.setVisibility(View.GONE);
        }
    }
}
