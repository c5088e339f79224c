/*
 * Shows the log entries of one complaint as a list, picking a layout per entry from its state
 * string. getItemViewType maps state "0" to type 1 (the filed complaint with photos, number, code
 * and a revoke button), "8" to type 3 and anything else to type 2 (a progress step).
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills types 1 and 2 while
 * type 3 keeps its layout as inflated. Taps go to the optional ComplaintListener, and a payload
 * bind refreshes only the revoke button, so the owner can update it without rebinding the row.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.dallevan.R;
import com.dallevan.bean.ComplaintDetailBean;
import com.dallevan.framework.util.StringUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 我的投诉详情页中的
 */
public class ComplaintDetailAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * Replaced wholesale by setData; positions passed to the listener index into this list.
     */
    public List<ComplaintDetailBean.LogsBean> beans;//主界面数据集合
    public Context context;
    /**
     * May be null; every click handler checks it before forwarding.
     */
    public ComplaintListener listener;

    public void setListener(ComplaintListener listener) {
        this.listener = listener;
    }

    public ComplaintDetailAdapter(List<ComplaintDetailBean.LogsBean> list, Context applicationContext) {
        beans = list;
        context = applicationContext;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts from the no-image layout so a view type without its own case still gets a holder.
        CommonViewHolder h = CommonViewHolder.create(context, parent, R.layout.item_my_complain_nohas_img);
        switch (viewType) {
            case 1:
                h = CommonViewHolder.create(context, parent, R.layout.item_my_complain_has_img);
                break;
            case 2:
                //已响应
                h = CommonViewHolder.create(context, parent, R.layout.item_my_complain_nohas_img);
                break;
            case 3:
                //已处理
                h = CommonViewHolder.create(context, parent, R.layout.item_my_complain_processing);
                break;
            case 4:
                //待处理
                h = CommonViewHolder.create(context, parent, R.layout.item_my_complain_wait_thought);
                break;
            default:
                break;
        }
        return h;
    }

    @Override
    public int getItemViewType(int position) {
        // getState() must not be null, because a switch on a null String throws
        // NullPointerException.
        String state = beans.get(position).getState();
        int flag;

        switch (state) {
            case "0":
                //第一条
                flag = 1;
                break;
            case "8":
                //最后一条 已处理
                flag = 3;
                break;
            default:
                //已响应
                flag = 2;
        }
        return flag;

    }

    @Override
    public void onBindViewHolder(CommonViewHolder h, int position) {
        ComplaintDetailBean.LogsBean bean = beans.get(position);
        if (getItemViewType(position) == 1) {
            //有投诉图片
            RecyclerView rvComplain = h.getView(R.id.rv_complain);
            RoundTextView roundTextView6 = h.getView(R.id.roundTextView6);
            // The listener receives the position captured at this bind, not the holder's position
            // at tap time.
            roundTextView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRevokeClick(position);
                    }
                }
            });
            // Refreshed on every bind, so a holder reused from another row shows this row's revoke
            // state. It comes after setOnClickListener, which would make a revoked button clickable
            // again.
            updateCancelButton(bean, roundTextView6);
            //投诉单号
            h.getView(R.id.textView192).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on the number or the code are forwarded only when that value is filled.
                    // An empty value shows the 待处理 placeholder and the tap does nothing.
                    if (listener != null && StringUtil.isNotEmpty(bean.getSqNo(), true)) {
                        listener.onSqNoClick(bean.getSqNo());
                    }
                }
            });
            //验证码
            h.getView(R.id.textView169).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && StringUtil.isNotEmpty(bean.getSqYZM(), true)) {
                        listener.onYzmClick(bean.getSqYZM());
                    }
                }
            });
            h.setText3(R.id.textView163, "投诉时间:" + bean.getAddTime());
            TextView complaintNoView = h.getView(R.id.textView192);
            TextView verifyCodeView = h.getView(R.id.textView169);
            // Only the value after the colon sits inside the font tag, so only it turns blue. For
            // example, number A1 renders as 投诉单号: followed by A1 in blue, and an empty number
            // shows 待处理 in blue.
            complaintNoView.setText(Html.fromHtml(String.format("投诉单号:<font color=\"#1992FF\">%s", TextUtils.isEmpty(bean.getSqNo()) ? "待处理" : bean.getSqNo())));
            verifyCodeView.setText(Html.fromHtml(String.format("验证码:<font color=\"#1992FF\">%s", TextUtils.isEmpty(bean.getSqYZM()) ? "待处理" : bean.getSqYZM())));
            h.setText3(R.id.textView193, "投诉地点:" + bean.getAreaName());
            h.setText3(R.id.textView1691, "投诉对象:" + bean.getRespondent());
            h.setText3(R.id.textView1692, "投诉理由:" + bean.getComplaintReson());
            // Image URLs arrive as one comma-separated string, so "a.jpg,b.jpg" gives two grid
            // cells. With no URLs the grid is hidden.
            if (StringUtil.isNotEmpty(bean.getImgurls(), true)) {
                rvComplain.setVisibility(View.VISIBLE);
                String str = bean.getImgurls();
                String[] arr = str.split(",");
                List<String> urlList = Arrays.asList(arr);
                setupImageGrid(rvComplain, urlList);
            } else {
                rvComplain.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 2) {
            String text = "";
            if (bean.getState().equals("7")) {
                h.setText3(R.id.textView165, "撤销\n投诉");
                h.setText3(R.id.textView163, "已撤销");
                text = String.format("撤销时间：%s", bean.getProcessTime());
            } else if (bean.getState().equals("6")) {
                h.setText3(R.id.textView165, bean.getStateName());
                h.setText3(R.id.textView163, bean.getStateName() + "时间：" + bean.getProcessTime());
                text = bean.getProcessResult();
            } else {
                h.setText3(R.id.textView165, bean.getStateName());
                h.setText3(R.id.textView163, bean.getStateName() + "时间：" + bean.getProcessTime());
                text = "已" + bean.getStateName();
            }
            h.setText3(R.id.textView169, text);
            h.getView(R.id.textView169).setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * A non-empty secondState marks the complaint as revoked: gray stroke and text, the label 已撤销,
     * not clickable. Otherwise the blue 撤销投诉 button is restored, so a recycled holder never keeps
     * another row's state.
     */
    public final void updateCancelButton(ComplaintDetailBean.LogsBean bean, RoundTextView roundTextView6) {
        int blue = context.getResources().getColor(R.color.blue_sky);
        int gray = context.getResources().getColor(R.color.divider);
        //如果撤销过了，按钮灰色
        if (!TextUtils.isEmpty(bean.getSecondState())) {
            roundTextView6.getDelegate().setStrokeColor(gray);
            roundTextView6.setText("已撤销");
            roundTextView6.setTextColor(gray);
            roundTextView6.setClickable(false);
        } else {
            roundTextView6.setClickable(true);
            roundTextView6.getDelegate().setStrokeColor(blue);
            roundTextView6.setText("撤销投诉");
            roundTextView6.setTextColor(blue);
        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Empty payloads lead to a full rebind. With a payload, only the revoke button is
        // refreshed, and only when row 0 is a type 1 row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ComplaintDetailBean.LogsBean bean = beans.get(position);
            if (getItemViewType(position) == 1 && position == 0) {
                updateCancelButton(bean, holder.getView(R.id.roundTextView6));
            }
        }
    }

    /**
     * 设置九宫格列表
     */
    public final void setupImageGrid(RecyclerView imageRecyclerView, List<String> imageUrls) {
        // 创建 GridLayoutManager，指定每行显示3列
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        imageRecyclerView.setLayoutManager(layoutManager);

        // 创建并设置适配器
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(context, R.layout.item_complain_detail_image, imageUrls) {
            @Override
            public void setViewContent(CommonViewHolder holder, String imgUrl) {
                holder.loadImage(context, R.id.item, imgUrl, 4);
            }
        };
        imageRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int pos) {
                // pos indexes imageUrls, so the listener receives the URL of the tapped cell.
                if (listener != null) {
                    listener.onImageClick(imageUrls.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Swaps in a new list and redraws every row; no diff is computed.
     */
    public void setData(List<ComplaintDetailBean.LogsBean> items) {
        beans = items;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the owner: the tapped photo URL, the revoke tap with its row position, and the
     * complaint number or verification code to act on.
     */
    public interface ComplaintListener {
        void onImageClick(String item);

        void onRevokeClick(int pos);

        void onSqNoClick(String sqNo);

        void onYzmClick(String sqYZM);
    }

}
