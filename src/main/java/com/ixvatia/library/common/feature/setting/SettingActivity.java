/*
 * Runs the settings screen. It shows the logo and version from the SetParamBean in the launch
 * intent, two voice switches and a reminder switch loaded from a stored SetParamInfo, and the
 * cache size. It also offers account actions shown only to a logged-in user. Each switch change
 * edits paramInfo, saves the whole object back through StringUtil and reports an analytics event
 * built in statisticsParam. Account removal goes through the presenter and returns through
 * loginOutOK; plain logout is handled here. Both post a YSAccountInfo on RxBus, log the user out
 * in UserManager and close the screen.
 */
package com.ixvatia.library.common.feature.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.ToolbarHelper;
import com.ixvatia.library.common.base.YSHealth;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.event.CommonEvent;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.feature.webview.YSWebviewActivity;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.ui.YSDialog;
import com.ixvatia.library.common.utils.CleanDataUtils;
import com.ixvatia.library.common.utils.GlideUtil;
import com.ixvatia.library.common.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity<SettingContract.Presenter> implements SettingContract.View, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_version)
    TextView tvVersion;
    @BindView(R2.id.layout_version)
    LinearLayout layoutVersion;
    @BindView(R2.id.layout_update)
    LinearLayout layoutUpdate;
    @BindView(R2.id.layout_protocol)
    LinearLayout layoutProtocol;
    @BindView(R2.id.layout_privacy)
    LinearLayout layoutPrivacy;
    @BindView(R2.id.tv_cache)
    TextView tvCache;
    @BindView(R2.id.layout_cache)
    LinearLayout layoutCache;
    @BindView(R2.id.layout_account)
    LinearLayout layoutAccount;
    /**
     * stAddwater and stDeletewater report through onCheckedChanged, while stOpenRemind uses a
     * click listener so it can ask for confirmation before reminders are turned off.
     */
    @BindView(R2.id.st_addwater)
    Switch stAddwater;
    @BindView(R2.id.layout_addwater)
    RelativeLayout layoutAddwater;
    @BindView(R2.id.st_deletewater)
    Switch stDeletewater;
    @BindView(R2.id.layout_delete_water)
    RelativeLayout layoutDeleteWater;
    @BindView(R2.id.st_openRemind)
    Switch stOpenRemind;
    @BindView(R2.id.layout_closeRemind)
    RelativeLayout layoutCloseRemind;

    /**
     * Null when the intent carries no bean; the logo, version and link rows then stay inert.
     */
    SetParamBean paramBean;
    boolean isShowDialog = false;

    /**
     * One map is reused for every analytics event; each handler clears it first so keys from an
     * earlier event are not sent again.
     */
    Map<String,Object> statisticsParam;

    /**
     * Loaded once in onCreate and kept in memory; each toggle changes one field and writes the
     * whole object back.
     */
    SetParamInfo paramInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        new ToolbarHelper(this)
                .title("设置")
                .canBack(true)
                .build();
        statisticsParam = new HashMap<>();
        paramInfo = StringUtil.getSetParamInfo(provideContext());

        paramBean = getIntent().getParcelableExtra("param");
        if(paramBean != null){
            GlideUtil.loadImage(this,paramBean.getLogoId(),ivImage);
            tvVersion.setText(StringUtil.joinString("版本号 v:",paramBean.getVersion()));
        }

        // Initial states are set before any listener is attached, so restoring them neither saves
        // settings nor sends analytics events.
        stAddwater.setChecked(paramInfo.isDrinking());
        stDeletewater.setChecked(paramInfo.isDelete());
        stOpenRemind.setChecked(paramInfo.isOpenRemind());

        // Measuring the cache can throw; on failure the text stays as the layout set it.
        try {
            tvCache.setText(CleanDataUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The account row is shown only to a logged-in user.
        if(UserManager.getInstance().isLogin()){
            layoutAccount.setVisibility(View.VISIBLE);
        }else{
            layoutAccount.setVisibility(View.GONE);
        }
        stAddwater.setOnCheckedChangeListener(this);
        stDeletewater.setOnCheckedChangeListener(this);
        // This uses a click listener rather than a check listener, and a switch flips before it
        // notifies click listeners, so onClick already sees the new state.
        stOpenRemind.setOnClickListener(this);

        // Only the "water" channel shows the three switch rows; "food" and any other channel keep
        // the layout's own visibility for them.
        String appChannel = YSHealth.getInstance().getAppChannel();
        switch (appChannel){
            case "water":
                layoutAddwater.setVisibility(View.VISIBLE);
                layoutDeleteWater.setVisibility(View.VISIBLE);
                layoutCloseRemind.setVisibility(View.VISIBLE);
                break;
            case "food":
                break;
        }
    }

    @Override
    public SettingContract.Presenter createPresenter() {
        return new SettingPresenter();
    }

    /**
     * Same "param" extra key as AboutActivity; onCreate reads it back with getParcelableExtra.
     */
    public static Intent newIntent(Context context, SetParamBean param){
        Intent intent = new Intent(context,SettingActivity.class);
        intent.putExtra("param",param);
        return intent;
    }

    /**
     * Nine views share this handler; taps on the logo, version text and version row match no
     * branch and do nothing.
     */
    @OnClick({R2.id.iv_image, R2.id.tv_version, R2.id.layout_version, R2.id.layout_update, R2.id.layout_protocol, R2.id.layout_privacy, R2.id.layout_cache, R2.id.tv_exit,R2.id.tv_logout})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The update row only posts CommonEvent code 1 on RxBus, and every other branch is
        // skipped.
        if(id == R.id.layout_update){
            RxBus.getInstance().post(new CommonEvent(1));
        }else{
            if(id == R.id.layout_protocol){
                if(paramBean!=null && !TextUtils.isEmpty(paramBean.getProtocol())){
                    startActivity(YSWebviewActivity.newIntent(this,new WebViewBean(paramBean.getProtocol())));
                }
            }
            if(id == R.id.layout_privacy){
                if(paramBean!=null && !TextUtils.isEmpty(paramBean.getPrivacy())){
                    startActivity(YSWebviewActivity.newIntent(this,new WebViewBean(paramBean.getPrivacy())));
                }
            }

            if(id == R.id.layout_cache){
                cleanCache();
            }else if(id == R.id.tv_exit){
                //注销
                final YSDialog dialog = YSDialog.newInstance("注销账户提醒", "注销后，您的所有信息就从平台上进行删除，再次登录后，您会以一个新的用户出现在该平台，请谨慎操作，，是否就行执行此操作？", "注销");
                dialog.show(getSupportFragmentManager(),"");
                dialog.setOnDialogListener(new YSDialog.OnDialogListener() {
                    @Override
                    public void onDialogClick(Boolean isPositive) {
                        // Only a positive answer asks the presenter to remove the account; the
                        // screen stays open until the presenter calls loginOutOK.
                        if(isPositive){
                            getPresenter().loginOut();
                        }
                    }
                });
            }else if(id == R.id.tv_logout){
                //退出登录
                final YSDialog dialog = YSDialog.newInstance("退出账户提醒", "确定退出当前账户？", "退出");
                dialog.show(getSupportFragmentManager(),"");
                dialog.setOnDialogListener(new YSDialog.OnDialogListener() {
                    @Override
                    public void onDialogClick(Boolean isPositive) {
                        // Plain logout needs no presenter call and runs at once through the local
                        // loginOut.
                        if(isPositive){
                            loginOut();
                        }
                    }
                });

            }
        }


    }

    /**
     * Posts LOGOUT on RxBus, clears the user in UserManager, then closes the screen.
     */
    private void loginOut() {
        RxBus.getInstance().post(new YSAccountInfo(YSAccountInfo.LOGOUT));
        UserManager.getInstance().logout();
        finish();
    }


    /**
     * The dialog cannot be cancelled, so the user must pick a button, and an analytics event
     * carrying clear as true or false is sent either way.
     */
    private void cleanCache() {
        statisticsParam.clear();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("清楚缓存");
        builder.setCancelable(false);
        builder.setMessage("确认删除本地图片与数据缓存吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CleanDataUtils.clearAllCache(SettingActivity.this);
                // Shows zero directly instead of measuring the cache again after clearing.
                tvCache.setText("0.00k");
                statisticsParam.put("clear",true);
                MobclickAgent.onEventObject(provideContext(), "water_cache", statisticsParam);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                statisticsParam.put("clear",false);
                MobclickAgent.onEventObject(provideContext(), "water_cache", statisticsParam);
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }



    /**
     * Only the two voice switches reach this method, since stOpenRemind has no check listener.
     * Each change sets one flag, saves all of paramInfo and sends an event whose map holds just
     * that switch's key; for example, turning add-water off sends addwater=false under
     * water_drinking_voice_add.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        statisticsParam.clear();
        if(buttonView.getId() == R.id.st_addwater){
            //加水
            statisticsParam.put("addwater",isChecked);
            paramInfo.setDrinking(isChecked);
            StringUtil.setParamInfo(provideContext(),paramInfo);
            MobclickAgent.onEventObject(provideContext(), "water_drinking_voice_add", statisticsParam);
        }else if(buttonView.getId() == R.id.st_deletewater){
            //删水
            statisticsParam.put("deletewater",isChecked);
            paramInfo.setDelete(isChecked);
            StringUtil.setParamInfo(provideContext(),paramInfo);
            MobclickAgent.onEventObject(provideContext(), "water_drinking_voice_delete", statisticsParam);
        }
    }

    /**
     * Saves the reminder flag, then posts a UserParamBean whose type is the open or close
     * constant, so subscribers on RxBus can react. Within this document it is called only from
     * onClick.
     */
    public void saveRemind(boolean isChecked){
        paramInfo.setOpenRemind(isChecked);
        StringUtil.setParamInfo(provideContext(),paramInfo);
        RxBus.getInstance().post(new UserParamBean(isChecked?UserParamBean.TYPE_OPEN_REMIND:UserParamBean.TYPE_CLOSE_REMIND));
    }

    /**
     * Turning reminders on saves at once and sends no analytics event; turning them off waits for
     * the dialog. While the dialog is up the switch already shows off, so a negative answer sets
     * it back to checked. That reset goes through setChecked, not a click, so it does not re-enter
     * this method.
     */
    @Override
    public void onClick(View v) {
        statisticsParam.clear();
        if(stOpenRemind.isChecked()){
            saveRemind(true);
        }else{
            //关闭提醒前确认
            final YSDialog dialog = YSDialog.newInstance("", "关闭提醒，您将不会再收到提醒通知消息了,是否继续关闭?");
            dialog.show(getSupportFragmentManager(),"");
            dialog.setOnDialogListener(new YSDialog.OnDialogListener() {
                @Override
                public void onDialogClick(Boolean isPositive) {
                    if(isPositive){
                        saveRemind(false);
                        statisticsParam.put("closeRemind",true);
                    }else{
                        statisticsParam.put("closeRemind",false);
                        stOpenRemind.setChecked(true);
                    }
                    MobclickAgent.onEventObject(provideContext(), "water_remind_switch", statisticsParam);
                }
            });
        }

    }

    /**
     * Called after the presenter's loginOut succeeds; it posts LOGOFF rather than LOGOUT, so
     * subscribers can tell account removal from a plain logout.
     */
    @Override
    public void loginOutOK() {
        RxBus.getInstance().post(new YSAccountInfo(YSAccountInfo.LOGOFF));
        UserManager.getInstance().logout();
        finish();
    }

}
