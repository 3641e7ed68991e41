/*
 * Started from newIntent with a link, an optional drawable id and a text, which onCreate reads
 * back and shows. Each of the two buttons calls share with a different target. share checks that
 * WeChat can take the share, then logs an analytics event with the user id. It then turns the
 * picture, or R.drawable.share when none was given, into a 100 by 100 thumbnail and hands the app
 * name, text, link and thumbnail to WeChatManager.
 */
package com.ixvatia.library.common.feature.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.ToolbarHelper;
import com.ixvatia.library.common.base.UmengEvent;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.login.WeChatManager;
import com.ixvatia.library.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares the app to WeChat: shows the share picture and text, and sends the share link as a web
 * page card to a chat or to the moments.
 */
public class ShareActivity extends BaseActivity {

    /**
     * The link to share (CommonRouter calls it title).
     */
    String shareUrl;
    /**
     * Drawable id of the share picture, 0 when there is none.
     */
    int imageRes;
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        new ToolbarHelper(this)
                .title("分享")
                .canBack(true)
                .build();

        // These keys must match the ones newIntent writes. A missing int extra reads as 0, which
        // means no picture was passed.
        shareUrl = getIntent().getStringExtra("title");
        imageRes = getIntent().getIntExtra("sourceType", 0);
        content = getIntent().getStringExtra("content");

        ImageView ivImage = findViewById(R.id.iv_image);
        // With 0 the image from the layout stays shown.
        if (imageRes != 0) {
            ivImage.setImageResource(imageRes);
        }
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);

        // layout_friend sends to a chat (inTimeline false) and layout_show sends to the moments
        // (true).
        findViewById(R.id.layout_friend).setOnClickListener(v -> share(false));
        findViewById(R.id.layout_show).setOnClickListener(v -> share(true));
    }

    private void share(boolean inTimeline) {
        WeChatManager manager = WeChatManager.getInstance(this);
        // Returns before the analytics event, so a share WeChat cannot receive is not counted.
        if (!manager.iSWXAppInstalledAndSupported()) {
            ToastUtil.showToast(R.string.wechat_uninstalled);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        MobclickAgent.onEventObject(this, UmengEvent.SHARE, map);

        // Uses the same fallback as the screen: with imageRes 0 the stock share drawable is
        // decoded, so decodeResource always gets a real id.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageRes != 0 ? imageRes : R.drawable.share);
        // Filtered scaling to exactly 100 x 100 px, whatever the source's aspect ratio.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        manager.toShare(getString(R.string.app_name), content, shareUrl, thumb, inTimeline);
    }

    public static Intent newIntent(Context context, String shareUrl, int imageRes, String content) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("title", shareUrl);
        intent.putExtra("sourceType", imageRes);
        intent.putExtra("content", content);
        return intent;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter; this screen calls WeChatManager directly.
        return null;
    }
}
