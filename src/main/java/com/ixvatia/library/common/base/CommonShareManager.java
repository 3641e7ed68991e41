/*
 * Sends share requests through the IWXAPI held in api: either a web page with a title, a
 * description and thumbnail bytes, or a bitmap with a scaled thumbnail. Each request gets a
 * transaction string from buildTransaction. friendsCircle picks the scene: the timeline when true,
 * a one-to-one chat when false. getInstance keeps one shared instance, but the caller must assign
 * api before any share or install check, because those methods call it directly.
 */
package com.ixvatia.library.common.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.ixvatia.library.common.utils.ImageUtil;

public class CommonShareManager {


    public Context context;

    public IWXAPI api;

    private static CommonShareManager mManager;

    public CommonShareManager(Context mContext) {
        context = mContext;
    }

    /**
     * Only the context from the first call is kept; later calls return that instance and ignore
     * their argument. The constructor is public, so separate instances can still be made.
     */
    public static CommonShareManager getInstance(Context context) {
        if (mManager == null) {
            synchronized (CommonShareManager.class) {
                if (mManager == null) {
                    mManager = new CommonShareManager(context);
                }
            }
        }
        return mManager;
    }

    public IWXAPI getWXAPI() {
        return api;
    }

    public boolean iSWXAppInstalledAndSupported() {
        return getWXAPI().isWXAppInstalled() && getWXAPI().isWXAppInstalled();
    }

    public void shareFriends(String title, String description, String webpageUrl, byte[] imgData, boolean friendsCircle) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // imgData is passed as given, so the caller must size it to fit the SDK thumbnail limit.
        msg.thumbData = imgData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = friendsCircle?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        getWXAPI().sendReq(req);
    }

    public  void shareFriendsImage(Bitmap bitmap, boolean friendsCircle) {

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage messageMediaObject = new WXMediaMessage();
        messageMediaObject.mediaObject = imageObject;
        // The thumbnail is 100x100, as ShareActivity makes it, within the SDK's thumbnail limit.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        messageMediaObject.thumbData = ImageUtil.bmpToByteArray(thumbBitmap, true);
        // The caller's bitmap is recycled here, so it must not be drawn or reused after this call.
        // It goes after the thumbnail, which may be the same bitmap.
        bitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = messageMediaObject;
        req.scene = friendsCircle?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    /**
     * Joins the type and the current time in milliseconds, so two shares of one type differ unless
     * they fall in the same millisecond. A null type gives only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
