/*
 * Lets the user pick a complaint target by keyword and returns the choice to the caller. onCreate
 * binds the views and lists, loads up to 20 stored history words from the "KEY_WORD" setting and
 * wires the events. It then attaches a SearchPresenter and requests the target list with an empty
 * keyword. Pressing the search button or the IME done action runs submitSearch, which records the
 * word in both the stored history and keywordList before requesting results, which come back
 * through showSearchResult. Tapping a history word, a result item or the back icon finishes with
 * result code 26.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.ComplaintSearchBean;
import com.dallevan.bean.RecyclerItem;
import com.dallevan.bean.SpotDetailBean;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.manager.AutoLineFeedLayoutManager;
import com.dallevan.model.SearchModel;
import com.dallevan.presenter.SearchPresenter;
import com.dallevan.view.SearchView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.adapter.ComplaintSearchAdapter;
import app.ui.imageloader.ConfigManager;
import app.ui.imageloader.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 投诉搜索。
 */
public class SearchComplaintActivity extends AppBaseActivity implements SearchView<ComplaintSearchBean.DataBean.ListMainBean> {

    /**
     * Set in onCreate from the "prmKey" extra and sent with every request; getStringExtra gives
     * null when that extra is absent, replacing this empty default.
     */
    public String targetId = "";//被投诉的主体

    public EditText searchInput;
    public RecyclerView keywordRecyclerView;//历史记录布局
    public StatusRecyclerView resultRecyclerView;//搜索结果布局

    /**
     * Shared by keywordAdapter and the history click handler, which reads the tapped position from
     * it, so every change to it is followed by notifyDataSetChanged.
     */
    public List<RecyclerItem> keywordList;//历史关键字
    public BaseRecyclerAdapter<RecyclerItem> keywordAdapter;

    /**
     * Passed to ComplaintSearchAdapter's constructor; showSearchResult edits this list in place
     * and then notifies the adapter.
     */
    public List<ComplaintSearchBean.DataBean.ListMainBean> resultList;//搜索结果
    public ComplaintSearchAdapter resultAdapter;

    //网络请求数据
    public SearchPresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.activity_complaint_search;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetId = getIntent().getStringExtra("prmKey");

        hideSearchToolBar();
        // initView and initData must run before the two list setups: initKeywordHistory fills
        // keywordList and binds keywordRecyclerView, and initResultList passes resultList to its
        // adapter, so calling them earlier would hit null fields.
        initView();
        initData();
        //设置显示历史关键字
        initKeywordHistory();

        initResultList();
        initEvent();

