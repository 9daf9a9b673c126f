/*
 * Shares a web page link with a title, description and thumbnail to a WeChat friend chat or to
 * Moments.
 */
package com.cloud.zuhao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */
public class WxShareUtil {

    //微信好友
    public static final int WECHAT_FRIEND = SendMessageToWX.Req.WXSceneSession;
    //朋友圈
    public static final int WECHAT_MOMENT = SendMessageToWX.Req.WXSceneTimeline;

    //分享网页
    public static void WxUrlShare(Context context, String url, String title, String desc, int iconResId, int scene) {
        // A new API object is created and registered with the app id on every call, so no state is
        // kept between shares.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // `decodeResource` returns null for resources that are not bitmaps, and in that case the
        // message is sent without a thumbnail.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconResId);
        if (icon != null) {
            // The icon is scaled to 120×120 to keep the thumbnail small.
            msg.setThumbImage(Bitmap.createScaledBitmap(icon, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp makes the transaction tag differ from one share to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // `scene` should be `WECHAT_FRIEND` or `WECHAT_MOMENT`.
        req.scene = scene;
        api.sendReq(req);
    }
}
