/*
 * Row holder that caches findViewById results by view id in a SparseArray.
 */
package app.ui.recycler2;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder{
    public final SparseArray<View> views = new SparseArray<View>();
    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 通过 viewId 获取 控件
     *
     * @param viewId viewId（布局内的控件id）
     * @return 控件
     */
    public <T extends View> T getView(int viewId) {
        // Only non-null lookups are saved: a null result is stored but reads back as null, so
        // findViewById runs again. The cast is unchecked, so a wrong T fails at the caller.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
