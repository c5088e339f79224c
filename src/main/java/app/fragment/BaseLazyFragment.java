/*
 * Base for pager fragments that delay loadData until the fragment is both visible and has a view.
 * onCreateView inflates getLayoutId and calls prepareData. onViewCreated and setUserVisibleHint
 * each try to load, and the call that makes both conditions true starts it, once per view.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallevan.application.DalleVanApplication;

import com.squareup.leakcanary.RefWatcher;

/**
 * 边倡议加载边显示的Fragment基类，主要用于用于ViewPage+fragment切换时的延迟加载
 */
public abstract class BaseLazyFragment extends Fragment {
    public Activity hostActivity;
    public View rootView;
    public boolean isViewCreated;
    /**
     * Reset by onDestroyView, so a recreated view loads again.
     */
    public boolean isDataLoaded;
    public boolean isVisibleToUser;

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findView(int id) {
        // Works only while rootView is set, from onCreateView until onDestroy; the cast is
        // unchecked, so a wrong target type fails at the caller's assignment.
        return (T) getRootView().findViewById(id);
    }

    public abstract void prepareData();

    public abstract int getLayoutId();

    public abstract void loadData();

    public void tryLoad() {
        tryLoadIfNeeded(false);
    }

    public void tryLoadIfNeeded(boolean force) {
        // force reloads even when data was already loaded; tryLoad passes false.
        if (isVisibleToUser && isViewCreated && (force || !isDataLoaded)) {
            loadData();
            isDataLoaded = true;
        }
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        hostActivity = getActivity();
        // Runs before the view is returned, so subclasses can set up data that loadData uses
        // later.
        prepareData();
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        // After destruction the fragment is handed to the leak watcher, but only when the
        // application supplies one.
        RefWatcher watcher = DalleVanApplication.getHelper(getActivity());
        if (watcher != null) {
            watcher.watch(this);
        }
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isDataLoaded = false;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            tryLoad();
        }
    }
}
