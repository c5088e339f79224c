/*
 * Shows a weather detail screen with current conditions, today and tomorrow summaries with air
 * quality, the first alarm, and a horizontal multi-day forecast list. onCreate binds the views and
 * the forecast adapter, then attaches a WeatherDetailPresenter; its showResult callback stores the
 * returned WeatherInfoBean and fills the views on the UI thread. onCreate also asks
 * PermissionPresenter for location permission. Once hasAllPermission reports the location group,
 * Tencent location updates start and each fix rewrites the place label. The last fix is also
 * reused as the route destination when a guide selection returns through onActivityResult, and
 * onDestroy removes updates and detaches the presenter.
 */
package com.dallevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.hjq.permissions.Permission;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.PermissionType;
import com.dallevan.bean.WeatherInfoBean;
import com.dallevan.bean.WeatherType;
import com.dallevan.framework.ui.EasyCirclePercentView;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TimeUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.WeatherModel;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.presenter.WeatherDetailPresenter;
import com.dallevan.ui.MarqueeConfigView;
import com.dallevan.ui.WarningStatusWeatherView;
import com.dallevan.util.IconMap;
import com.dallevan.util.IconMatchUtil;
import com.dallevan.util.RequestGuide;
import com.dallevan.view.PermissionView;
import com.dallevan.view.WeatherDetailView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气详情页
 */
