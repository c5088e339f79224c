/*
 * Shows a bottom-sheet dialog that lets the user pick an installed map app and hands it a start
 * and end point to route between. Callers set the coordinates, the labels and the travel mode
 * through initLatLng, initStartAndEndTxt and initMode. These fields are read only when a map entry
 * is clicked, so they must be set before that. onCreateView hides the entries for map packages
 * that are not installed. onResume pins the window to the bottom at full width. onClick converts
 * the mode into the chosen app's own code, passes the route to MapUtil and dismisses the dialog.
 */
package uni.dcloud.io.uniplugin_richalert.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import io.dcloud.uniplugin.MapUtil;

import uni.dcloud.io.uniplugin_richalert.R;
import uni.dcloud.io.uniplugin_richalert.fragment.SafeDialogFragment;

/**
 * 引导底部弹窗展示
 */
public class NaviBottomDialog extends SafeDialogFragment implements View.OnClickListener {

    /**
     * Coordinates stay 0.0 until initLatLng is called. They go to MapUtil unchanged, in the order
     * start lat, start lng, start label, end lat, end lng, end label.
     */
    private double mSLat, mSLng, mELat, mELng;
    /**
     * Both labels stay null until initStartAndEndTxt is called.
     */
    private String mStartTxt, mEndTxt;
    private TextView mTencentMap;
    private TextView mGaodeMap;
    private TextView mBaiduMap;
    private View mTencentMapDivider;
    private View mGaodeMapDivider;
    private View mBaiduMapDivider;
    /**
     * Expected values are bicycling, walking, driving or transit. Passing null to initMode makes
     * the string switch in getActualMode throw NullPointerException on the next map click.
     */
    private String mMode = "walking";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog can return null when the fragment is not shown as a dialog, so every window
        // call is guarded.
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (null != dialog.getWindow()) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.white);
                dialog.getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
            }
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.layout_navigation_bottom_dialog, container, false);
        // Must run before the visibility code below, because initView assigns the view fields it
        // uses.
        initView(view);
        // only show the map apps that are installed
        int tencentVisibility = MapUtil.isPackageInstall("com.tencent.map") ? View.VISIBLE : View.GONE;
        mTencentMap.setVisibility(tencentVisibility);
        mTencentMapDivider.setVisibility(tencentVisibility);
        int gaodeVisibility = MapUtil.isPackageInstall("com.autonavi.minimap") ? View.VISIBLE : View.GONE;
        mGaodeMap.setVisibility(gaodeVisibility);
        mGaodeMapDivider.setVisibility(gaodeVisibility);
        int baiduVisibility = MapUtil.isPackageInstall("com.baidu.BaiduMap") ? View.VISIBLE : View.GONE;
        mBaiduMap.setVisibility(baiduVisibility);
        mBaiduMapDivider.setVisibility(baiduVisibility);
        return view;
    }

    private void initView(View view) {
        mTencentMap = view.findViewById(R.id.view_navigation_botton_dialog_tencent_map);
        mTencentMapDivider = view.findViewById(R.id.view_navigation_botton_dialog_tencent_map_divider);
        mGaodeMap = view.findViewById(R.id.view_navigation_botton_dialog_gaode_map);
        mGaodeMapDivider = view.findViewById(R.id.view_navigation_botton_dialog_gaode_map_divider);
        mBaiduMap = view.findViewById(R.id.view_navigation_botton_dialog_baidu_map);
        mBaiduMapDivider = view.findViewById(R.id.view_navigation_botton_dialog_baidu_map_divider);
        mTencentMap.setOnClickListener(this);
        mGaodeMap.setOnClickListener(this);
        mBaiduMap.setOnClickListener(this);
        // The cancel row is not kept in a field; it only needs the click listener.
        view.findViewById(R.id.view_navigation_botton_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != getDialog() && null != getDialog().getWindow()) {
            // The dialog window only exists once the dialog is being shown, so the layout is
            // applied here. The window spans the full width, takes only its content's height and
            // sits at the bottom.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each map branch passes the mode converted for that app and then dismisses. Cancel only
        // dismisses, and any other id is ignored.
        if (id == R.id.view_navigation_botton_dialog_tencent_map) {
            MapUtil.startTencentMapApp(getActivity(),
                    getActualMode(mMode, "tencent"), mSLat, mSLng, mStartTxt, mELat, mELng, mEndTxt);
            dismiss();
        } else if (id == R.id.view_navigation_botton_dialog_gaode_map) {
            MapUtil.startGaoDeMapApp(getActivity(),
                    getActualMode(mMode, "gaode"), mSLat, mSLng, mStartTxt, mELat, mELng, mEndTxt);
            dismiss();
        } else if (id == R.id.view_navigation_botton_dialog_baidu_map) {
            MapUtil.startBaiduMapApp(getActivity(),
                    getActualMode(mMode, "baidu"), mSLat, mSLng, mStartTxt, mELat, mELng, mEndTxt);
            dismiss();
        } else if (id == R.id.view_navigation_botton_dialog_cancel) {
            dismiss();
        }
    }

    public void initLatLng(double sLat, double sLng, double eLat, double eLng) {
        this.mSLat = sLat;
        this.mSLng = sLng;
        this.mELat = eLat;
        this.mELng = eLng;
    }

    public void initMode(String mode) {
        this.mMode = mode;
    }

    /**
     * 根据类型与地图对应类型适配
     * @return 地图类型
     */
    private String getActualMode(String mode, String map) {
        // The result depends on both arguments. For example, transit becomes bus for tencent, 1
        // for gaode and transit for baidu, and bicycling becomes riding for baidu. An unknown mode
        // or map name yields an empty string.
        switch (map) {
            case "tencent":
                switch (mode) {
                    case "bicycling":
                        return "bike";
                    case "walking":
                        return "walk";
                    case "driving":
                        return "drive";
                    case "transit":
                        return "bus";
                    default:
                        return "";
                }
            case "gaode":
                switch (mode) {
                    case "bicycling":
                        return "3";
                    case "walking":
                        return "2";
                    case "driving":
                        return "0";
                    case "transit":
                        return "1";
                    default:
                        return "";
                }
            case "baidu":
                switch (mode) {
                    case "bicycling":
                        return "riding";
                    case "walking":
                        return "walking";
                    case "driving":
                        return "driving";
                    case "transit":
                        return "transit";
                    default:
                        return "";
                }
            default:
                return "";
        }
    }

    /**
     * The labels are passed to the map app next to the start and end coordinates.
     */
    public void initStartAndEndTxt(String startTxt, String endTxt) {
        this.mStartTxt = startTxt;
        this.mEndTxt = endTxt;
    }
}
