/*
 * Inflates a search-style toolbar with a back icon, a search hint box, scan and service icons and
 * a title, and forwards taps on them to an OnSearchListener. Icon resources are read from XML
 * attributes before inflation and applied while the views are bound; the back icon finishes
 * whichever Activity was passed to setActivity. showSearchTitle swaps the search box for a title
 * and sets searchMode, after which taps on the hint no longer reach the listener.
 * applyTransparentStyle and applyWhiteStyle switch colors and icons between a white-on-clear look
 * and a dark-on-white one.
 */
package com.dallevan.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.dallevan.framework.interfaces.OnSearchListener;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.ui.CompatToolbar;

import app.res.ColorIds;
import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.StyleableRes;
import app.res.ViewIds;

public class EasySearchViewToolBar extends FrameLayout {

    private LinearLayout searchContainer;
    private CompatToolbar compatToolbar;
    private RoundLinearLayout roundLayout;
    private LinearLayout searchBar;
    private TextView titleText;

    private ImageView backIcon;

    private ImageView searchIcon;
    private TextView searchHintText;
    private ImageView searchQrIcon;  // 扫码按钮
    private ImageView serviceIcon;

    /**
     * Only showSearchTitle changes this; while it is true, the hint text ignores taps.
     */
    private boolean searchMode = false;// 是否处于模拟搜索

    /**
     * Zero means no icon was read, which is the case with the one-argument constructor;
     * inflateViews then keeps the layout's own images.
     */
    private int searchIconResId, searchQrIconResId, backIconResId,serviceIconResId;

    private OnSearchListener searchListener;

    private Activity activity; // 使用者的页面容器

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public EasySearchViewToolBar(Context context) {
        // Without attributes, readAttributes is skipped, so the layout's default icons stay in
        // place.
        super(context);
        inflateViews();
        setupClickListeners();
    }

