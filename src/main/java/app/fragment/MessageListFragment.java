/*
 * Shows one tab of messages taken from a MessageBean passed in the arguments. Each news entry is
 * turned into a RecyclerItem for an adapter with two layouts. prepareData reads the bean and the
 * tab, then posts a ViewPagerViewHeightEvent with the root view. loadData then finds the views,
 * sets up the refresh layout and adapter, attaches the refresh listener and finally fills the
 * list. Tab 0 combines SysNews, CommNews and LikesNews; tab 1 has SysNews only; and every other
 * tab has CommNews and LikesNews.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.MessageBean;
import com.dallevan.bean.RecyclerItem;
import com.dallevan.bean.ViewPagerViewHeightEvent;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import app.adapter.CommonViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseLazyFragment {

    public SmartRefreshLayout refreshLayout;
    public StatusRecyclerView recyclerView;
    public List<RecyclerItem> items;
    public MessageAdapter adapter;
    /**
     * Read from the arguments; when DisplayUtil reports it empty, no items are built.
     */
    public MessageBean messageBean;
    public int position;

    /**
     * The bean travels as a Serializable under MessageList, and the tab travels under POSITION.
     */
    public static MessageListFragment newInstance(MessageBean messageBean, int position) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MessageList", messageBean);
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_with_refresh;
    }

    @Override
    public void loadData() {
        // Order matters: views must be found before setupRecycler configures them, and
        // setupRecycler creates items and the adapter before initData adds to them.
        initView();
        setupRecycler();
        initEvent();
        initData();

    }

    @Override
    public void prepareData() {
        readArguments();
    }

    public void initData() {
        if (DisplayUtil.notEmpty(messageBean)) {
            // setupRecycler creates a fresh items list just before this runs, so each load starts
            // from an empty list.
            switch (position) {
                case 0:
                    items.addAll(buildAllMessages());
                    break;
                case 1:
                    items.addAll(buildSysMessages());
                    break;
                default:
                    items.addAll(buildCommMessages());
                    break;
            }
        }
        // An empty result shows the empty state; otherwise the adapter is told the list changed
        // before the content is shown.
        if (DisplayUtil.isEmpty(items)) {
            recyclerView.showEmptyState();
        } else {
            adapter.notifyDataSetChanged();
            recyclerView.showContent();
        }
    }

    public void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    public void initView() {
        recyclerView = (StatusRecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    /**
     * Entries are converted in a fixed order: SysNews first, then CommNews, then LikesNews. For
     * example, 2 SysNews, 1 CommNews and 3 LikesNews entries give 6 items, the first two from
     * SysNews.
     */
    public final List<RecyclerItem> buildAllMessages() {
        List<RecyclerItem> list = new ArrayList<>();
        if (DisplayUtil.notEmpty(messageBean)) {
            for (MessageBean.SysNewsBean item : messageBean.getSysNews()) {
                RecyclerItem i = new RecyclerItem();
                i.setId(item.getNewId());
                i.setDetail(item.getContent());
                i.setType(item.getType());
                // The int read flag is stored as a string status, which MessageAdapter reads to
                // choose the row layout.
                i.setStatus(TypeConvertUtil.intToString(item.getIsRead()));
                list.add(i);
            }
            for (MessageBean.CommNewsBean item : messageBean.getCommNews()) {
                RecyclerItem i = new RecyclerItem();
                i.setId(item.getNewId());
                i.setDetail(item.getContent());
                i.setType(item.getType());
                i.setStatus(TypeConvertUtil.intToString(item.getIsRead()));
                list.add(i);
            }
            for (MessageBean.LikesNewsBean item : messageBean.getLikesNews()) {
                RecyclerItem i = new RecyclerItem();
                i.setId(item.getNewId());
                i.setDetail(item.getContent());
                i.setType(item.getType());
                i.setStatus(TypeConvertUtil.intToString(item.getIsRead()));
                list.add(i);
            }
        }
        return list;
    }

    /**
     * Same conversion as buildAllMessages, but without the SysNews entries.
     */
    public final List<RecyclerItem> buildCommMessages() {
        List<RecyclerItem> list = new ArrayList<>();
        if (DisplayUtil.notEmpty(messageBean)) {
            for (MessageBean.CommNewsBean item : messageBean.getCommNews()) {
                RecyclerItem i = new RecyclerItem();
                i.setId(item.getNewId());
                i.setDetail(item.getContent());
                i.setType(item.getType());
                i.setStatus(TypeConvertUtil.intToString(item.getIsRead()));
                list.add(i);
            }
            for (MessageBean.LikesNewsBean item : messageBean.getLikesNews()) {
                RecyclerItem i = new RecyclerItem();
                i.setId(item.getNewId());
                i.setDetail(item.getContent());
                i.setType(item.getType());
                i.setStatus(TypeConvertUtil.intToString(item.getIsRead()));
                list.add(i);
            }

        }
        return list;
    }

    /**
     * Only SysNews entries, used for tab 1.
     */
    public final List<RecyclerItem> buildSysMessages() {
        List<RecyclerItem> list = new ArrayList<>();
        if (DisplayUtil.notEmpty(messageBean)) {
            for (MessageBean.SysNewsBean item : messageBean.getSysNews()) {
                RecyclerItem i = new RecyclerItem();
                i.setId(item.getNewId());
                i.setDetail(item.getContent());
                i.setType(item.getType());
                i.setStatus(TypeConvertUtil.intToString(item.getIsRead()));
                list.add(i);
            }
        }
        return list;
    }

    /**
     * items is created here, so this must run before initData, and the adapter below is given this
     * same list.
     */
    public final void setupRecycler() {
        // refresh layout configuration
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(false);

        ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        items = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter keeps the reference to items, so entries added in initData appear after
        // notifyDataSetChanged.
        adapter = new MessageAdapter(items, getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Besides reading the bean and the tab, this posts a ViewPagerViewHeightEvent on the default
     * EventBus with this fragment's root view and tab position.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            position = getArguments().getInt("POSITION", 0);
            messageBean = (MessageBean) bundle.getSerializable("MessageList");
            ViewPagerViewHeightEvent event = new ViewPagerViewHeightEvent();
            event.setView(getRootView());
            event.setPosition(position);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }


    /**
     * Adapter over the fragment's items. The view type comes from each item's status, and only
     * type 2 rows have anything bound.
     */
    public class MessageAdapter extends RecyclerView.Adapter {

        public List<RecyclerItem> items;
        public Context context;

        public MessageAdapter(List<RecyclerItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // status "1" uses the system layout, "2" the complaint layout
        @Override
        public int getItemViewType(int position) {
            String status = items.get(position).getStatus();
            switch (status) {
                case "1":
                    return 1;
                case "2":
                    return 2;
                default:
                    // Any other status, including a null-free value other than "1" or "2", gives
                    // type 0.
                    return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only type 2 rows load their image into imageView62, and no text is set on any row
            // here. The instanceof check guards the cast.
            if (getItemViewType(position) == 2 && holder instanceof CommonViewHolder) {
                ((CommonViewHolder) holder).loadImage(context, R.id.imageView62, items.get(position).getUrl(), 20);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The system layout is the default, so type 0 rows use it as well.
            CommonViewHolder holder = CommonViewHolder.create(context, parent, R.layout.item_message_system);
            switch (viewType) {
                case 1:
                    holder = CommonViewHolder.create(context, parent, R.layout.item_message_system);
                    break;
                case 2:
                    holder = CommonViewHolder.create(context, parent, R.layout.item_message_complaint);
                    break;
            }
            return holder;
        }


    }
}
