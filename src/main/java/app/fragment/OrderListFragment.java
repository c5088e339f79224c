/*
 * Shows a list of items in a vertical RecyclerView inside a SmartRefreshLayout and opens
 * MyOrderDetailActivity when a row is tapped. Callers create it through newInstance, which stores
 * a position in the arguments. When the view is created, onViewCreated calls initData, which
 * builds the item list and filters it by that position. It then hands that same list to an
 * OrderAdapter and configures the refresh header and footer. Pulling to refresh only plays the
 * header animation and never rebuilds the list. onDestroy empties the list and drops the
 * reference.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dallevan.R;
import com.dallevan.activity.MyOrderDetailActivity;
import com.dallevan.bean.RecyclerItem;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.adapter.CommonViewHolder;
import app.adapter.OrderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing a fixed set of seven sample items, filtered by the position given to
 * newInstance, inside a SmartRefreshLayout with a ClassicsFooter and a ClassicsHeader.
 */
public class OrderListFragment extends BaseLazyFragment {
    /**
     * Looked up in onViewCreated from the inflated layout, so it stays null until the view exists.
     */
    public StatusRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Built by initData and passed by reference to the adapter, so the adapter shows whatever this
     * list holds; onDestroy clears it and sets it to null.
     */
    public List<RecyclerItem> items;

    /**
     * The position goes into the arguments bundle because the framework keeps arguments when it
     * recreates the fragment. initData reads it back through getArguments(), so an instance
     * created without newInstance has no bundle and initData fails there.
     */
    public static OrderListFragment newInstance(int position) {
        OrderListFragment sf = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("POSITION", position);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void prepareData() {

    }

    public void initData() {
        // A fresh list on every call, so a second onViewCreated replaces the earlier items instead
        // of appending to them.
        items = new ArrayList<>();
        RecyclerItem a = new RecyclerItem();
        a.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587731603830&di=0819a0464b8c625b3645c4f61415ca16&imgtype=0&src=http%3A%2F%2Fimg8.zol.com.cn%2Fbbs%2Fupload%2F19480%2F19479452.jpg");
        a.setDetail("平潭岛，一场灵魂的放空之旅");
        a.setStatus("1");
        items.add(a);
        RecyclerItem b = new RecyclerItem();
        b.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587731631578&di=3488aa3bc7c06b6a372f4fa383095337&imgtype=0&src=http%3A%2F%2Fimg.pconline.com.cn%2Fimages%2Fupload%2Fupc%2Ftx%2Fphotoblog%2F1310%2F08%2Fc4%2F27089148_27089148_1381201772046_mthumb.jpg");
        b.setDetail("福州印象");
        b.setStatus("2");
        items.add(b);

        RecyclerItem c = new RecyclerItem();
        c.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980517&di=fe239ae5393848ff0cc59449c4c8e6b8&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2Fa%2F5786ecab278e3.jpg");
        c.setDetail("阳光倾城  有福之州");
        c.setStatus("1");
        items.add(c);

        RecyclerItem d = new RecyclerItem();
        d.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588865124323&di=4cddc1dc94baaffd8bac9c2e41b23ef5&imgtype=0&src=http%3A%2F%2Fimg.08087.cc%2Fuploads%2F20190814%2F17%2F1565774472-xYaZJOfWbl.jpg");
        d.setDetail("海风的临时起意，遇见那一抹平潭蓝");
        d.setStatus("1");
        items.add(d);

        RecyclerItem g = new RecyclerItem();
        g.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980513&di=e55e594baf71505c9e4db3efc1921318&imgtype=0&src=http%3A%2F%2Fimg02.tooopen.com%2Fimages%2F20150613%2Ftooopen_sy_130104869369.jpg");
        g.setDetail("发现平潭发现平潭发现平潭发现");
        g.setStatus("2");
        items.add(g);

        RecyclerItem h = new RecyclerItem();
        h.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980517&di=cc1aa80ade96ae52c70f9d45bcb35457&imgtype=0&src=http%3A%2F%2Fimg.mm4000.com%2Ffile%2Fa%2F72%2F9e03a410c2.jpg%3Fdown");
        h.setDetail("海风的临时起意，遇见那一抹平潭蓝海风的临时起意，遇见那一抹平潭蓝");
        h.setStatus("1");
        items.add(h);

        RecyclerItem j = new RecyclerItem();
        j.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980518&di=81e7c8409a992b9c3892838d625c0943&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2Fe%2F57bff123d2e05.jpg");
        j.setDetail("阳光倾城  有福之州阳光倾城  有福之州");
        j.setStatus("1");
        items.add(j);
        //只保留status与POSITION相同的项，POSITION为0时保留全部
        String type = getArguments().getInt("POSITION", 0) + "";
        // The int is turned into a string so it can be compared with each item's status string.
        // Position 0 returns early and keeps all seven items.
        if(type.equals("0"))return;
        // Trace: POSITION 2 keeps the two items with status "2" (b and g), POSITION 1 keeps the
        // five with status "1", and any other value, such as 3, leaves the list empty.
        List<RecyclerItem> res  = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RecyclerItem item  = items.get(i);
            if(item.getStatus().equals(type)){
                res.add(item);
            }
        }
        // Refilling in place, rather than assigning res, keeps items pointing at the one list
        // object that is later given to the adapter.
        items.clear();
        items.addAll(res);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain views with the ids recyclerView and refreshLayout, because
        // onViewCreated calls methods on both lookups without null checks.
        return R.layout.fragment_list_with_refresh;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // items is still null if the fragment is destroyed before onViewCreated ever ran, hence
        // the check.
        if (items != null) items.clear();
        items = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before the adapter is built, because the adapter is constructed with the
        // items reference; swapping the order would hand it null on first creation.
        initData();
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Vertical and not reversed, so the first item of the list sits at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        OrderAdapter adapter = new OrderAdapter(items, getActivity()) {
            @Override
            public void bindContent(CommonViewHolder holder, int position) {


            }

        };
        recyclerView.setAdapter(adapter);
        // Content moves half as far as the finger drags, and springs back over 300 ms when
        // released.
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(false);
        // With auto load-more on, loading is triggered when the list is scrolled to its bottom,
        // without a separate pull.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(false);

        //自定义Footer样式：
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        // Scale style stretches the footer with the pull distance instead of sliding it in.
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshFooter(footer);

        //设置 Header 为 ClassicsHeader 样式
        ClassicsHeader header = new ClassicsHeader(getActivity());
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh after a 2000 ms delay; items is not rebuilt, so the list looks
                // the same after every pull.
                refreshLayout.finishRefresh(2000);
            }
        });

        adapter.setListener(new OrderAdapter.OrderListener() {
            @Override
            public void onItemClick(CommonViewHolder holder, int position) {
                // The intent carries no extras, so the detail screen is not told which row or item
                // was tapped.
                Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                startActivity(intent);

            }

            @Override
            public void onPayClick(int position) {

            }

            @Override
            public void onCancelClick(int position) {

            }
        });
    }


}
