/*
 * An image view that asks PermissionPresenter for the camera permission when tapped. Once that
 * permission is reported granted, it opens the QR scanner activity, and it turns the scan result
 * into a web page or a toast. The view's Context must be an Activity, because both the permission
 * request and startActivityForResult cast it. Activity results are delivered to an Activity, not
 * to a view, so the host must pass them on to onActivityResult.
 */
package com.dallevan.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.toast.ToastUtils;
import com.dallevan.activity.DalleVanWebViewActivity;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.qrcodescanner.QrCodeScannerActivity;
import com.dallevan.util.UrlUtil;
import com.dallevan.view.PermissionView;

public class QrScanView extends AppCompatImageView implements PermissionView {

    public final String TAG = "QrScanView";
    public static final int REQUEST_CODE = 0x01;
    public PermissionPresenter permissionPresenter;

    public QrScanView(Context context) {
        super(context);
        init();
    }

    public QrScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QrScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors, so every way of creating the view gets the presenter and
     * click handling.
     */
    private void init() {
        permissionPresenter = new PermissionPresenter(this);
        setOnClickListener(onClickListener);
    }

    /**
     * Field initializers run before constructor bodies, so this listener already exists when init
     * hands it to setOnClickListener.
     */
    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            permissionPresenter.getPermission((Activity) QrScanView.this.getContext(), PermissionType.CAMERA);
        }
    };

    @Override
    public void hasAllPermission(PermissionType permissionType) {
        // Only the camera permission starts the scanner; any other permission type passes through
        // with no effect.
        String permission = permissionType.getPermission();
        //判断权限通过，进行下一步
        if (StringUtil.isNotEmpty(permission, true) && permission.equals(Manifest.permission.CAMERA)) {
            Log.d(TAG, "hasAllPermission: ");
            // REQUEST_CODE lets onActivityResult recognise the scanner's reply among other
            // results.
            Intent intent = new Intent(getContext(), QrCodeScannerActivity.class);
            ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // result_type 1 carries decoded text and 2 signals a failed decode; 3, a missing
                // bundle, or a missing key (getInt reads it as 0) lead to no action.
                boolean flag = bundle != null && bundle.getInt("result_type") != 3;
                if (flag) {
                    if (bundle.getInt("result_type") == 1) {
                        //解析到的网址
                        String uri = bundle.getString("result_string");
                        // Only a non-empty return from isValidQrCodeUri opens the web page, and it
                        // opens the raw scanned uri; anything else shows the invalid-code toast.
                        if (!TextUtils.isEmpty(UrlUtil.isValidQrCodeUri(uri))) {
                            getContext().startActivity(DalleVanWebViewActivity.createIntent(getContext(), "开票评分", uri));
                        } else {
                            ToastUtils.show("无效二维码!");
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUtils.show("解析二维码失败!");
                    }
                }
            }
        }
    }
}