    public EasySearchViewToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before inflation, because inflateViews applies the icon ids.
        readAttributes(attrs);
        inflateViews();
        setupClickListeners();
    }

    public EasySearchViewToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        inflateViews();
        setupClickListeners();
    }

    public void hideContainer() {
        searchContainer.setVisibility(GONE);
    }

    public void hide() {
        hideContainer();
    }

    public void setTitle(String title) {
        showSearchTitle(title);
    }

    public void setTitleText(String title) {
        showSearchTitle(title);
    }

    public void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.EasySearchViewToolBar);
        try {
            int defaultBorderColor = getResources().getColor(ColorIds.line);
            int borderColor = a.getColor(StyleableRes.EasySearchViewToolBar_easy_borderColor, defaultBorderColor);

            int defaultBackgroundColor = getResources().getColor(ColorIds.white);
            int backgroundColor = a.getColor(StyleableRes.EasySearchViewToolBar_easy_backgroundColor, defaultBackgroundColor);

            int defaultSearchBackgroundColor = getResources().getColor(ColorIds.white);
            int searchBackgroundColor = a.getColor(StyleableRes.EasySearchViewToolBar_easy_searchBackgroundColor, defaultSearchBackgroundColor);

            int strokeWidth = a.getInteger(StyleableRes.EasySearchViewToolBar_easy_strokeWidth, 1);

            // An icon attribute that is absent falls back to the default drawable given here, so
            // when attributes are read, every icon id is non-zero.
            searchIconResId = a.getResourceId(StyleableRes.EasySearchViewToolBar_easy_searchIcon, DrawableRes.icon_sousuo);
            searchQrIconResId = a.getResourceId(StyleableRes.EasySearchViewToolBar_easy_searchQrIcon, DrawableRes.icon_scan_black);
            backIconResId = a.getResourceId(StyleableRes.EasySearchViewToolBar_easy_backIcon, DrawableRes.icon_fanhui);
            serviceIconResId = a.getResourceId(StyleableRes.EasySearchViewToolBar_easy_serviceIcon, DrawableRes.icon_mine_service_black);


        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            a.recycle();
        }
    }

    private void setupClickListeners() {

        // In the layout editor the views are not inflated, so there is nothing to wire up.
        if (isInEditMode()) return;

        // 点击扫码
        searchQrIcon.setOnClickListener(v -> {
            // Each tap looks up the listener when it happens, so setOnSearchListener may be called
            // after construction.
            if (searchListener != null) {
                searchListener.onSearchQrClick();
            }
        });

        //点击真正搜索
        searchHintText.setOnClickListener(v -> {
            // Hint taps are forwarded only outside title mode.
            if (searchListener != null && !isSearchMode()) {
                searchListener.onSearchClick();
            }
        });

        backIcon.setOnClickListener(v -> {
            // Without setActivity, the back icon does nothing.
            if(activity!=null){
                activity.finish();
            }
        });

        // 专属服务
        serviceIcon.setOnClickListener(v -> {
            if (searchListener != null ) {
                searchListener.onSearchServiceClick();
            }
        });

    }

    private void inflateViews() {

        // In the layout editor nothing is inflated, so every view field stays null there.
        if (isInEditMode()) return;

        // Inflating with this view as root attaches the layout directly under this FrameLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.view_search, this);

        searchContainer = rootView.findViewById(ViewIds.ll_search);
        compatToolbar = rootView.findViewById(ViewIds.baseToolbar);
        searchBar = rootView.findViewById(ViewIds.search_bar);
        titleText = rootView.findViewById(ViewIds.tv_title);

        searchHintText = rootView.findViewById(ViewIds.tv_search_hint);

        roundLayout = rootView.findViewById(ViewIds.rl_round_layout);

        backIcon = rootView.findViewById(ViewIds.iv_back_icon);
        if (backIconResId != 0)
            backIcon.setImageResource(backIconResId);

        searchIcon = rootView.findViewById(ViewIds.iv_search_icon);
        if (searchIconResId != 0)
            searchIcon.setImageResource(searchIconResId);

        searchQrIcon = rootView.findViewById(ViewIds.iv_search_qr);
        if (searchQrIconResId != 0)
            searchQrIcon.setImageResource(searchQrIconResId);

        serviceIcon = rootView.findViewById(ViewIds.iv_service_icon);
        if(serviceIconResId !=0)
            serviceIcon.setImageResource(serviceIconResId);


    }

    public boolean isSearchMode() {
        return searchMode;
    }

    public CompatToolbar getCompatToolbar() {
        return compatToolbar;
    }

    public void showSearchTitle(String title) {
        roundLayout.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the service icon's space in the layout.
        serviceIcon.setVisibility(INVISIBLE);

        // A title that StringUtil.isEmpty reports as empty leaves the current title text as it is,
        // while the search box is still hidden.
        if (!StringUtil.isEmpty(title, true)) {
            titleText.setText(title);
        }

        searchMode = true;
    }

    public void applyTransparentStyle() {
        // Both style methods replace the bar background, the rounded box's fill and stroke, the
        // hint color and all four icons, overriding any icons given through XML attributes.
        searchBar.setBackgroundResource(ColorIds.transparent);

        // 设置 RoundLinearLayout 的样式
        roundLayout.getDelegate().setBackgroundColor(getResources().getColor(ColorIds.transparent));
        roundLayout.getDelegate().setStrokeColor(Color.parseColor("#33ffffff"));

        // 设置搜索提示文本的颜色
        searchHintText.setTextColor(Color.parseColor("#ffffff"));

        // 设置图标的资源 ID
        backIcon.setImageResource(DrawableRes.icon_fanhui_white);
        searchQrIcon.setImageResource(DrawableRes.icon_scan_white);
        searchIcon.setImageResource(DrawableRes.icon_sousuo_white);
        serviceIcon.setImageResource(DrawableRes.icon_mine_service_white);

    }

    public void applyWhiteStyle() {

        searchBar.setBackgroundResource(ColorIds.white);

        // 设置 RoundLinearLayout 的样式
        roundLayout.getDelegate().setBackgroundColor(getResources().getColor(ColorIds.white));
        roundLayout.getDelegate().setStrokeColor(Color.parseColor("#ffd2d4d9"));

        // 设置搜索提示文本的颜色
        searchHintText.setTextColor(Color.parseColor("#AEB0B8"));

        backIcon.setImageResource(DrawableRes.icon_fanhui);
        searchQrIcon.setImageResource(DrawableRes.icon_scan_black);
        searchIcon.setImageResource(DrawableRes.icon_sousuo);
        serviceIcon.setImageResource(DrawableRes.icon_mine_service_black);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        setMeasuredDimension(w, h);
    }

    // 接口方法
    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void setSearchHintText(CharSequence text) {
        // Like the other setters, this needs the inflated views.
        searchHintText.setText(text);
    }

}
