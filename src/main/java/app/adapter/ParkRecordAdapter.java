/*
 * Renders parking records: plate, charge level, entry and exit times, stay duration, amount
 * received and one action button. The button's text and tap target depend on enterExitType. Type 4
 * shows the exit time and a paid label, while any other type shows a not-exited label and an
 * amount-due label. Button taps go to the single ParkRecordActionListener with the holder's
 * current position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.dallevan.R;
import com.dallevan.bean.ParkRecordBean;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TimeUtil;

import java.util.List;

public class ParkRecordAdapter extends BaseRecyclerAdapter<ParkRecordBean> {

    public ParkRecordActionListener listener;


    public ParkRecordAdapter(Context mContext, List<ParkRecordBean> newsBeans) {
        super(mContext, R.layout.item_park_record, newsBeans);
    }

    public void setListener(ParkRecordActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setViewContent(CommonViewHolder holder, ParkRecordBean bean) {

        // For type 4 the stay is exit time minus entry time. Any other type measures from entry to
        // the current TimeUtil.getLongTimel() value, so an open stay grows on each rebind.
        String stop = TimeUtil.secondToTime(bean.getEnterExitType() == 4 ? bean.getExitTime() - bean.getEnterTime() : TimeUtil.getLongTimel() - bean.getEnterTime());

        String btnTxt = "";

        // 按钮文字
        if (bean.getEnterExitType() == 4 && !"0".equals(bean.getStatus())) {
            btnTxt = "发票详情";
        } else if (bean.getEnterExitType() == 4) {
            btnTxt = "去开票";
        }
        if (bean.getEnterExitType() == 3) {
            btnTxt = "去支付";
        }

        holder.setText3(R.id.tv_name, bean.getPlateNumber());// 车牌号
        holder.setText3(R.id.tv_address, StringUtil.get(bean.getChargeLevelName()));
        holder.setText3(R.id.tv_leave, bean.getEnterExitType() == 4 ? TimeUtil.getWholeTime(bean.getExitTime()) : "未出场");// 出场时间
        holder.setText3(R.id.tv_comein, TimeUtil.getWholeTime4(bean.getEnterTime()));// 进场时间
        holder.setText3(R.id.tv_stop, stop); // 停留时长
        holder.setText3(R.id.ipr_tv4, bean.getEnterExitType() == 4 ? "已缴费￥" : "待缴费￥");
        holder.setText3(R.id.ipr_bt, btnTxt);
        holder.setText3(R.id.ipr_tv1, "离场时间：");
        holder.setText3(R.id.ipr_tv2, "进场时间：");
        holder.setText3(R.id.ipr_tv3, "停留时间：");
        holder.setText3(R.id.tv_amount, StringUtil.getPrice("" + bean.getReceiveMoney()));//实收金额


        holder.getView(R.id.tv_name).setBackgroundResource(R.color.transparent);// 车牌号
        holder.getView(R.id.tv_address).setBackgroundResource(R.color.transparent);

        holder.getView(R.id.tv_leave).setBackgroundResource(R.color.transparent);// 出场时间
        holder.getView(R.id.tv_comein).setBackgroundResource(R.color.transparent);// 进场时间
        holder.getView(R.id.tv_stop).setBackgroundResource(R.color.transparent);// 停留时长

        holder.getView(R.id.tv_amount).setBackgroundResource(R.color.transparent);// 金额

        holder.getView(R.id.ipr_tv4).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.ipr_tv1).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.ipr_tv2).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.ipr_tv3).setBackgroundResource(R.color.transparent);
        // Every bind hides skeleton_rl, so it stays hidden on recycled rows too.
        holder.getView(R.id.skeleton_rl).setVisibility(View.GONE);


        // Each bind replaces the previous listener. The bean is captured at bind time but the
        // position is read at tap time. Type 3 calls onPay, and every other type, including ones
        // with an empty button, calls onTicketDetail.
        holder.getView(R.id.ipr_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (bean.getEnterExitType() == 3) {

                        listener.onPay(holder.getAdapterPosition());


                    } else {
                        listener.onTicketDetail(holder.getAdapterPosition());
                    }
                }
            }
        });


    }

    public interface ParkRecordActionListener {
        void onPay(int position);

        void onTicketDetail(int position);
    }
}
