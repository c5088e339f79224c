/*
 * Runs a camera screen that takes a photo, or picks one from the gallery, saves it as a file and
 * sends it off for identification. The launch "type" extra chooses the path. Types containing
 * "flower" go through FileUploader and open FlowerResultActivity with converted details. Other
 * types build a signed multipart form for the identify service and open ADResultActivity with the
 * returned data. The camera preview is closed while a photo is processed and reopened by the
 * failure callbacks and by the request's onStart. Capture first asks for storage permissions, and
 * a permanent denial offers a dialog that leads to the app's settings.
 */
package com.rallarel.aidiscern.ui.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.hjq.toast.ToastUtils
import com.rallarel.aidiscern.base.NetworkTempleteActivity
import com.rallarel.aidiscern.beans.FlowerBean
import com.rallarel.aidiscern.beans.FlowerDetailBean
import com.rallarel.aidiscern.ui.camera.model.IdentifyResponse
import com.rallarel.aidiscern.ui.history.ADHistoryActivity
import com.rallarel.aidiscern.ui.result.ADResultActivity
import com.rallarel.aidiscern.ui.result.FlowerResultActivity
import com.rallarel.aidiscern.ui.search.ADSearchActivity
import com.rallarel.aidiscern.widget.TipsToast
import com.otaliastudios.cameraview.CameraView
import com.dallevan.framework.util.DialogUtil

import app.bootstrap.AppState
import app.bootstrap.core.LayoutIds
import app.bootstrap.ResourceIds
import app.bootstrap.core.StringIds

import app.network.ApiCallback
import app.network.ApiServiceProvider
import app.network.FileUploader

import app.bootstrap.core.util.Base64Utils
import app.bootstrap.core.util.CryptoUtils
import app.util.FileUtils
import app.util.Utils
import app.bootstrap.core.util.ImageUtils
import app.bootstrap.core.util.PermissionInterceptor

import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import retrofit2.Response

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File
import java.net.URLEncoder

class ADCameraActivity : NetworkTempleteActivity() {
    /**
     * Holds the "type" extra. initView matches it exactly to pick the title, while identifyImage
     * tests it for the substring "flower" to pick the upload path.
     */
    private var pageType: String? = null
    /**
     * Holds the "id" extra. It stays empty when the screen is started through launch() rather than
     * launchWithId(), and only the flower upload path sends it.
     */
    private var itemId: String = ""

    override fun getLayoutId() = LayoutIds.activity_ad_camera

    override fun initData() {
        // The picture is not taken here; takePicture runs only from the permission request's
        // onGranted callback.
        findViewById<ImageView>(ResourceIds.capture).setOnClickListener {
            requestPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        }

        findViewById<ImageView>(ResourceIds.history).setOnClickListener {
            ADHistoryActivity.start(this@ADCameraActivity)
        }

        // The chosen image comes back in onActivityResult under request code 1000.
        findViewById<ImageView>(ResourceIds.album).setOnClickListener {
            openAlbum()
        }

        findViewById<ImageView>(ResourceIds.search).setOnClickListener {
            ADSearchActivity.start(this@ADCameraActivity)
        }

        findViewById<ImageView>(ResourceIds.camera_back).setOnClickListener { finish() }
    }

    override fun initParams() {
        pageType = intent.getStringExtra("type")
        // AppState's discernType is set only when the extra is present; a missing extra leaves it
        // unchanged. The non-flower upload reads it back as the "kind" field.
        pageType?.let { AppState().discernType = it }
    }

    private fun openAlbum() {
        val pickPhoto =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        // This request code must match the check in onActivityResult, or the picked image is
        // ignored.
        startActivityForResult(pickPhoto, 1000)
    }

    /**
     * 动态权限申请
     *
     * @param permission 权限组
     */
    private fun requestPermissions(vararg permission: String) {
        // Once permission is granted, takePicture triggers the onPictureTaken listener registered
        // in initView. A plain denial does nothing, so the user can tap capture again. Only a
        // "never ask again" denial shows the settings dialog.
        val request = AndPermission.with(this)
            .runtime()
            .permission(permission)
        request.rationale(PermissionInterceptor())
        request.onGranted { findViewById<CameraView>(ResourceIds.camera_view).takePicture() }
        request.onDenied { data ->
            if (AndPermission.hasAlwaysDeniedPermission(this, data)) {
                showPermissionDeniedDialog(this, data)
            }
        }
        request.start()
    }

    /**
     * 打开权限设置
     */
    private fun openPermissionSettings() {
        // Opens the system settings page for this app. Coming back from it does not retake the
        // picture; the user has to tap capture again.
        AndPermission.with(this)
            .runtime()
            .setting()
            .start(1)
    }

