/*
 * Overlay panel that lists map guide categories in a four-column grid and lets the user pick one.
 * setData filters a fixed catalogue down to the names passed in. The adapter draws each entry with
 * its selected or unselected icon according to its status flag, "1" or "0". Tapping a cell makes
 * it the only selected one, reports its position to the listener and hides the panel; update
 * selects a position without the callback. The panel starts hidden, show reveals it, and the close
 * button or the spaces above and below the grid hide it again.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.Item;
import com.dallevan.manager.MyGridLayoutManager;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开导览全部菜单
 */

public class MapGuideAllMenuView extends FrameLayout implements View.OnClickListener {

    public RecyclerView mRecyclerView;
    public OnItemClickListener mOnItemClickListener;
    public List<Item> list;
    public GuideMenuAdapter guideMenuAdapter;

    /**
     * Builds a new catalogue on every call. Each entry holds its unselected icon, display name,
     * status flag and selected icon, and only the first entry starts as selected. The last entry
     * has no icons and no name.
     */
    private List<Item> initData() {
        List<Item> strings = new ArrayList<>();
        Item item1 = new Item(R.mipmap.icon_attractions_unselected, "景点", "1", R.mipmap.icon_attractions_selected);
        strings.add(item1);
        strings.add(new Item(R.mipmap.icon_commentary_unselected, "解说", "0", R.mipmap.icon_commentary_selected));
        strings.add(new Item(R.mipmap.icon_toilet_unselected, "卫生间", "0", R.mipmap.icon_toilet_selected));
        strings.add(new Item(R.mipmap.icon_exit_unselected, "出入口", "0", R.mipmap.icon_exit_selected));
        strings.add(new Item(R.mipmap.icon_service_unselected, "服务点", "0", R.mipmap.icon_service_selected));
        strings.add(new Item(R.mipmap.icon_catering_unselected, "餐饮", "0", R.mipmap.icon_catering_selected));
        strings.add(new Item(R.mipmap.icon_shopping_unselected, "购物", "0", R.mipmap.icon_shopping_selected));
        strings.add(new Item(R.mipmap.icon_room_of_mother_and_infant_unselected, "母婴室", "0", R.mipmap.icon_room_of_mother_and_infant_selected));
        strings.add(new Item(R.mipmap.icon_ticket_unselected, "售票处", "0", R.mipmap.icon_ticket_selected));
        strings.add(new Item(R.mipmap.icon_parking_unselected, "停车场", "0", R.mipmap.icon_parking_selected));
        strings.add(new Item(R.mipmap.icon_checked_unselected, "寄存点", "0", R.mipmap.icon_checked_selected));
        strings.add(new Item(R.mipmap.icon_infirmary_unselected, "医务室", "0", R.mipmap.icon_infirmary_selected));
        strings.add(new Item(R.mipmap.icon_shooting_unselected, "拍摄位", "0", R.mipmap.icon_shooting_selected));
        strings.add(new Item(R.mipmap.icon_police_unselected, "派出所", "0", R.mipmap.icon_police_selected));
        strings.add(new Item(R.mipmap.icon_more_unselected, "其他", "0", R.mipmap.icon_more_selected));
        strings.add(new Item(0, "", "", 0));
        return strings;
    }

    public MapGuideAllMenuView(Context context) {
        super(context);
        initData();
        initView();
    }

    public MapGuideAllMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView();
    }

    public MapGuideAllMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initView();
    }

    private void initView() {
        if (isInEditMode()) return;
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_all_menu, this);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.v_space_top).setOnClickListener(this);
        rootView.findViewById(R.id.v_space_bottom).setOnClickListener(this);
        mRecyclerView = rootView.findViewById(R.id.rv_all_menu);
        // Four cells per row.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(4, GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 1, false));
        guideMenuAdapter = new GuideMenuAdapter(getContext(), R.layout.item_map_guide_menu, list);
        mRecyclerView.setAdapter(guideMenuAdapter);
        // The position indexes list, the filtered list built by setData, so listeners receive
        // positions in that list, not in the full catalogue.
        guideMenuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                for (int i = 0; i < list.size(); i++) {
                    Item item = list.get(i);
                    if (i == position) item.setStatus("1");
                    else item.setStatus("0");
                }
                guideMenuAdapter.notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
                // The panel closes after every pick.
                setVisibility(GONE);
            }
        });
        // Hidden until show is called.
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // All three views only close the panel; the selection does not change.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.v_space_bottom:
            case R.id.v_space_top:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Keeps catalogue order, not the order of shows, and adds an entry once per matching name, so
     * a name repeated in shows appears twice. For example, shows {"餐饮","景点"} yields 景点 then 餐饮, at
     * positions 0 and 1. The fresh catalogue replaces any earlier selection made by clicks or
     * update. update has no effect until this has run.
     */
    public void setData(String[] shows) {
        list = new ArrayList<>();
        List<Item> initdata = initData();
        for (int i = 0; i < initdata.size(); i++) {
            Item item = initdata.get(i);
            for (int j = 0; j < shows.length; j++) {
                if (item.getName().equals(shows[j])) {
                    list.add(item);
                }
            }
        }
        guideMenuAdapter.setData(list);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Returns at once until setData has built the list; a position outside 0..size-1 leaves every
     * entry unselected.
     */
    public void update(int position) {

        if (list == null) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            if (i == position) {
                item.setStatus("1");
            } else {
                item.setStatus("0");
            }
        }
        guideMenuAdapter.setData(list);

    }

    //  相关接口回调
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Binds each Item into an item_map_guide_menu cell, setting the name text and one of two
     * icons.
     */
    public class GuideMenuAdapter extends BaseRecyclerAdapter<Item> {
        public GuideMenuAdapter(Context context, int layoutId, List<Item> data) {
            super(context, layoutId, data);
        }

        @Override
        public void setViewContent(CommonViewHolder holder, Item data) {
            if (data.getStatus() == "" || data.getName() == "") {
                // 兼容第16个标记点为空时，将图片给隐藏
                holder.setImageResource2(R.id.imgm_iv, 0);
                ConstraintLayout cl = holder.getRootView().findViewById(R.id.imgm_cl);
                cl.setClickable(false);
            }
            holder.setText3(R.id.imgm_tv, data.getName());
            // Status "1" picks the selected icon (imgAnId); any other value picks the unselected
            // one (imgid).
            if (data.getStatus() == "1") {
                holder.setImageResource2(R.id.imgm_iv, data.getImgAnId());
            } else {
                holder.setImageResource2(R.id.imgm_iv, data.getImgid());
            }
        }
    }

}
