/*
 * Shows an about screen built from a SetParamBean passed in the launch intent. onCreate reads the
 * bean to fill in the logo and the version text. Taps on the protocol or privacy row open that
 * string from the bean in YSWebviewActivity. Callers should build the intent with newIntent so the
 * bean sits under the key onCreate reads. Without a bean, the screen shows only its toolbar and
 * both link rows do nothing.
 */
package com.ixvatia.library.common.feature.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.base.ToolbarHelper;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.feature.webview.YSWebviewActivity;
import com.ixvatia.library.common.utils.GlideUtil;
import com.ixvatia.library.common.utils.StringUtil;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {


    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_version)
    TextView tvVersion;
    @BindView(R2.id.layout_version)
    LinearLayout layoutVersion;
    @BindView(R2.id.layout_protocol)
    LinearLayout layoutProtocol;
    @BindView(R2.id.layout_privacy)
    LinearLayout layoutPrivacy;

    /**
     * Read once in onCreate and null when the intent carries no bean; every use below checks for
     * that.
     */
    SetParamBean paramBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        new ToolbarHelper(this)
                .title("关于我们")
                .canBack(true)
                .build();

        // The "param" key must match the one newIntent writes, or the bean comes back null.
        paramBean = getIntent().getParcelableExtra("param");
        if(paramBean != null){
            GlideUtil.loadImage(this,paramBean.getLogoId(),ivImage);
            // The version string is appended after a fixed label, so a version of 1.2.0 appears
            // right after that label on one line.
            tvVersion.setText(StringUtil.joinString("版本号 v:",paramBean.getVersion()));
        }

    }

    /**
     * Stores the bean as a Parcelable extra under "param"; a null param leads to the null paths in
     * onCreate and onViewClicked.
     */
    public static Intent newIntent(Context context, SetParamBean param){
        Intent intent = new Intent(context,AboutActivity.class);
        intent.putExtra("param",param);
        return intent;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter: the screen only reads its intent and starts other activities.
        return null;
    }

    /**
     * All five views share this handler, but only the protocol and privacy rows act; taps on the
     * logo, version text or version row fall through. The annotation takes R2 ids while the body
     * compares R ids, the usual ButterKnife pattern inside a library module.
     */
    @OnClick({R2.id.iv_image, R2.id.tv_version, R2.id.layout_version, R2.id.layout_protocol, R2.id.layout_privacy})
    public void onViewClicked(View view) {

        int id = view.getId();
        if(id == R.id.layout_protocol){
            // A null or empty protocol string skips the launch.
            if(paramBean!=null && !TextUtils.isEmpty(paramBean.getProtocol())){
                startActivity(YSWebviewActivity.newIntent(this,new WebViewBean(paramBean.getProtocol())));
            }
        }
        if(id == R.id.layout_privacy){
            if(paramBean!=null && !TextUtils.isEmpty(paramBean.getPrivacy())){
                startActivity(YSWebviewActivity.newIntent(this,new WebViewBean(paramBean.getPrivacy())));
            }
        }
    }


}
