/*
 * Builds the service tab: an auto-looping banner plus six grids of icon tiles, each grid filled
 * when the presenter delivers its list through an IServiceView callback. Each callback sets up a
 * non-scrolling MyGridLayoutManager, a bottom-spacing decoration, an ImageTextAdapter2 and a click
 * handler. Each handler switches on the tapped item's image resource id to start an activity, open
 * a web page, send a mini program launch request or ask for a permission. Tiles that need a
 * permission record what to open in pendingActivity or pendingImageId; the actual launch happens
 * later in hasAllPermission. The QR scanner started there reports back to onActivityResult under
 * request code 2.
 */
package app.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.rallarel.aidiscern.ui.camera.ADCameraActivity;
import com.dallevan.R;
import com.dallevan.activity.AreaStrategyActivity;
import com.dallevan.activity.ExAreaActivity;
import com.dallevan.activity.FindParkingLotActivity;
import com.dallevan.activity.FindWcToiletActivity;
import com.dallevan.activity.LiveThemeActivity;
import com.dallevan.activity.MainActivity;
import com.dallevan.activity.DalleVanWebViewActivity;
import com.dallevan.activity.WeatherDetailActivity;
import com.dallevan.activity.WisdomGuideListActivity;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.assistant.AssistantActivity;
import com.dallevan.bean.Item;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.manager.MyGridLayoutManager;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.presenter.ServicePresenterImpl;
import com.dallevan.qrcodescanner.QrCodeScannerActivity;
import com.dallevan.translator.TranslatorActivity;
import com.dallevan.util.MyPermission;
import com.dallevan.util.UrlUtil;
import com.dallevan.util.UserUtil;
import com.dallevan.view.IServiceView;
import com.dallevan.view.PermissionView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.adapter.ImageTextAdapter2;
import app.imageloader.BaseFragment;
import app.ui.imageloader.ImageLoader;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 服务 页面
 *
 */

public class ServiceFragment extends BaseFragment implements IServiceView, PermissionView {
    /**
     * Registered as a lifecycle observer in initView, and also started in onStart and stopped in
     * onStop.
     */
    public Banner banner;

    /**
     * Bound in initView to layout ids recyclerView1, 2, 3, 5, 6 and 7 in this order.
     */
    public RecyclerView introduceRecycler,playRecycler,lifeRecycler,taiwanRecycler,identifyRecycler,invoiceVerRecycler;
    public ImageTextAdapter2 introduceAdapter,playAdapter,lifeAdapter, taiwanAdapter,identifyAdapter,invoiceVerAdapter;

    public ServicePresenterImpl servicePresenter;
    public ArrayList<String> bannerImages;


