/*
 * Keeps device facts in a single enum instance: screen size in pixels and dp, density, status bar
 * height, an optional smart-bar height, a sanitised model name and a persistent device identifier.
 * initManager must run once with the Application before the mutable fields hold real values; until
 * then they read 0 or null. calculateImei walks a chain of sources and stores its result, so later
 * calls can find it at an earlier step. smartBarHeight is computed once, when INSTANCE is created,
 * from the app context AppState holds at that moment.
 */
package com.rallarel.aidiscern.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import app.bootstrap.AppState
import app.prefs.PrefsHelper
import app.util.PrivacyPolicy
import androidx.core.content.ContextCompat
import java.util.UUID
import java.util.regex.Pattern

/**
 *  desc   : 手机相关信息管理类
 *
 */
enum class PhoneInfoManager {
    INSTANCE;

    var screenWidthPx: Int = 0
    var screenHeightPx: Int = 0
    var screenWidthDp: Int = 0
    var screenHeightDp: Int = 0
    var densityDpi: Int = 0
    var density: Float = 0.toFloat()
    var statusBarHeight = 0

    /**
     * Screen height minus the status bar, e.g. 2340 − 63 = 2277. Both values come from
     * initManager, so this is 0 before that call.
     */
    val screenContentHeightPx: Int get() = screenHeightPx - statusBarHeight

    /**
     * Non-zero only when the manufacturer matches and the device reports a smart bar, and then
     * only when the system setting mz_smartbar_auto_hide is not 1. In that case it equals the
     * navigation bar height.
     */
    val smartBarHeight: Int = if (isMeizuDevice && isSmartBarDevice) if (1 == Settings.System.getInt(AppState().appContext?.contentResolver, "mz_smartbar_auto_hide", 0)) 0 else navigationBarHeight else 0

    /**
     * Reads the framework's config_showNavigationBar flag and, when it is set, the framework
     * navigation_bar_height dimension in pixels. A missing resource, a null context or any thrown
     * error yields 0.
     */
    private val navigationBarHeight:
            Int
        get() {
            try {
                val context = AppState().appContext
                val resources = context?.resources
                if (resources != null) {
                    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
                    if (id > 0) {
                        val hasNav = resources.getBoolean(id)
                        if (hasNav) {
                            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                            if (resourceId > 0)
                                return resources.getDimensionPixelSize(resourceId)
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return 0
        }
    /**
     * First looks up a static hasSmartBar method on android.os.Build by reflection. If that fails,
     * only the device name mx2 counts as having one.
     */
    private val isSmartBarDevice: Boolean
        get() {
            try {
                val mz = Class.forName("android.os.Build")
                val hasSmartBar = mz.getMethod("hasSmartBar")
                return hasSmartBar.invoke(null) as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if ("mx2" == Build.DEVICE) {
                return true
            } else if ("mx" == Build.DEVICE || "m9" == Build.DEVICE) {
                return false
            }
            return false
        }

    private val isMeizuDevice: Boolean get() = Build.MANUFACTURER.equals("Meizu", ignoreCase = true)

    var productType: String? = null
    var imei: String? = null

    /**
     * Build.MODEL with every colon, brace, square bracket, space and quote removed, e.g. My Model
     * becomes MyModel.
     */
    private val computeProductType: String
        get() {
            val serial = Build.MODEL
            val regEx = "[:{} \\[\\]\"']*"
            val p = Pattern.compile(regEx)
            return p.matcher(serial).replaceAll("")
        }

    @SuppressLint("HardwareIds")
    fun calculateImei(): String? {
        val context = AppState().appContext
        val contentResolver = context?.applicationContext?.contentResolver
        var imei: String? = if (PrivacyPolicy.isRestricted) "" else Settings.System.getString(contentResolver, "imei")
        if (!isInvalidImei(imei))
            return imei
        imei = PrefsHelper.INSTANCE.getString("sp_aidiscern", "imei", "")
        if (!isInvalidImei(imei))
            return imei
        // Without the phone-state permission the telephony lookup is skipped
        val canReadPhoneState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val context = AppState().appContext
            context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        } else true
        if (canReadPhoneState) {
            try {
                val context = AppState().appContext
                val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) telephonyManager.meid else telephonyManager.deviceId
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (isInvalidImei(imei)) {
            val context = AppState().appContext
            val androidId = Settings.Secure.getString(context?.contentResolver,
                    Settings.Secure.ANDROID_ID)
            // An unusable ANDROID_ID leaves imei as it was, so the UUID step below still runs.
            imei = if (isInvalidAndroidId(androidId)) imei else androidId
        }

        if (isInvalidImei(imei)) {
            imei = UUID.randomUUID().toString()
            imei = imei!!.replace("-", "")
        }

        if (!PrivacyPolicy.isRestricted) {
            try {
                Settings.System.putString(contentResolver, "imei", imei)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        if (imei != null) {
            PrefsHelper.INSTANCE.putString("sp_aidiscern", "imei", imei)
        }

        return imei
    }

    /**
     * Null, empty and one fixed placeholder value count as invalid.
     */
    private fun isInvalidImei(imei: String?): Boolean {
        return TextUtils.isEmpty(imei) || "000000000000000" == imei
    }

    private fun isInvalidAndroidId(androidId: String?): Boolean {
        // Besides null, empty and one fixed value, any id shorter than 10 characters is rejected.
        return androidId.isNullOrEmpty() || "9774d56d682e549c" == androidId || androidId.length < 10
    }

    fun initManager(application: Application) {
        val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Height takes the larger side and width the smaller, so the values match in either
        // orientation. For example, 2340×1080 at density 2.75 gives heightDp 850 and widthDp 392,
        // because the division truncates.
        screenHeightPx = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels)
        screenWidthPx = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels)
        densityDpi = displayMetrics.densityDpi
        density = displayMetrics.density
        screenHeightDp = (screenHeightPx.toFloat() / displayMetrics.density).toInt()
        screenWidthDp = (screenWidthPx.toFloat() / displayMetrics.density).toInt()
        val resourceId = application.resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = application.resources.getDimensionPixelSize(resourceId)

        imei = calculateImei()
        productType = computeProductType
        //初始化方法
    }

    fun clearManager(application: Application) {
        //销毁方法
    }

    override fun toString(): String {
        return "com.rallarel.shiyu.utils.PhoneInfoManager{" +
                "mScreenWidthPx=" + screenWidthPx +
                ", mScreenHeightPx=" + screenHeightPx +
                ", mScreenWidthDp=" + screenWidthDp +
                ", mScreenHeightDp=" + screenHeightDp +
                ", mDensityDpi=" + densityDpi +
                ", mDensity=" + density +
                ", mStatusBarHeight=" + statusBarHeight +
                ", mImei='" + imei + '\''.toString() +
                '}'.toString()
    }
}
