/*
 * Shares a content item to WeChat as a web-page card. start shows a loading dialog and builds the
 * page link, title and description on the calling thread. A background task then loads and shrinks
 * a thumbnail, packs the request and sends it through the WeChat SDK if the app is installed,
 * hiding the dialog in both outcomes. Companion hands out one shared instance.
 */
package com.dallevan.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.ShareBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.FileUtil;
import com.dallevan.framework.util.StringUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.imageloader.TaskExecutor;

/**
 * Describe:    分享工具类
 */
public class ShareUtil {
    public static ShareUtil begin;// 单例
    public ShareUtil() {

    }
    /**
     * Creates the shared instance on the first call; the null test sits inside the lock, so
     * concurrent first calls agree on one object.
     */
    public static ShareUtil Companion(){
        synchronized (ShareUtil.class){
            if (begin == null){
                begin = new ShareUtil();
            }
        }
        return begin;
    }
    /**
     * Used as both width and height, so a non-square source is stretched to a 150 by 150 square.
     */
    public final int THUMB_SIZE = 150;

    public void start(Activity context, ShareBean shareBean) {
        DialogUtil.showLoading(context, "分享中...");
        //初始化一个 WXWebpageObject 对象

        WXWebpageObject webpage = new WXWebpageObject();
        // The type suffix is added only when getType() is 1: id 42 with type 1 ends in
        // ?id=42&type=1, and with type 0 it ends in just ?id=42.
        webpage.webpageUrl = "https://app.island-tour.example/card/client/index.html#/index?id=" + shareBean.getId() + (shareBean.getType() == 1? "&type=1" : "");
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareBean.getTitle();
        msg.description = StringUtil.getMinLeng(StringUtil.seekChinese(shareBean.getDesc()).replaceAll("微软雅黑", ""));

        TaskExecutor.getInstance().execute("ShareThread",() -> {
            Bitmap bmp = FileUtil.getBitmap(shareBean.getPath());
            if (bmp == null)
            {
                // Falls back to the launcher icon when the image at getPath() cannot be loaded, so
                // a thumbnail is always attached.
                bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            // createScaledBitmap may return the source itself when it already has the target size
            if (thumbBmp != bmp) {
                bmp.recycle();
            }
            msg.thumbData = FileUtil.bmpToByteArray(thumbBmp, true);
            // The thumbnail is recycled only after bmpToByteArray has turned it into thumbData.
            thumbBmp.recycle();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = FileUtil.buildTransaction("webpage");
            req.message = msg;
            // The scene comes straight from getAction(), so the bean decides where in WeChat the
            // card goes.
            req.scene =  shareBean.getAction();
            //调用api接口，发送数据到微信
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);

            if (api.isWXAppInstalled()) {
                api.sendReq(req);
            } else {
                ToastUtils.show("请先安装微信！");
            }
            DialogUtil.hideLoading();
        });


    }
}
