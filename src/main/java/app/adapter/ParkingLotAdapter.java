/*
 * Binds parking lots into rows showing the lot name, the lowest starting price, a summary of free
 * spaces and price, and the distance in kilometres.
 */
package app.adapter;

import android.app.Activity;

import com.dallevan.R;
import com.dallevan.bean.ParkingLotBean;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;

import java.util.List;

/**
 * os:停车场
 */


public class ParkingLotAdapter extends BaseRecyclerAdapter<ParkingLotBean> {


    public ParkingLotAdapter(List<ParkingLotBean> parkingLotBeans, Activity activity) {
        super(activity, R.layout.item_parking_lot, parkingLotBeans);

    }


    @Override
    public void setViewContent(CommonViewHolder holder, ParkingLotBean bean) {
        holder.setText3(R.id.textView99, bean.getParkingName());
        holder.setText3(R.id.textView103, String.format("%s元起", bean.getLowestRule()));
        // The charging-pile count in this summary is fixed text and is not taken from the bean.
        holder.setText3(R.id.textView105, String.format("%s个空闲泊位   0个空闲充电桩   %s元起", bean.getRemainingSpace(), bean.getLowestRule()));
        // 距离单位：米转为公里
        holder.setText3(R.id.textView104, String.format("距离%s 公里", StringUtil.getThreeDecimalPlace(TypeConvertUtil.stringToDouble(bean.getDistance()) / 1000)));

    }
}
