/*
 * Base for screens that show one fragment per bottom tab in a single container. Each fragment is
 * created on first selection and kept afterwards. initView resolves the tab views from the ids
 * that subclasses give, initData sizes the fragment array and shows currentPosition, and initEvent
 * wires the tab clicks. initView must run before initData and initEvent, because both read the
 * views it fills.
 */
package com.dallevan.framework.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 底部标签页 Activity 的基类。点击第 i 个标签布局时 selectFragment(i)：在容器里显示第 i 个 Fragment（第一次时由
 * getTabFragment 创建并加入，之后复用），隐藏当前的，并把第 i 列的图标和文字设为选中，其余取消选中，最后回调 onTabSelected。
 * initData 选中第 0 个标签。
 */
public abstract class BaseBottomTabActivity extends BaseActivity {

    public View[] vTabClickViews;
    /** [行][标签]：第 0 行为图标，第 1 行为文字 */
    public View[][] vTabSelectViews;
    public Fragment[] fragments;
    public int currentPosition = 0;

    /** Fragment 容器的 id */
    public abstract int getFragmentContainerId();

    /** 各标签可点击布局的 id */
    public abstract int[] getTabLayoutIds();

    /** 各标签图标和文字的 id，第 i 列属于第 i 个标签 */
    public abstract int[][] getTabIconAndTextIds();

    public abstract Fragment getTabFragment(int position);

    public abstract void onTabSelected(int position);

    @Override
    public void initView() {
        int[] tabLayoutIds = getTabLayoutIds();
        vTabClickViews = new View[tabLayoutIds.length];
        for (int i = 0; i < tabLayoutIds.length; i++) {
            vTabClickViews[i] = findView(tabLayoutIds[i]);
        }
        int[][] ids = getTabIconAndTextIds();
        // A null id table gives no selectable views, so selecting a tab then only swaps fragments.
        vTabSelectViews = new View[ids == null ? 0 : ids.length][];
        for (int i = 0; i < vTabSelectViews.length; i++) {
            vTabSelectViews[i] = new View[ids[i].length];
            for (int j = 0; j < ids[i].length; j++) {
                vTabSelectViews[i][j] = findView(ids[i][j]);
            }
        }
    }

    @Override
    public void initData() {
        // The array is sized from the tab layout ids, so getTabFragment must handle every index
        // below that count.
        fragments = new Fragment[getTabLayoutIds().length];
        selectFragment(currentPosition);
    }

    @Override
    public void initEvent() {
        for (int i = 0; i < vTabClickViews.length; i++) {
            final int position = i;
            vTabClickViews[i].setOnClickListener(v -> selectFragment(position));
        }
    }

    /** 切换到第 position 个标签 */
    public void selectFragment(int position) {
        // position must lie within fragments; getTabFragment runs at most once for each tab.
        if (fragments[position] == null) {
            fragments[position] = getTabFragment(position);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The outgoing fragment is hidden, not removed, so its view and state survive until the
        // next visit. On the first call currentPosition equals position, so nothing is hidden.
        if (currentPosition != position && fragments[currentPosition] != null) {
            transaction.hide(fragments[currentPosition]);
        }
        // The fragment is added only once; later selections just show the kept instance.
        if (!fragments[position].isAdded()) {
            transaction.add(getFragmentContainerId(), fragments[position]);
        }
        // The commit runs at once and does not throw after state is saved, but a change made then
        // may be lost if the activity is restored.
        transaction.show(fragments[position]).commitNowAllowingStateLoss();
        currentPosition = position;

        // The column index is the tab. With 3 tabs and position 1, view 1 in each row is selected
        // and views 0 and 2 are not; null entries are skipped.
        for (View[] row : vTabSelectViews) {
            for (int i = 0; i < row.length; i++) {
                if (row[i] != null) {
                    row[i].setSelected(i == position);
                }
            }
        }
        onTabSelected(position);
    }
}
