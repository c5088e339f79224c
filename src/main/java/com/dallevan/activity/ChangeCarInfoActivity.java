/*
 * Edits or deletes one car identified by the "id" extra. onCreate fetches the car's details
 * through MyCarPresenter, which fills the plate, the type spinner and the phone via
 * showCarInfoResult. The confirm button sends the current field values to updateCar, and the
 * delete button calls deleteCar. A non-empty result from either opens a dialog whose positive
 * button finishes with MyCarActivity.REQUEST_CHANGE_CAR. The car type is kept as a 1-based string,
 * while the spinner uses 0-based positions.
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
import com.dallevan.bean.CarBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.CarModel;
import com.dallevan.presenter.MyCarPresenter;
import com.dallevan.view.CarView;

import app.ui.ConfirmDialog;

import java.util.List;

public class ChangeCarInfoActivity extends AppBaseActivity implements View.OnClickListener, CarView {

    private Toolbar toolbar;

    private EditText carNumberEdit;
    private EditText phoneEdit;

    private MyCarPresenter presenter;

    private String carNumber;
    /**
     * A 1-based type code held as a string; it is null until the spinner reports a selection or
     * the car info loads.
     */
    private String carType;
    private String phone;
    /**
     * Set from the int "id" extra in onCreate; a missing extra gives 0, converted to a string.
     */
    private String carId = "";
    Spinner carTypeSpinner;

    /**
     * 加载布局
     */
    @Override
    public int initLayout() {
        return R.layout.activity_change_car_info;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    /**
     * 控件初始化
     */
    private void initView() {
        carNumberEdit = findViewById(R.id.cci_et1);
        carTypeSpinner = findViewById(R.id.cci_sp1);
        phoneEdit = findViewById(R.id.cci_et3);
        carTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 2, the third entry, becomes type "3"; showCarInfoResult does the
                // reverse mapping.
                carType = String.valueOf(position + 1);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        carNumber = carNumberEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        int viewId = v.getId();
        // Both buttons read the fields first; the fourth updateCar argument is always an empty
        // string.
        if (viewId == R.id.btn_sure) {
            presenter.updateCar(carId, carType, phone, "", carNumber);
        }
        if (viewId == R.id.roundTextView8) {
            presenter.deleteCar(carId);
        }
    }

    /**
     * 加载页面数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // carId is set before getCarInfo below, which queries with it.
        carId = TypeConvertUtil.intToString(getIntent().getIntExtra("id", 0));
        initView();
        toolbar = findViewById(R.id.cci_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        //不显示搜索栏
        hideSearchToolBar();
        // 建立mPresenter与mView关联
        presenter = new MyCarPresenter(new CarModel());
        presenter.attachView(this);
        // The fields stay empty until showCarInfoResult arrives; a confirm tap before that sends
        // whatever has been typed.
        presenter.getCarInfo(carId);
        //修改车辆
        findViewById(R.id.btn_sure).setOnClickListener(this);
        //删除车辆
        findViewById(R.id.roundTextView8).setOnClickListener(this);
    }

    /********************
     * MV方法覆写
     ************************/
    /**
     * 显示查询结果
     */
    @Override
    public void showCarListResult(List<CarBean> carList) {

    }

    /**
     * 显示查询结果
     */
    @Override
    public void showCarInfoResult(CarBean carBean) {
        // A missing car leaves the fields as they are.
        if (DisplayUtil.isEmpty(carBean)) {
            return;
        }
        carNumberEdit.setText(carBean.getCarNumber());
        carType = String.valueOf(carBean.getCarType());
        // Type 1 maps to position 0. carType is also set here, so a confirm without touching the
        // spinner keeps the loaded type.
        carTypeSpinner.setSelection(carBean.getCarType() - 1, true);
        phoneEdit.setText(carBean.getPhoneNumber());
    }

    /**
     * 显示删除结果
     */
    @Override
    public void showDelCarResult(String result) {
        // A blank result shows no dialog.
        if (StringUtil.isNotEmpty(result, true)) {
            showResultDialog("删除成功");
        }
    }

    /**
     * 显示更新结果
     */
    @Override
    public void showCarUpdateResult(String result) {
        if (StringUtil.isNotEmpty(result, true)) {
            showResultDialog("更新成功");
        }
    }

    /**
     * 显示正在加载
     */

    @Override
    public void showLoding(String text) {
        DialogUtil.showLoading(this);
    }

    /**
     * 隐藏正在加载
     */
    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showerr(String err) {
        ToastUtils.show(err);
    }


    /**
     * Toolbar返回按钮事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * 显示结果对话框
     */
    private void showResultDialog(String title) {
        // Request code 1 with a lambda listener; only the positive button sets REQUEST_CHANGE_CAR
        // as the result and closes the page.
        new ConfirmDialog(getActivity(), "", title, false, 1, (requestCode, isPositive) -> {
            if (isPositive) {
                //结束页面
                setResult(MyCarActivity.REQUEST_CHANGE_CAR);
                finish();
            }
        }).show();
    }
}
