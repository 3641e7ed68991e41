/*
 * Wraps the WeChat open SDK for login and sharing. One shared instance, created from the first
 * Context passed in, lazily builds and registers the SDK API with the app id read from that
 * Context. Login sends an authorization request. Sharing builds a web-page or image message with a
 * thumbnail and sends it to either a chat or the timeline.
 */
package com.ixvatia.library.common.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.utils.ImageUtil;
import com.ixvatia.library.common.utils.StringUtil;

public class WeChatManager {
    private IWXAPI api;
    private Context context;
    private static WeChatManager mManager;
    private String  WEIXIN_APP_ID;

    public WeChatManager(Context context){
        this.context = context;
        // The app id is read once here, so later getInstance calls with another Context reuse the
        // first instance's id and Context.
        WEIXIN_APP_ID= StringUtil.getWeChatAppid(context);
    }

    public static WeChatManager getInstance(Context context){
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating an instance.
        if (mManager == null){
            synchronized (WeChatManager.class){
                if (mManager == null){
                    mManager = new WeChatManager(context);
                }
            }
        }
        return mManager;
    }

    public IWXAPI getIWxApi(){
        if (api == null){
            // The API is created and registered only on first use; every SDK call here goes
            // through this method or the cached field.
            api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, false);
            api.registerApp(WEIXIN_APP_ID);
        }
        return api;
    }


    /**
     * 判断微信是否安装
     *
     * @return true 为安装，否者未安装
     */
    public  boolean iSWXAppInstalledAndSupported() {
        return  getIWxApi().isWXAppInstalled();
    }

    private String buildTransaction(final String type) {
        // With a type the result is, for example, "webpage" followed by the current milliseconds;
        // with null it is just the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }


    public void shareFriends(final Activity activity, final String title, final String description, final String url, final String imageUrl,final boolean inTimeline) {
           // Without an image URL, a bundled drawable is shared at once on the calling thread.
           // With a URL, the image is fetched on a new thread because Glide's submit().get()
           // blocks, and toShare then runs on that thread too. A failed download is only printed,
           // so nothing is shared.
           if (TextUtils.isEmpty(imageUrl)){
               Bitmap bitmap= ImageUtil.drawableToBitmap(activity.getResources().getDrawable(R.drawable.share));
               toShare(title, description, url, bitmap ,inTimeline);
           }else {
               new Thread(){
                   @Override
                   public void run() {
                       try {
                           Bitmap bitmap = Glide.with(activity).asBitmap().load(imageUrl).submit(100,100).get();
                           Bitmap thumb = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight());
                           toShare(title, description, url,thumb,inTimeline);
                       }catch (Exception e){
                           e.printStackTrace();
                       }
                   }
               }.start();
           }
    }

    public void toShare(String title, String description, String url, Bitmap thumb,boolean inTimeline){
        byte[] thumbData = StringUtil.bmpToByteArray(thumb, false);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // inTimeline true picks the timeline scene; false sends to a chat session.
        req.scene = inTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        getIWxApi().sendReq(req);
    }

    public void shareFriendsImage(Bitmap bmp,boolean inTimeline) {
        //  分享图片
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The 100x100 thumbnail (within the SDK's thumbnail limit) may be bmp itself, so bmp is
        // recycled only after it was read.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp, true);
        bmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = inTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        getIWxApi().sendReq(req);
    }

    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "water";
        // getIWxApi already creates the API when it is absent, so this check only saves a
        // redundant call.
        if (api == null){
            api = getIWxApi();
        }
        api.sendReq(req);
    }
}
