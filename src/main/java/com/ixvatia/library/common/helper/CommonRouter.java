/*
 * Static navigation helpers that build an Intent for a screen and start it from the given Context.
 * Most of them get the Intent from the target's own newIntent factory, so the extras are defined
 * in one place. The last three name their target by a class-name string resolved at runtime. The
 * three reward helpers take an Activity so they can cancel the transition animation after
 * starting.
 */
package com.ixvatia.library.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.feature.earn.ImageActivity;
import com.ixvatia.library.common.feature.earn.RewardResultActivity;
import com.ixvatia.library.common.feature.earn.RewardVideoActivity;
import com.ixvatia.library.common.feature.feedback.FeedbackActivity;
import com.ixvatia.library.common.feature.setting.AboutActivity;
import com.ixvatia.library.common.feature.setting.SetParamBean;
import com.ixvatia.library.common.feature.setting.SettingActivity;
import com.ixvatia.library.common.feature.share.ShareActivity;
import com.ixvatia.library.common.feature.wallet.WalletActivity;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.feature.webview.YSWebviewActivity;
import com.ixvatia.library.common.login.LoginActivity;

public class CommonRouter {

    public static void toAboutActivity(Context context, SetParamBean appPropertyBean){
        context.startActivity(AboutActivity.newIntent(context,appPropertyBean));
    }

    public static void toSettingActivity(Context context, SetParamBean appPropertyBean){
        context.startActivity(SettingActivity.newIntent(context,appPropertyBean));
    }

    public static void toFeedbackActivity(Context context){
        context.startActivity(FeedbackActivity.newIntent(context));
    }

    public static void toYSWebviewActivity(Context context, WebViewBean bean){
        context.startActivity(YSWebviewActivity.newIntent(context,bean));
    }

    public static void toShareActivity(Context context, String shareUrl, int imageRes, String content){
        context.startActivity(ShareActivity.newIntent(context,shareUrl,imageRes,content));
    }

    public static void toRewardResultActivity(Activity context, EarnGoldCoinBean bean){
        context.startActivity(RewardResultActivity.newIntent(context,bean));
        // overridePendingTransition(0, 0) is called right after startActivity and turns off the
        // window animation, so the reward screen appears at once; the two helpers below use the
        // same pair.
        context.overridePendingTransition(0, 0);
    }

    public static void toEarnVideoActivity(Activity context, EarnGoldCoinBean bean){
        context.startActivity(RewardVideoActivity.newIntent(context, bean));
        context.overridePendingTransition(0, 0);
    }

    public static void toRewardImageActivity(Activity context, EarnGoldCoinBean bean){
        context.startActivity(ImageActivity.newIntent(context, bean));
        context.overridePendingTransition(0, 0);
    }

    public static void toWalletActivity(Context context, String title, String url){
        context.startActivity(WalletActivity.newIntent(context, title, url));
    }

    //  去登陆页
    public static void toLoginActivity(Context context){
        context.startActivity(LoginActivity.newIntent(context));
    }

    public static void toRecordActivity(Context context) {
        Intent intent = new Intent();
        // The target is named by a fully qualified string, not a class reference, so nothing
        // checks at compile time that it exists. If the running app declares no such activity,
        // startActivity throws ActivityNotFoundException.
        intent.setClassName(context, "com.ixvatia.health.feature.home.record.RecordActivity");
        context.startActivity(intent);
    }

    public static void toMainActivity(Context context, String dataString) {
        Intent intent = new Intent();
        // The class name is built from the running app's package name, so the same helper opens
        // whichever MainActivity sits under feature.main in the host app; for package
        // com.example.app it resolves to com.example.app.feature.main.MainActivity.
        intent.setClassName(context, context.getPackageName() +".feature.main.MainActivity");
        // The receiving activity must read this extra with the same literal key and a String type.
        intent.putExtra("dataString", dataString);
        context.startActivity(intent);
    }

    public static void toGuideActivity(Context context, boolean isFirst) {
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() +".feature.guide.GuideActivity");
        // The flag is sent as a boolean extra under the key "isFirst", so the receiver must read
        // it with that key and as a boolean.
        intent.putExtra("isFirst",isFirst);
        context.startActivity(intent);
    }

}
