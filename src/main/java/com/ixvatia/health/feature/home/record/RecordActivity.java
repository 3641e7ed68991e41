/*
 * Shows a horizontal bar chart of daily water totals and one advertising banner. onCreate sets up
 * the list, then either asks the presenter for recorded totals when logged in or builds seven
 * empty days itself. Both routes end in staticWaterRecord, which sets the chart's scale before
 * handing the list to the adapter. The banner source is read from stored settings, after which
 * either a UnifiedBannerView or a TT express banner is loaded into the same container. onDestroy
 * releases whichever banner object exists.
 */
package com.ixvatia.health.feature.home.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.ixvatia.health.R;
import com.ixvatia.library.common.base.ToolbarHelper;
import com.ixvatia.library.common.base.view.BaseActivity;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.adv.toutiao.TTAdManagerHolder;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordActivity extends BaseActivity<RecordContract.Presenter> implements RecordContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.adv_container)
    FrameLayout advBannerContainer;

    @BindView(R.id.tv_maxValue)
    TextView tvMaxValue;
    /**
     * Lower bound of the chart scale. staticWaterRecord raises it to the largest total and adds
     * headroom.
     */
    int maxValue=3000;

    private TTAdNative mTTAdNative;

    TTNativeExpressAd mTTAd;

    UnifiedBannerView txBannerv;

    String bannerChannel;

    RecordStatisticsAdapter adapter;
    public static Intent newIntent(Context context) {
        return new Intent(context, RecordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);

        // toTTBannerAdv (in the switch below) uses mTTAdNative, so it must be created first.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        new ToolbarHelper(this).title("喝水记录").canBack(true).build();
        // Starts with no data. Rows appear only once staticWaterRecord calls setNewData.
        adapter=new RecordStatisticsAdapter(null);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(provideContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        getPresenter().start();
        if(UserManager.getInstance().isLogin()){
            getPresenter().staticWaterRecord();
        }else{
            // Not logged in: show empty entries for the last seven days
            List<RecordStatisticsBean> list=new ArrayList<>();
            // 86400000 ms is one day. Inserting at index 0 puts each earlier day in front, so the
            // list runs from six days ago to today, matching the adapter's rule that position 6 is
            // today.
            long currentTime= new Date().getTime();
            for(int i=0;i<7;i++){
                list.add(0, new RecordStatisticsBean(DateUtils.formarDataByLong("yyyy-MM-dd",currentTime-86400000*i)));
            }
            staticWaterRecord(list);
        }

        // Alternate the banner channel between visits
        bannerChannel = StringUtil.getAdvBannerChannel(this);
        // Only "tx" and "tt" load a banner. "dm", "bd" and any other stored value leave the
        // container empty and the stored value unchanged.
        switch (bannerChannel){
            case "tx":
                StringUtil.setAdvBannerChannel(this,"tt");
                toTXBanner();
                break;
            case "tt":
                StringUtil.setAdvBannerChannel(this,"tx");
                toTTBannerAdv();
                break;
            case "dm":
            case "bd":
            default:
                break;
        }
    }

    @Override
    public RecordContract.Presenter createPresenter() {
        return new RecordPresenter();
    }

    private void toTXBanner() {
        // A banner from an earlier call is taken out of the container and destroyed before a new
        // one replaces it.
        if(this.txBannerv!=null){
            advBannerContainer.removeView(txBannerv);
            txBannerv.destroy();
        }

        String posID = getResources().getString(R.string.tx_banner_id);
        this.txBannerv = new UnifiedBannerView(this, posID, this.txBannerADListener);
        txBannerv.setRefresh(30);
        advBannerContainer.addView(txBannerv, getUnifiedBannerLayoutParams());
        txBannerv.loadAD();
    }

    /**
     * 获取ADSize类型的banner条的参数
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // The banner spans the screen width, with a height of width/6.4 rounded. A 1080-pixel-wide
        // screen gives 1080/6.4 = 168.75, so 169.
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4F));
    }

    /**
     * Being a field initializer, this listener is already set when onCreate calls toTXBanner. Only
     * clicks react, with a loading toast.
     */
    UnifiedBannerADListener txBannerADListener= new UnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError adError) {

        }

        @Override
        public void onADReceive() {

        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onADClosed() {

        }

        @Override
        public void onADClicked() {
            ToastUtil.showToast("正在加载中...");
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADOpenOverlay() {

        }

        @Override
        public void onADCloseOverlay() {

        }
    };


    public void toTTBannerAdv() {
        String tt_banner_id = getResources().getString(R.string.tt_banner_4_1_id);
        // Asks for up to three ads, with an express size of 340x85 and an image size of 640x160.
        // The result arrives later in the listener below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(tt_banner_id)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(340,85)
                .setImageAcceptedSize(640, 160)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The container is null-checked because this callback arrives asynchronously,
                // possibly after the views were released.
                if(advBannerContainer!=null){
                    advBannerContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used. It is kept in mTTAd so onDestroy can destroy it, and
                // it reaches the screen only once rendering succeeds.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(5 * 1000);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // Logged through testLog, unlike the TX banner's click, which shows a toast.
                ToastUtil.testLog("正在加载中...");
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view replaces whatever the container held, so repeated renders
                // never stack banners.
                if(advBannerContainer!=null){
                    advBannerContainer.removeAllViews();
                    advBannerContainer.addView(view);
                }
            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A visit loads one banner, from one channel: the held ad or banner view is destroyed.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (txBannerv != null) {
            txBannerv.destroy();
        }
        if (advBannerContainer != null) {
            advBannerContainer.removeAllViews();
        }
    }

    @Override
    public void staticWaterRecord(List<RecordStatisticsBean> list) {
        // Scale = max(3000, largest totalWater) + 1000. Totals of 2500 and 4200 give 5200, and a
        // null or empty list, or one whose totals are all below 3000, gives 4000.
        if(list!=null&&list.size()>0){
            for(RecordStatisticsBean bean:list){
                if(bean!=null){
                    maxValue=maxValue>bean.getTotalWater()?maxValue:bean.getTotalWater();
                }
            }
        }
        maxValue+=1000;
        // The scale is set before setNewData so the rows bound from the new data already use it.
        adapter.setMaxValue(maxValue);
        adapter.setNewData(list);

    }
}
