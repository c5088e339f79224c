/*
 * Shows the message centre, a three-tab pager whose pages are built only after MessagePresenter
 * returns the message data. onCreate sets the title, attaches the presenter and requests the list.
 * showResult then hands the same MessageBean to three MessageListFragments, and onDestroy detaches
 * the presenter.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.MessageBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.model.MessageModel;
import com.dallevan.presenter.MessagePresenter;
import com.dallevan.view.MessageView;

import app.fragment.MessageListFragment;

import java.util.ArrayList;

public class MessageCenterActivity extends AppBaseActivity implements MessageView {

    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    /**
     * This order must match the fragment indices 0, 1 and 2 built in showResult.
     */
    public String[] tabTitles = {"全部", "系统消息", "评论"};
    public MessagePresenter messagePresenter;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().setTitleText("");
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleView = findViewById(R.id.tv_order);
        titleView.setText("消息中心");
        setStatusBarFontIconDark(true);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stb_layout);
        messagePresenter = new MessagePresenter(new MessageModel());
        // Attached before getNewsList, so showResult, showLoding and showerr reach this activity.
        messagePresenter.attachView(this);
        messagePresenter.getNewsList();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_tab_with_list;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void showResult(MessageBean bean) {
        // An empty result returns before the pager is set up, and the tabs stay unfilled.
        if (DisplayUtil.isEmpty(bean)) {
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each fragment receives the whole bean and its tab position, from 0 to 2.
        fragments.add(MessageListFragment.newInstance(bean, 0));
        fragments.add(MessageListFragment.newInstance(bean, 1));
        fragments.add(MessageListFragment.newInstance(bean, 2));
        tabLayout.setViewPager(viewPager, tabTitles, this, fragments);
    }

    @Override
    public void showLoding(String message) {
        DialogUtil.showLoading(MessageCenterActivity.this, message);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showerr(String message) {
        ToastUtils.show(message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen; the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messagePresenter.detachView();
    }
}
