/*
 * Base class for a photo picker grid in which every row uses the item_image_with_delete layout.
 * Each bind loads the local file at the item's path, wires three tap targets to an optional
 * PhotoPickerListener and hands the rest of the row to bindContent. imageView61 reports an add,
 * the photo itself a preview and imageView60 a delete. Each tap carries the holder's position as
 * read at tap time.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.PhotoPickerItem;

import java.util.List;

public abstract class PhotoPickerAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    public Context context;
    public List<PhotoPickerItem> items;
    public PhotoPickerListener listener;

    public interface PhotoPickerListener{
        void onPreviewClick(int adapterPosition);

        void onDeleteClick(int adapterPosition);

        void onAddClick(CommonViewHolder holder, int adapterPosition);
    }
    public PhotoPickerAdapter(List<PhotoPickerItem> items, Context context) {
        this.items = items;
        this.context = context;
    }
    public void setListener(PhotoPickerListener listener){
        this.listener = listener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.create(context, parent, R.layout.item_image_with_delete);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        holder.loadImageFile(context,R.id.imageView59,items.get(position).getPath(),4);
        // Taps are wired only when a listener is set at bind time; rows bound earlier are not
        // rewired by setListener.
        if (listener!=null){
            holder.getView(R.id.imageView61).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick(holder,holder.getAdapterPosition());
                }
            });
            holder.getView(R.id.imageView59).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPreviewClick(holder.getAdapterPosition());
                }
            });
            holder.getView(R.id.imageView60).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(holder.getAdapterPosition());
                }
            });
        }
        bindContent(holder, holder.getAdapterPosition());
    }
    /**
     * Subclass hook, run last in each bind with the holder's adapter position.
     */
    public abstract void bindContent(CommonViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }
}
