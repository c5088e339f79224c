/*
 * Shows the user's cars, loaded through MyCarPresenter, in a StatusRecyclerView. The presenter
 * calls back into the CarView methods here. Each call to showCarListResult replaces the whole
 * list, and a delete, an update or a returning add/edit screen triggers a fresh getCarList. Row
 * actions are wired through a CarAdapter listener that reads the car at the tapped position from
 * the same cars list the adapter displays.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dallevan.R;
import com.dallevan.bean.CarBean;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.model.CarModel;
import com.dallevan.presenter.MyCarPresenter;
import com.dallevan.view.CarView;
import com.hjq.toast.ToastUtils;

import app.adapter.CarAdapter;
import app.adapter.CommonViewHolder;
import app.ui.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆: the user's cars. A row or its edit icon opens ChangeCarInfoActivity (result 3012),
 * the add button AddCarActivity (result 3011); either result reloads the list. The pay-status
 * button opens the car's parking records.
 */
public class MyCarActivity extends AppBaseActivity implements CarView {

    public static final int REQUEST_ADD_CAR = 3011;
    public static final int REQUEST_CHANGE_CAR = 3012;

    public Toolbar toolbar;
    public StatusRecyclerView recyclerView;
    /**
     * The adapter is given this list itself, so its rows always show what this field holds after
     * notifyDataSetChanged.
     */
    public List<CarBean> cars = new ArrayList<>();
    public CarAdapter adapter;
    public MyCarPresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.activity_my_car;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSearchToolBar();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows only the car's plate number, read from cars by position.
        adapter = new CarAdapter(cars, this) {
            @Override
            public void bindItem(CommonViewHolder holder, int i) {
                holder.setText3(R.id.tv_name, cars.get(i).getCarNumber());
            }
        };
        adapter.setListener(new CarAdapter.CarActionListener() {
            @Override
            public void onItemClick(CommonViewHolder holder, int adapterPosition) {
                // Tapping a row does the same thing as the edit icon.
                onEditClick(adapterPosition);
            }

            @Override
            public void onPayStatusClick(int adapterPosition) {
                startActivity(ParkRecordActivity.createIntent(getActivity(), cars.get(adapterPosition)));
            }

            @Override
            public void onEditClick(int adapterPosition) {
                Intent intent = new Intent(getActivity(), ChangeCarInfoActivity.class);
                // ChangeCarInfoActivity receives the car's id under the "id" extra.
                intent.putExtra("id", cars.get(adapterPosition).getId());
                startActivityForResult(intent, REQUEST_CHANGE_CAR);
            }

            @Override
            public void onDeleteClick(int adapterPosition) {
                // The id is taken before the dialog opens, so the delete applies to the tapped car
                // even if the list reloads while the dialog is showing.
                String id = String.valueOf(cars.get(adapterPosition).getId());
                // The request code 1 passed to the dialog is not read in the callback. Only a
                // positive answer sends the delete.
                new ConfirmDialog(getActivity(), "", "确定删除该车辆吗？", true, 1, (requestCode, isPositive) -> {
                    if (isPositive) {
                        presenter.deleteCar(id);
                    }
                }).show();
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn).setOnClickListener(
                v -> startActivityForResult(new Intent(getActivity(), AddCarActivity.class), REQUEST_ADD_CAR));
        // The presenter is created after the listeners that use it. Those listeners only run on
        // user taps, which come after onCreate returns and the field is set.
        presenter = new MyCarPresenter(new CarModel());
        presenter.attachView(this);
        presenter.getCarList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when the finished screen set its result code to 3011 or 3012.
        // Any other result, including a cancel, leaves the list as it is.
        if (resultCode == REQUEST_ADD_CAR || resultCode == REQUEST_CHANGE_CAR) {
            presenter.getCarList();
        }
    }

    @Override
    public void showCarListResult(List<CarBean> list) {
        // The list is cleared even when the response is null, so a failed load shows the empty
        // state rather than stale cars.
        cars.clear();
        if (list != null) {
            cars.addAll(list);
        }
        if (cars.isEmpty()) {
            recyclerView.showEmptyState();
        } else {
            recyclerView.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDelCarResult(String result) {
        // After a delete the whole list is fetched again rather than removing the row locally.
        presenter.getCarList();
    }

    @Override
    public void showCarInfoResult(CarBean carBean) {

    }

    /**
     * The presenter reports a delete here as well, so the list is reloaded.
     */
    @Override
    public void showCarUpdateResult(String result) {
        presenter.getCarList();
    }

    @Override
    public void showLoding(String text) {
        // The text argument is not used; a plain loading dialog is shown.
        DialogUtil.showLoading(this);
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
