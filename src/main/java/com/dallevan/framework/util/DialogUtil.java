/*
 * Keeps one shared loading dialog in a static field, so code anywhere can show, retitle and hide a
 * single waiting prompt. The show methods build a new dialog only when none is showing, then show
 * it and set its tip. hideLoading and destroy dismiss the dialog and clear the field. Every method
 * is synchronized on the class, so these checks and swaps never interleave.
 */
package com.dallevan.framework.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dallevan.framework.ui.EasyLoadingDialog;

public class DialogUtil {
    @SuppressLint("StaticFieldLeak")
    public static EasyLoadingDialog easyLoadingDialog;
    public DialogUtil() {
        // The constructor is public but always throws, so no instance can be created.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 显示加载提示框
     * @param context
     */
    public synchronized static void showLoading(Context context){
        if(easyLoadingDialog==null||!easyLoadingDialog.isShowing()){
            // A dialog that is still showing is reused, so a later call's context is ignored
            // while it shows.
            easyLoadingDialog=new EasyLoadingDialog(context);
        }
        easyLoadingDialog.show();
        easyLoadingDialog.setTip("加载中...");
    }
    public synchronized static void showLoading(Context context,String text){
        if(easyLoadingDialog==null||!easyLoadingDialog.isShowing()){
            easyLoadingDialog=new EasyLoadingDialog(context);
        }
        easyLoadingDialog.show();
        easyLoadingDialog.setTip(text);
    }

    /**
     * 隐藏等待框
     */
    public synchronized static void hideLoading(){
        // Only a showing dialog is cleared here; destroy dismisses and clears even one that is not
        // showing.
        if(easyLoadingDialog!=null&&easyLoadingDialog.isShowing()){
            easyLoadingDialog.dismiss();
            easyLoadingDialog=null;
        }
    }
    public synchronized static boolean isShowing(){
        return easyLoadingDialog!=null&&easyLoadingDialog.isShowing();
    }

    public synchronized static void destroy(){
        if(easyLoadingDialog!=null){
            easyLoadingDialog.dismiss();
            easyLoadingDialog=null;
        }
    }
}
