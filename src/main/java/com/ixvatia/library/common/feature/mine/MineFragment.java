/*
 * Shows the user's profile screen: account name and avatar, gold-coin and money figures, a banner
 * ad, and a list of menu rows. The fragment creates a MinePresenter and starts it, so account and
 * wallet events posted on RxBus come back into setAccountInfo and upDateAccountGoldValue, and the
 * menu rows it loads arrive in setParam. The on-screen coin labels double as the running coin
 * state: setGoldCoin reads their current text when it adds increments. Each view creation loads a
 * banner from one of two ad channels and stores the other channel for next time, and onDestroyView
 * releases the ad objects.
 */
package com.ixvatia.library.common.feature.mine;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.adv.toutiao.TTAdManagerHolder;
import com.ixvatia.library.common.feature.earn.AccountWalletEvent;
import com.ixvatia.library.common.feature.setting.SetParamBean;
import com.ixvatia.library.common.feature.wallet.withdraw.WithdrawActivity;
import com.ixvatia.library.common.helper.CommonRouter;
import com.ixvatia.library.common.login.LoadUserInfoEvent;
import com.ixvatia.library.common.login.UserInfo;
import com.ixvatia.library.common.login.WeChatUserInfo;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.model.CommonDataBean;
import com.ixvatia.library.common.utils.AppUtil;
import com.ixvatia.library.common.utils.GlideUtil;
import com.ixvatia.library.common.utils.ResourcesUtils;
import com.ixvatia.library.common.utils.ScreenUtil;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment<MineContract.Presenter> implements MineContract.View , BaseQuickAdapter.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;


    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.adv_container)
    FrameLayout advBannerContainer;
    @BindView(R.id.tv_withdrawGoldcoin)
    TextView tvWithdrawGoldcoin;
    @BindView(R.id.tv_totalGoldcoin)
    TextView tvTotalGoldcoin;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.layout_gold)
    RelativeLayout layoutGold;
    @BindView(R.id.layout_money)
    RelativeLayout layoutMoney;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    MineAdapter adapter;
    /**
     * First ad of the last TT banner load. It is destroyed in onDestroyView but its reference is
     * kept.
     */
    TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    /**
     * Data bean from the arguments. When it is null, the money section is hidden, no banner loads,
     * and the share row does nothing.
     */
    CommonDataBean commonDataBean;
    /**
     * Built in onViewCreated and passed to the about and setting screens.
     */
    SetParamBean setParamBean;
    /**
     * Channel key. It is replaced by the stored preference only when earning is open.
     */
    String advChannel="tx";

    /**
     * Packs param1 and the data bean into the arguments bundle, so onCreate can read them back
     * when the fragment is recreated.
     */
    public static MineFragment newInstance(String param1, CommonDataBean dataBean) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putParcelable(ARG_PARAM2, dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void reLoadData() {
        super.reLoadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments and builds the layout manager, adapter and TT ad loader once per
        // fragment instance, before any view exists.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            commonDataBean = getArguments().getParcelable(ARG_PARAM2);
        }
        // The layout manager reports that it cannot scroll vertically, so the list never scrolls
        // by itself.
        layoutManager =new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The adapter starts with no rows; rows arrive later through setParam.
        adapter = new MineAdapter(null);
        // Ad loader for the TT banner path, created from the shared TTAdManagerHolder.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start registers the RxBus listeners, and loadData reads the menu rows off the main
        // thread. Those rows go to the adapter created in onCreate, so their timing relative to
        // setAdapter below does not matter.
        getPresenter().start();
        getPresenter().loadData();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        StringUtil.addItemDecorationMarginL(getActivity(), recyclerView,14);
        if (commonDataBean!=null) {
            tvDesc.setText(commonDataBean.getSlogan());
            if (commonDataBean.isOpenEarn()) {  //开关控制是否需要显示打赏的广告
                // The stored channel alternates on each view creation. A stored "tx" loads the TX
                // banner and stores "tt" for next time, and "tt" does the reverse. "dm" or any
                // other value loads nothing and stores nothing, so it stays as it is.
                advChannel = StringUtil.getAdvBannerChannel(getActivity());
                switch (advChannel) {   //根据广告渠道进行加载，并切换下次使用的渠道
                    case "tx":
                        StringUtil.setAdvBannerChannel(getActivity(), "tt");
                        toTXBanner();
                        break;
                    case "tt":
                        StringUtil.setAdvBannerChannel(getActivity(), "tx");
                        toTTBannerAdv();
                        break;
                    case "dm":
                        break;
                    default:
                        break;
                }
            } else {
                layoutMoney.setVisibility(View.GONE);//是否展示金币部分
            }
        }else {
            layoutMoney.setVisibility(View.GONE);
        }

        // Parameters for the about and setting screens. Privacy and protocol stay unset when there
        // is no data bean.
        setParamBean=new SetParamBean();
        setParamBean.setLogoId(R.drawable.default_header);
        if (commonDataBean!=null) {
            setParamBean.setPrivacy(commonDataBean.getPrivacyPolicy());
            setParamBean.setProtocol(commonDataBean.getUserProtocol());
        }
        setParamBean.setVersion(AppUtil.getVersionName(getActivity()));
        setParamBean.setPagename(AppUtil.getPackageName(getActivity()));
    }

    @Override
    public void onShow(boolean isVisibleToUser) {
        super.onShow(isVisibleToUser);
        // When the screen becomes visible while logged in, the stored user is reposted with
        // platform WECHAT. The presenter's YSAccountInfo subscription routes it back to
        // setAccountInfo, which refreshes the nickname and avatar. A LoadUserInfoEvent is also
        // posted for whatever subscribes to it.
        if (isVisibleToUser){
           if (UserManager.getInstance().isLogin()){
               YSAccountInfo ysAccountInfo = UserManager.getInstance().getUser();
               ysAccountInfo.setPlatform(YSAccountInfo.WECHAT);
               RxBus.getInstance().post(ysAccountInfo);
               RxBus.getInstance().post(new LoadUserInfoEvent());
           }
        }
    }

    @Override
    public MineContract.Presenter createPresenter() {
        return new MinePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container,false);
    }

    @OnClick({R.id.layout_login,R.id.layout_gold,R.id.layout_withdraw})
    public void onViewClicked(View v) {
        // The map carries the user id for the analytics events. The login layout does nothing when
        // already logged in. Gold and withdraw run only once checkLogin calls onLogged, and they
        // pass the label text as it reads at that moment.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId());
        int id = v.getId();
        if (id == R.id.layout_login) {
            if (!UserManager.getInstance().isLogin()) {
                CommonRouter.toLoginActivity(getActivity());
            }
        } else if (id == R.id.layout_gold) {
            MobclickAgent.onEventObject(provideContext(), "water_goldcoin", map);
            UserManager.getInstance().checkLogin(getActivity(), new UserManager.CallBack() {
                @Override
                public void onLogged() {
                    CommonRouter.toWalletActivity(getActivity(),tvWithdrawGoldcoin.getText().toString(),tvTotalGoldcoin.getText().toString());
                }
            });
        } else if (id == R.id.layout_withdraw) {
            MobclickAgent.onEventObject(provideContext(), "water_withdraw", map);
            UserManager.getInstance().checkLogin(getActivity(), new UserManager.CallBack() {
                @Override
                public void onLogged() {
                    startActivity(WithdrawActivity.newIntent(getActivity(),tvWithdrawGoldcoin.getText().toString()));
                }
            });
        }
    }

    @Override
    public void setAccountInfo(YSAccountInfo account) {
        // Applies an account event according to its platform. WECHAT updates the name and avatar,
        // LOGOFF and LOGOUT reset the screen and log out, and DETAIL replaces both coin counts. A
        // null account and any other platform are ignored.
        if (account==null){
            return;
        }
        switch (account.getPlatform()){
            case YSAccountInfo.WECHAT:
                WeChatUserInfo wxInfo = account.getWxInfo();
                if (wxInfo != null) {
                    tvLogin.setText(wxInfo.getNickname());
                    GlideUtil.loadImage(getActivity(),wxInfo.getHeadimgurl(),ivHeader,R.drawable.default_header,0,0,0,true);
                }
                break;
            case YSAccountInfo.LOGOFF://注销操作
                clearData();
                break;
            case YSAccountInfo.LOGOUT://注销操作
                clearData();
                break;
            case YSAccountInfo.DETAIL:

                UserInfo userInfo = account.getUserInfo();
                if (userInfo != null) {
                    // Both values must be integer strings, because Integer.parseInt throws
                    // NumberFormatException otherwise, including on null.
                    int withdrawGoldValue = Integer.parseInt(userInfo.getWithdrawGoldValue());
                    int totalGoldValue = Integer.parseInt(userInfo.getTotalGoldValue());
                    YSLogUtil.i("------------------------------------------------------------------mine");
                    // These are the account's own values: the labels are emptied first, so that
                    // a zero is shown as zero instead of keeping the displayed value.
                    tvWithdrawGoldcoin.setText("");
                    tvTotalGoldcoin.setText("");
                    setGoldCoin(withdrawGoldValue,0,totalGoldValue);
                }
                break;
        }
    }

    /**
     * Resets the labels to their logged-out defaults and reloads the default avatar. It then logs
     * out in UserManager, so isLogin is false for later clicks.
     */
    public void clearData(){
        tvLogin.setText("登录");
        tvWithdrawGoldcoin.setText("0");
        tvTotalGoldcoin.setText("0");
        tvMoney.setText("0.00");
        //重置默认头像显示
        GlideUtil.loadImage(getActivity(),"", ivHeader,R.drawable.default_header,0,0,0,true);
        UserManager.getInstance().logout();
    }

    @Override
    public void upDateAccountGoldValue(AccountWalletEvent event) {
        // Maps the wallet event onto setGoldCoin: allGoldCoin is the withdrawable value, goldCoin
        // is the increment, and totalGoldCoin is the total. A zero in either absolute value makes
        // that label grow by goldCoin instead.
        if (event!=null){
          setGoldCoin(event.getAllGoldCoin(), event.getGoldCoin(), event.getTotalGoldCoin());
        }
    }

    @Override
    public void setParam(List<MineParamBean> mineParamBeans) {
        // Rows are replaced only by a non-empty list; null or empty keeps the current rows.
        if (mineParamBeans!=null&&mineParamBeans.size()>0){
            adapter.setNewData(mineParamBeans);
        }
    }

    /**
     * 金币设置
     * @param withdrawValue
     * @param goldValue
     * @param totalGoldValue
     */
    public void setGoldCoin(int withdrawValue  ,int goldValue,int totalGoldValue){
        // A zero withdrawValue means adding goldValue to the displayed count. For example, label
        // "200" with goldValue 30 gives 230. With an empty label it stays 0 and goldValue is
        // dropped.
        if (withdrawValue==0){
            String value = tvWithdrawGoldcoin.getText().toString().trim();
            if (TextUtils.isEmpty(value)){
                withdrawValue=0;
            }else {
                int oldValue = Integer.parseInt(value);
                withdrawValue =goldValue+oldValue;
            }
        }
        tvWithdrawGoldcoin.setText(String.valueOf(withdrawValue));
        // Money is the coin count divided by 10000 in float arithmetic; for example, 230 becomes
        // 0.023 before formatMoney.
        tvMoney.setText(StringUtil.formatMoney((float)withdrawValue/10000));

        // A zero totalGoldValue is treated as an increment like withdrawValue: the displayed total
        // plus goldValue, e.g. "1000" and 50 gives 1050.
        String totalValue = tvTotalGoldcoin.getText().toString().trim();
        if (totalGoldValue==0&&!TextUtils.isEmpty(totalValue)){
            int oldValue = Integer.parseInt(totalValue);
            totalGoldValue =goldValue+oldValue;
        }
        tvTotalGoldcoin.setText(String.valueOf(totalGoldValue));
    }

    /**
     * 初始化穿山甲
     */
    public void toTTBannerAdv(){
        // Requests up to three template banner ads for the TT position id, at 340 by 226 dp.
        String bannerPosId= getResources().getString(R.string.tt_banner_3_2_id);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerPosId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(340,226)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640,400)//这个参数设置即可，不影响模板广告的size
                .build();

        //请求banner模板广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The null-check is needed because the bound views are set to null when the
                // binding is unbound, and callbacks can still arrive after that.
                if (advBannerContainer!=null){
                    advBannerContainer.removeAllViews();
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used. It rotates every 5000 ms and reaches the container
                // only after render succeeds, through bindAdListener.
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(5*1000);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Of the registered callbacks, only onRenderSuccess acts: it swaps whatever the container
     * holds for the rendered view.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (advBannerContainer!=null){
                    advBannerContainer.removeAllViews();
                    advBannerContainer.addView(view);
                }

            }
        });
        //交互类型4为下载类广告，此处未设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {

        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ads when the view goes away. txBannerv is set to null so a later toTXBanner
        // does not remove or destroy it a second time.
        super.onDestroyView();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (txBannerv != null) {
            txBannerv.destroy();
            txBannerv = null;
        }

        if (advBannerContainer!=null){
            advBannerContainer.removeAllViews();
        }
    }

    //region  Tengxun

    UnifiedBannerView txBannerv;
    /**
     * A single listener is shared by every TX banner; only a click reacts, by showing a toast.
     */
    UnifiedBannerADListener txBannerADListener =new UnifiedBannerADListener(){

        @Override
        public void onADClicked() {
            ToastUtil.showToast("正在加载中...");
        }

        @Override
        public void onADCloseOverlay() {

        }

        @Override
        public void onADClosed() {

        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADOpenOverlay() {

        }

        @Override
        public void onADReceive() {

        }

        @Override
        public void onNoAD(AdError adError) {

        }
    };
    /**
     * Builds a fresh TX banner that refreshes every 30 s and is sized by
     * getUnifiedBannerLayoutParams. It adds the banner to the container, then starts loading;
     * unlike the TT path, the view is placed before any ad arrives.
     */
    private void toTXBanner() {
        // The old banner is removed and destroyed first, so that two banners never share the
        // container.
        if (txBannerv != null) {
            advBannerContainer.removeView(txBannerv);
            txBannerv.destroy();
        }

        String posId =  getResources().getString(R.string.tx_banner_id);
        txBannerv = new UnifiedBannerView(getActivity(), posId, txBannerADListener);

        // 设置广告轮播时器，值为[30,120]，单位为s
        txBannerv.setRefresh(30);
        advBannerContainer.addView(txBannerv, getUnifiedBannerLayoutParams());
        txBannerv.loadAD();
    }


    /**
     * Width is the screen width less 20 dp, and height is that width divided by 6.4, rounded. For
     * example, with 1080 px and 20 dp at 60 px, the result is 1020 by round(159.375) = 159.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        int deviceWidth = screenSize.x;
        int wid = deviceWidth-ScreenUtil.dip2px(getActivity(),20);
        return new FrameLayout.LayoutParams(wid, Math.round(wid / 6.4f));
    }
    //endregion


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the row's cmd string; rows with an unknown cmd do nothing.
        MineParamBean item= (MineParamBean) adapter.getItem(position);
        if (item!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserManager.getInstance().getUserId());
            switch (item.getCmd()){
                case "share":
                    // share logs no analytics event. The link comes from dataBean, so without one
                    // there is nothing to share.
                    if (commonDataBean != null) {
                        CommonRouter.toShareActivity(getActivity(),commonDataBean.getShareUrl(),ResourcesUtils.getDrawableId(provideContext(),item.getSubImage()),item.getContent());
                    }
                    break;
                case "record":
                    MobclickAgent.onEventObject(provideContext(), "water_record_list", map);
                    CommonRouter.toRecordActivity(getActivity());
                    break;
                case "about":
                    MobclickAgent.onEventObject(provideContext(), "water_about", map);
                    CommonRouter.toAboutActivity(getActivity(),setParamBean);
                    break;
                case "comment":
                    // Opens the store page for this package when some app can handle market links,
                    // otherwise shows a toast. The event is logged in either case.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id="+AppUtil.getPackageName(getActivity())));
                    if(intent.resolveActivity(getActivity().getPackageManager()) != null){//可以接收
                        startActivity(intent);
                    }else{//没有应用市场，提示用户
                       ToastUtil.showToast("您的系统中没有安装应用市场");
                    }
                    MobclickAgent.onEventObject(provideContext(), "water_evaluate", map);
                    break;
                case "feedback":
                    MobclickAgent.onEventObject(provideContext(), "water_feedback", map);
                    CommonRouter.toFeedbackActivity(getActivity());
                    break;
                case "setting":
                    MobclickAgent.onEventObject(provideContext(), "water_setting", map);
                    CommonRouter.toSettingActivity(getActivity(),setParamBean);
                    break;
                default:break;
            }
        }
    }
}