public class WeatherDetailActivity extends AppBaseActivity
        implements WeatherDetailView<WeatherInfoBean>, PermissionView,
        TencentLocationListener {


    /**
     * View references assigned by initView; they stay null until onCreate has run it, so nothing
     * may touch them earlier.
     */
    public ImageView weatherIcon;
    public WarningStatusWeatherView warningView;
    public TextView windText;
    public TextView temperatureText;
    public TextView weatherText;
    public TextView todayTemp;
    public TextView todayWeather;
    public RoundTextView todayAqiStatus;
    public TextView tomorrowTemp;
    public TextView tomorrowWeather;
    public RoundTextView tomorrowAqiStatus;
    public TextView aqiValue;
    public TextView todayAqiLevel;
    public TextView alarmType;
    public TextView alarmContent;
    public TextView alarmTime;
    public TextView alarmRank;
    public RecyclerView forecastList;
    public EasyCirclePercentView circlePercentView;
    public TextView locationText;



    @Override
    public int initLayout() {
        return R.layout.activity_weather_detail;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    public PermissionPresenter permissionPresenter;
    public WeatherDetailPresenter weatherPresenter;
    /**
     * Latest presenter result. The forecast adapter reads its rise list for date labels, so it
     * must be assigned before the adapter is notified.
     */
    public WeatherInfoBean weatherInfo;
    public BaseRecyclerAdapter<WeatherInfoBean.ForecastBean> forecastAdapter;
    /**
     * Backing list shared with forecastAdapter. updateWeatherViews replaces its contents in place
     * and then notifies the adapter, so the list object itself must not be reassigned.
     */
    public List<WeatherInfoBean.ForecastBean> forecastItems = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化页面
        initView();

        getSearchViewToolBar().hide();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        // 初始化presenter
        weatherPresenter = new WeatherDetailPresenter(new WeatherModel());
        // Attach before requesting data so the presenter's callbacks have a view to report to.
        weatherPresenter.attachView(this);

        // The permission outcome arrives through hasAllPermission, which is where location updates
        // begin.
        permissionPresenter = new PermissionPresenter(this);

        // 请求定位权限
        permissionPresenter.getPermission(getActivity(), PermissionType.LOCATION);

        // Weather loading does not wait for the permission outcome; the data comes back through
        // showResult.
        weatherPresenter.getBaseWeatherInfo();
    }

    public final void initView() {
        ImageView topBg = findViewById(R.id.top_bg);
        forecastList = findViewById(R.id.rl_list);
        circlePercentView = findViewById(R.id.circlePercentView);
        weatherIcon = findViewById(R.id.imageView67);
        warningView = findViewById(R.id.wsw_warning);
        windText = findViewById(R.id.textView231);
        temperatureText = findViewById(R.id.textView233);
        weatherText = findViewById(R.id.textView241);
        todayTemp = findViewById(R.id.textView235);
        todayWeather = findViewById(R.id.textView236);
        todayAqiStatus = findViewById(R.id.rt_status2);
        tomorrowTemp = findViewById(R.id.textView238);
        tomorrowWeather = findViewById(R.id.textView239);
        tomorrowAqiStatus = findViewById(R.id.rt_status1);
        aqiValue = findViewById(R.id.textView232);
        todayAqiLevel = findViewById(R.id.textView240);
        alarmType = findViewById(R.id.textView242);
        alarmContent = findViewById(R.id.textView243);
        alarmTime = findViewById(R.id.textView244);
        alarmRank = findViewById(R.id.textView245);
        locationText = findViewById(R.id.textView229);
        NestedScrollView scrollView = findViewById(R.id.ns_scroll);
        MarqueeConfigView marqueeView = findViewById(R.id.mf_top);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        forecastList.setLayoutManager(linearLayoutManager);

        forecastAdapter = new BaseRecyclerAdapter<WeatherInfoBean.ForecastBean>(getActivity(), R.layout.weather_detail_item_son, forecastItems) {
            @Override
            public void setViewContent(CommonViewHolder holder, WeatherInfoBean.ForecastBean item) {
                // Each cell is one fifth of the screen width minus 55dp, so five days fill the
                // row. For example, a 1080px screen at density 3 gives (1080 − 165) / 5 = 183px.
                // The int cast applies to w before the division, so the width is truncated.
                float screenWidth = ScreenUtil.getScreenWidth(mContext);
                float w = screenWidth - ScreenUtil.dip2px(mContext, 55);
                int i = (int) w / 5;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(i, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.getView(R.id.item).setLayoutParams(layoutParams);
                // Odd positions get a white background and even ones white_smoke, which stripes
                // the columns.
                int i2 = holder.getAdapterPosition() % 2;
                int colorId = (i2 == 1) ? R.color.white : R.color.white_smoke;
                holder.getView(R.id.item).setBackgroundResource(colorId);

                //setText
                final String weather = (item.getDayWeather().equals(item.getNightWeather())) ? item.getDayWeather() :
                        item.getDayWeather() + "转" + item.getNightWeather();
                //天气
                holder.setText3(R.id.tv_weather3, weather);
                //温度
                holder.setText3(R.id.textView287, item.getMaxTemp() + "/" + item.getMinTemp() + "℃");
                //风向
                holder.setText3(R.id.textView288, item.getNightWind());
                //风速
                holder.setText3(R.id.textView289, item.getNightWindStrength());

                //date
                if (weatherInfo != null) {
                    // Date labels come from the rise entry at the same adapter position, so rise
                    // is expected to line up with the forecast list. Without a stored result the
                    // date fields are left unset.
                    final List<WeatherInfoBean.RiseBean> rise = weatherInfo.getRise();
                    final WeatherInfoBean.RiseBean riseBean = rise.get(holder.getAdapterPosition());
                    final String sunTime = riseBean.getSunTime();
                    // The first eight characters of sunTime are read as yyyyMMdd, and month and
                    // day go to the second date field as MM/dd.
                    String year = sunTime.substring(0,4);
                    String month = sunTime.substring(4,6);
                    String day = sunTime.substring(6,8);
                    // Position 0 reads 今天, position 1 reads 明天, and later positions get the
                    // weekday that TimeUtil derives from the yyyy-MM-dd string.
                    String l = holder.getAdapterPosition() == 0 ? "今天" :
                            holder.getAdapterPosition() == 1 ? "明天" :
                                    TimeUtil.dateToWeek(year + "-" + month + "-" + day);
                    holder.setText3(R.id.tv_weather1, l + "");
                    holder.setText3(R.id.tv_weather2, month + "/" + day + "");
                }


                // 白天、夜间天气图标
                Integer weatherIcon = IconMatchUtil.init().get(IconMap.BLUE, item.getDayWeatherCode());
                Integer weatherIcon2 = IconMatchUtil.init().get(IconMap.BLUE, item.getNightWeatherCode());
                holder.setImageResource2(R.id.imageView88, weatherIcon);
                holder.setImageResource2(R.id.imageView99, weatherIcon2);
            }
        };
        forecastList.setAdapter(forecastAdapter);
    }

    // 空气质量等级
    public final String getAqiLevel(int quality) {
        String level;
        // Buckets the index in steps of 50 by integer division: 0–49 is 优, 50–99 良, 100–149 轻度,
        // 150–199 中度, 200–299 重度, and 300 and above 严重. For example, 120 / 50 = 2 gives 轻度, and
        // negative values above −50 also divide to 0 and read 优.
        int i = quality / 50;
        level = (i == 0) ? "优" : (i == 1) ? "良" : (i == 2) ? "轻度" : (i == 3) ? "中度" :
                (i == 4 || i == 5) ? "重度" : "严重";
        return level;
    }

    @Override
    public void hasAllPermission(PermissionType type) {
        type.getPermission();
        String[] permissions = type.getPermissions();
        // Location updates start only when the type's permission array is the same instance as
        // Permission.Group.LOCATION; any other granted type does nothing here.
        if (permissions != null && permissions == Permission.Group.LOCATION)
            getLocation();
    }

    /**
     * 通过腾讯定位 SDK 获取地理位置
     */

    // 腾讯地图定位相关
    public TencentLocationManager locationManager = null;
    public TencentLocationRequest locationRequest;
    /**
     * Takes the application-wide location manager and builds a request with GPS allowed and a 5000
     * ms interval. startLocationUpdates needs both fields set first.
     */
    public final void getLocation() {
        locationManager = DalleVanApplication.getLocationManager();
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(3); // 设置请求级别
        locationRequest.setAllowGPS(true);           // 允许GPS
        locationRequest.setInterval(5 * 1000);     //设置定位间隔
        startLocationUpdates();
    }

    public void startLocationUpdates() {
        // Registers this activity as the listener on the main looper, so onLocationChanged is
        // delivered on the UI thread. Return code 0 shows nothing, 1 to 3 each show a toast
        // describing the failure, and other codes are ignored.
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.getMainLooper());

        switch (error) {
            case 1:
                ToastUtils.show("设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 0:
                break;
            case 2:
                ToastUtils.show("manifest 中配置的 key 不正确");
                break;
            case 3:
                ToastUtils.show("自动加载libtencentloc.so失败");
                break;
            default:
                break;
        }
    }

    /**
     * Last fix. The defaults of 0 and empty strings fail the positivity and district checks, so
     * the fallback label and destination apply until a fix inside the district arrives.
     */
    public double latitude = 0;
    public double longitude = 0;
    public String district = "";
    public String town = "";
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Callbacks with any error code are dropped, and the previous fix is kept.
        if (TencentLocation.ERROR_OK == error) {
            // 定位成功
            try {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                location.getCity();
                district = location.getDistrict();
                town = location.getTown();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label shows 平潭·town only for a fix whose district contains 平潭 and
                        // whose coordinates are both positive; otherwise the fixed area name is
                        // shown.
                        if(StringUtil.isNotEmpty(district,true)&&district.contains("平潭")
                                && latitude > 0 && longitude > 0){
                            final String str = "平潭" + "·" + town;
                            locationText.setText(str);
                        }else {
                            locationText.setText("平潭综合实验区");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Provider status changes are not used.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String msg) {
        // Errors also close the loading dialog before the toast, so a failed request does not
        // leave it open.
        DialogUtil.hideLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showResult(WeatherInfoBean result) {
        // A null result is ignored and the previous data stays. The result is stored before
        // posting so the forecast adapter sees it when updateWeatherViews notifies it. Exceptions
        // from malformed data are printed, which can leave the views partly filled.
        if (result == null) return;
        weatherInfo = result;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    updateWeatherViews(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    public final void updateWeatherViews(WeatherInfoBean weatherBean) throws Exception {
        // Index 0 of airforecast and forecast is today and index 1 is tomorrow, so both lists need
        // at least two entries. The AQI strings are converted to int for the level text and the
        // gauge.
        int todayAqi = TypeConvertUtil.stringToInt(weatherBean.getAirforecast().get(0).getAqi());
        int tomorrowAqi = TypeConvertUtil.stringToInt(weatherBean.getAirforecast().get(1).getAqi());

        // 图片展示
        setImageRound(weatherIcon,getWeatherIconRes(weatherBean.getObserve().getWeatherCode()),0, 0, 90, 0);
        weatherText.setText(weatherBean.getObserve().getWeather());
        // Wind 东风, strength 3 and humidity 60 produce 东风3级 | 湿度60%, where %% emits the literal
        // percent sign.
        windText.setText(String.format("%s%s级 | 湿度%s%%",
                weatherBean.getObserve().getWind(),
                weatherBean.getObserve().getWindStrength(),
                weatherBean.getObserve().getHumidity()));
        temperatureText.setText(weatherBean.getObserve().getTemp());

        // 今日天气，明天天气
        todayTemp.setText(String.format("%s/%s℃",weatherBean.getForecast().get(0).getMaxTemp(),weatherBean.getForecast().get(0).getMinTemp()));
        todayWeather.setText(weatherBean.getForecast().get(0).getDayWeather());
        todayAqiStatus.setText(getAqiLevel(todayAqi));

        tomorrowTemp.setText(String.format("%s/%s℃",weatherBean.getForecast().get(1).getMaxTemp(),weatherBean.getForecast().get(1).getMinTemp()));
        tomorrowWeather.setText(weatherBean.getForecast().get(1).getDayWeather());
        tomorrowAqiStatus.setText(getAqiLevel(tomorrowAqi));

        // 空气 + 自定义aqi
        aqiValue.setText(String.valueOf(todayAqi));
        todayAqiLevel.setText(getAqiLevel(todayAqi));
        circlePercentView.setData(500,todayAqi);

        //警报
        if (weatherBean.getAlarm() != null && weatherBean.getAlarm().size() > 0) {
            String warningCode = weatherBean.getAlarm().get(0).getRankCode();
            String information = weatherBean.getAlarm().get(0).getInformation();
            // The first twelve characters of information are taken as yyyyMMddHHmm and reformatted
            // into the publish line as yyyy-MM-dd  HH:mm.
            String year = information.substring(0, 4);
            String month = information.substring(4, 6);
            String day = information.substring(6, 8);
            String h = information.substring(8, 10);
            String m = information.substring(10, 12);
            alarmRank.setText(String.format("%s警告", weatherBean.getAlarm().get(0).getRank()));
            alarmTime.setText(String.format("发布时间： %s-%s-%s  %s:%s", year, month, day, h, m));
            alarmContent.setText(weatherBean.getAlarm().get(0).getContent());
            alarmType.setText(weatherBean.getAlarm().get(0).getTypeName());
            // The rank code picks the warning colour through getWarningType.
            WeatherType wt = getWarningType(warningCode);
            warningView.show(wt);
        } else {
            warningView.hide();
        }

        //预报列表
        if (DisplayUtil.notEmpty(weatherBean.getForecast())) {
            forecastItems.clear();
            forecastItems.addAll(weatherBean.getForecast());
            forecastAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Codes 00, 01 and 02 map to the sunny, cloudy and overcast illustrations; every other code
     * falls back to the rain illustration.
     */
    public final Integer getWeatherIconRes(String weatherCode) {
        Integer drawable;
        switch (weatherCode) {
            case "00":
                drawable = R.mipmap.bg_weather_iiiustration_sunny;
                break;
            case "01":
                drawable = R.mipmap.bg_weather_iiiustration_cloudy;
                break;
            case "02":
                drawable = R.mipmap.bg_weather_iiiustration_overcast;
                break;
            default:
                drawable = R.mipmap.bg_weather_iiiustration_rain;
        }

        return drawable;
    }

    /**
     * Rank codes 01, 02 and 03 give BLUE, YELLOW and ORANGE; any other code gives RED.
     */
    public WeatherType getWarningType(String warningCode) {
        WeatherType type;
        switch (warningCode) {
            case "01":
                type = WeatherType.BLUE;
                break;
            case "02":
                type = WeatherType.YELLOW;
                break;
            case "03":
                type = WeatherType.ORANGE;
                break;
            default:
                type = WeatherType.RED;
        }
        return type;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result that carries a non-negative RESULT_ITEM_ID for request code
        // 32. The selected id is then handed to RequestGuide together with a destination.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                int id = data.getIntExtra("RESULT_ITEM_ID", -1);
                if (id >= 0 && requestCode == 32) {
                    LatLng endPoint;
                    String endLabel;
                    // Uses the same district and coordinate test as the location label. A
                    // qualifying fix becomes the destination, labelled 平潭 plus town without the
                    // dot; otherwise fixed coordinates are used with the area name.
                    if (StringUtil.isNotEmpty(district,true) && district.contains("平潭") && latitude > 0 && longitude > 0) {
                        endPoint = new LatLng(latitude, longitude);
                        endLabel = "平潭" + town;
                    } else {
                        endPoint = new LatLng(25.525241, 119.757430);
                        endLabel = "平潭综合实验区";
                    }
                    RequestGuide.request(this, id, endPoint, endLabel);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is assigned only once location permission has been granted, hence the null
        // check. Removing updates stops the 5 s callbacks to this destroyed activity.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        locationRequest = null;
        // Detaches the view attached in onCreate so that late presenter results are not delivered
        // here.
        weatherPresenter.detachView();
    }

}
