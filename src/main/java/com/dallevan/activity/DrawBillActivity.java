/*
 * Shows a vertical list of selectable entries, each with a picture address, a description and a
 * "0"/"1" status flag, and opens BillInfoActivity from a button. initData builds the list once and
 * hands it to the adapter. Row taps and the toggle button change the flags in that list, then tell
 * the adapter which rows to redraw. Selection lives only in the RecyclerItem status strings. The
 * select-all toggle writes every flag, but it is not set back when single rows change.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.RecyclerItem;

import app.adapter.CommonViewHolder;
import app.adapter.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DrawBillActivity extends AppBaseActivity {

    private Toolbar toolbar;

    private RecyclerView recyclerView;

    private ToggleButton toggleButton;

    /**
     * Holds each row's data, including its status flag. The adapter is built from this list, and
     * every selection method writes into it.
     */
    private List<RecyclerItem> items;

    private SimpleRecyclerAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_draw_bill;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.ab_toolbar);
        toggleButton = findViewById(R.id.toggleButton);
        recyclerView = findViewById(R.id.recyclerView);
        setSupportActionBar(toolbar);
        // The toolbar shows no title. The home arrow is enabled, so a tap on it reaches
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // initData must run before the adapter is built below, because the adapter receives the
        // items field and would otherwise get null.
        initData();
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new SimpleRecyclerAdapter(this, R.layout.item_draw_bill, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.ItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                // A tap flips only the tapped row's flag. The toggle button keeps whatever state
                // it had.
                toggleItem(position);
            }
        });
        // This fires on every checked change and turns all flags on or off together, whatever
        // single rows were set to before.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkAll();
                } else {
                    uncheckAll();
                }
            }
        });
        findViewById(R.id.textView224).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BillInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the screen. Every item, including that one, still goes to the
        // superclass, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Flips the row at p: "1" becomes "0", and any other value becomes "1". The "radioButton"
     * payload goes to notifyItemChanged so that a payload-aware bind can redraw just the selection
     * mark. p must be a valid index into items.
     */
    private void toggleItem(int p) {
        items.get(p).setStatus(items.get(p).getStatus().equals("1") ? "0" : "1");
        adapter.notifyItemChanged(p, "radioButton");
    }

    /**
     * Marks every row "1" and notifies the range from 0 for items.size() rows with the same
     * payload. On an empty list the count is 0 and nothing rebinds.
     */
    private void checkAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus("1");
        }
        adapter.notifyItemRangeChanged(0, items.size(), "radioButton");
    }

    /**
     * Mirror of checkAll, writing "0" to every row before notifying the whole range.
     */
    private void uncheckAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus("0");
        }
        adapter.notifyItemRangeChanged(0, items.size(), "radioButton");
    }

    /**
     * Replaces the list with seven fixed entries. Each starts at status "0", so no row is selected
     * when the screen opens.
     */
    public void initData() {
        items = new ArrayList<>();
        RecyclerItem item = new RecyclerItem();
        item.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587731603830&di=0819a0464b8c625b3645c4f61415ca16&imgtype=0&src=http%3A%2F%2Fimg8.zol.com.cn%2Fbbs%2Fupload%2F19480%2F19479452.jpg");
        item.setDetail("平潭岛，一场灵魂的放空之旅");
        item.setStatus("0");
        items.add(item);
        RecyclerItem item1 = new RecyclerItem();
        item1.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587731631578&di=3488aa3bc7c06b6a372f4fa383095337&imgtype=0&src=http%3A%2F%2Fimg.pconline.com.cn%2Fimages%2Fupload%2Fupc%2Ftx%2Fphotoblog%2F1310%2F08%2Fc4%2F27089148_27089148_1381201772046_mthumb.jpg");
        item1.setDetail("福州印象");
        item1.setStatus("0");
        items.add(item1);

        RecyclerItem item2 = new RecyclerItem();
        item2.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980517&di=fe239ae5393848ff0cc59449c4c8e6b8&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2Fa%2F5786ecab278e3.jpg");
        item2.setDetail("阳光倾城  有福之州");
        item2.setStatus("0");
        items.add(item2);

        RecyclerItem item3 = new RecyclerItem();
        item3.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588865124323&di=4cddc1dc94baaffd8bac9c2e41b23ef5&imgtype=0&src=http%3A%2F%2Fimg.08087.cc%2Fuploads%2F20190814%2F17%2F1565774472-xYaZJOfWbl.jpg");
        item3.setDetail("海风的临时起意，遇见那一抹平潭蓝");
        item3.setStatus("0");
        items.add(item3);


        RecyclerItem item4 = new RecyclerItem();
        item4.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980513&di=e55e594baf71505c9e4db3efc1921318&imgtype=0&src=http%3A%2F%2Fimg02.tooopen.com%2Fimages%2F20150613%2Ftooopen_sy_130104869369.jpg");
        item4.setDetail("发现平潭发现平潭发现平潭发现");
        item4.setStatus("0");
        items.add(item4);

        RecyclerItem item5 = new RecyclerItem();
        item5.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980517&di=cc1aa80ade96ae52c70f9d45bcb35457&imgtype=0&src=http%3A%2F%2Fimg.mm4000.com%2Ffile%2Fa%2F72%2F9e03a410c2.jpg%3Fdown");
        item5.setDetail("海风的临时起意，遇见那一抹平潭蓝海风的临时起意，遇见那一抹平潭蓝");
        item5.setStatus("0");
        items.add(item5);

        RecyclerItem item6 = new RecyclerItem();
        item6.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980518&di=81e7c8409a992b9c3892838d625c0943&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2Fe%2F57bff123d2e05.jpg");
        item6.setDetail("阳光倾城  有福之州阳光倾城  有福之州");
        item6.setStatus("0");
        items.add(item6);

    }
}
