/*
 * Shows a notice list and an overlay panel whose button closes the screen. onCreate builds an
 * empty item list, wires a RecyclerView inside a SmartRefreshLayout, then inflates a ViewStub and
 * attaches a finish action to its button. The adapter shows each item's name and toggles an icon
 * and a label by the item's status string.
 */
package com.dallevan.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;
import com.dallevan.bean.Item;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MapGuideMsgActivity extends AppBaseActivity implements ViewStub.OnInflateListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public NoticeAdapter adapter;
    public ViewStub stub;
    public List<Item> items;


    @Override
    public int initLayout() {
        return R.layout.activity_map_guide_msg;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().setTitleText("通知公告");
        // initData has to run first because initView builds the adapter with the items list.
        initData();
        initView();
        stub.setOnInflateListener(this);
        // ViewStub.inflate throws if the stub has already been inflated or has no layout. The
        // catch logs the error and still asks for the stub to be shown.
        try {
            ConstraintLayout inflate = (ConstraintLayout) stub.inflate();
            inflate.findViewById(R.id.tvknow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stub.setVisibility(View.VISIBLE);
        }
        // Once inflated, a ViewStub passes setVisibility on to the inflated view, so this shows
        // the overlay.
        stub.setVisibility(View.VISIBLE);
    }

    public final void initData() {
        items = new ArrayList<>();
    }


    public final void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        stub = findViewById(R.id.stub);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pure scroll mode gives an overscroll bounce with no refresh or load actions. The 0.5
        // drag rate moves content half the finger distance, and it springs back over 300 ms.
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter = new NoticeAdapter(this, R.layout.item_list_notice, items));
        // Item taps are accepted but do nothing.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder viewHolder, int position) {


            }
        });
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {

    }

    public class NoticeAdapter extends BaseRecyclerAdapter<Item> {
        public NoticeAdapter(Context context, int itemViewLayoutRes, List<Item> items) {
            super(context, itemViewLayoutRes, items);
        }

        @Override
        public void setViewContent(CommonViewHolder holder, Item item) {
            // Both views are reset to visible on every bind because holders are recycled, and a
            // GONE left by an earlier item would otherwise carry over. Status "2" hides both
            // views, "3" hides only the label, "4" hides only the icon, and any other value shows
            // both.
            holder.setText3(R.id.textView257, item.getName());
            holder.getView(R.id.imageView81).setVisibility(View.VISIBLE);
            holder.getView(R.id.textView258).setVisibility(View.VISIBLE);
            switch (item.getStatus()) {
                case "2":
                    holder.getView(R.id.imageView81).setVisibility(View.GONE);
                    holder.getView(R.id.textView258).setVisibility(View.GONE);
                    break;
                case "3":
                    holder.getView(R.id.textView258).setVisibility(View.GONE);
                    break;
                case "4":
                    holder.getView(R.id.imageView81).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
