/*
 * Shows a web page in a WebView, taking its URL, description and image URL from a WebViewBean
 * passed in the launching Intent under "bean", and lets the user share the page to WeChat.
 * onCreate reads the bean, initView configures the WebView and attaches viewClient and
 * chromeClient, and only then is the first URL loaded. The two clients keep the shared fields
 * loadUrl and title set to the page currently shown, and those fields are what click passes to
 * WeChat sharing. The toolbar share item opens a popup through shareMessage, whose buttons route
 * into click by key. Both the back key and the toolbar arrow step back through the WebView history
 * through pageBack.
 */
package com.ixvatia.library.common.feature.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.ToolbarHelper;
import com.ixvatia.library.common.base.YSHealth;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.login.WeChatManager;
import com.ixvatia.library.common.ui.MyPopTools;
import com.ixvatia.library.common.utils.AppUtil;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

public class YSWebviewActivity extends BaseActivity {


    //webview
    WebView webview;
    WebSettings webSettings;


    //progressbar
    ProgressBar progressBar;
    LinearLayout errorView;
    /**
     * 当前title。
     */
    String currentTitle;
    /**
     * web加载的本初url
     */
    String loadUrl;
    /**
     * 图片url
     */
    String imageUrl;
    /**
     * web描述
     */
    String description;


    /**
     * webviewbean
     */
    WebViewBean webViewBean;

    /**
     * toolbar
     */
    ToolbarHelper.ToolbarHolder toolbarHolder;


    /**
     * popupwindow
     */
    PopupWindow mPopupWindow;

    private WebViewClient viewClient = new WebViewClient() {

        // Handles navigation inside the page by scheme, and always returns true, so the WebView
        // never loads a URL on its own; http and https links are reloaded explicitly below, while
        // any other scheme is swallowed.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            //处理拨打电话页面
            if (url.startsWith("tel:") || url.startsWith("mtskinpatient:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            if (url.startsWith("mailto")) {
                Intent data = new Intent(Intent.ACTION_SEND);
                data.setType("text/plain");
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{Uri.parse(url).getSchemeSpecificPart()});
                data.putExtra(Intent.EXTRA_SUBJECT, "");
                data.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(data, "请选择邮件发送软件"));
                return true;
            }

