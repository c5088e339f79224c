/*
 * Pages through point-of-interest cards once a guide has started. Each page inflates a card,
 * computes the distance from the stored user location to the poi, binds the card to a
 * MapRouteStartView and forwards that view's click, navigation and playback callbacks to one
 * PoiActionListener. views mirrors pois index for index. The position field marks one page that
 * getItemPosition reports as changed, so after setPosition and notifyDataSetChanged the pager
 * rebuilds that page; each root view keeps its index in its tag for this check.
 */
package app.guide.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dallevan.R;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.LocationUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.bean.GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean;
import com.dallevan.ui.MapRouteStartView;
import com.tencent.map.geolocation.TencentLocationUtils;

import app.ui.imageloader.ConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始导览景点卡片滑动Adapter
 */
public class StartDetailPagerAdapter extends PagerAdapter {

    public List<PoiBean> pois;
    /**
     * For each index, the built card frame, or null while the page is not instantiated; addPoi
     * grows it together with pois.
     */
    public List<View> views;
    /**
     * Index of the page to rebuild on the next data-set change, compared with each view's tag in
     * getItemPosition.
     */
    public int position;
    public PoiActionListener poiListener;

    public interface PoiActionListener {
        void onClick(PoiBean poi);

        void onGoto(PoiBean poi);

        void onAction(int position);

        void onPrepare(int position, PoiBean poi);

        void onPlay(int position, PoiBean poi);

        void onPauseClicked(int position);

        void onItemViewReady(View view, int position);
    }

    public StartDetailPagerAdapter(int position) {
        this.position = position;
        pois = new ArrayList<>();
        views = new ArrayList<>();
    }

    public void addPoi(PoiBean poi) {
        views.add(null);
        pois.add(poi);
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public boolean hasDescAndAudio(int position) {
        // Uses the position argument, not the field; true only when both the description and the
        // audio pass StringUtil.isNotEmpty.
        return StringUtil.isNotEmpty(pois.get(position).getDesc(), true) &&
                StringUtil.isNotEmpty(pois.get(position).getAudio(), true);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {


        // With no pois, every existing page is dropped.
        if (DisplayUtil.isEmpty(pois)) {
            return POSITION_NONE;
        }

        // The cast relies on instantiateItem always tagging the root with an Integer. With
        // position 2, only the page tagged 2 is recreated and the others are kept.
        if ((int) ((View) object).getTag() == position) {
            return POSITION_NONE;
        }

        return POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clears the slot so views holds only live pages.
        views.set(position, null);
    }

    public final void bindPoiView(PoiBean poi, View view, int index) {
        MapRouteStartView mapRouteStartView = view.findViewById(R.id.mapRouteStartView);
        // The index is passed on so the view can report positions back through its callbacks.
        mapRouteStartView.bingData(poi, index);
        mapRouteStartView.setOnItemClickListener(new MapRouteStartView.OnItemClickListener() {
            @Override
            public void onClick(PoiBean poi) {
                // Every forwarder checks poiListener when the event fires, so events before
                // setPoiListener are dropped.
                if (poiListener != null) {
                    poiListener.onClick(poi);
                }
            }

            @Override
            public void onGoto(PoiBean poi) {
                if (poiListener != null) {
                    poiListener.onGoto(poi);
                }
            }

            @Override
            public void onPlayClicked(int position) {
                if (poiListener != null) {
                    // The view reports only a position; the poi bound to this card is added from
                    // the enclosing method's parameter.
                    poiListener.onPlay(position, poi);
                }
            }

            @Override
            public void onPauseClicked(int position) {
                if (poiListener != null) {
                    poiListener.onPauseClicked(position);
                }
            }

            @Override
            public void onAction(int position) {
                if (poiListener != null) {
                    poiListener.onAction(position);
                }
            }

            @Override
            public void onPrepare(int position, PoiBean poi) {
                if (poiListener != null) {
                    poiListener.onPrepare(position, poi);
                }
            }
        });
    }

    public void setPoiListener(PoiActionListener poiListener) {
        this.poiListener = poiListener;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide_start_detail, container, false);
        container.addView(view);


        PoiBean poi = pois.get(position);

        // The user location is read as text from ConfigManager; an empty value falls back to fixed
        // default coordinates.
        String Lat = ConfigManager.getInstance(container.getContext()).getString("Lat");
        String Lng = ConfigManager.getInstance(container.getContext()).getString("Lng");
        // The poi coordinates must be numeric strings, otherwise Float.parseFloat throws and the
        // page is not built.
        double distance = TencentLocationUtils.distanceBetween(
                StringUtil.isEmpty(Lat) ? 25.525241 : TypeConvertUtil.stringToDouble(Lat)
                , StringUtil.isEmpty(Lng) ? 119.75743 : TypeConvertUtil.stringToDouble(Lng)
                , Float.parseFloat(poi.getLat()), Float.parseFloat(poi.getLon()));

        // The formatted distance is stored on the poi before binding, so the card can show it.
        poi.setDistance(LocationUtil.distanceFormat(distance));

        bindPoiView(poi, view, position);
        FrameLayout frameLayout = view.findViewById(R.id.cardView);

        if (poiListener != null) {
            // Called after binding, so the listener gets a fully filled card frame.
            poiListener.onItemViewReady(frameLayout, position);
        }

        views.set(position, frameLayout);

        // getItemPosition compares this tag with the position field.
        view.setTag(position);//通过tag 设置唯一标识
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


}
