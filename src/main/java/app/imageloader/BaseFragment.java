/*
 * Keeps the inflater, container, host activity and context from onCreateView in fields, so
 * setContentView and findView need no parameters later. super.onCreateView must run before
 * setContentView, which reads the inflater. findView works only once rootView is set.
 */
package app.imageloader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dallevan.framework.interfaces.FragmentPresenter;

/**
 * Fragment 基类。子类在 onCreateView 里先调 super.onCreateView，再用 setContentView（或同义的
 * setContentLayout、inflateLayout）填充 rootView，然后 initView、initData、initEvent，最后返回 rootView。
 */
public abstract class BaseFragment extends Fragment implements FragmentPresenter {

    public Activity activity;
    /** 与 activity 相同，供内部类等使用 */
    public Activity hostActivity;
    public Context context;
    public View rootView;
    public LayoutInflater inflater;
    public ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        activity = hostActivity = getActivity();
        context = getContext();
        return rootView;
    }

    public void setContentView(int layoutResID) {
        // attachToRoot is false: the container supplies the layout params, and the fragment
        // manager adds the view itself.
        rootView = inflater.inflate(layoutResID, container, false);
    }

    public void setContentLayout(int layoutResID) {
        setContentView(layoutResID);
    }

    public void inflateLayout(int layoutResID) {
        setContentView(layoutResID);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        // The cast is unchecked, so a wrong V fails with ClassCastException at the caller's
        // assignment.
        return (V) rootView.findViewById(id);
    }
}
