/*
 * Grid picker adapter over a list of Entry<Integer, String> items, where each entry's key decides
 * its look and whether it can be picked: key 0 shows black text and reacts to clicks, any other
 * key shows gray_2 text and ignores them, and key 2 also gets the alpha_1 row background. The row
 * at selectedIndex gets the round_green background. Clicking a key-0 row stores its position,
 * tells the OnItemSelectedListener with a null parent and the row's id, and redraws all rows. With
 * no items getCount is 0, but getItem and getSelectedText need a valid index.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevan.framework.model.Entry;
import com.dallevan.framework.util.StringUtil;

import app.res.ColorIds;
import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class PickerAdapter extends BaseAdapter {
    /**
     * 布局加载
     */
    public final LayoutInflater inflater;
    /**
     * 当前选中项下标
     */
    public int selectedIndex;
    /**
     * 选中项改变监听
     */
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    /**
     * 资源访问
     */
    public final Resources resources;
    /**
     * 数据列表
     */
    public List<Entry<Integer, String>> items;
    /**
     * item布局属性
     */
    public ViewGroup.LayoutParams layoutParams;
    /**
     * item高度
     */
    public int itemHeight;

    /**
     * 构造方法
     *
     * @param activity      当前页面
     * @param selectedIndex 默认选中项
     * @param itemHeight    Item高度
     */
    public PickerAdapter(Activity activity, int selectedIndex, int itemHeight) {
        this.inflater = activity.getLayoutInflater();
        this.resources = activity.getResources();
        this.selectedIndex = selectedIndex;
        this.itemHeight = itemHeight;
    }

    /**
     * 设置适配器选中项下标
     */
    public static int setSelectedIndex(PickerAdapter mAdapter, int selectedIndex) {
        // Returns the index it stored; the row click listener uses it to change the selection.
        mAdapter.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    /**
     * 获取适配器项选中监听
     */
    public static AdapterView.OnItemSelectedListener getItemSelectedListener(PickerAdapter mAdapter) {
        return mAdapter.itemSelectedListener;
    }

    /**
     * 获取当前选中项值
     */
    public String getSelectedText() {
        // Indexes the list directly, so it throws when no items are set or selectedIndex lies
        // outside the list; the value is trimmed.
        return StringUtil.getTrimedString(getItem(getSelectedIndex()).getValue());
    }

    /**
     * 获取当前选中项下标
     */
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public Entry<Integer, String> getItem(int position) {
        // With items null this throws NullPointerException; getCount returns 0 in that case, so a
        // list view will not ask for rows.
        return this.items.get(position);
    }

    /**
     * 设置适配的数据项
     */
    public synchronized void setItems(List<Entry<Integer, String>> items) {
        // The list is copied, so later changes to the caller's list do not change the rows until
        // setItems is called again.
        this.items = items == null ? null : (List<Entry<Integer, String>>) new ArrayList<Entry<Integer, String>>(items);
        notifyDataSetChanged();
    }

    /**
     * 设置选中监听
     */
    public void setItemSelectedListener(AdapterView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when its tag holds a ViewHolder; otherwise
        // grid_picker_item is inflated with the parent for its layout params but not attached.
        ViewHolder viewHolder = convertView == null ? null : (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            convertView = this.inflater.inflate(LayoutIds.grid_picker_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(ViewIds.tvGridPickerItem);
            convertView.setTag(viewHolder);
        }
        Entry<Integer, String> item = getItem(position);
        // The key is unboxed, so a null key throws here.
        final int key = item.getKey().intValue();
        viewHolder.label.setText(StringUtil.getTrimedString(item.getValue()));
        viewHolder.label.setTextColor(this.resources.getColor(key == 0 ? ColorIds.black : ColorIds.gray_2));
        viewHolder.label.setBackgroundResource(position == this.selectedIndex ? DrawableRes.round_green : DrawableRes.null_drawable);
        convertView.setBackgroundResource(key == 2 ? ColorIds.alpha_1 : ColorIds.alpha_complete);
        // A new listener is set on each bind because it captures this row's position and key.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (key == 0) {
                    PickerAdapter.setSelectedIndex(PickerAdapter.this, position);
                    if (PickerAdapter.getItemSelectedListener(PickerAdapter.this) != null) {
                        PickerAdapter.getItemSelectedListener(PickerAdapter.this).onItemSelected(null, v, position, PickerAdapter.this.getItemId(position));
                    }
                    PickerAdapter.this.notifyDataSetChanged();
                }
            }
        });
        // An itemHeight of 0 or less keeps the layout's own height. Otherwise the first row's
        // params, or a row's params whenever the cached height differs, get their height set, and
        // that one params object is applied to every later row; with itemHeight 120 each row ends
        // up 120 px high.
        if (this.itemHeight > 0) {
            if (this.layoutParams == null || this.layoutParams.height != this.itemHeight) {
                this.layoutParams = convertView.getLayoutParams();
                this.layoutParams.height = this.itemHeight;
            }
            convertView.setLayoutParams(this.layoutParams);
        }
        return convertView;
    }

    /**
     * viewHolder
     */
    public static class ViewHolder {
        public TextView label;
    }
}
