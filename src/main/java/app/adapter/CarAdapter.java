/*
 * Base adapter for the car list. It creates item_my_car rows, wires their clicks to an optional
 * CarActionListener, and leaves filling each row to the subclass's bindItem. The listener has to
 * be set with setListener before rows are bound, because click handlers are attached only during
 * onBindViewHolder and only while a listener is present.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.CarBean;

import java.util.List;

public abstract class CarAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    public List<CarBean> cars;
    public Context context;
     public  CarActionListener listener;

    public abstract  void bindItem(CommonViewHolder holder, int i);
    /**
     * Every callback receives the holder's adapter position as read at click time. onItemClick
     * also receives the holder itself.
     */
    public interface CarActionListener {
        void onItemClick(CommonViewHolder holder,int adapterPosition);
        void onPayStatusClick(int adapterPosition);
        void onEditClick(int adapterPosition);
        void onDeleteClick(int adapterPosition);

    }
    public CarAdapter(List<CarBean> mdata, Context context) {
        this.cars = mdata;
        this.context=context;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return CommonViewHolder.create(context,viewGroup,R.layout.item_my_car);

    }
    public void setListener(CarActionListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(CommonViewHolder holder, int i) {
        if (listener != null) {
            // Each handler reads getAdapterPosition when it is clicked rather than capturing the
            // bind-time index. This keeps the reported position correct after items above the row
            // are inserted or removed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder,holder.getAdapterPosition());
                }
            });
            holder.getView(R.id.mc_iv3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditClick(holder.getAdapterPosition());
                }
            });
            holder.getView(R.id.mc_tv3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(holder.getAdapterPosition());
                }
            });
            holder.getView(R.id.tv_pay_status).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPayStatusClick(holder.getAdapterPosition());
                }
            });
        }
        // The subclass fills in the row content after the click handlers are in place.
        bindItem(holder,holder.getAdapterPosition());
    }


    @Override
    public int getItemCount() {
        return cars.size();
    }
}
