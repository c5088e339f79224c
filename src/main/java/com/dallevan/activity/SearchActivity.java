/*
 * Runs the search screen, which shows past keywords read from the ';'-separated "COM_KEY_WORD"
 * setting, six fixed hot keywords, a grid of hot scenic spots, and a result panel with a
 * highlighted top result above a list. A SearchPresenter is attached with this activity as its
 * view. Once storage permission is granted through PermissionPresenter, the activity asks for
 * keyword suggestions and hot spots, which come back through the show* callbacks. Tapping a
 * keyword, or pressing the keyboard's done action, goes through searchKeyword, which records the
 * keyword and calls searchAll. Tapping a result opens a detail screen chosen by its resource type,
 * and onDestroy detaches the presenter and cancels work under the keyword-save tag.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.PermissionType;
import com.dallevan.bean.RecyclerItem;
import com.dallevan.bean.SearchBean;
import com.dallevan.bean.SpotDetailBean;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.manager.AutoLineFeedLayoutManager;
import com.dallevan.manager.MyGridLayoutManager;
import com.dallevan.model.SearchModel;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.presenter.SearchPresenter;
import com.dallevan.view.PermissionView;
import com.dallevan.view.SearchView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.ui.imageloader.ConfigManager;
import app.ui.imageloader.TaskExecutor;
import app.ui.SpacingDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends AppBaseActivity implements SearchView<SearchBean>, PermissionView {

    private EditText searchEdit;
    private RecyclerView commonKeywordRecycler, hotKeywordRecycler, spotRecycler, resultRecycler;
    private ImageView topImage;
    private TextView topType, topContent;
    /**
     * Shared by historyAdapter and saveKeyword, which edits this list directly and then notifies
     * the adapter.
     */
    private List<RecyclerItem> historyItems;
    private List<SpotDetailBean.SpotInfoBean> hotSpots;
    private List<SearchBean> searchResults;
    private BaseRecyclerAdapter<RecyclerItem> historyAdapter, hotKeywordAdapter;
    private BaseRecyclerAdapter<SpotDetailBean.SpotInfoBean> spotAdapter;
    private BaseRecyclerAdapter<SearchBean> resultAdapter;
    /**
     * First item of the latest non-empty search result; it stays null until one arrives, so the
     * header click does nothing before then.
     */
    private SearchBean topResult;
    private ConstraintLayout resultLayout;
    private SearchPresenter presenter;
    private PermissionPresenter permissionPresenter;
    /**
     * Read from the IS_SHOW_HINT intent extra; showKeyWordResult puts the suggestion text into the
     * search box hint only when this is true.
     */
    private boolean isShowHint = false;
    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowHint = getIntent().getBooleanExtra("IS_SHOW_HINT", false);
        hideSearchToolBar();
        initView();
        // Creates the lists before the init* calls below fill them or hand them to adapters; a
        // null list there would throw.
        initData();
        // The presenter is created and attached before the permission request, because
        // hasAllPermission calls it.
        presenter = new SearchPresenter(new SearchModel());
        presenter.attachView(this);
        permissionPresenter = new PermissionPresenter(this);
        permissionPresenter.getPermission(this, PermissionType.STORAGE);
        initCommonKeywords();
        initHotKeywords();
        initSpotList();
        // initResultList has to run before initEvent, which sets the click listener on
        // resultAdapter.
        initResultList();
        initEvent();
    }

    private void initView() {
        searchEdit =  findViewById(R.id.textView136);
        resultRecycler = findViewById(R.id.recyclerView);
        commonKeywordRecycler = findViewById(R.id.recyclerView10);
        hotKeywordRecycler = findViewById(R.id.recyclerView12);
        spotRecycler = findViewById(R.id.recyclerView13);

        ConstraintLayout normalLayout = findViewById(R.id.search_normal);
        resultLayout = findViewById(R.id.search_result);
        topImage = findViewById(R.id.imageView50);
        topType = findViewById(R.id.textView141);
        topContent = findViewById(R.id.textView142);
    }

    public void initData() {
        historyItems = new ArrayList<>();
        hotSpots = new ArrayList<>();
        searchResults = new ArrayList<>();
    }

    private void initCommonKeywords() {
        String keyword = ConfigManager.getInstance(DalleVanApplication.getInstance()).getString("COM_KEY_WORD");
        if (StringUtil.isNotEmpty(keyword, true)) {
            // COM_KEY_WORD is stored ';'-separated, oldest first. At most the newest 20 are
            // shown, in stored order, so 25 stored entries show entries 6 to 25.
            List<String> items = Arrays.asList(keyword.split(";"));
            int index;
            if (items.size() > 20) {
                index = 20;
            } else {
                index = items.size();
            }
            items = items.subList(items.size() - index, items.size());
            for (String item : items) {
                RecyclerItem recyclerItem = new RecyclerItem();
                recyclerItem.setId(-1);
                recyclerItem.setDetail(item);
                historyItems.add(recyclerItem);
            }
        }
        // 流式布局
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        commonKeywordRecycler.setLayoutManager(autoLineFeedLayoutManager);
        historyAdapter = new BaseRecyclerAdapter<RecyclerItem>(this, R.layout.item_font, historyItems) {
            @Override
            public void setViewContent(CommonViewHolder viewHolder, RecyclerItem item) {
                viewHolder.setText3(R.id.item, item.getDetail());
            }
        };
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder viewHolder, int position) {
                RecyclerItem item = historyItems.get(position);
                searchKeyword(item.getDetail());
            }
        });
        commonKeywordRecycler.setAdapter(historyAdapter);
    }

    private void initHotKeywords() {
        // The hot keywords are fixed in code and get id -1 like the history entries; the click
        // listener indexes the final local items list.
        String[] keywords = {"坛南湾", "将军山", "仙人井", "龙王头", "北港村", "南岛语族"};
        final List<RecyclerItem> items = new ArrayList<>();
        for (int i = 0; i < keywords.length; i++) {
            RecyclerItem item = new RecyclerItem();
            item.setId(-1);
            item.setDetail(keywords[i]);
            items.add(item);
        }
        // 流式布局
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        hotKeywordRecycler.setLayoutManager(autoLineFeedLayoutManager);
        hotKeywordAdapter = new BaseRecyclerAdapter<RecyclerItem>(this, R.layout.item_font, items) {
            @Override
            public void setViewContent(CommonViewHolder viewHolder, RecyclerItem item) {
                viewHolder.setText3(R.id.item, item.getDetail());
            }
        };
        hotKeywordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder viewHolder, int position) {
                RecyclerItem item = items.get(position);
                searchKeyword(item.getDetail());
            }
        });
        hotKeywordRecycler.setAdapter(hotKeywordAdapter);
    }

    private void initSpotList() {
        MyGridLayoutManager manager = new MyGridLayoutManager(2, 1);
        manager.setScrollEnabled(false);
        // With no item animator, the notifyDataSetChanged in showHotScenicSpotResult redraws the
        // grid without change animations.
        spotRecycler.setItemAnimator(null);
        spotRecycler.addItemDecoration(new SpacingDecoration(getActivity(),5));
        spotRecycler.setLayoutManager(manager);
        spotAdapter = new BaseRecyclerAdapter<SpotDetailBean.SpotInfoBean>(this, R.layout.item_recommend_gird, hotSpots) {
            @Override
            public void setViewContent(CommonViewHolder helper, SpotDetailBean.SpotInfoBean item) {
                if (item != null) {
                    helper.loadImage(mContext, R.id.ivImage, item.getFaceSmallPic(), 4);
                    helper.setText3(R.id.tv, item.getResName());
                }
            }
        };
        spotAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder viewHolder, int position) {
                Intent intent = new Intent(getActivity(), ScenicSpotDetailActivity.class);
                // Opens the tapped spot's detail screen, passing its id under the "id" extra key.
                intent.putExtra("id", hotSpots.get(position).getId());
                startActivity(intent);
            }
        });
        spotRecycler.setAdapter(spotAdapter);
    }

    private void initResultList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecycler.setLayoutManager(manager);
        resultAdapter = new BaseRecyclerAdapter<SearchBean>(this, R.layout.item_search_keyword, searchResults) {
            @Override
            public void setViewContent(CommonViewHolder helper, SearchBean item) {
                helper.setText3(R.id.textView146, item.getContent());
                helper.setText3(R.id.textView147, item.getResTypeStr());
            }
        };
        resultRecycler.setAdapter(resultAdapter);
    }

    private void initEvent() {
        findViewById(R.id.searchLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topResult != null) {
                    openDetail(topResult);
                }
            }
        });
        resultAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder viewHolder, int position) {
                // Clicks on an empty list are ignored; otherwise the tapped row opens through
                // openDetail.
                if (DisplayUtil.notEmpty(searchResults)) {
                    openDetail(searchResults.get(position));
                }
            }
        });
        findViewById(R.id.textView137).setOnClickListener(v -> finish());
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is handled. An empty trimmed keyword skips the search, but
                // the keyboard is still hidden and returning true consumes the event. Any other
                // action returns false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String keyword = searchEdit.getText().toString().trim();
                    // 当按了搜索之后关闭软键盘
                    if (!TextUtils.isEmpty(keyword)) {
                        searchKeyword(keyword);
                    }
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showLoding(String message) {
        DialogUtil.showLoading(this, message);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String err) {
        // Also hides the loading dialog so that an error does not leave it on screen.
        ToastUtils.show(err);
        DialogUtil.hideLoading();
    }

    @Override
    public void showSearchResult(List<SearchBean> list) {
        // An empty result hides the result panel and returns, leaving topResult and searchResults
        // from the previous search unchanged.
        if (DisplayUtil.isEmpty(list)) {
            resultLayout.setVisibility(android.view.View.GONE);
            return;
        }
        // The first item fills the header and also stays as the first row of the list below, since
        // the whole list is copied in.
        topResult = list.get(0);
        setImageRound(topImage, topResult.getSmallPic(), 4);
        topType.setText(topResult.getResTypeStr());
        topContent.setText(topResult.getContent());
        topType.setBackgroundResource(R.color.transparent);
        topContent.setBackgroundResource(R.color.transparent);
        resultLayout.setVisibility(android.view.View.VISIBLE);
        searchResults.clear();
        searchResults.addAll(list);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHotScenicSpotResult(List<SpotDetailBean.SpotInfoBean> items) {
        // An empty answer keeps whatever spots are already shown.
        if (DisplayUtil.isEmpty(items)) {
            return;
        }
        hotSpots.clear();
        hotSpots.addAll(items);
        spotAdapter.notifyDataSetChanged();
    }

    @Override
    public void showKeyWordResult(List<SearchBean> keywords) {
        if (DisplayUtil.isEmpty(keywords)) {
            return;
        }
        // Joins every word with '/' and then deletes the trailing one, so the words "a" and "b"
        // give "a/b/" and then "a/b". The result is stored as "LiveKeyWord", which
        // RankingListActivity reads for its search hint.
        StringBuilder data = new StringBuilder();
        for (SearchBean item : keywords) {
            data.append(item.getWord()).append("/");
        }
        String keywordText = data.deleteCharAt(data.lastIndexOf("/")).toString();
        ConfigManager.getInstance(DalleVanApplication.getInstance()).putString("LiveKeyWord", keywordText);
        if (isShowHint) {
            searchEdit.setHint(keywordText);
        }
    }

    private void searchKeyword(String keyword) {
        // The keyword is recorded in history before the search request is sent.
        saveKeyword(keyword);
        presenter.searchAll(keyword);
    }

    private void saveKeyword(String keyword) {
        // Runs on TaskExecutor under the tag that onDestroy cancels. The new keyword is appended
        // after the stored entries, so storage is oldest-first. Older entries beyond the 20
        // limit are dropped here.
        TaskExecutor.getInstance().execute("saveComKeyWord", () -> {
            ConfigManager config = ConfigManager.getInstance(DalleVanApplication.getInstance());
            String origin = config.getString("COM_KEY_WORD");
            String value = keyword;
            // If nothing is stored yet, the keyword alone becomes the stored value.
            if (!TextUtils.isEmpty(origin)) {
                List<String> items = Arrays.asList(origin.split(";"));
                // The new ArrayList makes the list resizable for the removals below, since
                // Arrays.asList is fixed-size. remove(keyword) then drops an exact, case-sensitive
                // match, so the keyword appears only once, at the end.
                items = new ArrayList<>(CommonUtil.removeDuplicate(items));
                items.remove(keyword);
                // Trims to 19 so that appending the keyword gives at most 20. For example, with 20
                // stored entries and a new keyword, the oldest entry is removed, leaving 19 plus
                // the new one.
                while (items.size() >= 20) {
                    items.remove(0);
                }
                origin = TextUtils.join(";", items);
                value = origin.concat(";".concat(keyword));
            }
            config.putString("COM_KEY_WORD", value);
        });
        // The on-screen list changes right away on the calling thread, not after the background
        // save. The first entry that matches ignoring case is removed, and break ends the loop
        // right after the removal, so iteration never continues over the changed list.
        for (RecyclerItem item : historyItems) {
            if (item.getDetail().equalsIgnoreCase(keyword)) {
                historyItems.remove(item);
                break;
            }
        }
        RecyclerItem item = new RecyclerItem();
        item.setId(-1);
        item.setDetail(keyword);
        // The newest keyword goes to position 0, the front of the flow.
        historyItems.add(0, item);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void hasAllPermission(PermissionType type) {
        // Keyword suggestions and hot spots are requested only after storage permission is
        // granted; the results come back through showKeyWordResult and showHotScenicSpotResult.
        presenter.getSearchKeyword();
        presenter.getHotScenicSpots();
    }

    private void openDetail(SearchBean item) {
        Intent intent;
        // Picks the target screen by resource type. Types 2 and 3 pass the id under "ID" rather
        // than "id". Types 4, 7 and 8 open DelicacyDetailActivity, and types 5 and 6 open
        // StrategyDetailActivity, each with the type as a string extra. Types 9 and 10 send the id
        // as a String. Any other type returns without starting anything.
        switch (item.getResType()) {
            case 0:
                intent = new Intent(getActivity(), AreaDetailActivity.class);
                intent.putExtra("id", item.getId());
                break;
            case 1:
                intent = new Intent(getActivity(), ScenicSpotDetailActivity.class);
                intent.putExtra("id", item.getId());
                break;
            case 2:
                intent = new Intent(getActivity(), FoodDetailActivity.class);
                intent.putExtra("ID",item.getId());
                break;
            case 3:
                intent = new Intent(getActivity(), HotelDetailActivity.class);
                intent.putExtra("ID",item.getId());
                break;
            case 4:
            case 7:
                intent = new Intent(mContext, DelicacyDetailActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("type", (item.getResType()) + "");
                break;
            case 5:
            case 6:
                intent = new Intent(getActivity(), StrategyDetailActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("type",(item.getResType())+ "");
                break;
            case 8:
                intent = new Intent();
                intent.setClass(this, DelicacyDetailActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("type", item.getResType() + "");
                break;
            case 9:
            case 10:
                if (item.getResType() == 9) {
                    intent = new Intent(getActivity(), LiveDetailActivity.class);
                } else {
                    intent = new Intent();
                    intent.setClass(this, LiveDetailActivity.class);
                }
                intent.putExtra("id", String.valueOf(item.getId()));
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears and releases the two lists that the presenter callbacks fill, detaches this view
        // from the presenter, and cancels tasks under the "saveComKeyWord" tag used by
        // saveKeyword.
        hotSpots.clear();
        hotSpots = null;
        searchResults.clear();
        searchResults = null;
        presenter.detachView();
        TaskExecutor.getInstance().cancel("saveComKeyWord");
    }
}
