/*
 * Feeds a CustomViewPager with one route card per route. addRoute appends the route and a null
 * slot to cardViews, so both lists stay index-aligned. instantiateItem inflates and fills a card,
 * registers its CardView with the pager and records it in cardViews; destroyItem clears that slot
 * again. Tapping a card's start control reports the card's route to the listener set through
 * setListener.
 */
package app.guide.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.dallevan.R;
import com.dallevan.framework.util.LocationUtil;
import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.ui.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线卡片滑动Adapter
 */
public class RouteCardPagerAdapter extends PagerAdapter {


    /**
     * Order here defines pager positions, and getCount returns its size.
     */
    public List<GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean> routes = new ArrayList<>();

    /**
     * For each position, the CardView currently built, or null while that page is not
     * instantiated.
     */
    public List<CardView> cardViews = new ArrayList<>();
    public CustomViewPager viewPager;
    public RouteSelectListener listener;
    public interface RouteSelectListener {
        void onRouteSelected(GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean route);
    }

    public RouteCardPagerAdapter(CustomViewPager viewPager2) {
        this.viewPager = viewPager2;
    }

    public void addRoute(GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean route) {
        // The placeholder keeps cardViews as long as routes, so the set(position, ...) calls in
        // instantiateItem and destroyItem stay in range.
        cardViews.add(null);
        routes.add(route);
    }

    public final void bindCard(GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean route, View layout) {


        TextView textView117 = layout.findViewById(R.id.textView117);
        textView117.setText(route.getName());
        textView117.setBackgroundResource(R.color.transparent);



        TextView textView119 = layout.findViewById(R.id.textView119);
        // For example, a route with 5 poi entries shows "5个景点".
        textView119.setText(String.format("%s个景点", route.getPoi().size()));
        textView119.setBackgroundResource(R.color.transparent);


        TextView textView227 = layout.findViewById(R.id.textView227);
        textView227.setText(route.getTime_len());
        textView227.setBackgroundResource(R.color.transparent);

        TextView textView255 = layout.findViewById(R.id.textView255);
        textView255.setText(LocationUtil.distanceFormat(route.getDistance()));
        textView255.setBackgroundResource(R.color.transparent);

        TextView tag1 = layout.findViewById(R.id.textViewTag1);
        TextView tag2 = layout.findViewById(R.id.textViewTag2);
        TextView tag3 = layout.findViewById(R.id.textViewTag3);

        // All tags are hidden first, then one is shown per available road tag. With two tags, tag1
        // and tag2 show and tag3 stays invisible; a fourth or later tag is never displayed.
        tag1.setVisibility(View.INVISIBLE);
        tag2.setVisibility(View.INVISIBLE);
        tag3.setVisibility(View.INVISIBLE);

        if (route.getRoad_tag().size() > 0) {
            tag1.setVisibility(View.VISIBLE);
            tag1.setText(route.getRoad_tag().get(0));
        }

        if (route.getRoad_tag().size() > 1) {
            tag2.setVisibility(View.VISIBLE);
            tag2.setText(route.getRoad_tag().get(1));
        }

        if (route.getRoad_tag().size() > 2) {
            tag3.setVisibility(View.VISIBLE);
            tag3.setText(route.getRoad_tag().get(2));
        }

        // The listener is read at click time, so one set after the card was built still receives
        // the route.
        layout.findViewById(R.id.rt_start).setOnClickListener(v -> {
            if (listener != null) {
                listener.onRouteSelected(route);
            }
        });

    }

    public void setListener(RouteSelectListener listener) {
        this.listener = listener;

    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Resets this position's slot, so only live pages hold a CardView.
        cardViews.set(position, null);
    }

    public void bindViewToPosition(View view, int position){
        // Hands the pager the card for this position through setObjectForPosition.
        viewPager.setObjectForPosition(view, position);
    }


    @Override
    public int getCount() {
        return routes.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide_route_card, container, false);
        container.addView(view);
        bindCard(routes.get(position), view);
        bindViewToPosition((CardView) view.findViewById(R.id.cardView), position);
        // The same CardView given to the pager is stored at this index.
        cardViews.set(position, view.findViewById(R.id.cardView));
        return view;

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated root view as the page key, so an identity check
        // matches them.
        return view == object;
    }


}
