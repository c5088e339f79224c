/*
 * Shows an invoice screen. The toolbar has an up button and no title. Below it is a vertical list
 * of two fixed items that does not scroll itself. A submit button opens a confirmation dialog
 * saying the electronic invoice was sent to the phone or email.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.RecyclerItem;
import com.dallevan.manager.SyLinearLayoutManager;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.ui.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class BillInfoActivity extends AppBaseActivity {
    //表视图
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;
    public List<RecyclerItem> items;
    public Toolbar toolbar;

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_bill_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.ab_toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Nested scrolling is off here and vertical scrolling is off in the layout manager, so the
        // list never scrolls on its own.
        recyclerView.setNestedScrollingEnabled(false);
        setSupportActionBar(toolbar);
        //去除默认Title显示
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // items must exist before the adapter is built, because the adapter is given this list.
        initData();
        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setVerticalScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<RecyclerItem>(this, R.layout.item_bill_company, items) {
            @Override
            public void setViewContent(CommonViewHolder helper, RecyclerItem t) {

            }
        };
        recyclerView.setAdapter(adapter);
        // Each tap builds and shows a new dialog with an empty title.
        findViewById(R.id.submit_btn).setOnClickListener(v -> {
            ConfirmDialog dl = new ConfirmDialog(mContext, "", "电子发票已发送至手机/邮箱\n请注意查收！", false, 1, null);
            dl.show();
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home. The activity finishes, and the event
        // still reaches super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Two fixed rows, each with a title and status "0", in display order.
     */
    public void initData() {
        items = new ArrayList<>();
        RecyclerItem item1 = new RecyclerItem();
        item1.setDetail("平潭岛，一场灵魂的放空之旅");
        item1.setStatus("0");
        items.add(item1);
        RecyclerItem item2 = new RecyclerItem();
        item2.setDetail("福州印象");
        item2.setStatus("0");
        items.add(item2);
    }
}
