/*
 * Standalone adapter for RecyclerItem rows that loads each item's image and sets a toggle from its
 * status. Taps go to an optional ItemClickListener. RecyclerView calls the payload-aware bind,
 * which runs the plain bind first to attach the tap listener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    public Context context;

    public List<RecyclerItem> data;

    public int layoutId;

    public ItemClickListener listener;

    public SimpleRecyclerAdapter(Context context, int layoutId, List<RecyclerItem> data) {
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // With no listener, nothing is attached, so a recycled row keeps any listener set earlier.
        if (listener != null)
            holder.itemView.setOnClickListener(v->{
                listener.onClick(holder,holder.getAdapterPosition());
            });
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
        // The image is reloaded only on a full bind, so a partial refresh with payloads updates
        // just the toggle.
        if (payloads.isEmpty()){
            holder.loadImage(context, R.id.imageView15,
                    data.get(position).getUrl(), 3);
        }

        // A null status counts as unchecked, and only the exact string "1" checks the toggle.
        holder.setToggleChecked(R.id.radioButton7,
                data.get(position).getStatus()==null?false:data.get(position).getStatus().equals("1"));
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CommonViewHolder.create(context,parent,this.layoutId);
    }

    public interface ItemClickListener{
        void onClick(CommonViewHolder holder, int i);
    }
}
