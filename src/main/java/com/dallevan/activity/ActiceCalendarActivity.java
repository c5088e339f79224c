/*
 * Shows an activity calendar screen with a highlighted "today" entry at the top, an upper list
 * whose contents follow the selected tab, and a lower list that is filled once at start-up.
 * onCreate attaches this view to an ActivityPresenter and builds both lists with skeleton
 * placeholders. It then requests today's entry and the status "1" and "4" lists. The presenter
 * answers through showTodayResult and showListResult, and showListResult picks the list by status
 * code. Tapping any entry opens ActivityDetailActivity with that entry's id in the "ID" extra.
 * showLoding, hideLoding and showerr share loadingManager, so the loading dialog is hidden only
 * when loadingManager stops reporting busy after a release.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.ActivityBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.ActivityModel;
import com.dallevan.presenter.ActivityPresenter;
import com.dallevan.view.ActivityView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.ui.imageloader.LoadGate;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class ActiceCalendarActivity extends AppBaseActivity implements ActivityView {
    public ActivityPresenter presenter;
    public LoadGate loadingManager;
    public TextView nameText, timeText, sloganText;
    public RadioGroup tabGroup;
    public ImageView topImage;
    public RefreshLayout refreshLayout;

    /**
     * Handed to calendarAdapter at construction, so showListResult refills this same list in place
     * with clear and addAll before notifying the adapter; assigning a new list here would leave
     * the adapter drawing the old one.
     */
    public BaseRecyclerAdapter<ActivityBean> calendarAdapter;
    public SkeletonScreen calendarHelper;
    public RecyclerView calendarList;
    public List<ActivityBean> calendarActivities = new ArrayList<>();

    public BaseRecyclerAdapter<ActivityBean> noticeAdapter;
    public SkeletonScreen noticeHelper;
    public RecyclerView noticeList;
    /**
     * Backing list of noticeAdapter; like calendarActivities it must be changed in place, never
     * replaced.
     */
    public List<ActivityBean> noticeActivities = new ArrayList<>();

    /**
     * Stays null until a non-empty today result arrives; until then taps on the today block do
     * nothing.
     */
    public ActivityBean todayActivity;

    @Override
    public int initLayout() {
        return R.layout.activity_actice_calendar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingManager = LoadGate.create();
        presenter = new ActivityPresenter(new ActivityModel());
        presenter.attachView(this);
        // Views and adapters must exist before the three requests below, because their results
        // write straight into the text views, skeletons and lists.
        initView();
        initEvent();
        presenter.getTodayActivity();
        // Status "1" lands in the upper list, because showListResult sends every status except "4"
        // there; status "4" fills the lower list.
        presenter.getNoticeActivity("1");
        presenter.getNoticeActivity("4");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties both adapter-backed lists before the presenter is detached.
        calendarActivities.clear();
        noticeActivities.clear();
        presenter.detachView();
    }

    public final void initCalendarList() {
        LinearLayoutManager layout = new SyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        calendarList.setLayoutManager(layout);
        // Both lists use the same item layout and bind it through fillItemView, so a layout change
        // affects both.
        calendarAdapter = new BaseRecyclerAdapter<ActivityBean>(this, R.layout.item_actice_calendar, calendarActivities) {
            @Override
            public void setViewContent(CommonViewHolder holder, ActivityBean model) {
                fillItemView(holder, model);
            }
        };
        calendarList.setAdapter(calendarAdapter);
        RecyclerViewSkeletonScreen.Builder options = Skeleton.bind(calendarList);
        options.adapter(calendarAdapter);
        options.shimmer(false);
        options.frozen(false);
        // Three skeleton rows of the item layout stay until calendarHelper.hide() runs on the
        // first result.
        options.count(3);
        options.load(R.layout.item_actice_calendar);
        calendarHelper = options.show();
        calendarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                // position indexes calendarActivities, the same list the adapter draws from, so
                // the id matches the tapped row.
                intent.putExtra("ID", calendarActivities.get(position).getId());
                ActiceCalendarActivity.this.startActivity(intent);
            }
        });
    }

    public final void initNoticeList() {
        LinearLayoutManager layout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        noticeList.setLayoutManager(layout);
        noticeAdapter = new BaseRecyclerAdapter<ActivityBean>(this, R.layout.item_actice_calendar, noticeActivities) {
            @Override
            public void setViewContent(CommonViewHolder holder, ActivityBean model) {
                fillItemView(holder, model);
            }
        };
        noticeList.setAdapter(noticeAdapter);
        RecyclerViewSkeletonScreen.Builder options = Skeleton.bind(noticeList);
        options.adapter(noticeAdapter);
        options.shimmer(false);
        options.frozen(false);
        // Eight skeleton rows are shown here, hidden only by a status "4" result.
        options.count(8);
        options.load(R.layout.item_actice_calendar);
        noticeHelper = options.show();
        noticeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                // Reads from noticeActivities, the list behind noticeAdapter, not from the upper
                // list.
                intent.putExtra("ID", noticeActivities.get(position).getId());
                ActiceCalendarActivity.this.startActivity(intent);
            }
        });
    }

    public final void fillItemView(CommonViewHolder holder, ActivityBean model) {
        holder.loadImage(mContext, R.id.ivImage, model.getFaceSmallPic(), 4);
        // Both times must be non-blank, because the date part of each is split below; with the
        // form "YYYY-MM-DD hh:mm" the range reads "YYYY.MM.DD-YYYY.MM.DD", the day view gets "DD"
        // and the header gets "YYYY年MM月".
        if (StringUtil.isNotEmpty(model.getStartTime(), true) &&
                StringUtil.isNotEmpty(model.getEndTime(), true)) {
            String sTime = model.getStartTime().split(" ")[0].replace("-", ".");
            String eTime = model.getEndTime().split(" ")[0].replace("-", ".");
            holder.setText3(R.id.tv2, sTime.concat("-").concat(eTime));

            // Only the start date feeds the day number and the year-month header; the end date
            // appears only in the range text.
            String[] cTime = model.getStartTime().split(" ")[0].split("-");
            String dayStr = String.format("%s", cTime[2]);
            holder.setText3(R.id.textView142, String.format("%s年%s月", cTime[0], cTime[1]));
            holder.setText3(R.id.textView141, dayStr);
        } else {
            // Recycled item views would otherwise keep the previous item's dates, so all three
            // date fields are cleared when either time is missing.
            holder.setText3(R.id.tv2, "");
            holder.setText3(R.id.textView142, "");
            holder.setText3(R.id.textView141, "");
        }
        holder.setText3(R.id.tv1, model.getName());
        holder.setText3(R.id.tv3, model.getSlogan());
        // Drops the background these two text views carry in the item layout once real text is
        // bound.
        holder.getView(R.id.tv1).setBackgroundResource(R.color.transparent);
        holder.getView(R.id.tv2).setBackgroundResource(R.color.transparent);
    }

    @Override
    public void hideLoding() {
        // The release must come before the busy check; otherwise the finishing request would still
        // count and the dialog would never hide.
        loadingManager.release();
        if (!loadingManager.isBusy()) {
            DialogUtil.hideLoading();
        }
    }

    public final void initEvent() {
        // Tab status codes: "1" by default, "2" and "3" for the other two tabs
        tabGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Any checked id other than the two named buttons, including the default tab, maps to
            // "1".
            String statusId = "1";
            switch (checkedId) {
                case R.id.routeTextView1:
                    statusId = "2";
                    break;
                case R.id.routeTextView2:
                    statusId = "3";
                    break;
            }
            // The answer comes back through showListResult and, since none of these codes is "4",
            // replaces the upper list.
            presenter.getNoticeActivity(statusId);
        });
        findViewById(R.id.today_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (todayActivity != null) {
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("ID", todayActivity.getId());
                    ActiceCalendarActivity.this.startActivity(intent);
                }
            }
        });
    }

    public void initView() {
        nameText = findViewById(R.id.textView151);
        timeText = findViewById(R.id.textView159);
        sloganText = findViewById(R.id.textView152);
        topImage = findViewById(R.id.imageView53);
        tabGroup = findViewById(R.id.radioGroup2);
        calendarList = findViewById(R.id.recyclerView18);
        noticeList = findViewById(R.id.recyclerView19);
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        initCalendarList();
        initNoticeList();
        // With SmartRefreshLayout's pure scroll mode the layout only gives an elastic over-scroll,
        // with half the finger's drag distance and a 300 ms rebound, and no refresh callback.
        refreshLayout.setDragRate(0.5f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setEnablePureScrollMode(true);
    }

    @Override
    public void showerr(String msg) {
        // Handles a failed request like a finished one for the loading count; msg is not shown to
        // the user.
        loadingManager.release();
        if (!loadingManager.isBusy()) {
            DialogUtil.hideLoading();
        }
    }

    @Override
    public void showLoding(String msg) {
        // Every call shows the dialog and counts one more pending request, so each showLoding must
        // be matched by one hideLoding or showerr.
        DialogUtil.showLoading(ActiceCalendarActivity.this, msg);
        loadingManager.acquire();
    }

    @Override
    public void showTodayResult(List<ActivityBean> models) {
        // A null or empty result leaves the today block and todayActivity unchanged.
        if (DisplayUtil.isEmpty(models)) {
            return;
        }
        // Only the first entry is used.
        todayActivity = models.get(0);
        setImageRound(topImage, todayActivity.getFaceSmallPic(), 4);
        nameText.setText(todayActivity.getName());
        sloganText.setText(todayActivity.getSlogan());
        // Start and end times are joined unformatted, unlike list items, which reduce them to
        // dotted dates.
        timeText.setText(todayActivity.getStartTime() + "-" + todayActivity.getEndTime());
        nameText.setBackgroundResource(R.color.transparent);
        timeText.setBackgroundResource(R.color.transparent);
        sloganText.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void showListResult(List<ActivityBean> models, String statusId) {
        // An empty result keeps the previous items and hides that list's skeleton.
        if (DisplayUtil.isEmpty(models)) {
            if (statusId.equals("4")) {
                noticeHelper.hide();
            } else {
                calendarHelper.hide();
            }
            return;
        }
        // Status "4" fills the lower list, every other status the upper one
        if (statusId.equals("4")) {
            noticeActivities.clear();
            noticeActivities.addAll(models);
            noticeHelper.hide();
            noticeAdapter.notifyDataSetChanged();
        } else {
            calendarActivities.clear();
            calendarActivities.addAll(models);
            // The skeleton is hidden before the adapter is notified, so the real rows replace the
            // placeholder rows.
            calendarHelper.hide();
            calendarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }
}
