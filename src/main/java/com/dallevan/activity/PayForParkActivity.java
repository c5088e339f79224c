/*
 * Shows the parking fee for one parking record and starts its payment. The record comes in as an
 * extra, and the fee is queried again in each onResume through PayForParkPresenter. The
 * presenter's answer, stored in carMoney, fills the screen and supplies the amount, park name and
 * area number for the pay-order request. When the order comes back, it is sent on to
 * CashierActivity with the fee and plate taken from carMoney.
 */
package com.dallevan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dallevan.R;
import com.dallevan.bean.CarBean;
import com.dallevan.bean.ParkPayOrderBean;
import com.dallevan.bean.ParkRecordBean;
import com.dallevan.bean.PayCarMoneyBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TimeUtil;
import com.dallevan.model.PayForParkModel;
import com.dallevan.presenter.PayForParkPresenter;
import com.dallevan.view.PayForParkView;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 停车缴费: the fee owed for the record's plate in its car park; "pay" creates the parking order
 * and pays it through CashierActivity (WeChat pay).
 */
public class PayForParkActivity extends AppBaseActivity implements PayForParkView {

    public Toolbar toolbar;
    /**
     * Read once in onCreate; if the extra is missing it stays null and no fee is ever queried.
     */
    public ParkRecordBean recordBean;
    /**
     * The last fee answer received. It is null until the first answer arrives, and both submit and
     * the order step depend on it.
     */
    public PayCarMoneyBean carMoney;
    public PayForParkPresenter presenter;

    /**
     * The record is passed as a Serializable extra under "ParkRecordBean".
     */
    public static Intent createIntent(Context context, ParkRecordBean recordBean) {
        Intent intent = new Intent(context, PayForParkActivity.class);
        intent.putExtra("ParkRecordBean", recordBean);
        return intent;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pay_for_park;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the extra to be a ParkRecordBean, as put there by createIntent.
        recordBean = (ParkRecordBean) getIntent().getSerializableExtra("ParkRecordBean");
        hideSearchToolBar();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Taps before the fee has loaded do nothing, which is what lets showPayOrderResult
            // read carMoney without a null check.
            if (carMoney != null) {
                presenter.getPayOrder(carMoney.getPayMoney(), carMoney.getParkName(), carMoney.getSmallareaNumber());
            }
        });
        presenter = new PayForParkPresenter(new PayForParkModel());
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到页面（如支付后）重新查询应缴费用
        if (recordBean != null) {
            // Runs on every resume, so coming back from the cashier shows the fee as it stands
            // after paying.
            presenter.getCarMoney(recordBean.getPlateNumber(), recordBean.getSmallareaNumber());
        }
    }

    @Override
    public void showCarListResult(List<CarBean> carBeanList) {

    }

    @Override
    public void showGetCarMoneyResult(PayCarMoneyBean payCarMoneyBean) {
        // An empty answer is ignored, keeping any earlier fee and the views built from it.
        if (DisplayUtil.isEmpty(payCarMoneyBean)) {
            return;
        }
        // Kept so a later submit and the order result use the same fee that is on screen.
        carMoney = payCarMoneyBean;
        ((TextView) findViewById(R.id.tv_name)).setText(payCarMoneyBean.getPlateNumber());
        ((TextView) findViewById(R.id.tv_address)).setText(payCarMoneyBean.getParkName());
        ((TextView) findViewById(R.id.tv_comein)).setText("进场时间：" + TimeUtil.getWholeTime4((int) payCarMoneyBean.getEnterTime()));
        ((TextView) findViewById(R.id.tv_stop)).setText("停留时间：" + TimeUtil.secondToTime(payCarMoneyBean.getKeepTime()));
        ((TextView) findViewById(R.id.tv_amount)).setText("应缴￥" + StringUtil.getPrice(payCarMoneyBean.getPayMoney()));
    }

    /**
     * The order from payReqVo goes to the cashier with the fee and plate it was made for.
     */
    @Override
    public void showPayOrderResult(ParkPayOrderBean parkPayOrderBean) {
        if (DisplayUtil.isEmpty(parkPayOrderBean)) {
            return;
        }
        // The order takes the amount and plate from the latest fee answer, not from the order
        // response.
        parkPayOrderBean.setAmount(carMoney.getPayMoney());
        parkPayOrderBean.setPlateNumber(carMoney.getPlateNumber());
        // A new cashier screen is started for each order that comes back; this screen stays
        // underneath.
        startActivity(CashierActivity.getStartIntent(this, parkPayOrderBean));
    }

    @Override
    public void showLoding(String msg) {
        // Unlike MyCarActivity, this passes the presenter's message to the loading dialog.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with attachView in onCreate.
        presenter.detachView();
    }
}
