/*
 * Shows one parking lot's details: name, address, space counts, fee rule as text or image, remark
 * labels and an auto-looping image banner. onCreate reads the lot's small-area number, distance
 * text and location from the intent, then asks ParkLotPresenter for the lot; showResult takes the
 * first returned lot, keeps it in parkingLot and fills the views through showParkingLot. The
 * navigation button opens a BottomMenuWindow of map apps with request code 32, and
 * onActivityResult passes the chosen id with the lot's coordinates and name to RequestGuide. The
 * remarks list is shared with the label adapter and is set to null in onDestroy.
 */
package com.dallevan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ParkingLotBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.ui.BottomMenuWindow;
import com.dallevan.framework.ui.EasySearchViewToolBar;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.manager.AutoLineFeedLayoutManager;
import com.dallevan.model.ParkLotModel;
import com.dallevan.presenter.ParkLotPresenter;
import com.dallevan.util.RequestGuide;
import com.dallevan.view.ParkLotView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.ui.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 停车场详情
 * */
public class ParkingLotDetailActivity extends AppBaseActivity implements ParkLotView<ParkingLotBean>{
    /**
     * Backs the label adapter; showParkingLot refills it in place and onDestroy sets it to null,
     * which showResult treats as the screen being gone.
     */
    public List<String> remarks = new ArrayList<>();
    public TextView parkingNameView;
    public TextView addressView;
    public TextView spaceView;
    public ImageView chargeRuleImage;
    public TextView feeRuleView; // 收费信息
    public EasySearchViewToolBar searchToolBar;
    public Banner banner;
    public RecyclerView labels;
    public TextView distanceView;
    public BaseRecyclerAdapter<String> adapter;
    /**
     * Preformatted distance text from the launching screen, shown as is.
     */
    public String distance;
    public ParkLotPresenter parkLotPresenter;
    public ParkingLotBean parkingLot;
    /**
     * Entries listed in the map-choice menu opened by the navigation button.
     */
    public static final String[] mapOptions = {"腾讯地图", "百度地图", "高德地图"};
    public List<String> imageUrls;

    @Override
    public int initLayout() {
        return R.layout.activity_parking_lot_detail;
    }

