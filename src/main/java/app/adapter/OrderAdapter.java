/*
 * Base class for order lists. It picks an unpaid or paid row layout from each item's status, loads
 * the item image, wires item, pay and cancel taps to an optional OrderListener, and leaves the
 * rest of the row to the subclass's bindContent. Status "1" gives view type 1 and the nopay
 * layout, and "2" gives type 2 and the payed layout. Any other status gives type 0, which also
 * falls back to the nopay layout.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.RecyclerItem;

import java.util.List;

public abstract class OrderAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    public List<RecyclerItem> items;
    public Context context;
    public OrderListener listener;

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    public OrderAdapter(List<RecyclerItem> recyclerItems, Context applicationContext) {
        this.items = recyclerItems;
        this.context = applicationContext;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder h = CommonViewHolder.create(context, parent, R.layout.item_my_order_nopay);
        switch (viewType) {
            case 1:
                h = CommonViewHolder.create(context, parent, R.layout.item_my_order_nopay);
                break;
            case 2:
                h = CommonViewHolder.create(context, parent, R.layout.item_my_order_payed);
                break;
            default:
                break;
        }
        return h;
    }

    @Override
    public int getItemViewType(int position) {
        // getStatus() must not be null, since a switch on a null String throws
        // NullPointerException.
        String status = items.get(position).getStatus();
        int flag = 0;
        switch (status) {
            case "1":
                //待支付
                flag = 1;
                break;
            case "2":
                //已支付
                flag = 2;
                break;
            default:
                break;
        }
        return flag;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        holder.loadImage(context, R.id.imageView15, items.get(position).getUrl(), 3);

        // Listeners are attached only if one is set when the row binds; setListener does not
        // rebind rows already shown.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows moves. It is
                    // RecyclerView.NO_POSITION (-1) if the row has been removed.
                    listener.onItemClick(holder, holder.getAdapterPosition());
                }
            });
            //支付
            holder.getView(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPayClick(holder.getAdapterPosition());
                }
            });
            //订单取消
            holder.getView(R.id.button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCancelClick(holder.getAdapterPosition());
                }
            });
        }
        bindContent(holder, holder.getAdapterPosition());
    }

    /**
     * Called at the end of every bind to fill the status-specific views, with the holder's adapter
     * position.
     */
    public abstract void bindContent(CommonViewHolder holder, int adapterPosition);


    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface OrderListener {
        void onPayClick(int adapterPosition);

        void onItemClick(CommonViewHolder holder, int adapterPosition);

        void onCancelClick(int adapterPosition);
    }

}
