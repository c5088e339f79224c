/*
 * Form screen for registering a vehicle: the user types a plate number and phone and picks a type
 * from a spinner, and the confirm button hands these to AddCarPresenter. The presenter's outcome
 * arrives through the view callbacks implemented here for loading, errors and the result. A
 * non-empty save result opens a confirmation dialog whose OK button sets the
 * MyCarActivity.REQUEST_ADD_CAR result and closes the screen. Both presenters are attached in
 * onCreate and detached in onDestroy.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.InvoiceBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.CarModel;
import com.dallevan.model.InvoiceModel;
import com.dallevan.presenter.AddCarPresenter;
import com.dallevan.presenter.InvoicePresenter;
import com.dallevan.view.AddCarView;
import com.dallevan.view.InvoiceView;

import app.ui.ConfirmDialog;

import java.util.List;

/**
 * 新增车辆
 */
public class AddCarActivity extends AppBaseActivity implements View.OnClickListener, AddCarView, InvoiceView {
    public EditText carNumberEdit;
    public Spinner carTypeSpinner;
    public Spinner secondarySpinner;
    public EditText phoneEdit;
    public AddCarPresenter addCarPresenter;
    public InvoicePresenter invoicePresenter;

    /**
     * Snapshot of the form values, taken on each click; carType is instead updated by the type
     * spinner.
     */
    public String carNumber;
    public String carType;
    public String phone;
    public Toolbar toolbar;

    @Override
    public int initLayout() {
        return R.layout.activity_add_car;
    }


    public final void initView() {
        carNumberEdit = findViewById(R.id.ac_et1);
        carTypeSpinner = findViewById(R.id.ac_sp1);
        secondarySpinner = findViewById(R.id.ac_sp2);
        phoneEdit = findViewById(R.id.ac_et_phone);
        toolbar = findViewById(R.id.ac_toolbar);

        String[] carEntity = getResources().getStringArray(R.array.carEntity);
        // Default type code used if the spinner never reports a selection; it matches what
        // position 0 would give.
        carType = String.valueOf(1);
        //选择车辆类型
        carTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Type codes are 1-based: spinner position 0 sends "1", and position 2 sends "3".
                carType = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        secondarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The fields are read at click time, so the latest edits are the ones sent.
        carNumber = carNumberEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        if (v.getId() == R.id.btn_sure) {
            // The third argument is passed as an empty string, and nothing is checked here, so an
            // empty plate or phone goes to the presenter as it is.
            addCarPresenter.saveCar(carType, phone, "", carNumber);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSearchToolBar();
        // initView must run before setSupportActionBar, because it is what assigns the toolbar
        // field.
        initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        addCarPresenter = new AddCarPresenter(new CarModel());
        addCarPresenter.attachView(this);

        invoicePresenter = new InvoicePresenter(new InvoiceModel());
        invoicePresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        addCarPresenter.detachView();
        invoicePresenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // REQUEST_ADD_CAR is sent back as the result code, so the caller receives it whether
            // or not a car was saved.
            setResult(MyCarActivity.REQUEST_ADD_CAR);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoding(String msg) {
        // The message argument is not passed on.
        DialogUtil.showLoading(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showResult(String result) {
        // Only a result that StringUtil reports as non-empty counts as success; otherwise nothing
        // is shown.
        if (StringUtil.isNotEmpty(result, true)) {
            showAddSuccessDialog();
        }
    }

    @Override
    public void showInvoiceResult(String result) {

    }

    @Override
    public void showInvoiceListResult(List<InvoiceBean> list) {

    }

    public final void showAddSuccessDialog() {
        new ConfirmDialog(getActivity(), "", "车辆新增成功", false, 1,
                (dialog, isOk) -> {
                    // Dismissing without OK leaves the user on the form.
                    if (isOk) {
                        setResult(MyCarActivity.REQUEST_ADD_CAR);
                        finish();
                    }
                }).show();
    }

}