    /**
     * Only looks up views and sets up the search toolbar; it must run before anything that touches
     * these fields.
     */
    public void initView(){

        labels = findViewById(R.id.rv_label);
        banner = findViewById(R.id.pld_banner);
        parkingNameView = findViewById(R.id.textView106);
        addressView = findViewById(R.id.textView107);
        spaceView = findViewById(R.id.textView113);
        chargeRuleImage = findViewById(R.id.pld_iv);
        feeRuleView = findViewById(R.id.textViewFeeRule);
        distanceView = findViewById(R.id.textView71);
        // Ties the banner's looping to this activity's lifecycle.
        banner.addBannerLifecycleObserver(this);
        searchToolBar = (EasySearchViewToolBar) this.findViewById(R.id.esv_toolbar2);
        searchToolBar.applyWhiteStyle();
        searchToolBar.setActivity(this);
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        hideSearchToolBar();
        searchToolBar.setOnSearchListener(onSearchListener);
        easySearchViewToolBar.applyTransparentStyle();
        String smallAreaNumber = "";
        double lat = 0;
        double log = 0;
        double[] location;
        if (getIntent() != null) {
            smallAreaNumber = getIntent().getStringExtra("smallareaNumber");
            distance = getIntent().getStringExtra("distance");
            // Requires extras holding a "location" double array of at least two entries; a missing
            // bundle or a shorter array throws here.
            location = getIntent().getExtras().getDoubleArray("location");
            lat = location[0];
            log = location[1];

            // The presenter is created and the lot requested only when an intent is present.
            parkLotPresenter = createPresenter();
            parkLotPresenter.attachView(this);
            parkLotPresenter.getParkingLotInfo(smallAreaNumber);
        }
        findViewById(R.id.textView78).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen before starting FindParkingLotActivity with "line" set to
                // "showLine".
                finish();
                Intent intent = new Intent(ParkingLotDetailActivity.this.getActivity(), FindParkingLotActivity.class);
                intent.putExtra("line","showLine");
                startActivity(intent);
            }
        });
        findViewById(R.id.textView79).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 32 ties this menu to the routing branch in onActivityResult.
                CommonUtil.toActivity(ParkingLotDetailActivity.this.getActivity(), BottomMenuWindow.createIntent(ParkingLotDetailActivity.this.getActivity(), mapOptions).putExtra("INTENT_TITLE", "请选择"), 32, false);
            }
        });
        initLabels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        remarks.clear();
        remarks = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A missing RESULT_ITEM_ID gives -1, which the check below ignores; a pick made before
            // the lot has loaded also does nothing because parkingLot is still null.
            int mapId = data.getIntExtra("RESULT_ITEM_ID", -1);
            if (mapId >= 0 && parkingLot != null) {
                switch (requestCode) {
                    case 32:
                        //展示路线
                        double lat = TypeConvertUtil.stringToDouble(parkingLot.getLat());
                        // The coordinates arrive as strings and are converted with TypeConvertUtil
                        // before the Tencent LatLng is built.
                        double lng = TypeConvertUtil.stringToDouble(parkingLot.getLng());
                        LatLng latLog = new LatLng(lat, lng);
                        String name = parkingLot.getParkingName();
                        RequestGuide.request(ParkingLotDetailActivity.this.getActivity(), mapId, latLog, name);
                        break;
                }
            }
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
    public void showResult(CommonResultListBean<ParkingLotBean> result) {
        // Drops results that arrive after onDestroy or carry no lots; otherwise only the first lot
        // is used.
        if(remarks == null || result == null || result.getData() == null || result.getData().isEmpty()){
            return;
        }
        ParkingLotBean bean = result.getData().get(0);
        parkingLot = bean;
        showParkingLot(bean);
    }

    /**
     * Expects non-null remark and image URL strings, since both are split on commas without a
     * check.
     */
    public final void showParkingLot(ParkingLotBean bean) {
        String parkingName = bean.getParkingName();
        String address = bean.getAddress();
        int totalSpace = bean.getTotalSpace();
        int remainingSpace = bean.getRemainingSpace();
        //收费规则：没有则判断是否有文本，
        //ChargeRule为空时显示FeeRule文本，否则加载ChargeRule图片
        String chargeRule = bean.getChargeRuleUrl();
        String feeRule = bean.getFeeRule();

        parkingNameView.setText(parkingName);
        addressView.setText(address);
        // With 120 total and 35 remaining spaces the text reads 共计120个车位，可用泊位35.
        spaceView.setText(String.format("共计%s个车位，可用泊位%s",totalSpace,remainingSpace));
        if(StringUtil.isEmpty(chargeRule)){
            feeRuleView.setVisibility(View.VISIBLE);
            feeRuleView.setText(feeRule);
        }else{
            // Loads through the inherited setImageUseGlide; feeRuleView keeps the visibility its
            // layout gives it in this branch.
            setImageUseGlide(chargeRuleImage,chargeRule);
        }
        distanceView.setText(distance);
        // Transparent backgrounds are set on these three views once their text is filled in.
        distanceView.setBackgroundResource(R.color.transparent);
        parkingNameView.setBackgroundResource(R.color.transparent);
        addressView.setBackgroundResource(R.color.transparent);
        remarks.clear();
        // Each comma-separated remark becomes one label, so "Covered,Charging" gives two; the list
        // is refilled in place because the adapter holds the same instance.
        remarks.addAll(Arrays.asList(bean.getRemark().split(",")));
        adapter.notifyDataSetChanged();
        imageUrls = new ArrayList<>();
        // Arrays.asList gives a fixed-size list backed by the split array; the banner shows one
        // page per URL, loops every 3000 ms and uses a centred circle indicator.
        imageUrls = Arrays.asList(bean.getImgUrls().split(","));
        banner.setLoopTime(3000);
        banner.isAutoLoop(true);
        banner.setAdapter(new BannerImageAdapter<String>(imageUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载
                ImageLoader.loadImage(ParkingLotDetailActivity.this.getActivity(), data, holder.imageView);
            }
        }).setIndicator(new CircleIndicator(getActivity()));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER).start();
    }

    /**
     * Each call builds a new presenter with its own ParkLotModel.
     */
    public final ParkLotPresenter createPresenter(){
        return new ParkLotPresenter(new ParkLotModel());
    }

    /**
     * Runs at the end of onCreate and binds item_font_label rows to the shared remarks list,
     * writing each remark into the view with id item.
     */
    public final void initLabels() {
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        labels.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<String>(ParkingLotDetailActivity.this, R.layout.item_font_label, remarks){
            @Override
            public void setViewContent(CommonViewHolder holder, String s) {
                holder.setText3(R.id.item, s);
            }
        };
        labels.setAdapter(adapter);
    }
}
