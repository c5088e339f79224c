// Stands for ZoomPreviewPicture's GPreviewActivity (com.previewlibrary, not served): pages through the images
// with Glide in the ViewPager of the layout setContentLayout() gives (a bare pager when it gives 0), with a dot
// or number indicator at the bottom.
package com.previewlibrary;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GPreviewActivity extends AppCompatActivity {
    static final String URLS = "imagePaths";
    static final String POSITION = "position";
    static final String TYPE = "type";
    static final String SINGLE_FLING = "isSingleFling";
    static final String DRAG = "isDrag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        if (urls == null) urls = new ArrayList<>();
        ViewPager pager;
        if (setContentLayout() == 0) {
            pager = new ViewPager(this);
            pager.setId(View.generateViewId());
            setContentView(pager);
        } else {
            setContentView(setContentLayout());
            pager = findPager(getWindow().getDecorView());
        }
        TextView indicator = new TextView(this);
        indicator.setTextColor(0xffffffff);
        addContentView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        GestureDetector gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (getIntent().getBooleanExtra(SINGLE_FLING, false)) transformOut();
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (getIntent().getBooleanExtra(DRAG, false) && Math.abs(velocityY) > Math.abs(velocityX)) transformOut();
                return false;
            }
        });
        pager.setOnTouchListener((v, event) -> {
            gestures.onTouchEvent(event);
            return false;
        });
        final ArrayList<String> images = urls;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Glide loads each image straight into a plain ImageView, so pages cannot be
                // pinch-zoomed. The library shows zoomable photo views and loads them through the
                // loader the app registers.
                Glide.with(GPreviewActivity.this).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        ViewPager.OnPageChangeListener indicating = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                StringBuilder text = new StringBuilder();
                if (getIntent().getSerializableExtra(TYPE) == GPreviewBuilder.IndicatorType.Number) {
                    text.append(position + 1).append('/').append(images.size());
                } else if (images.size() > 1) {
                    for (int i = 0; i < images.size(); i++) text.append(i == position ? '●' : '○');
                }
                indicator.setText(text);
            }
        };
        pager.addOnPageChangeListener(indicating);
        int position = getIntent().getIntExtra(POSITION, 0);
        pager.setCurrentItem(position, false);
        indicating.onPageSelected(position);
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) return pager;
            }
        }
        return null;
    }

    /** The screen's layout, which holds a ViewPager; 0 for the library's own bare pager. */
    public int setContentLayout() {
        return 0;
    }

    /** Leaves the preview. */
    public void transformOut() {
        // This only finishes the screen. The library first plays the current image's shrink-back
        // transition to its thumbnail.
        finish();
    }
}
