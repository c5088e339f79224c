package io.dcloud.uniplugin;

/**
 * @description : 微信AppId常量类
 */
public final class Constants   {

    /**
     * 微信AppId
     */
    public static final String WX_APPID = "YOUR_WX_APPID";

}
