/*
 * Binds recognition results to result rows, showing name, Latin name, type text and recognition
 * rate, and loading the first small image as the icon.
 */
package app.ui.result;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallarel.aidiscern.ui.camera.model.Biologies;
import com.rallarel.aidiscern.widget.AsyncImageView;

import app.bootstrap.LayoutIds;
import app.bootstrap.ResourceIds;

/**
 * 结果列表适配器
 */
public final class ResultAdapter extends BaseQuickAdapter<Biologies, BaseViewHolder> {

    public ResultAdapter() {
        super(LayoutIds.ad_result_item_layout, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Biologies data) {
        // The recognition rate goes through String.valueOf, so it appears as the raw number with
        // no formatting or percent sign.
        helper.setText(ResourceIds.result_name, data.getName())
                .setText(ResourceIds.result_name_es, data.getLatinName())
                .setText(ResourceIds.result_desc, data.getType())
                .setText(ResourceIds.confidence, String.valueOf(data.getRecognitionRate()));

        AsyncImageView icon = helper.getView(ResourceIds.result_icon);
        if (data.getSmallImage() != null && data.getSmallImage().size() > 0) {
            icon.setUrl(data.getSmallImage().get(0));
        } else {
            // Clearing the drawable stops a recycled row from showing the previous result's image
            // when this result has none.
            icon.setImageDrawable(null);
        }
    }
}
