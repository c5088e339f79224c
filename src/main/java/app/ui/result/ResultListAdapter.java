/*
 * Plain RecyclerView adapter that shows flower detail beans in the result row layout, hiding the
 * Latin name and confidence group and filling title, description and image through
 * ResultViewHolder. A list must be given with setData before the adapter is asked for its count.
 * An optional listener receives the holder and its current adapter position on each click.
 */
package app.ui.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallarel.aidiscern.beans.FlowerDetailBean;

import app.bootstrap.LayoutIds;
import app.bootstrap.ResourceIds;

import java.util.List;

public class ResultListAdapter extends RecyclerView.Adapter<ResultViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ResultViewHolder viewHolder, int position);
    }

    public OnItemClickListener clickListener;
    public List<FlowerDetailBean> items;


    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ResultViewHolder holder;
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ad_result_item_layout, parent, false);
        holder = new ResultViewHolder(parent.getContext(), view, parent);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ResultViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time rather than captured during binding, so
                    // it stays correct after items move; it can be NO_POSITION while the holder is
                    // being removed.
                    clickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });

        // Both views are hidden on every bind because this row layout is the same one
        // ResultAdapter uses to show the Latin name and confidence.
        holder.getView(ResourceIds.result_name_es).setVisibility(View.GONE);
        holder.getView(ResourceIds.group_confidence).setVisibility(View.GONE);

        // The bean's id, not a display name, fills the title field.
        holder.setText2(ResourceIds.result_name, items.get(position).getId());
        holder.setText2(ResourceIds.result_desc, items.get(position).getClassName());

        holder.loadImage(holder.itemView.getContext(), ResourceIds.result_icon, items.get(position).getUrl(), 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list is kept by reference and no change is notified, so callers notify the adapter
     * themselves after setting data.
     */
    public void setData(List<FlowerDetailBean> items) {
        this.items = items;

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }


}
