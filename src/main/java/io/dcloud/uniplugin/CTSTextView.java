package io.dcloud.uniplugin;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;

/**
 * Uni-app component wrapping a plain TextView that starts at 20 sp in black.
 */
public class CTSTextView extends UniComponent<TextView> {
    public CTSTextView(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    /**
     * 创建原生视图
     */
    @Override
    protected TextView initComponentHostView(Context context) {
        TextView text = new TextView(context);
        text.setTextSize(20);
        text.setTextColor(Color.BLACK);
        return text;
    }

    @UniComponentProp(name = "text")
    public void setText(String text) {
        getHostView().setText(text);
    }

    @UniComponentProp(name = "size")
    public void setSize(int size) {
        // TextView.setTextSize(float) uses sp, the same unit as the default size.
        getHostView().setTextSize(size);
    }

    /**
     * 给 js 使用的 api ，方法必须要添加注解
     */
    @UniJSMethod
    public void clearTel() {
        getHostView().setText("");
    }


    /**
     * Called when the Activity resumes.
     * <p>
     * Activity resume 时调用
     */
    @Override
    public void onActivityResume() {
        super.onActivityResume();
    }

    /**
     * Called when the host view is paused.
     * <p>
     * hostview 暂停时调用
     */
    @Override
    public void onActivityPause() {
        super.onActivityPause();
    }

    /**
     * The method executed when the hostView is destroyed.
     * <p>
     * hostView destroyed 时执行的方法。
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }
}
