/*
 * Shows a closable text banner whose lines come from a MarqueePresenter. Every time the view is
 * attached to a window it requests the configuration list, and on detach it detaches the
 * presenter. showMarqueeResult replaces the banner's texts with each entry's content, in order. In
 * the layout editor, initView returns early and every field except lists stays null.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dallevan.R;
import com.dallevan.bean.MarqueeBean;
import com.dallevan.framework.interfaces.ITextBannerItemClickListener;
import com.dallevan.framework.ui.TextBannerView;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.model.MarqueeModel;
import com.dallevan.presenter.MarqueePresenter;
import com.dallevan.view.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeConfigView extends FrameLayout implements View.OnClickListener, MarqueeView<MarqueeBean> {

    public TextBannerView marqueeTextView;
    /**
     * Content strings in the same order as marqueeConfigListBeans; both lists are rebuilt together
     * in showMarqueeResult.
     */
    public List<String> lists = new ArrayList<>();
    public List<MarqueeBean.MarqueeConfigListBean> marqueeConfigListBeans;
    public MarqueePresenter marqueePresenter;
    public MarqueeConfigView(Context context) {
        super(context);
        initView();
    }

    public MarqueeConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MarqueeConfigView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private MarqueePresenter initMarqueePresenter() {
        return new MarqueePresenter(new MarqueeModel());
    }


    /**
     * The presenter is attached to this view before the attach listener is added, so the first
     * fetch already has a view to report to.
     */
    private void initView() {
        if (isInEditMode()) {
            return;
        }
        marqueeConfigListBeans = new ArrayList<>();
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_marquee_config, this);
        itemView.findViewById(R.id.iv_close).setOnClickListener(this);
        marqueeTextView = itemView.findViewById(R.id.tv_marquee);
        marqueePresenter = initMarqueePresenter();
        marqueePresenter.attachView(this);
        marqueeTextView.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String title, int position) {
                if (DisplayUtil.isEmpty(marqueeConfigListBeans)) {
                    return;
                }
            }
        });
        // Fetching on attach rather than in the constructor means a request runs each time the
        // view enters a window.
        this.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                marqueePresenter.getMarqueeConfigList("1");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                marqueePresenter.detachView();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showLoding(String msg) {

    }

    @Override
    public void hideLoding() {

    }

    @Override
    public void showerr(String str) {

    }


    /**
     * A null result is ignored and the current texts keep scrolling. Otherwise both lists are
     * cleared before refilling, so repeated results replace the texts instead of appending to
     * them.
     */
    @Override
    public void showMarqueeResult(MarqueeBean bean) {
        if (bean == null) {
            return;
        }
        lists.clear();
        marqueeConfigListBeans.clear();
        marqueeConfigListBeans.addAll(bean.getMarqueeConfigList());

        for (MarqueeBean.MarqueeConfigListBean marqueeConfigListBean : marqueeConfigListBeans) {
                lists.add(marqueeConfigListBean.getContent());
       }

        marqueeTextView.setDatas(lists);

    }


}