        // The presenter is created only after both adapters exist, because the first request's
        // result reaches showSearchResult, which uses resultList and resultAdapter.
        presenter = new SearchPresenter(new SearchModel());
        //添加View关联
        presenter.attachView(this);
        //发起数据请求
        presenter.getComplaintTargetList(targetId, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both lists are cleared and dropped, the presenter is detached, and TaskExecutor is asked
        // to cancel work queued under the "saveKeyWord" tag that saveKeyWord uses.
        resultList.clear();
        resultList = null;
        keywordList.clear();
        keywordList = null;
        presenter.detachView();
        TaskExecutor.getInstance().cancel("saveKeyWord");
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this, msg);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String err) {
        ToastUtils.show(err);
        DialogUtil.hideLoading();
    }

    /**
     * Left empty, as is showKeyWordResult; on this screen only showSearchResult changes what is
     * shown.
     */
    @Override
    public void showHotScenicSpotResult(List<SpotDetailBean.SpotInfoBean> list) {
    }

    @Override
    public void showKeyWordResult(List<ComplaintSearchBean.DataBean.ListMainBean> list) {
    }

    @Override
    public void showSearchResult(List<ComplaintSearchBean.DataBean.ListMainBean> list) {
        // An empty result empties resultList and switches to the empty state.
        if (DisplayUtil.isEmpty(list)) {
            resultList.clear();
            resultAdapter.notifyDataSetChanged();
            resultRecyclerView.showEmptyState();
        } else {
            // The non-empty branch also clears first, so each result replaces the previous list
            // rather than being appended to it.
            resultList.clear();
            resultList.addAll(list);
            resultAdapter.notifyDataSetChanged();
            resultRecyclerView.showContent();
        }
    }

    public final void initView() {
        searchInput = findViewById(R.id.textView136);
        keywordRecyclerView = findViewById(R.id.recyclerView10);
        resultRecyclerView = findViewById(R.id.recyclerView13);
    }

    public void initData() {
        keywordList = new ArrayList<>();
        resultList = new ArrayList<>();
    }

    /**
     * 显示搜索出来的历史词汇。
     */
    public final void initKeywordHistory() {
        // The history is one string of words joined by ";" in the app-wide ConfigManager store,
        // written by saveKeyWord.
        String historyWords = ConfigManager.getInstance(DalleVanApplication.getInstance()).getString("KEY_WORD");
        if (StringUtil.isNotEmpty(historyWords, true)) {
            //把字符串变成数组对象
            List<String> words = Arrays.asList(historyWords.split(";"));
            //最多取20条
            words = words.size() > 20 ? words.subList(words.size() - 20, words.size()) : words;
            // Each word becomes an item with id -1, in stored order with the newest last; with 25
            // stored words, subList(5, 25) keeps the newest 20, since saveKeyWord appends new
            // words at the end.
            for (String word : words) {
                RecyclerItem recyclerItem = new RecyclerItem();
                recyclerItem.setId(-1);
                recyclerItem.setDetail(word);
                keywordList.add(recyclerItem);
            }
        }

        // History words are laid out by AutoLineFeedLayoutManager, and each one is shown in the
        // item_font layout with its text in R.id.item.
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        keywordRecyclerView.setLayoutManager(layoutManager);
        keywordAdapter = new BaseRecyclerAdapter<RecyclerItem>(SearchComplaintActivity.this, R.layout.item_font, keywordList) {
            @Override
            public void setViewContent(CommonViewHolder commonViewHolder, RecyclerItem recyclerItem) {
                commonViewHolder.setText3(R.id.item, recyclerItem.getDetail());
            }
        };
        keywordRecyclerView.setAdapter(keywordAdapter);

        keywordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                Intent intent = new Intent();
                // Returns the item's id, which is always -1 for history items, and the word as
                // "prmValue", under result code 26, the same code used by result clicks and the
                // back icon.
                intent.putExtra("prmKey", keywordList.get(position).getId());
                intent.putExtra("prmValue", keywordList.get(position).getDetail());
                setResult(26, intent);
                getActivity().finish();
            }
        });
    }

    /**
     * 初始化网络结果数据
     */
    public final void initResultList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecyclerView.setLayoutManager(layoutManager);
        resultAdapter = new ComplaintSearchAdapter(resultList, this);
        resultRecyclerView.setAdapter(resultAdapter);
        // Picking a result item returns its id and name under the same "prmKey" and "prmValue"
        // extras and result code 26 as a history word.
        resultAdapter.setListener(new ComplaintSearchAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(ComplaintSearchBean.DataBean.ListMainBean.ItemsBean result) {
                Intent intent = new Intent();
                intent.putExtra("prmKey", result.getId());
                intent.putExtra("prmValue", result.getName());
                setResult(26, intent);
                getActivity().finish();
            }
        });
    }

    public final void initEvent() {
        findViewById(R.id.imageView24).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon sets result code 26 with no intent, so the caller receives no
                // extras.
                setResult(26, null);
                getActivity().finish();
            }
        });
        //搜索按钮
        findViewById(R.id.textView137).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only gets an extra keyboard hide here and still reaches
                // submitSearch: saveKeyWord ignores it, and the request goes out with an empty
                // keyword, the same request onCreate makes.
                String inputWord = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(inputWord)) hideSoftInput();
                submitSearch(inputWord);
            }
        });
        // 搜索框
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the done action is handled; it is consumed by returning true even when the
                // input is empty, and other actions return false to get the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String inputWord = searchInput.getText().toString().trim();
                    if (TextUtils.isEmpty(inputWord)) {
                        hideSoftInput();
                        return true;
                    }
                    submitSearch(inputWord);

                    return true;
                }
                return false;
            }
        });
    }

    /***
     * 提交搜索任务
     */
    public final void submitSearch(String prmValue) {
        searchComplaintTarget(prmValue);
        hideSoftInput();
    }

    /**
     * 启动搜索
     */
    public final void searchComplaintTarget(String prmValue) {
        // The word is recorded before the request is sent, so the history holds it whatever the
        // request returns.
        saveKeyWord(prmValue);
        //发起数据请求
        presenter.getComplaintTargetList(targetId, prmValue);
    }

    public final void saveKeyWord(String prmKey) {
        // Empty words are neither stored nor shown.
        if (TextUtils.isEmpty(prmKey)) return;
        // The stored history is rewritten in a task handed to TaskExecutor under the "saveKeyWord"
        // tag, which onDestroy cancels by; the in-memory keywordList is updated below without
        // waiting for that task.
        TaskExecutor.getInstance().execute("saveKeyWord", () -> {
            //保存关键字
            ConfigManager configManager = ConfigManager.getInstance(DalleVanApplication.getInstance());
            String historyWords = configManager.getString("KEY_WORD");

            //去重后追加新关键字
            String newWords = prmKey;
            if (!TextUtils.isEmpty(historyWords)) {
                // Earlier copies of prmKey are removed and prmKey is appended as the newest word,
                // keeping at most 20 words. For example, stored "a;b" and new word "a" writes "b;a".
                List<String> oldWords = new ArrayList<>(Arrays.asList(historyWords.split(";")));
                oldWords.removeAll(Collections.singletonList(prmKey));
                while (oldWords.size() > 19) oldWords.remove(0);
                oldWords.add(prmKey);
                // removeDuplicate runs before the words are joined with ";"; with no prior history
                // the single word is stored as is.
                newWords = TextUtils.join(";", CommonUtil.removeDuplicate(oldWords));
            }
            configManager.putString("KEY_WORD", newWords);
        });
        RecyclerItem recyclerItem = new RecyclerItem();
        recyclerItem.setId(-1);
        recyclerItem.setDetail(prmKey);
        // Walks backwards so that a removal does not shift indexes not yet checked; every earlier
        // copy is removed and the word is added at the end, matching the order saveKeyWord stores.
        for (int i = keywordList.size() - 1; i >= 0; i--) {
            if (prmKey.equals(keywordList.get(i).getDetail())) keywordList.remove(i);
        }
        keywordList.add(recyclerItem);
        keywordAdapter.notifyDataSetChanged();
    }
}
