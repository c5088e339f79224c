/*
 * Shows a fixed invoice-title list in a vertical RecyclerView under a custom toolbar. onCreate
 * first binds the views and builds the items, then installs the toolbar as the action bar with its
 * title hidden and a home-up arrow, which onOptionsItemSelected handles by finishing. The rows
 * come only from initData and are drawn by RadioItemAdapter with item_my_bill, spaced by
 * ItemSpacingDecoration.
 */
package com.dallevan.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.bean.RadioItem;

import app.adapter.RadioItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发票
 */
public class SettingInMyBillActivity extends AppBaseActivity {

    public Toolbar toolbar;//自定义的toolbar
    public TextView titleView;//标题
    public Button invoiceButton;//按钮
    public RecyclerView billRecyclerView;//发票列表
    /**
     * Built once in initData; the first item has 0 as its first constructor argument and the rest
     * have 1, and RadioItemAdapter receives them in that order.
     */
    public List<RadioItem> billItems;//发票列表数据

    @Override
    public int initLayout() {
        return R.layout.activity_order_my_bill;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These two calls come first because the content setup below uses titleView,
        // invoiceButton, billRecyclerView and billItems.
        initView();
        initData();

        //自定义toolbar，并把activity的actionBar由toolbar替代，配置toolbar(此行代码必须在getSupportActionBar()代码上面）
        toolbar = findViewById(R.id.mb_toolbar);
        hideSearchToolBar();
        setSupportActionBar(toolbar);

        //getSupportActionBar()获取Toolbar实例（替代actionBar),该行代码必须放在setSupportActionBar(toolbar)的下方
        getSupportActionBar().setDisplayShowTitleEnabled(false);//去掉默认的标题
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//左上角的返回键
        getSupportActionBar().setHomeButtonEnabled(true);

        /* 内容 */
        titleView.setText("我的发票");
        invoiceButton.setVisibility(View.GONE);//隐藏按钮

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//布局的viewholder线性排列的，排列方式为垂直的，是否进行反向排列
        billRecyclerView.setLayoutManager(linearLayoutManager);//设置当前使用的布局方式
        billRecyclerView.addItemDecoration(new ItemSpacingDecoration());//为item添加间隔
        // The adapter is kept only in this local variable; billItems is not changed after this
        // point, so the list is never refreshed.
        RadioItemAdapter billAdapter = new RadioItemAdapter(this, R.layout.item_my_bill, billItems);//自定义的adapter
        billRecyclerView.setAdapter(billAdapter);
    }

    /*初始化组件*/
    public final void initView() {
        titleView = findViewById(R.id.mb_tv1);
        invoiceButton = findViewById(R.id.mb_bt);
        billRecyclerView = findViewById(R.id.mb_rv);
    }

    /*初始化数据*/
    public final void initData() {
        billItems = new ArrayList<>();
        // Sample rows; no other code adds to or removes from billItems.
        RadioItem billItem = new RadioItem(0, "新增发票抬头");
        billItems.add(billItem);
        billItem = new RadioItem(1, "深圳市腾讯计算机系统有限公司");
        billItems.add(billItem);
        billItem = new RadioItem(1, "样例文化传媒公司");
        billItems.add(billItem);
        billItem = new RadioItem(1, "张三");
        billItems.add(billItem);
    }

    //菜单点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow finishes the activity; every item, home included, is still passed on
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home://返回按钮的id值为android.R.id.home
                finish();//返回上个界面(activity)
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    //利用RecyclerView.ItemDecoration为item添加间隔
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        //设置item的上下左右间隔大小
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each item, the last included, gets 30 px of space below it and none above or at the
            // sides, so two neighbouring rows are 30 px apart.
            int itemSpace = 30;//item之间的间隙,单位为像素
            outRect.set(0, 0, 0, itemSpace);//竖向布局，只设置下间隔
        }
    }
}
