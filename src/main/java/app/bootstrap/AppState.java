/*
 * Holds process-wide state in static fields: the application Context and the current discern type,
 * which starts as "fish". Companion.init is the entry point. It stores the Context first, then
 * casts it to Application for the phone-info and display managers, so any other kind of Context
 * throws ClassCastException there. It then starts Fresco with downsampling enabled and finally
 * turns logging off under a fixed tag. The instance getters and setters read and write the same
 * statics, so every AppState instance sees one shared value.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.rallarel.aidiscern.utils.DisplayManager;
import com.rallarel.aidiscern.utils.PhoneInfoManager;

import app.util.AppLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 应用级全局状态管理类
 * 管理应用全局共享的状态和资源
 */
public final class AppState {

    // 应用上下文
    public static Context sAppContext;

    // 当前活动的Activity
    public Activity currentActivity;

    // 伴生对象
    public static final AppState.Companion companion = new AppState.Companion();

    // 当前辨识类型，默认为鱼类
    @NotNull
    public static String discernType = "fish";

    // 获取应用上下文
    @NotNull
    public final Context getAppContext() {
        // Reads the static field, so it returns null until setAppContext or Companion.init has
        // run.
        return sAppContext;
    }

    // 设置应用上下文
    public static final void setAppContext( @NotNull Context context) {
        sAppContext = context;
    }

    // 获取当前活动的Activity
    @Nullable
    public final Activity getCurrentActivity() {
        return this.currentActivity;
    }

    // 获取当前辨识类型
    @NotNull
    public final String getDiscernType() {
                return discernType;
    }

    // 设置当前辨识类型
    public final void setDiscernType( @NotNull String type) {
        // Writes the static field, so the new type is seen by every AppState instance and by
        // direct reads of discernType.
        discernType = type;
    }

    /**
     * 伴生对象，用于初始化应用状态
     */
    public static final class Companion {

        // 初始化方法
        public final void init( @NotNull Context context) {
            // 保存应用上下文
            setAppContext(context);
            
            // 初始化手机信息管理器
            PhoneInfoManager.INSTANCE.initManager((Application) context);
            // 初始化显示管理器
            DisplayManager.INSTANCE.initManager((Application) context);
            
            // 初始化Fresco图片加载库
            Fresco.initialize(context, ImagePipelineConfig.newBuilder(context).setDownsampleEnabled(true).build());
            
            // 设置日志开关和标签
            AppLogger.setLogEnabled(false);
            AppLogger.setTag("AiDiscern");
        }

        /**
         * Private, so the static companion field holds the only Companion instance.
         */
        private Companion() {
        }
    }
}
