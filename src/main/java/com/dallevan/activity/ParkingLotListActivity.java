/*
 * Lists parking lots near a searched location, with a choice of sorting by distance or by fee and
 * two on/off filters. onCreate reads the user's location, the search location and the small-area
 * number from the intent, builds the views, sends the first request and then sets up the list and
 * its adapter. Every sort or filter change updates the flag fields and calls requestParkingLots,
 * which turns them into the string parameters ParkLotPresenter takes; results come back in
 * showResult and refill the list on the UI thread. Tapping a row opens ParkingLotDetailActivity
 * with that lot's area number, distance text and coordinates.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ParkingLotBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.ui.StatusRecyclerView;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ParkLotModel;
import com.dallevan.presenter.ParkLotPresenter;
import com.dallevan.view.ParkLotView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.adapter.ParkingLotAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近的停车场列表
 *
 * */
public class ParkingLotListActivity extends AppBaseActivity implements ParkLotView<ParkingLotBean>, View.OnClickListener {
    public StatusRecyclerView recyclerView;
    public ParkingLotAdapter adapter;
    /**
     * Shared with the adapter and refilled in place by showResult.
     */
    public List<ParkingLotBean> parkingLots;
    public RadioButton chargeRadio;
    public RadioButton payRadio;
    public ImageView filterArrow;
    public LinearLayout filterLayout;
    public TextView filterText;
    public TextView distanceSortView;
    public TextView feeSortView;

    /**
     * Coordinates are kept as strings and passed to the presenter unchanged; they stay null if the
     * intent extras could not be read.
     */
    public String myLat;
    public String myLng;
    public String searchLng;
    public String searchLat;
    public ParkLotPresenter presenter;
    /**
     * Toggled by the radio buttons; requestParkingLots maps true to "1" and false to "2".
     */
    public boolean chargeFilter = false;
    public boolean payFilter = false;
    /**
     * True while the filter panel is hidden; the panel visibility and the arrow icon are switched
     * together with it.
     */
    public boolean filterClosed = true;
    public String chargeParam = "2";
    public String payParam = "2";
    /**
     * "1" sorts by distance and "2" by fee, as set by the two sort options.
     */
    public String sortType = "1";
    /**
     * Default area used only until onCreate reads smallareaNumber; if the extras lack that key it
     * becomes null.
     */
    public String areaNumber = "10001";

