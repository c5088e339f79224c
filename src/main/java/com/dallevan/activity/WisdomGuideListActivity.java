/*
 * Shows the smart-guide home screen: an auto-looping image banner above a vertical list of scenic
 * spots, both fed from lists hard-coded in initData. onCreate binds the views and fills the data,
 * then configures the toolbar, the bounce-only refresh layout, the banner and the list adapter.
 * Because the adapters take the lists when they are built, initData has to run first. Tapping a
 * spot opens MapGuideActivity with that spot's menu categories, name and scenic id, and the
 * toolbar's home button finishes the screen.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.Item;
import com.dallevan.guide.MapGuideActivity;
import com.dallevan.manager.SyLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.ui.imageloader.ImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 智慧导览首页
 */
public class WisdomGuideListActivity extends AppBaseActivity {

    public Toolbar toolbar;
    public RefreshLayout refreshLayout;
    public Banner banner;
    public RecyclerView scenicList;

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_wisdom_guide_list;
    }

    /**
     * Filled by initData and passed straight to the banner and list adapters. The click handler
     * indexes scenicItems by adapter position, so its order must match what is shown.
     */
    public ArrayList<String> bannerUrls;
    public List<Item> scenicItems;

    public final void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        toolbar = findViewById(R.id.wgl_toolbar);
        banner = findViewById(R.id.wgl_banner);
        scenicList = findViewById(R.id.wgl_rv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();

        // The toolbar becomes the action bar with its title hidden and an up arrow, which
        // onOptionsItemSelected handles.
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        hideSearchToolBar();

        // Pure scroll mode, with refresh, load-more and auto load-more all off, leaves only the
        // elastic drag, at half drag rate with a 300 ms rebound.
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);

        // The lifecycle observer ties the banner to this activity's lifecycle, and the banner
        // advances automatically every 3000 ms.
        banner.addBannerLifecycleObserver(this);
        banner.setLoopTime(3000);
        banner.isAutoLoop(true);
        banner.setAdapter(new BannerImageAdapter<String>(bannerUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                ImageLoader.loadImage(getActivity(), data, holder.imageView);
            }
        }).setIndicator(new CircleIndicator(getActivity()));
        banner.setIndicatorGravity(1)
                .start();


        // Vertical scrolling is turned off on the list's own layout manager.
        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(this,
                RecyclerView.VERTICAL,false);
        layoutManager.setVerticalScrollEnabled(false);
        scenicList.setLayoutManager(layoutManager);
        BaseRecyclerAdapter<Item> adapter = new BaseRecyclerAdapter<Item>(this,
                R.layout.item_wisdom_guide_list, scenicItems) {
            @Override
            public void setViewContent(CommonViewHolder holder, Item item) {
                // Each row shows the spot's image, name and opening-hours text from its Item.
                holder.loadImage(mContext, R.id.iwgl_iv, item.getUrl(), 1);
                holder.setText3(R.id.iwgl_tv, item.getName());
                holder.setText3(R.id.iwgl_tv2,item.getStatus());
            }
        };

        scenicList.setAdapter(adapter);

        // position indexes scenicItems directly, and the spot's menu, name and scenic id are sent
        // under the keys MENU, NAME and SCENIC_ID.
        adapter.setOnItemClickListener((holder, position) -> {
            Intent i = new Intent(this, MapGuideActivity.class);
            i.putExtra("MENU",scenicItems.get(position).getMenu());
            i.putExtra("NAME",scenicItems.get(position).getName());
            i.putExtra("SCENIC_ID",scenicItems.get(position).getScenicId());
            startActivity(i);
        });
    }

    public final void initData() {
        bannerUrls = new ArrayList<>();
        bannerUrls.add("https://cdn.example/digital/20200930/0bcaf1865b9940828fa57e783f5ea8fe.jpg");
        scenicItems = new ArrayList<>();
        // Each spot is built from its name and opening hours, then given its scenic id, its image
        // and the menu categories passed on to the map guide. The menus differ per spot, for
        // example twelve entries for the first and three for 南岛语族.
        final Item item0 = new Item("仙人井景区", "开放时间：9:00-17:30");
        item0.setScenicId("13589711996578764056");
        item0.setUrl("https://cdn.example/digital/20200930/6accb9fff8cd4cb0b8a68031a8c86b0f.jpg");
        item0.setMenu(new String[]{"景点","卫生间","出入口","服务点","餐饮","购物","售票处","停车场","医务室","母婴室","寄存点","拍摄位"});
        scenicItems.add(item0);
        final Item item1 = new Item("坛南湾景区", "开放时间：9:00-17:30");
        item1.setScenicId("94045485759205967");
        item1.setUrl("https://cdn.example/digital/20200930/577467184c89420d86593260fa4a7afb.jpg");
        item1.setMenu(new String[]{"景点","卫生间","出入口","服务点","停车场","派出所","其他"});
        scenicItems.add(item1);
        final Item item2 = new Item("将军山景区", "开放时间：9:00-17:30");
        item2.setScenicId("13579030642929359994");
        item2.setUrl("https://cdn.example/digital/20200930/411a923ce948425e8e97bddbce5d2046.jpg");
        item2.setMenu(new String[]{"景点","卫生间","服务点","售票处","停车场"});
        scenicItems.add(item2);
        final Item item3 = new Item("南岛语族", "开放时间：9:00-17:30");
        item3.setScenicId("14164217498786833210");
        item3.setUrl("https://cdn.example/digital/20200930/966c68b68c0b46579f700c3ac586bd40.jpg");
        item3.setMenu(new String[]{"景点","服务点","出入口"});
        scenicItems.add(item3);
        final Item item4 = new Item("龙王头海滩浴场", "开放时间：9:00-17:30");
        item4.setScenicId("13085058706772424257");
        item4.setUrl("https://cdn.example/digital/20200930/1901751e5d2d491ebb864fa05869296d.jpg");
        item4.setMenu(new String[]{"景点","卫生间","服务点","停车场"});
        scenicItems.add(item4);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but the call still falls through to the superclass, whose
        // return value is used for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
