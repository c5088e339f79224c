/*
 * Binds RadioItem rows into a layout chosen by the caller, switching on status. Status 0 shows
 * only imb_iv1. Status 1 shows imb_iv2 with the selected icon and status 2 with the unchecked
 * icon, both with the item name in black.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.bean.RadioItem;

import java.util.List;

public class RadioAdapter extends BaseRecyclerAdapter<RadioItem> {

    public Context context;

    /**
     * data is a raw List; its elements are read as RadioItem.
     */
    public RadioAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, RadioItem itemData) {
        ImageView imb_iv1 = holder.getRootView().findViewById(R.id.imb_iv1);
        ImageView imb_iv2 = holder.getRootView().findViewById(R.id.imb_iv2);
        TextView imb_tv2 = holder.getRootView().findViewById(R.id.imb_tv2);
        switch (itemData.getStatus()) {
            case 0:
                // INVISIBLE keeps imb_iv2's space in the layout, unlike GONE.
                imb_iv1.setVisibility(View.VISIBLE);
                imb_iv2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imb_iv1.setVisibility(View.GONE);
                imb_iv2.setVisibility(View.VISIBLE);
                imb_iv2.setImageResource(R.mipmap.icon_select_selected);
                imb_tv2.setText(itemData.getName());
                imb_tv2.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;
            case 2:
                imb_iv1.setVisibility(View.GONE);
                imb_iv2.setVisibility(View.VISIBLE);
                imb_iv2.setImageResource(R.mipmap.icon_select_unchecked);
                imb_tv2.setText(itemData.getName());
                imb_tv2.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;

            // Any other status changes none of the three views.
            default:
                break;
        }
    }
}