    public void initView(){

        this.chargeRadio = findViewById(R.id.isCharge);
        this.payRadio = findViewById(R.id.isPay);
        this.filterArrow = findViewById(R.id.iv_shaixuan);
        this.filterLayout = findViewById(R.id.shaixuan_ly);
        this.filterText = findViewById(R.id.shaixuan_tv);
        this.distanceSortView = findViewById(R.id.lowestDistance);
        this.feeSortView = findViewById(R.id.lowestMoney);
        this.recyclerView = findViewById(R.id.ppl_rv);
        // These two listeners are replaced when initEvent registers the activity itself, so the
        // matching cases in onClick handle these taps from then on.
        this.distanceSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterText.setText("距离最近");
                distanceSortView.setTextColor(getResources().getColor(R.color.blue_sky));
                feeSortView.setTextColor(getResources().getColor(R.color.shaixuan_unchecked));
                filterLayout.setVisibility(View.INVISIBLE);

                filterArrow.setImageResource(R.mipmap.icon_shaixuan_down);
                filterClosed = true;
                sortType = "1";
                requestParkingLots();
            }
        });
        this.feeSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterText.setText("收费最低");
                feeSortView.setTextColor(getResources().getColor(R.color.blue_sky));
                distanceSortView.setTextColor(getResources().getColor(R.color.shaixuan_unchecked));
                filterLayout.setVisibility(View.INVISIBLE);

                filterArrow.setImageResource(R.mipmap.icon_shaixuan_down);
                filterClosed = true;
                sortType = "2";
                requestParkingLots();
            }
        });
    }

    public void initData(){

    }

    /**
     * Registers this activity for all six controls; it runs after initView, so its listeners are
     * the ones left on the sort options.
     */
    public void initEvent(){
        this.chargeRadio.setOnClickListener(this);
        this.payRadio.setOnClickListener(this);
        this.filterText.setOnClickListener(this);
        this.filterArrow.setOnClickListener(this);
        this.distanceSortView.setOnClickListener(this);
        this.feeSortView.setOnClickListener(this);
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
        if (getIntent() != null) {
            // Any failure reading the extras, such as a missing array, is printed and leaves the
            // location fields null instead of stopping the screen.
            try {
                String[] myLocation = getIntent().getExtras().getStringArray("myLocation");
                myLat = myLocation[0];
                myLng = myLocation[1];
                String[] location = getIntent().getExtras().getStringArray("location");
                searchLat = location[0];
                searchLng = location[1];
                areaNumber = getIntent().getExtras().getString("smallareaNumber");
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        initView();
        initData();
        requestParkingLots();
        getSearchViewToolBar().showSearchTitle("停车场列表");
        initEvent();
        // The list is created here and handed to the adapter, which keeps the same instance for
        // later refills.
        parkingLots = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ParkingLotAdapter(parkingLots, this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder holder, int position) {
                Intent intent = new Intent(ParkingLotListActivity.this, ParkingLotDetailActivity.class);
                intent.putExtra("smallareaNumber", parkingLots.get(position).getSmallareaNumber());
                // The distance is read in metres and divided by 1000, so "2350" becomes 2.35
                // before getThreeDecimalPlace formats it into the 距离%s km text.
                intent.putExtra("distance", String.format("距离%s km", StringUtil.getThreeDecimalPlace(TypeConvertUtil.stringToDouble(parkingLots.get(position).getDistance())/1000)));
                Bundle bundle = new Bundle();
                // Packed as a two-element double array {lat, lng}, the shape
                // ParkingLotDetailActivity reads from its "location" extra.
                bundle.putDoubleArray("location", new double[]{TypeConvertUtil.stringToDouble(parkingLots.get(position).getLat()),TypeConvertUtil.stringToDouble(parkingLots.get(position).getLng())});
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    public int initLayout() {
        return R.layout.activity_parking_lot_list;
    }

    public final ParkLotPresenter createPresenter(){
        return new ParkLotPresenter(new ParkLotModel());
    }

    /**
     * Turns the current flags into request parameters: charge filter on and pay filter off, for
     * example, sends "1" and "2", together with the sort type, area number and both coordinate
     * pairs.
     */
    public final void requestParkingLots(){
        if (chargeFilter) {
            chargeParam = "1";
        } else {
            chargeParam = "2";
        }
        if (payFilter) {
            payParam = "1";
        } else {
            payParam = "2";
        }
        presenter.getNearestParkList(areaNumber, sortType, chargeParam, payParam, myLat, myLng, searchLat, searchLng);
    }


    @Override
    public void showLoding(String msg) {
        // The message is not shown; DialogUtil.showLoading is called without it.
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
    public void showResult(CommonResultListBean<ParkingLotBean> result) {
        if (result == null || result.getData() == null) {
            return;
        }

        // Posts to the UI thread so the list and adapter are touched there whatever thread
        // delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty result shows the empty state and leaves the current list contents as
                // they were; a non-empty one replaces them.
                if (result.getData().isEmpty()) {
                    recyclerView.showEmptyState();
                } else {
                    parkingLots.clear();
                    parkingLots.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the filter text or the arrow flips filterClosed and shows or hides the
            // panel; INVISIBLE keeps the panel's layout space.
            case R.id.shaixuan_tv:
            case R.id.iv_shaixuan:
                if (filterClosed) {
                    filterClosed = false;
                    this.filterArrow.setImageResource(R.mipmap.icon_shaixuan_up);
                    this.filterLayout.setVisibility(View.VISIBLE);
                } else {
                    filterClosed = true;
                    this.filterArrow.setImageResource(R.mipmap.icon_shaixuan_down);
                    this.filterLayout.setVisibility(View.INVISIBLE);
                }
                break;
            // Choosing a sort option also closes the filter panel and sends a new request with the
            // new sortType.
            case R.id.lowestDistance:
                this.filterText.setText("距离最近");
                distanceSortView.setTextColor(getResources().getColor(R.color.blue_sky));
                feeSortView.setTextColor(getResources().getColor(R.color.shaixuan_unchecked));
                this.filterLayout.setVisibility(View.INVISIBLE);
                this.filterArrow.setImageResource(R.mipmap.icon_shaixuan_down);
                filterClosed = true;
                sortType = "1";
                requestParkingLots();
                break;
            case R.id.lowestMoney:
                this.filterText.setText("收费最低");
                feeSortView.setTextColor(getResources().getColor(R.color.blue_sky));
                distanceSortView.setTextColor(getResources().getColor(R.color.shaixuan_unchecked));
                this.filterLayout.setVisibility(View.INVISIBLE);
                this.filterArrow.setImageResource(R.mipmap.icon_shaixuan_down);
                filterClosed = true;
                sortType = "2";
                requestParkingLots();
                break;
            case R.id.isCharge:
                Log.d("Alex", chargeFilter+"");
                this.chargeFilter = !this.chargeFilter;
                Log.d("Alex", chargeFilter+"");
                // A RadioButton tap only ever checks it, so its checked state is set from the
                // flipped flag to make it act as an on/off switch.
                chargeRadio.setChecked(chargeFilter);
                requestParkingLots();
                break;
            case R.id.isPay:
                // Same toggle as the charge filter, driving payParam instead.
                this.payFilter = !this.payFilter;
                payRadio.setChecked(payFilter);
                requestParkingLots();
                break;
        }
    }
}