    /**
     * 显示权限被拒绝的对话框
     */
    fun showPermissionDeniedDialog(context: Context, data: List<String>) {
        // Turns the denied permission identifiers into readable names, which are joined one per
        // line into the dialog message.
        val permissionNames = Permission.transformText(context, data)
        val text =
            context.getString(StringIds.ad_message_permission_always_failed, TextUtils.join("\n", permissionNames))

        // The dialog cannot be cancelled by tapping outside it, so the user must choose either
        // settings or cancel.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(StringIds.ad_title_dialog)
            .setMessage(text)
            .setPositiveButton(StringIds.ad_setting) { _, _ -> openPermissionSettings() }
            .setNegativeButton(StringIds.ad_cancel, DismissClickListener)
            .show()
    }

    private fun buildUploadBody(file: File, params: Map<String, String>?): RequestBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // 添加表单字段
        params?.forEach { (key, value) ->
            builder.addFormDataPart(key, value)
        }

        // 添加文件
        builder.addFormDataPart(
            "file",
            URLEncoder.encode(file.name, "UTF-8"), // 文件名参数
            RequestBody.create(MediaType.parse("image/*"), file)
        )

        return builder.build()
    }

    /**
     * 识别图片结果
     * @param filePath 图片地址
     */
    private fun identifyImage(filePath: String) {
        // This is a substring test, so any type containing "flower" takes the FileUploader path,
        // not only the exact value that initView matches.
        if (pageType!!.contains("flower")) {
            //花卉识别，使用另一个接口
            DialogUtil.showLoading(this)
            // The loading dialog shown just above is hidden in both onSuccess and onFailure.
            FileUploader.getInstance().uploadFile(
                itemId,
                "https://gw.tvs.qq.com/ai/image/flower",
                File(filePath),
                object : FileUploader.UploadCallback {
                    override fun onSuccess(itemsBeans: MutableList<FlowerBean.PayloadBean.ItemsBean>?) {
                        DialogUtil.hideLoading()

                        // Copies each item and its xentity fields into a FlowerDetailBean. A null
                        // list yields an empty list, and the result screen still opens.
                        val list = mutableListOf<FlowerDetailBean>()
                        itemsBeans?.forEach {
                            val bean = FlowerDetailBean()
                            bean.id = it.id
                            bean.url = it.url
                            bean.className = it.className

                            val entityBean = FlowerDetailBean.EntityBean()
                            entityBean.alias = it.xentity.alias
                            entityBean.categories = it.xentity.categories
                            entityBean.category = it.xentity.category
                            entityBean.categoryId = it.xentity.categoryId
                            entityBean.icon = it.xentity.icon
                            entityBean.introduce = it.xentity.introduce
                            entityBean.name = it.xentity.name

                            bean.entity = entityBean

                            list.add(bean)
                        }

                        val intent = Intent(this@ADCameraActivity, FlowerResultActivity::class.java)
                        // The list is copied into an ArrayList so it can be passed through
                        // putExtra.
                        intent.putExtra("itemsBeans", ArrayList(list))
                        startActivity(intent)
                    }

                    override fun onFailure(message: String) {
                        DialogUtil.hideLoading()
                        // Reopens the preview that was closed in onPictureTaken, so the user can
                        // try again.
                        findViewById<CameraView>(ResourceIds.camera_view)?.open()
                        ToastUtils.show(message)
                    }
                })
        } else {
            //其它识别
            val sign: String
            loadingDialog.showIfNotAdded(supportFragmentManager)

            // Builds the string to sign as "file", then the first 10 characters of the file's
            // Base64 text, then discernType. For example, "ABCDEFGHIJ…" with "fish" gives
            // "fileABCDEFGHIJfish". This string is hashed with MD5, encrypted with the key from
            // assets/public.pem and Base64-encoded.
            val fileName = StringBuilder("file")
                .append(FileUtils.encodeFileToBase64(filePath).subSequence(0, 10))
                .append(AppState().discernType)
                .toString()
            val hash = Utils.md5(fileName)
            val key = CryptoUtils.readPublicKey(resources.assets.open("public.pem"))
            val encrypt = CryptoUtils.encrypt(hash?.toByteArray(), key)
            sign = Base64Utils.encode(encrypt)

            // The form carries type, kind, an empty url and the sign, followed by the image part.
            ApiServiceProvider.getService().identify(
                buildUploadBody(
                    File(filePath),
                    mapOf("type" to "file", "kind" to AppState().discernType!!, "url" to "", "sign" to sign)
                )
            ).enqueue(object : ApiCallback<IdentifyResponse> {

                override fun onSuccess(
                    call: retrofit2.Call<IdentifyResponse>,
                    response: Response<IdentifyResponse>
                ) {
                    // If the body or its data is null, nothing is opened.
                    response.body()?.data?.let {
                        ADResultActivity.launch(
                            this@ADCameraActivity,
                            it
                        )
                    }
                }

                // Only a tip is shown here; this callback neither reopens the camera nor dismisses
                // the loading dialog.
                override fun onNoNetwork(call: retrofit2.Call<IdentifyResponse>, t: Throwable) {
                    TipsToast.show(StringIds.ad_loading_view_no_network_tip)
                }

                override fun onPrepare() {
                }

                override fun onError(
                    call: retrofit2.Call<IdentifyResponse>,
                    response: Response<IdentifyResponse>?
                ) {
                    // If a body was returned, its message is shown, or an empty string when that
                    // message is null. Without a body, a generic error string is shown.
                    findViewById<CameraView>(ResourceIds.camera_view)?.open()
                    if (response?.body() != null) {
                        TipsToast.show(response?.body()?.message ?: "")
                    } else {
                        TipsToast.show(StringIds.ad_500)
                    }
                }

                override fun onStart() {
                    // Reopens the preview and dismisses the loading dialog shown before the
                    // request.
                    findViewById<CameraView>(ResourceIds.camera_view)?.open()
                    loadingDialog.dismissAllowingStateLoss()
                }
            })
        }
    }

    override fun initView() {
        setNavigationBarDarkFont(true)
        // Types that match none of these cases keep the layout's default title. Only "flower"
        // hides the history button.
        when (pageType) {
            "flower" -> {
                findViewById<TextView>(ResourceIds.camera_title).text = resources.getText(StringIds.ad_ai_flower)
                findViewById<ImageView>(ResourceIds.history).visibility = View.GONE
            }

            "crab" -> {
                findViewById<TextView>(ResourceIds.camera_title).text = resources.getText(StringIds.ad_ai_discern_crab)
            }

            "fish" -> {
                findViewById<TextView>(ResourceIds.camera_title).text = resources.getText(StringIds.ad_ai_discern)
            }

            "shellfish" -> {
                findViewById<TextView>(ResourceIds.camera_title).text =
                    resources.getText(StringIds.ad_ai_discern_shellfish)
            }
        }

        //相机拍摄回调
        findViewById<CameraView>(ResourceIds.camera_view)?.apply {
            // Ties the camera's open and close to this activity's lifecycle.
            setLifecycleOwner(this@ADCameraActivity)
            addCameraListener(object : com.otaliastudios.cameraview.CameraListener() {
                override fun onPictureTaken(result: com.otaliastudios.cameraview.PictureResult) {
                    super.onPictureTaken(result)
                    // A result that arrives while video is recording is ignored, and the camera
                    // stays open.
                    if (findViewById<CameraView>(ResourceIds.camera_view).isTakingVideo) {
                        return
                    }

                    // The preview stays closed until a failure callback or the request's onStart
                    // reopens it.
                    findViewById<CameraView>(ResourceIds.camera_view).close()
                    // Decodes the picture at its full captured size.
                    result.toBitmap(result.size.width, result.size.height, object : com.otaliastudios.cameraview.BitmapCallback {
                        override fun onBitmapReady(bitmap: Bitmap?) {
                            // A null bitmap, or one that cannot be saved, ends the capture without an upload.
                            if (bitmap != null) {
                                val file = ImageUtils.saveBitmap(bitmap) ?: return
                                identifyImage(ImageUtils.getFilePath(file))
                            }
                        }
                    })
                }
            })
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            // A null data intent, as when the picker is dismissed, ends here with no upload.
            if (data == null) {
                return
            }
            // Loads the picked image and re-saves it through saveBitmap, so both gallery and
            // camera images reach identifyImage as a saved file.
            val bitmap = ImageUtils.uriToBitmap(data.data, this)

            //压缩图片
            val file = ImageUtils.saveBitmap(bitmap) ?: return

            identifyImage(ImageUtils.getFilePath(file))
        }

    }

    override fun loadData(refresh: Boolean) {
    }

    override fun onResponse(code: Int, refresh: Boolean, response: Response<*>) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to an empty string when the "id" extra is absent.
        itemId = intent?.getStringExtra("id") ?: ""
    }

    /**
     * launch passes only the type. launchWithId also passes the id, which reaches FileUploader on
     * the flower path.
     */
    companion object Launcher{
        /**
         * 启动识别页面
         * @param type 区分不同种类
         */
        fun launch(activity: Activity, type: String) {
            val intent = Intent(activity, ADCameraActivity::class.java)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }

        /**
         * 启动识别页面
         * @param type 区分不同种类
         */
        fun launchWithId(activity: Activity, type: String, id: String) {
            val intent = Intent(activity, ADCameraActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }
}
