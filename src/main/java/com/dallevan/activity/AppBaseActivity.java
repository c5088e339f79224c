/*
 * Shared base for the app's screens: onCreate places each subclass's layout, taken from
 * initLayout, inside a common activity_base frame, wires the optional search toolbar and sizes a
 * bottom bar to the navigation-bar inset. The toolbar's QR action asks PermissionPresenter for the
 * camera, the hasAllPermission callback starts the scanner under REQUEST_CODE, and
 * onActivityResult turns a valid scanned link into a web-view screen or a toast. The rest are
 * helpers for subclasses: Glide image loading with placeholder, error and fallback drawables,
 * status-bar icon colour, soft-keyboard control and dp-to-pixel conversion.
 */
package com.dallevan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.assistant.AssistantActivity;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.interfaces.OnSearchListener;
import com.dallevan.framework.ui.EasySearchViewToolBar;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.qrcodescanner.QrCodeScannerActivity;
import com.dallevan.ui.CornerTransform;
import com.dallevan.ui.GlideCircleBorderTransform;
import com.dallevan.util.UrlUtil;
import com.dallevan.view.PermissionView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.transform.GrayscaleThumbnail;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 所有需要的父类 在这里实现
 */
public abstract class AppBaseActivity extends AppCompatActivity implements PermissionView {
    public static final String TAG = "AppBaseActivity";
    public PermissionPresenter permissionPresenter;
    /**
     * Request code for the QR scanner; a subclass that starts another activity with 1 also has its
     * result run through the QR branch of onActivityResult.
     */
    public static final int REQUEST_CODE = 1;

    public FrameLayout frameLayout;
    public Context mContext;

    public EasySearchViewToolBar easySearchViewToolBar;
    /**
     * Handlers for the three search-toolbar actions; they use mContext and permissionPresenter,
     * which are set only in onCreate.
     */
    public OnSearchListener onSearchListener = new OnSearchListener() {
        @Override
        public void onSearchClick() {
            Intent intent = new Intent(mContext, SearchActivity.class);
            CommonUtil.toActivity(AppBaseActivity.this, intent);
        }

        @Override
        public void onSearchServiceClick() {
            Intent intent = new Intent(getActivity(), AssistantActivity.class);
            startActivity(intent);
        }

        @Override
        public void onSearchQrClick() {
            // Nothing is started here: the scanner opens from hasAllPermission, the PermissionView
            // callback, when it is called with the camera type.
            permissionPresenter.getPermission(getActivity(), PermissionType.CAMERA);
        }
    };

    /**
     * Layout resource of the subclass; it is read during super.onCreate, so it must not depend on
     * fields the subclass sets afterwards.
     */
    public abstract int initLayout();

