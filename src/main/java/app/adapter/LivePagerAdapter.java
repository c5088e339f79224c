/*
 * Feeds a ViewPager with one card page per live item. lives holds the data, and views runs
 * parallel to it, holding each page's resized card while the page exists and null after
 * destroyItem drops it, so addLive grows both lists together. instantiateItem inflates and sizes
 * the card, fills cover and score, lets the listener decorate it and tags the root with its
 * position. getItemPosition reads that tag so that notifyDataSetChanged rebuilds only the page at
 * selectedPosition.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.dallevan.R;
import com.dallevan.bean.LiveBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;

import app.ui.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LivePagerAdapter extends PagerAdapter {

    public List<LiveBean> lives = null;
    public List<View> views = null;
    /**
     * The page at this position is reported as POSITION_NONE, so the pager recreates it on the
     * next notifyDataSetChanged.
     */
    public int selectedPosition;
    public LiveListener listener;

    public LivePagerAdapter(int cur) {
        this.selectedPosition = cur;
        lives = new ArrayList<>();
        views = new ArrayList<>();
    }

    public void addLive(LiveBean bean){
        // A null slot reserves this page's place in views until instantiateItem fills it.
        views.add(null);
        lives.add(bean);
    }

    public void clearLives(){
        lives.clear();
        notifyDataSetChanged();
    }


    public void setListener(LiveListener listener){
        this.listener = listener;
    }

    /**
     * 移除一个条目
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        views.set(position, null);
    }


    @Override
    public int getCount() {
        return lives.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // With no data every page is reported as gone, so the pager drops them all.
        if (DisplayUtil.isEmpty(lives)) return POSITION_NONE;
        // The tag is the Integer position stored by instantiateItem.
        int tag = (Integer) ((View) object).getTag();
        if (tag == selectedPosition) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_choice_live_h, container, false);
        container.addView(rootView);

        //重新设置高度
        ConstraintLayout recyclerview_item = rootView.findViewById(R.id.recyclerview_item);
        // The card is the screen width less 58dp, at a 177:100 ratio. Example: 1080px at density 3
        // gives 906px wide and 100 * 906 / 177 = 511.86, so 511px high.
        float itemWidth = ScreenUtil.getScreenWidth(rootView.getContext()) - DisplayUtil.dip2px(rootView.getContext(), 58);
        float itemHeight = 100f * itemWidth / 177f;
        ViewGroup.LayoutParams layoutParams = recyclerview_item.getLayoutParams();
        layoutParams.width = (int) itemWidth;
        layoutParams.height = (int)itemHeight;
        recyclerview_item.setLayoutParams(layoutParams);

        LiveBean liveBean = lives.get(position);
        ImageView iv_cover = rootView.findViewById(R.id.iv_cover);
        ImageLoader.loadImageRounded(rootView.getContext(), liveBean.getCoverUrl(), iv_cover, 4);
        TextView tv_label_gray = rootView.findViewById(R.id.tv_label_gray);
        // The average score is shown to one decimal place, followed by 分.
        tv_label_gray.setText(String.format("%s分", StringUtil.getOneDecimalPlace(liveBean.getScoreAvg())));
        if(listener!=null) {
            // onItemBound runs before the click listener and the tag are set, with the raw page
            // position.
            listener.onItemBound(rootView, position);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onLiveClick(liveBean);
                }
            }
        });

        // Stores the inner card, not the root, so users of views reach the resized layout.
        views.set(position, recyclerview_item);

        rootView.setTag(position);
        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface LiveListener {
        void onItemBound(View itemView, int position);
        void onLiveClick(LiveBean liveBean);
    }
}
