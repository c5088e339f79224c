/*
 * Shows a car's parking records, or all of the signed-in user's records when no car is passed, in
 * a list that starts as a shimmering skeleton. Records are fetched through ParkLotPresenter on
 * every onResume and arrive in showResult, which refills the list shared with ParkRecordAdapter.
 * Row actions either request an invoice through InvoicePresenter, whose URL result opens in a web
 * view, or start PayForParkActivity for that record. Both presenters are attached in onCreate and
 * detached in onDestroy.
 */
package com.dallevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.CarBean;
import com.dallevan.bean.InvoiceBean;
import com.dallevan.bean.ParkRecordBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.InvoiceModel;
import com.dallevan.model.ParkLotModel;
import com.dallevan.presenter.InvoicePresenter;
import com.dallevan.presenter.ParkLotPresenter;
import com.dallevan.util.UserUtil;
import com.dallevan.view.InvoiceView;
import com.dallevan.view.ParkLotView;

import app.adapter.ParkRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车停车停车记录列表界面
 * */
public class ParkRecordActivity extends AppBaseActivity implements ParkLotView, InvoiceView {

    public Toolbar toolbar;
    public StatusRecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so while the screen is alive it is only
     * cleared and refilled, never replaced; onDestroy sets it to null.
     */
    public List<ParkRecordBean> records;
    public ParkRecordAdapter adapter;
    public SkeletonScreen refreshHelper;
    public ParkLotPresenter parkLotPresenter;
    /**停车车牌号*/
    public CarBean carBean;
    public InvoicePresenter invoicePresenter;

    /**
     * Puts carBean in as a Serializable extra under "CarBean"; passing null makes onResume query
     * all of the user's records instead of one plate.
     */
    public static Intent createIntent(Activity activity, CarBean carBean) {
        Intent intent = new Intent(activity, ParkRecordActivity.class);
        intent.putExtra("CarBean", carBean);
        return intent;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_park_record;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.pr_toolbar);
        carBean = (CarBean) getIntent().getSerializableExtra("CarBean");
        // Must run before the adapter is built so the adapter receives a non-null list.
        initData();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        hideSearchToolBar();

        recyclerView = findViewById(R.id.pr_rv);
        recyclerView.showContent();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ParkRecordAdapter(this, records);
        recyclerView.setAdapter(adapter);
        // The skeleton shows four shimmering placeholder rows of item_park_record in place of the
        // adapter, with a 4000 ms cycle, until showResult calls hide().
        RecyclerViewSkeletonScreen.Builder options = Skeleton.bind(recyclerView.getRecyclerView());
        options.adapter(adapter);
        options.shimmer(true);
        options.frozen(false);
        options.count(4);
        options.duration(4000);
        options.color(R.color.alpha_1);
        options.load(R.layout.item_park_record);
        refreshHelper = options.show();
        adapter.setListener(new ParkRecordAdapter.ParkRecordActionListener() {
            @Override
            public void onTicketDetail(int position) {
                if (UserUtil.getInstance().hasUser()) {
                    // Does nothing when no user is signed in; otherwise the invoice is requested
                    // with the user's phone and the record id, and the answer comes back in
                    // showInvoiceResult.
                    invoicePresenter.drawBill(UserUtil.getInstance().getUser().getPhone(), records.get(position).getId());
                }
            }

            @Override
            public void onPay(int position) {
                ParkRecordBean recordBean = records.get(position);
                startActivity(PayForParkActivity.createIntent(ParkRecordActivity.this, recordBean));
            }
        });
        parkLotPresenter = new ParkLotPresenter(new ParkLotModel());
        parkLotPresenter.attachView(this);
        invoicePresenter = new InvoicePresenter(new InvoiceModel());
        invoicePresenter.attachView(this);
    }

    public final void initData() {
        records = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing and nulling the list makes any showResult that arrives after destruction return
        // early.
        records.clear();
        records = null;
        parkLotPresenter.detachView();
        invoicePresenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes on the toolbar back arrow; the event is still passed to super afterwards.
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, for example after paying, so the records are
        // fetched again each time.
        super.onResume();
        // 有车辆时按车牌查询停车记录，否则查询当前用户所有停车记录
        if (carBean != null) {
            parkLotPresenter.getParkLogList(carBean.getCarNumber());
        } else {
            parkLotPresenter.getParkAllLogList();
        }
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
    }

    @Override
    public void showResult(CommonResultListBean result) {
        // Returns without hiding the skeleton when DisplayUtil judges the result empty or the
        // screen has already been destroyed.
        if (DisplayUtil.isEmpty(result) || records == null) {
            return;
        }
        records.clear();
        records.addAll(result.getData());
        // Zero records swaps to the empty-state view; three records, for example, show the content
        // rows.
        if (records.isEmpty()) {
            recyclerView.showEmptyState();
        } else {
            recyclerView.showContent();
        }
        // hide() puts the real adapter back so the notify call below redraws the actual records.
        refreshHelper.hide();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showInvoiceResult(String result) {
        // Only results starting with "http", which also covers "https", open in
        // DalleVanWebViewActivity with an empty title; any other string is dropped silently.
        if (StringUtil.isNotEmpty(result, true) && result.startsWith("http")) {
            startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "", result));
        }
    }

    @Override
    public void showInvoiceListResult(List<InvoiceBean> result) {

    }
}