    public PermissionPresenter permissionPresenter;
    /**
     * Set by onLifeItemClick just before the audio permission request. hasAllPermission opens
     * TranslatorActivity only for the exact value "TranslatorActivity"; any other value, including
     * the empty default, opens AssistantActivity.
     */
    public String pendingActivity = "";
    /**
     * Set by onIdentifyItemClick from the tapped tile and read in hasAllPermission to choose the
     * camera mode. The default 0 matches no case there, so nothing launches.
     */
    public int pendingImageId = 0;

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        banner = rootView.findViewById(R.id.banner);
        introduceRecycler = rootView.findViewById(R.id.recyclerView1);
        playRecycler = rootView.findViewById(R.id.recyclerView2);
        lifeRecycler = rootView.findViewById(R.id.recyclerView3);
        taiwanRecycler = rootView.findViewById(R.id.recyclerView5);
        identifyRecycler = rootView.findViewById(R.id.recyclerView6);
        invoiceVerRecycler = rootView.findViewById(R.id.recyclerView7);
        // Ties the banner to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == 2) {
            // Request code 2 is the scanner started in hasAllPermission; MainActivity hands this
            // fragment the home scanner's results too, which use code 1. A result_type of 1
            // carries the scanned text, 2 shows a parse-failure toast, and 3 does nothing. No data
            // or no extras means no feedback at all.
            if (null != data) {
                // Extras missing from a result intent end handling silently, with no toast.
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 3) {

                } else if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Log.d("ServiceFragment", "onActivityResult: result " + result);
                    // The returned value only decides valid versus invalid; the web page is then
                    // opened with the raw scanned text, result.
                    String url = UrlUtil.isValidQrCodeUri(result);
                    if (!TextUtils.isEmpty(url)) {
                        getActivity().startActivity(DalleVanWebViewActivity.createIntent(getActivity(), "开票评分", result));
                    } else {
                        ToastUtils.show("无效二维码!");
                    }

                } else if (bundle.getInt("result_type") == 2) {
                   ToastUtils.show("解析二维码失败!");
                }
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initView reads rootView, so it runs only after the layout is set here.
        setContentView(R.layout.fragment_service);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusBarFontIconDark(true);
        }
        // Created before any grid exists, because every permission-gated tile handler calls this
        // presenter.
        permissionPresenter = new PermissionPresenter(this);

        initView();
        initData();
        initEvent();


        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The leak watcher is optional; when the application gives one back, this destroyed
        // fragment is handed to it to check that it gets collected.
        RefWatcher helper = DalleVanApplication.getHelper(getActivity());
        if (helper != null) {
            helper.watch(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab is shown again, the status bar icons are set back to dark, as on
        // creation.
        if (!hidden) {
            ((MainActivity) getActivity()).setStatusBarFontIconDark(true);
        }

    }


    @Override
    public void initData() {
        // Each of these six requests answers through its matching IServiceView callback, which
        // builds only its own section's grid.
        servicePresenter = new ServicePresenterImpl(this);
        servicePresenter.getIntroduceList();
        servicePresenter.getPlayList();
        servicePresenter.getLifeList();
        servicePresenter.getTaiwanList();
        servicePresenter.getIdentifyList();
        servicePresenter.getInvoiceVerList();

        //初始化轮播图
        bannerImages = new ArrayList<>();
        // The banner shows a fixed one-image list; nothing replaces it later.
        bannerImages.add("https://images.tour-service.example/20200326/69c75984125f49178bfbc8c4dc5a36cf.png");
        // Pages advance every 3000 ms while auto-loop is on.
        banner.setLoopTime(3000);
        banner.isAutoLoop(true);

        banner.setAdapter(new BannerImageAdapter<String>(bannerImages) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Each banner page image is loaded through ImageLoader into the holder's
                // ImageView.
                ImageLoader.loadImage(getActivity(), data, holder.imageView);
            }
        }).setIndicator(new CircleIndicator(getActivity()));
         banner.setIndicatorGravity(1).start();
    }

    @Override
    public void getIdentifyList(List<Item> list){
        // Scrolling is turned off on each grid's manager; the play, identify and invoice grids
        // also drop the item animator, while introduce, life and taiwan keep theirs.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(4,1);
        gridLayoutManager.setScrollEnabled(false);
        identifyRecycler.setLayoutManager(gridLayoutManager);
        identifyRecycler.setItemAnimator(null);

        //设置item间隔
        identifyRecycler.addItemDecoration(new SpacingDecoration(getActivity()));
        identifyAdapter = new ImageTextAdapter2(list,getContext());
        identifyRecycler.setAdapter(identifyAdapter);
        // The lambda captures this same list, so position indexes the items the adapter is
        // showing.
        identifyAdapter.setOnItemClickListener((holder, position) -> {
            onIdentifyItemClick(list,position);
        });
    }

    @Override
    public void getIntroduceList(List<Item> list) {
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(4,1);
        gridLayoutManager.setScrollEnabled(false);
        //设置item间隔
        introduceRecycler.addItemDecoration(new SpacingDecoration(getActivity()));
        introduceRecycler.setLayoutManager(gridLayoutManager);
        introduceAdapter = new ImageTextAdapter2(list,getContext());
        introduceRecycler.setAdapter(introduceAdapter);
        // Click handling here matches the other sections: the captured list and position reach a
        // per-section handler that switches on getImgid().
        introduceAdapter.setOnItemClickListener((holder, position) -> {
            onIntroduceItemClick(list,position);
        });
    }

    @Override
    public void getInvoiceVerList(List<Item> list) {
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(4,1);
        gridLayoutManager.setScrollEnabled(false);
        invoiceVerRecycler.setLayoutManager(gridLayoutManager);
        invoiceVerRecycler.setItemAnimator(null);
        //设置item间隔
        invoiceVerRecycler.addItemDecoration(new SpacingDecoration(getActivity()));
        invoiceVerAdapter = new ImageTextAdapter2(list,getContext());
       invoiceVerRecycler.setAdapter(invoiceVerAdapter);
        // Invoice tiles go to onInvoiceVerItemClick, which either opens a web page or sends a mini
        // program request.
        invoiceVerAdapter.setOnItemClickListener((holder, position) -> {
            onInvoiceVerItemClick(list,position);
        });
    }

    @Override
    public void getLifeList( List<Item> list) {
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(4,1);
        gridLayoutManager.setScrollEnabled(false);
        lifeRecycler.addItemDecoration(new SpacingDecoration(getActivity()));
        lifeRecycler.setLayoutManager(gridLayoutManager);
        lifeAdapter = new ImageTextAdapter2(list,getContext());
        lifeRecycler.setAdapter(lifeAdapter);
        lifeAdapter.setOnItemClickListener((holder, position) -> {
            // Life tiles may request the audio permission; the target screen is chosen later from
            // pendingActivity.
            onLifeItemClick(list,position);
        });
    }

    @Override
    public void getPlayList(List<Item> list) {
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(4,1);
        gridLayoutManager.setScrollEnabled(false);
        playRecycler.setLayoutManager(gridLayoutManager);
        playRecycler.setItemAnimator(null);
        //设置item间隔
        playRecycler.addItemDecoration(new SpacingDecoration(getActivity()));
        playAdapter = new ImageTextAdapter2(list,getContext());
        playRecycler.setAdapter(playAdapter);
        playAdapter.setOnItemClickListener((holder, position) -> {
            // Play tiles mostly open web pages; the rating tile requests the camera permission
            // instead.
            onPlayItemClick(list,position);
        });
    }

    @Override
    public void getTaiwanList(List<Item> list) {
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(4,1);
        gridLayoutManager.setScrollEnabled(false);
        //设置item间隔
        taiwanRecycler.addItemDecoration(new SpacingDecoration(getActivity()));
        taiwanRecycler.setLayoutManager(gridLayoutManager);
        taiwanAdapter = new ImageTextAdapter2(list,getContext());
        taiwanRecycler.setAdapter(taiwanAdapter);
        taiwanAdapter.setOnItemClickListener((holder, position) -> {
            // Taiwan tiles each open one web page in DalleVanWebViewActivity.
            onTaiwanItemClick(list,position);
        });
    }

    @Override
    public void hasAllPermission(PermissionType permissionType) {
        // A single permission string and a permission group are checked separately, so one
        // PermissionType can trigger both branches below.
        if (permissionType == null) {
            return;
        }
        String permission = permissionType.getPermission();
        String[] permissions = permissionType.getPermissions();
        if (StringUtil.isNotEmpty(permission, true)) {
            // Audio access opens the translator or the assistant, depending on which life tile set
            // pendingActivity.
            if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                Intent running_intent = new Intent(getActivity(),
                        this.pendingActivity.equals("TranslatorActivity") ? TranslatorActivity.class : AssistantActivity.class);
                startActivity(running_intent);
            } else if (permission.equals(Manifest.permission.CAMERA)) {
                Log.d("ServiceFragment", "hasAllPermission: ");
                Intent intent = new Intent(getActivity(), QrCodeScannerActivity.class);
                // Request code 2 is the code onActivityResult checks for.
                startActivityForResult(intent, 2);
            }
        }

        if (permissions != null) {
            // Compared by reference, so only the MyPermission.Group.CHOOSE_IMAGE array object
            // itself matches, not an equal copy.
            if (permissions == MyPermission.Group.CHOOSE_IMAGE) {
                // The flower tile passes the user id when someone is signed in. The other tiles
                // map an image id to a mode, for example icon_shiyu launches "fish". Any unmatched
                // id launches nothing.
                if(pendingImageId != R.mipmap.icon_service_identification_flower){
                    switch (pendingImageId) {
                        case R.mipmap.icon_shibei : ADCameraActivity.Launcher.launch(getActivity(), "shellfish");
                            break;
                        case R.mipmap.icon_shixiaxie : ADCameraActivity.Launcher.launch(getActivity(), "crab");
                            break;
                        case R.mipmap.icon_shiyu : ADCameraActivity.Launcher.launch(getActivity(), "fish");
                            break;
                    }
                }else {
                    if (UserUtil.getInstance().hasUser()) {
                        ADCameraActivity.Launcher.launchWithId(getActivity(), "flower",String.valueOf(UserUtil.getInstance().getUser().getId()));
                    } else {
                        ADCameraActivity.Launcher.launch(getActivity(), "flower");
                    }
                }
            }
        }
    }

    /**
     * Inner class: it reads no outer state; it only turns 20 dp into pixels with the given
     * context.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int spacing; //px

        public SpacingDecoration(Context context) {
            // dp 转 px
            spacing = ScreenUtil.dip2px(context, 20);
        }

        @Override

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // item 底部间隔
            outRect.set(0, 0, 0, spacing);
        }
    }

    /**
     * Only records the tile and asks for image permission; the camera opens from hasAllPermission
     * once access is granted.
     */
    public void onIdentifyItemClick(List<Item> list, int position){
        pendingImageId = list.get(position).getImgid();
        permissionPresenter.getPermission(getActivity(), PermissionType.CHOOSE_IMAGE);

    }

    /**
     * Unknown image ids return without starting anything. The review tile passes the string "-1"
     * as its "id" extra.
     */
    public void onIntroduceItemClick(List<Item> list,int position){
        Intent intent;
        switch (list.get(position).getImgid()){
            case R.mipmap.icon_service_scenic:
                intent = new Intent(getActivity(), ExAreaActivity.class);
                break;
            case R.mipmap.icon_service_live:
                intent = new Intent(getActivity(), LiveThemeActivity.class);
                break;
            case R.mipmap.icon_service_review:
                intent = new Intent(getActivity(), AreaStrategyActivity.class);
                intent.putExtra("id","-1");
                break;
            case R.mipmap.icon_service_tutorials:
                intent = new Intent(getActivity(), WisdomGuideListActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    public void onInvoiceVerItemClick(List<Item> list,int position){
        IWXAPI api ;
        WXLaunchMiniProgram.Req req ;
        switch (list.get(position).getImgid()){
            case R.mipmap.icon_service_gw:
                // Opened in the app's own web view with an empty title.
                Intent intent = DalleVanWebViewActivity.createIntent(getActivity(),"","https://inv-veri.chinatax.gov.cn/");
                startActivity(intent);
                break;
            case R.mipmap.icon_service_weixin_chayan:
                // Uses the context field, not getActivity(), to create the API object, then sends
                // a mini program launch request.
                api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);

                break;
            default:
                return;
        }
    }

    /**
     * icon_service_live opens the translator here but LiveThemeActivity in onIntroduceItemClick,
     * because each handler only sees its own section's list.
     */
    public void onLifeItemClick(List<Item> list,int position){
        Intent intent;
        switch (list.get(position).getImgid()){
            case R.mipmap.icon_service_cute_hand:
                pendingActivity = "AssistantActivity";
                permissionPresenter.getPermission(getActivity(), PermissionType.RECORD_AUDIO);
                break;
            case R.mipmap.icon_service_live:
                pendingActivity = "TranslatorActivity";
                permissionPresenter.getPermission(getActivity(), PermissionType.RECORD_AUDIO);
                break;
            // The parking and toilet tiles start their screens at once and touch neither pending
            // field.
            case R.mipmap.icon_service_parking_lot:
                //停车场
                intent = new Intent(getActivity(), FindParkingLotActivity.class);
                startActivity(intent);
                break;
            case R.mipmap.icon_service_public_toilet:
                intent = new Intent(getActivity(), FindWcToiletActivity.class);
                startActivity(intent);
                break;
            default:
                return;
        }
    }

    public void onPlayItemClick(List<Item> list,int position){
        Intent intent;
        // Every web tile here uses an empty title. Weather opens a native screen, and any id not
        // listed returns before startActivity.
        switch (list.get(position).getImgid()){
            case R.mipmap.icon_service_food:
                //美食
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/lyjx/client/shop");
                break;
            case R.mipmap.icon_service_hotel:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/hotel/client");
                break;
            case R.mipmap.icon_service_ferry_taiwan:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/ticket/client/HXKG/PortQuery");
                break;
            case R.mipmap.icon_service_entrance_ticket:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/ticket/client/index");
                break;
            case R.mipmap.icon_service_shopping:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/lyjx/client/mall");
                break;
            case R.mipmap.icon_service_ferry_islands:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/ticket/client/sailingRoute");
                break;
            case R.mipmap.icon_service_guidelines:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/jpxl/client");
                break;
            case R.mipmap.icon_service_dining_car:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/dinnercar/client/#/DinnerCars");
                break;
            case R.mipmap.icon_service_guide:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://mgt.tour-service.example/guide/app/#/authentication");
                break;
            case R.mipmap.icon_service_weather:
                intent = new Intent(getActivity(), WeatherDetailActivity.class);
                break;
            case R.mipmap.icon_service_pingfen:
                Log.d("ServiceFragment", "icon_service_pingfen");
                // Returns early: the scanner opens only after the camera permission reaches
                // hasAllPermission, which starts it with request code 2.
                permissionPresenter.getPermission(getActivity(), PermissionType.CAMERA);
                return;

            default:
                return;
        }
        startActivity(intent);
    }

    public void onTaiwanItemClick(List<Item> list,int position){
        // Starts as null, but every path that reaches startActivity assigns it first, because the
        // default case returns.
        Intent intent = null;
        switch (list.get(position).getImgid()){
            case R.mipmap.icon_service_phonecard:
                intent= DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/taibao/client/#/CardTelList");
                break;
            case R.mipmap.icon_service_taiwan_compatriots:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/taibao/client/#/CardTaiwDetail");
                break;
            case R.mipmap.icon_service_bank_card:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/taibao/client/#/CardBankList");
                break;
            case R.mipmap.icon_service_old_age:
                intent = DalleVanWebViewActivity.createIntent(getActivity(), "", "https://app.tour-service.example/taibao/client/#/CardOldDetail");
                break;
            default:
                return;
        }
        startActivity(intent);
    }

}
