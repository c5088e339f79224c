/*
 * Activity that scans a QR code with CameraX and returns the decoded text to its caller. onCreate
 * binds the views, gets the camera provider future and asks for the camera permission, starting
 * the camera at once if it is already granted. When the provider is ready, a back-camera preview
 * and a frame analyzer are bound to the activity lifecycle. The first frame QrFrameAnalyzer
 * decodes plays a beep, stores the text and finishes. finish is overridden so that every exit
 * returns RESULT_OK with result_type (1 decoded, 2 nothing decoded, 3 closed by the user) and
 * result_string.
 */
package com.dallevan.qrcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Size;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import app.scan.QrFrameAnalyzer;
import app.scan.ResourceIds;
import app.base.scan.ResourceLayouts;
import app.scan.ResultListener;

import java.util.concurrent.ExecutionException;

/**
 * @ClassName QrCodeScannerActivity
 * @Description 二维码扫描界面
 */
public class QrCodeScannerActivity extends AppCompatActivity {


    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public PreviewView previewView;
    public ImageView closeButton;
    /**
     * Decoded text; stays null unless a frame decodes.
     */
    public String resultString;
    /**
     * Exit code read by the caller: 2 by default and after a failed frame, 1 after a decode, 3
     * when the user closes or goes back.
     */
    public int resultType = 2;
    public Beep beep = null;



    public final void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            //有调用相机内嵌代码
            startCamera();
        } else {
            // 没有授权，编写申请权限代码
            boolean shouldProvideRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            // Both rationale branches make the same request with code 0, which
            // onRequestPermissionsResult matches.
            String[] needRequestPermissions = new String[]{
                    Manifest.permission.CAMERA};
            if (shouldProvideRationale) {
                ActivityCompat.requestPermissions(this,
                        needRequestPermissions, 0);
            } else {
                ActivityCompat.requestPermissions(this,
                        needRequestPermissions, 0);
            }
        }
    }

    public final void startCamera() {
        // The listener runs on the main thread once the future completes, so get() returns without
        // blocking; a failed provider only shows a toast.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindCameraUseCases(cameraProvider);
            } catch (ExecutionException | InterruptedException exception) {
                Toast.makeText(this, "启动相机出错：" + exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    public void finish() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result_type", resultType);
        resultIntent.putExtra("result_string", resultString);
        // The result is always RESULT_OK, even when cancelled, so callers must read result_type to
        // tell a decode from a close.
        setResult(Activity.RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Marks the exit as user-cancelled before the default back handling closes the activity.
        resultType = 3;
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_qr_code_scanner);
        previewView = findViewById(ResourceIds.activity_main_previewView);
        closeButton = findViewById(ResourceIds.imageViewClose);
        // The future must be assigned before requestCameraPermission, because startCamera may be
        // called from there and uses it.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        requestCameraPermission();
        closeButton.setOnClickListener(view -> {
            resultType = 3;
            finish();
        });
        // The beep is created after the camera request, which still works because provider and
        // analyzer callbacks reach the main executor only after onCreate returns.
        beep = new Beep(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // The length check also covers a cancelled request, which yields an empty grantResults
            // array.
            case 0: {
                // 如果请求被取消，则结果数组为空。
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //调用内嵌相机的代码
                    startCamera();
                } else {
                    // 没有相机权限，功能不可用
                    Toast.makeText(this, "无相机权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public final void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        previewView.setPreferredImplementationMode(PreviewView.ImplementationMode.SURFACE_VIEW);
        //创建预览
        Preview preview = new Preview.Builder()
                .build();
        // 选择后置摄像头
        CameraSelector.Builder cameraSelectorBuilder = new CameraSelector.Builder();
        cameraSelectorBuilder.requireLensFacing(CameraSelector.LENS_FACING_BACK);
        CameraSelector cameraSelector = cameraSelectorBuilder.build();
        preview.setSurfaceProvider(previewView.createSurfaceProvider());
        // 逐帧分析预览画面以识别二维码
        ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder();
        // 1280x720 is a target the camera may only come close to, and KEEP_ONLY_LATEST drops
        // frames that arrive while the analyzer is busy.
        imageAnalysisBuilder.setTargetResolution(new Size(1280, 720));
        imageAnalysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        ImageAnalysis imageAnalysis = imageAnalysisBuilder.build();
        // The analyzer runs on the main executor, so its callbacks can call finish directly; each
        // frame that fails to decode resets resultType to 2.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), new QrFrameAnalyzer(new ResultListener() {
            @Override
            public void onFailure() {
                resultType = 2;
            }

            @Override
            public void onSuccess(String content) {
                beep.play();
                resultString = content;
                resultType = 1;
                finish();
            }
        }));

        // Binding to this activity's lifecycle stops the camera when the activity stops, without
        // explicit release code.
        cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis, preview);
    }



}
