/*
 * Shows a fixed list of four invoice-title choices, built in initData, in a RadioAdapter under its
 * own toolbar. The toolbar's home arrow closes the screen, and every row has 30 pixels of space
 * below it.
 */
package com.dallevan.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.RadioItem;

import app.adapter.RadioAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderInMyBillActivity extends AppBaseActivity {

    List<RadioItem> items;
    RecyclerView recyclerView;
    Toolbar toolbar;

    @Override
    public int initLayout() {
        return R.layout.activity_order_my_bill;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first so recyclerView is set before its layout manager is attached.
        // initData must run before the adapter is given items.
        initView();
        initData();
        toolbar = findViewById(R.id.mb_toolbar);
        setSupportActionBar(toolbar);
        // The toolbar shows only the up arrow, with no title, and that arrow arrives in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        hideSearchToolBar();
        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearManager);
        RadioAdapter adapter = new RadioAdapter(this, R.layout.item_my_bill, items);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    public final void initData() {
        items = new ArrayList<>();
        // The first argument is each item's number. The first row, 0, is the entry for adding a
        // new title.
        RadioItem item1 = new RadioItem(0, "新增发票抬头");
        items.add(item1);
        RadioItem item2 = new RadioItem(1, "深圳市腾讯计算机系统有限公司");
        items.add(item2);
        RadioItem item3 = new RadioItem(2, "深圳市一间有限公司");
        items.add(item3);
        RadioItem item4 = new RadioItem(2, "张三");
        items.add(item4);
    }


    public final void initView() {
        recyclerView = findViewById(R.id.mb_rv);
    }

    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Adds 30 pixels under every row, the last one included, and nothing on the other
            // sides.
            outRect.set(0,0,0,30);
        }
    }
}
