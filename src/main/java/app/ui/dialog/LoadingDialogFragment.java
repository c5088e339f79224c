/*
 * Shows a full-screen-style loading dialog with no title, a transparent window background, no
 * dimming and no dismissal on outside touch. Instances are made through Companion.newInstance,
 * which records a back-press flag in the fragment arguments. onCreate picks the dialog style
 * before the dialog exists, and onCreateView adjusts the dialog window before inflating the
 * loading layout. When the view is destroyed, onDialogDestroyed empties the view cache.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.Drawables;
import app.Layouts;
import app.Styles;

import app.dialog.BaseDialogFragment;

import java.util.HashMap;

/**
 * A simple [DialogFragment] subclass.
 */

public final class LoadingDialogFragment extends BaseDialogFragment {

    /**
     * View lookup cache; onDialogDestroyed empties it each time the view is destroyed, so views
     * from a destroyed layout are not handed out again.
     */
    public HashMap _$_findViewCache;

    public static final Companion Companion = new Companion();
    public static final class Companion{
        public Companion(){}

        public final LoadingDialogFragment create(){
            return this.newInstance(false);
        }
        /**
         * Stores the back-press flag in the fragment arguments under "param_can_backpressed",
         * which the framework restores when it recreates the fragment; create() passes false.
         */
        public final LoadingDialogFragment newInstance(boolean canBackPressed) {
            LoadingDialogFragment fragment = new LoadingDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("param_can_backpressed", canBackPressed);
            fragment.setArguments(args);
            return fragment;
        }
    }
    @Override
    public void onDialogDestroyed() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; it has to be set in onCreate, before the
        // dialog is built.
        setStyle(1, Styles.LightDialog);
    }

    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, so each window change
        // below is guarded; feature 1 is Window.FEATURE_NO_TITLE.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
        }

        dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(Drawables.ad_transparent);
            }
        }

        dialog = getDialog();
        if (dialog!= null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A dim amount of zero leaves the screen behind at full brightness; with the
                // transparent background, only the inflated layout is visible.
                window.setDimAmount(0.0F);
            }
        }

        dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        return inflater.inflate(Layouts.ad_view_loading_dialog, container, false);
    }


    public void onDestroyView() {
        super.onDestroyView();
        this.onDialogDestroyed();
    }

}
