/*
 * Shows a fixed list of seven sample orders in a refreshable list, without any network loading.
 * onViewCreated builds the items first, then the adapter, then the refresh layout. The tab number
 * from the arguments filters items by status, and tab 0 keeps them all. The row buttons open a
 * delete-order confirmation dialog or the bill screen.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.activity.DrawBillActivity;
import com.dallevan.bean.RecyclerItem;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.ScreenUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.adapter.CommonViewHolder;
import app.adapter.OrderAdapter;
import app.ui.ConfirmDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DemoListFragment extends BaseLazyFragment {

    public SmartRefreshLayout refreshLayout;
    public StatusRecyclerView recyclerView;
    public List<RecyclerItem> items;

    /**
     * The value is stored under POSITION, and initData reads it back as the status filter.
     */
    public static DemoListFragment newInstance(int type) {
        DemoListFragment fragment = new DemoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_with_refresh;
    }

    /**
     * Empty because the list and views are built in onViewCreated.
     */
    @Override
    public void prepareData() {

    }

    /**
     * Adds seven items in a fixed order: five have status "1" and two have status "2".
     */
    public void initData() {
        items = new ArrayList<>();
        RecyclerItem item5 = new RecyclerItem();
        item5.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587731603830&di=0819a0464b8c625b3645c4f61415ca16&imgtype=0&src=http%3A%2F%2Fimg8.zol.com.cn%2Fbbs%2Fupload%2F19480%2F19479452.jpg");
        item5.setDetail("平潭岛，一场灵魂的放空之旅");
        item5.setStatus("1");
        items.add(item5);

        RecyclerItem item4 = new RecyclerItem();
        item4.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1587731631578&di=3488aa3bc7c06b6a372f4fa383095337&imgtype=0&src=http%3A%2F%2Fimg.pconline.com.cn%2Fimages%2Fupload%2Fupc%2Ftx%2Fphotoblog%2F1310%2F08%2Fc4%2F27089148_27089148_1381201772046_mthumb.jpg");
        item4.setDetail("福州印象");
        item4.setStatus("2");
        items.add(item4);

        RecyclerItem item6 = new RecyclerItem();
        item6.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980517&di=fe239ae5393848ff0cc59449c4c8e6b8&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2Fa%2F5786ecab278e3.jpg");
        item6.setDetail("阳光倾城  有福之州");
        item6.setStatus("1");
        items.add(item6);

        RecyclerItem item = new RecyclerItem();
        item.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588865124323&di=4cddc1dc94baaffd8bac9c2e41b23ef5&imgtype=0&src=http%3A%2F%2Fimg.08087.cc%2Fuploads%2F20190814%2F17%2F1565774472-xYaZJOfWbl.jpg");
        item.setDetail("海风的临时起意，遇见那一抹平潭蓝");
        item.setStatus("1");
        items.add(item);

        RecyclerItem item1 = new RecyclerItem();
        item1.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980513&di=e55e594baf71505c9e4db3efc1921318&imgtype=0&src=http%3A%2F%2Fimg02.tooopen.com%2Fimages%2F20150613%2Ftooopen_sy_130104869369.jpg");
        item1.setDetail("发现平潭发现平潭发现平潭发现");
        item1.setStatus("2");
        items.add(item1);

        RecyclerItem item2 = new RecyclerItem();
        item2.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980517&di=cc1aa80ade96ae52c70f9d45bcb35457&imgtype=0&src=http%3A%2F%2Fimg.mm4000.com%2Ffile%2Fa%2F72%2F9e03a410c2.jpg%3Fdown");
        item2.setDetail("海风的临时起意，遇见那一抹平潭蓝海风的临时起意，遇见那一抹平潭蓝");
        item2.setStatus("1");
        items.add(item2);

        RecyclerItem item3 = new RecyclerItem();
        item3.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1588854980518&di=81e7c8409a992b9c3892838d625c0943&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2Fe%2F57bff123d2e05.jpg");
        item3.setDetail("阳光倾城  有福之州阳光倾城  有福之州");
        item3.setStatus("1");
        items.add(item3);


        // The tab number becomes a string so it can be compared with the string statuses; tab 2,
        // for example, gives "2".
        String type = getArguments().getInt("POSITION", 0) + "";

        // position 0 shows every item, otherwise only items whose status matches
        if (type.equals("0")) {
            return;
        }

        // Filtering keeps the original order. For "2" the result is the second and fifth items,
        // and a tab with no matching status, such as 3, leaves the list empty.
        List<RecyclerItem> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RecyclerItem item7 = items.get(i);
            if (item7.getStatus().equals(type))
                list.add(item7);
        }

        // The filtered copy replaces the contents of items rather than the field itself.
        items.clear();
        items.addAll(list);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the sample items when the fragment is destroyed.
        if (items != null) items.clear();
        items = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Items must exist before the adapter below is built, because the adapter is given this
        // list.
        initData();
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        OrderAdapter adapter = new OrderAdapter(items, getActivity()) {
            @Override
            public void bindContent(CommonViewHolder holder, int position) {
                holder.setText3(R.id.button1, "删除");
                holder.setText3(R.id.button2, "去开票");
                // Rows of view type 2 hide the invoice button, set a 24 dp end margin on the
                // delete button and label the row 已开票.
                if (getItemViewType(position) == 2) {
                    holder.getView(R.id.button2).setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((TextView) holder.getView(R.id.button1)).getLayoutParams();
                    // dip2px turns 24 dp into pixels for the current screen density.
                    params.setMarginEnd(ScreenUtil.dip2px(DemoListFragment.this.getActivity(), 24.0F));
                    holder.setText3(R.id.textView39, "已开票");
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.showEmptyState();

        // refresh layout configuration
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(false);

        // The footer scales as it appears, and the header is set too, so load-more and
        // pull-to-refresh both have indicators.
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only ends the refresh animation after a 2000 ms delay, with no reload.
                refreshLayout.finishRefresh(2000);

            }
        });

        adapter.setListener(new OrderAdapter.OrderListener() {
            @Override
            public void onItemClick(CommonViewHolder holder, int position) {
            }

            // The pay callback shows the confirmation dialog for deleting the order, with 确定 and
            // 取消 buttons.
            @Override
            public void onPayClick(int position) {
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), "", "确定删除订单？", "确定", "取消", 1, null);
                dialog.show();
            }

            // The cancel callback opens DrawBillActivity with no extras.
            @Override
            public void onCancelClick(int position) {
                Intent intent = new Intent(getActivity(), DrawBillActivity.class);
                startActivity(intent);
            }
        });
    }
}