            if (url.startsWith("mtskinpatient://")) {
                Intent target = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                startActivity(target);

                return true;
            } else if (url.startsWith("http")) {
                loadUrl = url;
                view.loadUrl(url);
                return true;
            }
            return true;
        }

        // Hides the error view at the start of every page load.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            errorView.setVisibility(View.GONE);
        }

        // The URL is recorded again after the page finishes, so a share or copy uses the page
        // actually shown rather than the one first requested. The title field read here is the
        // title WeChat sharing sends, and an empty title leaves the toolbar text unchanged.
        @Override
        public void onPageFinished(WebView view, String url) {
            //加载本初url，方便在分享的时候使用
            loadUrl = url;
            if (view != null) {
                title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    toolbarHolder.titleView.setText(title);
                }
            }
            super.onPageFinished(view, url);
        }
    };


    private WebChromeClient chromeClient = new WebChromeClient() {

        // Progress 100 hides the bar. Any other value, for example 45, shows the bar and sets it
        // to 45.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);

            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);

            }
            super.onProgressChanged(view, newProgress);
        }

        // Puts the received title straight into the toolbar without changing the title field,
        // which onPageFinished sets.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            toolbarHolder.titleView.setText(title);
        }

    };


    /**
     * When check() returns true, the click is reported as not handled. Otherwise only the share
     * item opens the share popup, and every item click is reported as handled.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item){
            // Handle the menu item
            if (check()){
                return false;
            }
            int itemId = item.getItemId();
            if (itemId != R.id.nav_collect && itemId == R.id.nav_share) {
                shareMessage();
            }

            return true;
        }

    };

    /**
     * 默认UA
     */
    String defaulUA;
    /**
     * title
     */
    String title;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webview = findViewById(R.id.webview);
        progressBar = findViewById(R.id.webview_progressbar);
        errorView = findViewById(R.id.error_view);
        // currentTitle has not been assigned at this point; the toolbar text is replaced once the
        // page title arrives.
        toolbarHolder = new ToolbarHelper(this)
                .title(currentTitle)
                .canBack(true)
                .build();
        toolbarHolder.toolbar.setOnMenuItemClickListener(onMenuItemClick);
        // The toolbar arrow goes back in the page history when possible and closes the activity
        // otherwise.
        toolbarHolder.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview.canGoBack()) {
                    pageBack();
                } else {
                    finish();
                }
            }
        });


        // loadUrl, imageUrl and description stay null when the Intent carries no bean.
        webViewBean = getIntent().getParcelableExtra("bean");
        if (webViewBean != null) {
            loadUrl = webViewBean.getLoadUrl();
            imageUrl = webViewBean.getImageUrl();
            description = webViewBean.getDescription();
        }

        // initView must run before the first load so the settings, user agent and both clients
        // apply to it.
        initView();
        webview.loadUrl(loadUrl);
    }


    private void initView() {
        webSettings = webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setNeedInitialFocus(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // Mixed-content mode is only available from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        defaulUA = webSettings.getUserAgentString();
        // The user agent is built from the WebView's default string followed by "ysandroid_", the
        // app channel, "_/" and the app version name.
        webSettings.setUserAgentString(StringUtil.joinString(defaulUA, "ysandroid_", YSHealth.getInstance().getAppChannel(), "_/", AppUtil.getVersionName(this)));
        webSettings.setDefaultTextEncodingName("utf-8");
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.requestFocus();
        webview.setWebViewClient(viewClient);
        webview.setWebChromeClient(chromeClient);
        // These three named interfaces are removed from the page's JavaScript environment, because
        // JavaScript is enabled above.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the Intent to be started from a context that is not an
     * Activity.
     */
    public static Intent newIntent(Context context, WebViewBean webViewBean) {
        Intent targetIntent = new Intent(context, YSWebviewActivity.class);
        targetIntent.putExtra("bean", webViewBean);
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return targetIntent;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to pageBack. The method returns false for every key, including
        // back, so the event is not reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pageBack();
        }
        return false;
    }

    /**
     * Closes the activity when the WebView is missing, has no history to go back to, or returns an
     * empty history list. Otherwise it looks up the entry before the current index (for example
     * index 1 when the current index is 2) and goes back only when that entry is non-null.
     */
    public void pageBack() {
        if (webview != null && webview.canGoBack()) {
            WebBackForwardList backList = webview.copyBackForwardList();
            if (backList == null || backList.getSize() == 0) {
                finish();
            } else {
                WebHistoryItem item = backList.getItemAtIndex(backList.getCurrentIndex() - 1);
                if (item != null) {
                    item.getUrl();
                    YSLogUtil.i("goback-----------------------------", webview.getUrl());
                    webview.goBack();
                }
            }
        } else {
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }


    public class JSInterface {
        private Gson gson = new Gson();


    }


    private void shareMessage() {
        // No popup is built while the activity is finishing.
        if (!isFinishing()) {
            mPopupWindow = new MyPopTools("downtoup").getPopWindow(
                    R.layout.fragment_share,
                    this, ViewGroup.LayoutParams.MATCH_PARENT);
            // 点击窗口外边窗口消失
            mPopupWindow.setOutsideTouchable(true);
            // popupWindow获取焦点
            mPopupWindow.setFocusable(true);
            View popView = mPopupWindow.getContentView();

            RelativeLayout layout_root = popView
                    .findViewById(R.id.layout_root);

            LinearLayout layout_friend = popView
                    .findViewById(R.id.layout_friend);
            LinearLayout layout_show = popView
                    .findViewById(R.id.layout_show);
            TextView tv_cancel = popView
                    .findViewById(R.id.tv_cancel);


            // Each popup view maps to a key in click: the background area to 0, cancel to 1,
            // WeChat friend to 2 and WeChat moments to 3.
            layout_root.setOnClickListener(v -> click(0));
            tv_cancel.setOnClickListener(v -> click(1));
            layout_friend.setOnClickListener(v -> click(2));
            layout_show.setOnClickListener(v -> click(3));
            this.fitPopupWindowOverStatusBar(mPopupWindow, true);

            mPopupWindow.showAtLocation(webview, Gravity.TOP, 0, 0);
        }
    }


    /**
     * Keys 0 and 1 only dismiss the popup. Keys 2 and 3 share through WeChat, with key 3 setting
     * the final flag that selects moments, and they show a toast and return early when WeChat is
     * not installed or supported. Key 4 copies loadUrl to the clipboard.
     */
    public void click(int key) {
        switch (key) {
            case 0: //root
            case 1: //cancel
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            case 2: // 微信朋友
            case 3: // 微信朋友圈
                if (!WeChatManager.getInstance(provideContext()).iSWXAppInstalledAndSupported()){
                    ToastUtil.showToast(R.string.wechat_uninstalled);
                    return;
                }

                // The shared title and link come from the fields the WebView clients last updated.
                // This branch leaves the popup open.
                WeChatManager.getInstance(this).shareFriends(this,  title, description, loadUrl, imageUrl, key == 3);
                break;
            case 4: //copy
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", loadUrl);
                // 将ClipData内容放到系统剪贴板里。
                cmb.setPrimaryClip(mClipData);
                ToastUtil.showToast("链接复制成功，您可以发送给好友了");
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Returning null means this activity supplies no presenter.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The popup is shown over the WebView, so it is dismissed before the WebView is destroyed.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        webview.destroy();
        super.onDestroy();
    }
}
