/*
 * Switches each RadioItem row between two states by status. Status 0 shows only the first icon,
 * status 1 shows the gray edit icon with the item's name in black, and any other status changes
 * nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.bean.RadioItem;

import java.util.List;

public class RadioItemAdapter extends BaseRecyclerAdapter<RadioItem> {

    public Context context;

    public RadioItemAdapter(Context mContext, int mResource, List<RadioItem> mData) {

        super(mContext, mResource, mData);
        this.context = mContext;

    }

    @Override
    public void setViewContent(CommonViewHolder holder, RadioItem bean) {
        ImageView iv1 = holder.getRootView().findViewById(R.id.imb_iv1);
        ImageView iv2 = holder.getRootView().findViewById(R.id.imb_iv2);
        TextView tv2 = holder.getRootView().findViewById(R.id.imb_tv2);
        int status = bean.getStatus();
        switch (status) {
            case 0:
                iv1.setVisibility(View.VISIBLE);
                // INVISIBLE keeps iv2's space in the layout, unlike the GONE used for iv1 in state
                // 1. This case leaves tv2 alone, so a recycled row keeps any name and color from
                // an earlier state-1 bind.
                iv2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                iv2.setImageResource(R.mipmap.icon_edit_gray);
                tv2.setText(bean.getName());
                tv2.setTextColor(context.getResources().getColor(R.color.colorBlack));
                break;

        }

    }


}
