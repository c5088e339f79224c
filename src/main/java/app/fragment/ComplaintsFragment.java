/*
 * Shows a complaints home screen with two ranked lists and a time label, sends users through login
 * before the complaint screens, and labels the user's current location. onCreateView runs setup in
 * a fixed order: it registers for EventBus, builds and attaches the complaint presenter, and asks
 * for location permission. It then runs initView, initData and initEvent. The presenter answers
 * through showResult, which numbers entries into the area or type list by its type code, and
 * through showTimeResult. A granted location permission reaches hasAllPermission, which starts
 * periodic updates that end in onLocationChanged rewriting the location label, and onDestroy
 * undoes the registrations and stops those updates.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.Permission;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.IwantComplaintActivity;
import com.dallevan.activity.LoginActivity;
import com.dallevan.activity.MainActivity;
import com.dallevan.activity.MoreComplaintsActivity;
import com.dallevan.activity.MyComplainsActivity;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.ComplaintBean;
import com.dallevan.bean.Item;
import com.dallevan.bean.LoginEvent;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.ComplaintModel;
import com.dallevan.presenter.ComplaintHomePresenter;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.util.LoginCallBackUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.ComplaintRankListView;
import com.dallevan.view.PermissionView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;
import app.imageloader.BaseFragment;

import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ComplaintsFragment extends BaseFragment implements ComplaintRankListView, PermissionView, TencentLocationListener {

    public RecyclerView recyclerViewArea;
    public RecyclerView recyclerViewType;
    public TextView locationView;
    public TextView moreView;
    public TextView timeView;

    /**
     * Backing lists handed to the two adapters; showResult refills them in place, so the adapters
     * keep pointing at the same instances until onDestroy nulls them.
     */
    public List<Item> areaItems;
    public List<Item> typeItems;
    public BaseRecyclerAdapter areaAdapter;
    public BaseRecyclerAdapter typeAdapter;
    public PermissionPresenter permissionPresenter;
    public ComplaintHomePresenter complaintPresenter;
    public TencentLocationManager locationManager = null;
    public TencentLocationRequest locationRequest;
    /**
     * Coordinates start at zero, which the location label check treats as no usable fix, because
     * it requires both to be greater than zero.
     */
    public double latitude = 0.00F;
    public double longitude = 0.00F;
    /**
     * Filled from each successful fix and read by the label update in onLocationChanged; empty
     * until then.
     */
    public String district = "";
    public String town = "";

    public ComplaintsFragment() {
    }


    public static ComplaintsFragment newInstance() {
        ComplaintsFragment fragment = new ComplaintsFragment();
        return fragment;
    }

    @Override
    public void initView() {

        recyclerViewArea = (RecyclerView) rootView.findViewById(R.id.recyclerView1);
        recyclerViewType = (RecyclerView) rootView.findViewById(R.id.recyclerView2);
        locationView = (TextView) rootView.findViewById(R.id.textView157);
        moreView = (TextView) rootView.findViewById(R.id.tvMore);
        timeView = (TextView) rootView.findViewById(R.id.tv1);

        // These requests answer asynchronously through showResult (type 0 fills the area list,
        // type 1 the type list) and showTimeResult, which write into the lists, adapters and time
        // view set up here and in initData.
        complaintPresenter.getComplaintEvaluateList();
        complaintPresenter.getComplaintTypeList();
        complaintPresenter.getComplaintTime();
    }

    @Override
    public void initData() {
        areaItems = new ArrayList<>();
        typeItems = new ArrayList<>();


        // Each RecyclerView gets its own LinearLayoutManager because one manager instance can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewArea.setLayoutManager(manager);

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewType.setLayoutManager(manager2);


        // Both adapters bind each Item's name into the same simple text row; the name already
        // carries its rank prefix from showResult.
        areaAdapter = new BaseRecyclerAdapter<Item>(activity, R.layout.item_font_simple, areaItems) {
            @Override
            public void setViewContent(CommonViewHolder holder, Item t) {
                holder.setText3(R.id.item, t.getName());
            }
        };
        typeAdapter = new BaseRecyclerAdapter<Item>(activity, R.layout.item_font_simple, typeItems) {
            @Override
            public void setViewContent(CommonViewHolder holder, Item t) {
                holder.setText3(R.id.item, t.getName());
            }
        };

        recyclerViewArea.setAdapter(areaAdapter);
        recyclerViewType.setAdapter(typeAdapter);
    }

    @Override
    public void initEvent() {
        rootView.findViewById(R.id.tvMyComplaints).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go straight to their complaint list; otherwise a callback code
                // is stored before opening the login screen, and loginEvent later routes on the
                // code carried by the login event.
                if (UserUtil.getInstance().hasUser()) {
                    startActivity(new Intent(activity, MyComplainsActivity.class));
                } else {
                    // 登录回调码6：登录后进入我的投诉
                    LoginCallBackUtil.getInstance().setLoginCallBackCode(6);
                    startActivity(new Intent(activity, LoginActivity.class));
                }

            }
        });


        rootView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserUtil.getInstance().hasUser()) {
                    startActivity(new Intent(activity, IwantComplaintActivity.class));
                } else {
                    // 登录回调码5：登录后进入我要投诉
                    LoginCallBackUtil.getInstance().setLoginCallBackCode(5);
                    startActivity(new Intent(activity, LoginActivity.class));
                }

            }
        });


        // This link opens the full complaint list without any login check.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ComplaintsFragment", "onClick: ");
                startActivity(new Intent(getActivity(), MoreComplaintsActivity.class));
            }
        });

    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, where startActivity runs; it relies on the
     * EventBus registration made in onCreateView and removed in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent info) {
        // Code 5 opens the new-complaint screen and code 6 the user's own complaints; any other
        // code opens nothing.
        if (info.getCode() == 5) {
            Intent intent = new Intent(activity, IwantComplaintActivity.class);
            startActivity(intent);
        } else if (info.getCode() == 6) {
            Intent intent = new Intent(activity, MyComplainsActivity.class);
            startActivity(intent);
        }
        // The stored callback is cleared for every event, including unmatched codes, so a later
        // login does not reopen a stale target.
        LoginCallBackUtil.getInstance().removeLoginCallBack();

    }

    @Override
    public void showResult(List<ComplaintBean> list, int type) {
        if (type == 0) {
            areaItems.clear();
            for (int i = 0; i < list.size(); i++) {
                areaItems.add(new Item(0, i + 1 + "." + list.get(i).getAreaName()));
            }
            areaAdapter.notifyDataSetChanged();
        }
        if (type == 1) {
            typeItems.clear();
            for (int i = 0; i < list.size(); i++) {

                typeItems.add(new Item(0, i + 1 + "." + list.get(i).getTypeName()));
            }
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTimeResult(String result) {
        // The time text from the presenter is shown exactly as received.
        timeView.setText(result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setContentView has to come before initView, which looks up every view through rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_complaints);
        // The isRegistered check keeps a second onCreateView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusBarFontIconDark(false);
        }
        // The presenter is created and attached before initView, because initView immediately
        // issues its three requests through it.
        complaintPresenter = new ComplaintHomePresenter(new ComplaintModel());
        complaintPresenter.attachView(this);
        permissionPresenter = new PermissionPresenter(this);

        // The permission outcome arrives later through hasAllPermission, which is the only path
        // into startLocation.
        permissionPresenter.getPermission(getActivity(), PermissionType.LOCATION);

        initView();
        initData();
        initEvent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // When the application provides a LeakCanary RefWatcher, the destroyed fragment is handed
        // to it to be checked for leaks.
        RefWatcher helper = DalleVanApplication.getHelper(getActivity());
        if (helper != null) {
            helper.watch(this);
        }

        areaItems.clear();
        typeItems.clear();
        areaItems = null;
        typeItems = null;
        // Stops location callbacks to this listener before the manager reference is dropped; the
        // null check covers the case where startLocation never ran.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        locationRequest=null;
        locationManager=null;
        complaintPresenter.detachView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the dark status-bar font flag is set back to
        // false, matching what onCreateView applies.
        if (!hidden) {
            ((MainActivity) getActivity()).setStatusBarFontIconDark(false);
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // A fix with any error code other than ERROR_OK is ignored, leaving the label and stored
        // coordinates as they were.
        if (error == TencentLocation.ERROR_OK) {
            try {
                latitude = tencentLocation.getLatitude();
                longitude = tencentLocation.getLongitude();
                String city = tencentLocation.getCity();
                district = tencentLocation.getDistrict();
                town = tencentLocation.getTown();
                // The label update is posted through runOnUiThread; updates are requested on the
                // main Looper, so this normally runs at once on the same thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a district containing the literal name checked here, together with
                        // a positive latitude and longitude, shows that prefix, a middle dot and
                        // the town; for a town value T the label reads prefix·T. Any other fix
                        // falls back to the fixed area name.
                        if (StringUtil.isNotEmpty(district, true) && district.contains("平潭") && latitude > 0 && longitude > 0) {
                            String address = "平潭·" + town;
                            locationView.setText(address);
                        } else {
                            locationView.setText("平潭综合实验区");
                        }
                    }
                });

            } catch (Exception e) {
                // An exception while reading the fix or posting the update is printed and
                // otherwise dropped, so the label keeps its previous text.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void showLoding(String msg) {

    }

    @Override
    public void hideLoding() {

    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }


    @Override
    public void hasAllPermission(PermissionType type) {
        type.getPermission();
        String[] permissions = type.getPermissions();
        if (permissions != null) {
            // The returned array is compared by reference with the library's location group, so
            // locating starts only when the permission type hands back that same array object.
            if (permissions == Permission.Group.LOCATION) {
                startLocation();
            }
        }
    }


    public final void startLocation() {
        // The manager is shared through the application object; this fragment only adds and later
        // removes its own listener on it.
        locationManager = DalleVanApplication.getLocationManager();
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(3);
        locationRequest.setAllowGPS(true);
        // Updates are requested every 10000 ms, that is every 10 seconds, with GPS allowed.
        locationRequest.setInterval(10000);
        requestLocation();
    }


    /**
     * 启动定位
     */
    public void requestLocation() {
        // Needs startLocation to have set locationManager and locationRequest first; callbacks go
        // to the main Looper. Return codes 1 to 3 show a toast describing the setup problem, while
        // 0 and any other value show nothing.
        int error = locationManager.requestLocationUpdates(locationRequest, this, Looper.getMainLooper());
        switch (error) {
            case 1:
                ToastUtils.show("设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                ToastUtils.show("manifest 中配置的 key 不正确");
                break;
            case 3:
                ToastUtils.show("自动加载libtencentloc.so失败");
                break;
            case 0:
            default:
                break;
        }
    }

}
