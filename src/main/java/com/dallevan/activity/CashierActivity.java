/*
 * Checkout screen for an order passed in as a WebViewParams.PayBean. It shows the goods name,
 * order ID and price, plus a radio list of payment methods holding one entry, WeChat Pay. Tapping
 * the pay button sets pay type "2" and asks PayPresenter for a unified payment. showResult then
 * parses the returned JSON into prepay fields and sends a PayReq through the WeChat API. The
 * outcome arrives as a PayEvent on EventBus, and code 0 closes the screen; registration happens in
 * onCreate and unregistration in onDestroy.
 */
package com.dallevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.PayEvent;
import com.dallevan.bean.PayRadioItem;
import com.dallevan.bean.WebViewParams;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.manager.SyLinearLayoutManager;
import com.dallevan.model.PayModel;
import com.dallevan.presenter.PayPresenter;
import com.dallevan.view.CommonView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashierActivity extends AppBaseActivity implements CommonView, View.OnClickListener {
    private PayPresenter presenter;
    private TextView priceView;
    private TextView goodsNameView;
    private TextView orderIdView;
    private WebViewParams.PayBean payBean;
    private RecyclerView payMethodList;
    private BaseRecyclerAdapter<PayRadioItem> payMethodAdapter;
    /**
     * Backs the radio list; status 1 marks the chosen method and 0 the rest, as set by
     * updatePayMethodStatus.
     */
    private List<PayRadioItem> payMethods = new ArrayList<>();

    /**
     * Stores the bean under "PayOrderBean", the key onCreate reads it back from as a Serializable.
     */
    public static Intent getStartIntent(Activity activity, WebViewParams.PayBean payBean) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("PayOrderBean", payBean);
        return intent;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_cashier;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getSearchViewToolBar().setTitle("");
        // bindOrderInfo reads this bean's fields right after, so the extra has to be present.
        payBean = (WebViewParams.PayBean) getIntent().getSerializableExtra("PayOrderBean");
        priceView = (TextView) findViewById(R.id.textView219);
        goodsNameView = (TextView) findViewById(R.id.textView217);
        orderIdView = (TextView) findViewById(R.id.textView218);
        payMethodList = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.textView223).setOnClickListener(this);
        // The list and views are set up before bindOrderInfo fills them, and the presenter is
        // attached last, before any click can reach it.
        initPayMethods();
        bindOrderInfo();
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        payMethods.clear();
        payMethods = null;
        presenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initPayMethods() {
        payMethods.add(new PayRadioItem(1, "微信支付", R.mipmap.icon_wechat_pay));
        SyLinearLayoutManager linearLayoutManager = new SyLinearLayoutManager(this);
        linearLayoutManager.setVerticalScrollEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payMethodList.setLayoutManager(linearLayoutManager);
        payMethodAdapter = new BaseRecyclerAdapter<PayRadioItem>(this, R.layout.item_pay_method, payMethods) {
            @Override
            public void setViewContent(CommonViewHolder holder, PayRadioItem payRadioItem) {
                holder.setText3(R.id.textView220,payRadioItem.getName());
                ((ImageView)holder.getView(R.id.imageView64)).setImageResource(payRadioItem.getIconId());
                ((RadioButton)holder.getView(R.id.radioButton2)).setChecked(payRadioItem.getStatus() == 1);
            }
        };
        payMethodList.setAdapter(payMethodAdapter);
        payMethodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                updatePayMethodStatus(position);
            }
        });
    }

    private void bindOrderInfo() {
        goodsNameView.setBackgroundResource(R.color.transparent);
        orderIdView.setBackgroundResource(R.color.transparent);
        goodsNameView.setText(payBean.getGoodsName());
        orderIdView.setText(payBean.getOrderId());
        priceView.setText(StringUtil.getPrice(payBean.getAmount()));
    }

    protected PayPresenter createPresenter() {
        return new PayPresenter(new PayModel());
    }

    /**
     * Sets the tapped row to status 1 and every other row to 0, then redraws. With the single
     * WeChat row, tapping row 0 just sets it to 1.
     */
    private void updatePayMethodStatus(int currentPosition) {
        for (int i = 0; i < payMethods.size(); i++) {
            PayRadioItem movieTypeItemBean = payMethods.get(i);
            if (i == currentPosition) {
                movieTypeItemBean.setStatus(1);
            } else {
                movieTypeItemBean.setStatus(0);
            }
        }
        payMethodAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoding(String content) {
        DialogUtil.showLoading(this, content);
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
    public void showResult(String orderJson) {
        // Blank JSON is ignored: no payment starts and no message is shown.
        if (StringUtil.isNotEmpty(orderJson, true)) {
            Type type = new TypeToken<CommonResultBean<WebViewParams.PayBean>>() {
            }.getType();
            // The response wraps a PayBean in CommonResultBean; its data holds the WeChat prepay
            // parameters copied into the request below.
            WebViewParams.PayBean pb = new Gson().<CommonResultBean<WebViewParams.PayBean>>fromJson(orderJson, type).getData();
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = pb.getMch_id();
            request.prepayId = pb.getPrepayid();
            request.packageValue = pb.getPackageValue();
            request.nonceStr = pb.getNonceStr();
            request.timeStamp = pb.getTimestamp();
            request.sign = pb.getPaySign();
            request.signType = pb.getSignType();
            // Without WeChat installed, no request is sent and only a toast appears.
            if (DalleVanApplication.getWxApi().isWXAppInstalled()) {
                DalleVanApplication.getWxApi().sendReq(request);
            } else {
                ToastUtils.show("请先安装微信！");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView223:
                if (DisplayUtil.notEmpty(payBean)) {
                    // The pay type is written onto the same bean that is shown on screen, so every
                    // request from this button carries "2".
                    payBean.setPayType("2");
                    presenter.unifyPay(payBean);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, because doPayCallBack may finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        doPayCallBack(payEvent.getCode(), payEvent.getName());
    }

    /**
     * Only code 0 is handled, by finishing the screen; any other code leaves it open.
     */
    private void doPayCallBack(int code, String name) {
        switch (code) {
            case 0:
                getActivity().finish();
                break;
        }
    }
}
