/*
 * Shows a bottom popup with three linked wheels for picking a province, city and district from the
 * bundled province_data.xml asset, and reports the pick together with the district's code. The
 * constructor inflates the layout, parses the XML into three lookup maps, fills the wheels, and
 * only then registers itself as each wheel's change listener. Turning a wheel cascades downward:
 * the province wheel rebuilds the city list, which rebuilds the district list and resets it to its
 * first entry. The selected* fields always track the current choice. Confirm passes province,
 * city, district and district code to the listener in that order and closes the popup.
 */
package com.lljjcoder.citypickerview.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lljjcoder.citypickerview.widget.wheel.WheelView;

import app.citypicker.core.Ids;
import app.citypicker.core.Layouts;
import app.citypicker.core.Styles;
import app.citypicker.core.model.CityModel;
import app.citypicker.core.model.DistrictModel;
import app.citypicker.core.model.ProvinceModel;
import app.citypicker.core.parser.XmlParserHandler;
import app.citypicker.core.wheel.widget.OnWheelChangedListener;
import app.citypicker.core.wheel.widget.adapters.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class CityPickerView implements OnWheelChangedListener {
    public interface OnAddressSelectedListener {
        void onAddressSelected(String... addressParts);
    }

    public Context context;
    public View contentView;            // 选择器布局
    public WheelView provinceWheel;        // 省级
    public WheelView cityWheel;        // 地级
    public WheelView districtWheel;    // 县级
    public TextView confirmView, cancelView;    // 确定和取消按钮
    public PopupWindow popupWindow;

    public String[] provinceNames;                                // 省级名
    public String selectedProvince;                        // 选中的省
    public String selectedCity;                            // 选中的市
    public String selectedDistrict = "";                        // 选中的县
    public String selectedDistrictCode = "";                    // 选中的县区域码

    /**
     * Province name to its city names, in file order; updateDistrictWheel indexes these arrays by
     * the city wheel position.
     */
    public Map<String, String[]> provinceCities = new HashMap<String, String[]>();    // 省级对应的市级
    /**
     * Keyed by city name alone, holding district names in file order.
     */
    public Map<String, String[]> cityDistricts = new HashMap<String, String[]>();    // 市级对应的县级
    /**
     * Keyed by districtKey(city, district), holding that district's code.
     */
    public Map<String, String> districtCodes = new HashMap<String, String>();    // 县级名对应的编码

    public OnAddressSelectedListener listener;                // 确认地址时的监听器

    public CityPickerView(Context context) {

        this.context = context;
        contentView = LayoutInflater.from(context).inflate(Layouts.pop_citypicker, null);

        provinceWheel = (WheelView) contentView.findViewById(Ids.id_province);
        cityWheel = (WheelView) contentView.findViewById(Ids.id_city);
        districtWheel = (WheelView) contentView.findViewById(Ids.id_district);
        confirmView = (TextView) contentView.findViewById(Ids.tv_confirm);
        cancelView = (TextView) contentView.findViewById(Ids.tv_cancel);

        // The popup fills the screen over a translucent dark background; being focusable and
        // outside-touchable lets it take focus and respond to touches outside its content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.setAnimationStyle(Styles.AnimBottom);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Loading must come first because setupWheels reads provinceNames and the maps.
        loadAddressData(context);

        // The wheels are filled before the listeners below are added, so this first fill sets the
        // selected* fields directly rather than through onChanged.
        setupWheels();

        // 设置Wheel的监听类对象
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);

        // 绑定事件处理器
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The four parts always arrive in this order: province, city, district, district
                // code.
                listener.onAddressSelected(selectedProvince, selectedCity, selectedDistrict, selectedDistrictCode);
                dismissPopup();
            }
        });

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            updateDistrictWheel();
        } else if (wheel == districtWheel) {
            // newValue indexes the current city's district names, the same array
            // updateDistrictWheel gave the wheel.
            selectedDistrict = cityDistricts.get(selectedCity)[newValue];
            selectedDistrictCode = districtCodes.get(districtKey(selectedCity, selectedDistrict));
        }
    }

    /**
     * Joins the two names with "|", so city "A" with district "B" gives "A|B".
     */
    private static String districtKey(String city, String district) {
        return city + "|" + district;
    }

    public void dismissPopup() {
        if (isPopupShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 从文件中读取地址数据
     */
    public void loadAddressData(Context context) {
        AssetManager assetMg = context.getAssets();
        InputStream is = null;
        XmlParserHandler handler = null;
        SAXParserFactory factory = null;
        SAXParser parser = null;

        try {
            is = assetMg.open("province_data.xml");
            factory = SAXParserFactory.newInstance();

            parser = factory.newSAXParser();
            handler = new XmlParserHandler();

            parser.parse(is, handler);

            // The stream is closed only after a successful parse.
            is.close();
            List<ProvinceModel> provinceList = handler.getDataList();
            // The first province, its first city and that city's first district become the
            // starting selection.
            if (null != provinceList && !provinceList.isEmpty()) {
                selectedProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (null != cityList && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    selectedDistrict = districtList.get(0).getName();
                    selectedDistrictCode = districtList.get(0).getZipcode();
                }
            }

            // Each province's city names and each city's district names are copied into arrays for
            // the wheel adapters.
            provinceNames = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();

                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();

                    String[] districtNameArray = new String[districtList.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        // District codes are keyed by city name and district name together, so a
                        // district name repeated under different cities keeps its own code.
                        districtCodes.put(districtKey(cityNames[j], districtList.get(k).getName()), districtList.get(k).getZipcode());
                        districtArray[k] = districtModel;
                        districtNameArray[k] = districtModel.getName();
                    }
                    cityDistricts.put(cityNames[j], districtNameArray);
                }
                provinceCities.put(provinceList.get(i).getName(), cityNames);
            }

        } catch (Throwable e) {
            // Any failure is only printed; maps and provinceNames keep whatever was filled before
            // it.
            e.printStackTrace();
        }
    }

    /**
     * 判断是否正在显示
     *
     * @return true 正在显示 /false 未显示
     */
    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    public void setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置Wheel的数据
     */
    public final void setupWheels() {
        // 省
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, provinceNames));
        // Each wheel shows seven rows; the province and district wheels wrap around, the city
        // wheel does not.
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);

        provinceWheel.setCyclic(true);
        cityWheel.setCyclic(false);
        districtWheel.setCyclic(true);

        updateCityWheel();
        updateDistrictWheel();
    }

    public void show() {
        if (!isPopupShowing()) {
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 更新县级数据，并更新界面
     */
    public final void updateDistrictWheel() {
        // The city wheel's position indexes the selected province's city array.
        int pCurrent = cityWheel.getCurrentItem();
        selectedCity = (provinceCities.get(selectedProvince))[pCurrent];

        String[] districts = cityDistricts.get(selectedCity);
        // With no districts the wheel gets one blank row, so selectedDistrict becomes "" and the
        // code is looked up under "city|".
        if (districts == null || districts.length == 0) {
            districts = new String[]{""};
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, districts));

        // The district always resets to the first entry when the city changes.
        districtWheel.setCurrentItem(0);
        selectedDistrict = districts[0];
        selectedDistrictCode = districtCodes.get(districtKey(selectedCity, selectedDistrict));
    }

    /**
     * 更新市级数据，并更新界面
     */
    public final void updateCityWheel() {
        int pCurrent = provinceWheel.getCurrentItem();
        // The province wheel's position indexes provinceNames directly.
        selectedProvince = provinceNames[pCurrent];

        String[] cities = provinceCities.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        // The city resets to the first entry, and the district wheel is rebuilt so it matches that
        // city.
        cityWheel.setCurrentItem(0);
        updateDistrictWheel();
    }
}
