/*
 * A base activity that other screens extend. It records every created instance in a static set
 * until it is destroyed, and applies the default display setup and an immersion status bar in
 * onCreate. It also guards state restore, state save and layout inflation, so that exceptions are
 * reported instead of crashing the screen.
 */
package com.rallarel.aidiscern.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.rallarel.aidiscern.utils.DisplayManager;

import com.gyf.immersionbar.ImmersionBar;
import common.base.ui.util.ImmersionUtils;
import app.util.ErrorLogger;

import java.util.HashSet;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    public ImmersionBar immersionBar;

    /**
     * Instances are added in onCreate and removed in onDestroy, so the set holds a strong
     * reference to each live activity until it is destroyed.
     */
    public static final HashSet<BaseActivity> activities = new HashSet<>();

    /**
     * This is read after super.onCreate, so a subclass must set it in a field initializer or
     * constructor for it to take effect.
     */
    public boolean useDefaultDisplay = true;

    static {
       // This runs once, when the class is loaded, before any activity inflates vector resources.
       AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * This is final and returns true, so every activity that is not finished for a null intent
     * gets an immersion bar.
     */
    public final boolean shouldInitIm() {
        return true;
    }

    public final boolean shouldTrackActivity() {
return true;
    }

    /**
     * This works on the bar stored by initImmersionBar, so call it only after onCreate has created
     * that bar.
     */
    public final synchronized void setTransparentImmersionBar(View immersionBarTarget) {
        ImmersionUtils.setTransparentBar(ImmersionUtils.INSTANCE, this.immersionBar, immersionBarTarget, false, 4, null);
    }

    public final synchronized void setWhiteImmersionBar(View immersionBarTarget) {
        ImmersionUtils.INSTANCE.setWhiteBar(this.immersionBar, immersionBarTarget);
    }

    public final synchronized void setNavigationBarDarkFont(boolean darkFont) {
        ImmersionUtils.INSTANCE.setNavigationBarDarkFont(this.immersionBar, darkFont);
    }

    public final synchronized void resetImmersionBar() {
        ImmersionUtils.reset(ImmersionUtils.INSTANCE, this.immersionBar, null, 2, null);
    }

    public final synchronized void destroyImmersionBar() {
        ImmersionUtils.destroy(ImmersionUtils.INSTANCE, this.immersionBar, null, 2, null);
    }

    /**
     * The bar is built from this activity, bound, and then stored in the field that the
     * synchronized setters read.
     */
    public final void initImmersionBar() {
        ImmersionBar newImmersionBar = ImmersionBar.with(this);
        bindImmersionBar(newImmersionBar);
        // The new bar is bound first; ImmersionBar 3 releases the old one with its activity.
        if (shouldReplaceImmersionBar()) {
            if (this.immersionBar != null) {
            }
        }
        this.immersionBar = newImmersionBar;
    }

    public final boolean shouldReplaceImmersionBar() {
        return true;
    }

    public final ImmersionBar bindImmersionBar(ImmersionBar immersionBar) {
        ImmersionUtils.INSTANCE.bind(immersionBar);
        return immersionBar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useDefaultDisplay) {
            DisplayManager.INSTANCE.setDefault(this);
        }

        if (shouldTrackActivity()) {
            activities.add(this);
        }

        // The activity is already tracked here, and it stays in the set until onDestroy even when
        // it finishes at once without a bar.
        if (getIntent()==null) {
            finish();
        } else {
            if (shouldInitIm()) {
                initImmersionBar();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shouldTrackActivity()) {
            activities.remove(this);
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Restore errors are reported and swallowed, so the activity goes on with whatever state
        // was applied.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // The bundle is measured before super adds its own entries. For example, a
            // 600,000-byte result is over 512,000, so the bundle is cleared and super writes into
            // an empty one.
            if (Build.VERSION.SDK_INT >= 24) {
                // Drop the saved state when its parcelled size exceeds the limit
                Parcel parcel = Parcel.obtain();
                parcel.writeValue(outState);
                byte[] bundleToBytes = parcel.marshall();
                parcel.recycle();
                if (bundleToBytes.length > 512000) {
                    outState.clear();
                }
            }
            // This runs after the size check, so the entries that super writes itself are never
            // cleared.
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        try {
            super.setContentView(layoutResID);
        } catch (Exception e) {
            ErrorLogger.report(e);
            // A layout that fails to inflate is reported and closes the activity rather than
            // crashing it; callers check isFinishing() and stop.
            this.finish();
        }
    }
}