    public abstract boolean isShowStatusBar();

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "\n DalleVanBase onResume <<<<<<<<<<<<<<<<<<<<<<<");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DialogUtil.destroy runs on the destroy of every subclass, not only on screens that
        // showed a loading dialog.
        DialogUtil.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout becomes the content view and the subclass layout goes inside its
        // rootFrameLayout, so subclasses must call super.onCreate before looking up their own
        // views.
        setContentView(R.layout.activity_base);
        mContext = this;
        permissionPresenter = new PermissionPresenter(this);
        frameLayout = findViewById(R.id.rootFrameLayout);
        LinearLayout layout = findViewById(R.id.baseMenuBar);
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // Inflating with the decor view as parent but attachToRoot false gives the root view
        // layout params from its XML without attaching it there; it is then added to the frame
        // instead.
        View v = LayoutInflater.from(this).inflate(initLayout(), decorView, false);
        frameLayout.addView(v);
        initSearchViewToolBar();
        // Sets baseMenuBar's height to the bottom inset when that inset equals the navigation-bar
        // height, and to 0 otherwise; the existing params object is changed in place.
        isNavigationBarExist(this, (isExist, navigationBarHeight) -> {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            if (isExist) {
                params.height = navigationBarHeight;
            } else {
                params.height = 0;
            }
        });

    }

    private void initSearchViewToolBar() {
        easySearchViewToolBar = findViewById(R.id.esv_toolbar);
        // Layouts without the esv_toolbar view skip setup and leave the field null, which
        // hideSearchToolBar and getSearchViewToolBar allow for.
        if (easySearchViewToolBar == null) {
            return;
        }
        easySearchViewToolBar.setActivity(this);
        easySearchViewToolBar.setOnSearchListener(onSearchListener);
        easySearchViewToolBar.getCompatToolbar().setVisibility(isShowStatusBar() ? View.VISIBLE : View.GONE);
    }

    public void hideSearchToolBar() {
        if (easySearchViewToolBar != null) {
            easySearchViewToolBar.hideContainer();
        }
    }

    public EasySearchViewToolBar getSearchViewToolBar() {
        // When no toolbar exists, a new detached instance is returned, so callers get a non-null
        // object, but changes to it do not appear on screen.
        return easySearchViewToolBar != null ? easySearchViewToolBar : new EasySearchViewToolBar(this);
    }

    @Override
    public void hasAllPermission(PermissionType type) {
        // Only the camera permission triggers an action; a null type, a null permission string and
        // other permissions are ignored.
        if (type == null)
            return;

        String permission = type.getPermission();

        if (permission != null) {

            if (permission.equals("android.permission.CAMERA")) {
                Log.d(TAG, "hasAllPermission: ");
                startActivityForResult(new Intent(getActivity(), QrCodeScannerActivity.class), REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result_type 1 carries the scanned text, 2 means decoding failed and 3 is skipped; extras
        // without the key read as 0 and also do nothing.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.getInt("result_type") != 3) {
                if (bundle.getInt("result_type") == 1) {
                    String uri = bundle.getString("result_string");
                    // Any non-empty state from UrlUtil counts as valid; the web view then opens
                    // the scanned uri itself, not the state.
                    String state = UrlUtil.isValidQrCodeUri(uri);
                    if (!TextUtils.isEmpty(state)) {
                        startActivity(DalleVanWebViewActivity.createIntent(mContext, "开票评分", uri));
                    } else {
                        ToastUtils.show("无效二维码!");
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.show("解析二维码失败!");
                }
            }
        }
    }

    /**
     * Receives whether a navigation bar is present and the measured bottom inset in pixels.
     */
    public interface NavigationStateListener {
        void onNavigationState(boolean isExist, int navigationBarHeight);
    }

    /**
     * 判断是否有导航栏（是否为全面屏）
     */
    public void isNavigationBarExist(Activity activity, NavigationStateListener listener) {
        if (activity == null)
            return;

        // The system dimen is read once, and each later insets dispatch is compared against this
        // value.
        final int navigationHeight = getNavigationHeight(activity);

        // Below API 20 no listener is installed and the callback never runs, so the caller's view
        // keeps its XML height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // This replaces any earlier insets listener on the decor view and runs on every insets
            // dispatch, so the callback can fire many times.
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
                int insetBottom = 0;
                boolean isNavigationExist = false;
                if (insets != null) {
                    insetBottom = insets.getSystemWindowInsetBottom();
                    // Example: with a 126 px navigation bar, an inset of 126 reports true with
                    // 126, and an inset of 0 reports false with 0.
                    isNavigationExist = insetBottom == navigationHeight;
                }

                // Insets taller than the navigation bar, such as 800 px against 126, are skipped
                // entirely, so the last reported state stands.
                if (listener != null && insetBottom <= navigationHeight) {
                    listener.onNavigationState(isNavigationExist, insetBottom);
                }

                // The insets are handed on to the decor view's default handling, whose result is
                // returned.
                return v.onApplyWindowInsets(insets);
            });
        }
    }

    /**
     * 获取导航栏高度
     */
    public int getNavigationHeight(Context context) {
        int navigationBarHeight = 0;

        if (context == null) {
            return 0;
        }

        Resources rs = context.getResources();
        // Looks up the platform's navigation_bar_height dimen by name; a missing resource gives id
        // 0, and the method then returns 0.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }

        return navigationBarHeight;
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Loads a drawable resource id with per-corner radii given in dp, in Glide's order of
     * top-left, top-right, bottom-right and bottom-left; skipping the memory cache makes each call
     * decode the image again.
     */
    public void setImageRound(ImageView imageView, Integer url, int wr1, int wr2, int wr3, int wr4) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.parseColor("#dddddd")))
                .error(new ColorDrawable(Color.parseColor("#04ABFE")))
                .skipMemoryCache(true)
                .transform(new GranularRoundedCorners(ScreenUtil.dip2px(imageView.getContext(), wr1), ScreenUtil.dip2px(imageView.getContext(), wr2), ScreenUtil.dip2px(imageView.getContext(), wr3), ScreenUtil.dip2px(imageView.getContext(), wr4)))
                .fallback(new ColorDrawable(Color.parseColor("#ff3d01")));

        Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void setImageRound(ImageView imageView, String url, int wr) {
        CornerTransform transformation = new CornerTransform(this, dip2px(this, wr));
        transformation.setExceptCorner(false, false, false, false);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.parseColor("#dddddd")))
                .error(new ColorDrawable(Color.parseColor("#04ABFE")))
                .skipMemoryCache(true)
                .transform(transformation)
                .fallback(new ColorDrawable(Color.parseColor("#ff3d01")));

        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(url);
        builder.apply(requestOptions).into(imageView);
    }


    /**
     * Plain load that uses the same colour for placeholder, error and a null url, so a failed load
     * looks the same as one still in progress.
     */
    public void setImageUseGlide(ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.parseColor("#dddddd")))
                .error(new ColorDrawable(Color.parseColor("#dddddd")))
                .skipMemoryCache(true)
                .fallback(new ColorDrawable(Color.parseColor("#dddddd")));

        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(url);
        builder.apply(requestOptions).into(imageView);
    }


    public void setHeadImage(ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.GRAY))
                .error(new ColorDrawable(Color.RED))
                .skipMemoryCache(true);


        // These options are applied after the first set, so their circle crop, source-data disk
        // caching and fallback are merged on top; the fallback shows when url is null.
        RequestOptions requestOptions1 = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fallback(new ColorDrawable(Color.GRAY));
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(url);
        builder.apply(requestOptions).apply(requestOptions1).into(imageView);
    }

    /**
     * Three independent attempts run in order: two vendor-specific reflection hooks, each of which
     * fails silently with a stack trace on devices that lack the hidden class or field, and then
     * the standard flag on API 23 and above.
     */
    public void setStatusBarFontIconDark(boolean dark) {
        // 设置小米状态栏字体颜色
        try {
            Window window = getWindow();
            Class clazz = getWindow().getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置魅族状态栏字体颜色
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Sets or clears only the dark-icon bit, keeping the other vendor flag bits, then
                // reapplies the attributes so the window picks up the change.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置6.0以上的状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                // setSystemUiVisibility replaces the whole flag set, so flags set elsewhere on the
                // decor view are dropped; both branches keep the layout drawn behind the status
                // bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        //寻找到当前视图的输入管理器
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        if (getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.showSoftInput(getCurrentFocus(), 0);
        }
    }

    /**
     * 获取Activity
     */
    public Activity getActivity(){
        // Lets anonymous inner classes such as onSearchListener reach the activity, where this
        // would refer to the inner object.
        return this;
    }

    /**
     * Applies GlideCircleBorderTransform with the given width and colour to a File;
     * bitmapTransform replaces any transform from the first options, and the String overload below
     * does the same for a url.
     */
    public void setHeadImageWithBorder(ImageView imageView, File url, float width, int color) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.GRAY))
                .error(new ColorDrawable(Color.BLUE))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        RequestOptions requestOptions1 = RequestOptions
                .bitmapTransform(new GlideCircleBorderTransform(width, color))
                .fallback(new ColorDrawable(Color.RED));
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(url);
        builder.apply(requestOptions).apply(requestOptions1).into(imageView);
    }


    /**
     * Same caching as the other loaders, but with the GrayscaleThumbnail transform and gray for
     * the placeholder, an error and a null url.
     */
    public void setHeadImageWithWhite(ImageView imageView, String url) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.GRAY))
                .error(new ColorDrawable(Color.GRAY))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transforms(new GrayscaleThumbnail())
                .fallback(new ColorDrawable(Color.GRAY));
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(url);
        builder.apply(requestOptions).into(imageView);
    }

    public void setHeadImageWithBorder(ImageView imageView, String url, float borHeight, int borColor) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.GRAY))
                .error(new ColorDrawable(Color.BLUE))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        RequestOptions requestOptions1 = RequestOptions
                .bitmapTransform(new GlideCircleBorderTransform(borHeight, borColor))
                .fallback(new ColorDrawable(Color.RED));
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(url);
        builder.apply(requestOptions).apply(requestOptions1).into(imageView);
    }

}
