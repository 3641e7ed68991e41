/*
 * Runs the home screen of a water-drinking tracker: today's intake against a daily target, today's
 * drink records, rotating tips, a red-packet reward grid, a weather widget, an image banner and an
 * ad banner. Data arrives through the presenter's view callbacks (setAccountInfo, setCupList,
 * setRecordList, setRedPacketList and others). These update shared fields such as targetVolume,
 * accomplishVolume and the current cup, and each change to accomplishVolume goes through
 * changeWater or setRecordList into setCurrentCapacity and updateRulerData. Drinks and deletions
 * by logged-in users go through the presenter, while a guest's are applied at once and stored
 * locally with GreenDaoUtil. Reminder plans are computed in createOrUpdatePlan and written to the
 * database and calendar on a background thread, and other screens are told of changes through
 * RxBus. Two CountDownTimers drive tip rotation and the red-packet countdown, and they and the ad
 * views are released in onStop and onDestroyView.
 */
package com.ixvatia.health.feature.home;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gelitenight.waveview.library.WaveView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;
import com.youth.banner.util.LogUtils;
import com.ixvatia.health.R;
import com.ixvatia.health.common.AppRouter;
import com.ixvatia.health.db.GreenDaoUtil;
import com.ixvatia.health.feature.home.record.TodayRecordAdapter;
import com.ixvatia.health.feature.home.record.TodayRecordBean;
import com.ixvatia.health.feature.plan.RemindBean;
import com.ixvatia.health.ui.CupFragmentDialog;
import com.ixvatia.health.ui.WaveHelper;
import com.ixvatia.library.common.adapter.BannerImageAdapter;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.adv.toutiao.TTAdManagerHolder;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.feature.redpacket.RedPacketAdapter;
import com.ixvatia.library.common.feature.redpacket.RedPacketBean;
import com.ixvatia.library.common.feature.redpacket.RedPacketResponse;
import com.ixvatia.library.common.feature.setting.SetParamBean;
import com.ixvatia.library.common.feature.setting.SetParamInfo;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.helper.CommonRouter;
import com.ixvatia.library.common.login.UserInfo;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.model.BannerBean;
import com.ixvatia.library.common.model.CommonDataBean;
import com.ixvatia.library.common.ui.RunningTextView;
import com.ixvatia.library.common.ui.YSDialog;
import com.ixvatia.library.common.utils.AppUtil;
import com.ixvatia.library.common.utils.CalendarReminderUtils;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.HiddenAnimUtils;
import com.ixvatia.library.common.utils.ScreenUtil;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.VideoUtils;
import com.ixvatia.library.common.utils.YSLogUtil;

import heweather.com.weathernetsdk.view.SynopticNetworkCustomView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and as the click listener for two adapters: item clicks come from
 * the red-packet grid, and item-child clicks come from today's record list.
 */
public class HomeFragment extends BaseFragment<HomeFragmentContract.Presenter> implements HomeFragmentContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.weather)
    SynopticNetworkCustomView weather;
    @BindView(R.id.tv_percent)
    RunningTextView tvPercent;
    @BindView(R.id.tv_value)
    RunningTextView tvValue;
    @BindView(R.id.tv_all_value)
    TextView tvAllValue;
    @BindView(R.id.tv_all_title)
    TextView tvAllTitle;
    @BindView(R.id.tv_nextremind)
    TextView tvNextremind;
    @BindView(R.id.tv_message)
    TextSwitcher tvMessage;
    @BindView(R.id.tv_signDays)
    TextView tvSignDays;
    @BindView(R.id.tv_weather_detail)
    TextView tvWeatherDetail;
    @BindView(R.id.tv_weather_desc)
    TextView tvWeatherDesc;
    @BindView(R.id.tv_drinkingfrequency)
    TextView tvDrinkingfrequency;
    @BindView(R.id.tv_drinkingVolume)
    TextView tvDrinkingVolume;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_redbag_tip)
    TextView tvRedbagTip;
    @BindView(R.id.tv_currentUnit)
    TextView tvCurrentUnit;

    @BindView(R.id.waveview)
    WaveView waveview;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_redpacket)
    RecyclerView recyclerViewRedpacket;
    @BindView(R.id.recycler_water)
    RecyclerView recyclerWater;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.adv_container)
    FrameLayout advBannerContainer;

    @BindView(R.id.layout_redpacket)
    RelativeLayout layoutRedpacket;


    @BindView(R.id.layout_hide)
    LinearLayout layoutHide;

    @BindView(R.id.tv_drinking)
    TextView tvDrinking;

    /**
     * Created once in onCreate and used by toTTBannerAdv to request banner ads.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the first ad from the last successful TT banner load, so that onDestroyView can
     * destroy it.
     */
    TTNativeExpressAd mTTAd;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Holds the last list handed to setRecordList.
     */
    private List<TodayRecordBean> recordBeanList;
    RulerAdapter rulerAdapter;
    TodayRecordAdapter recordAdapter;
    /**
     * Row indexes 0 to 34 for the ruler list, filled in onCreate.
     */
    List<Integer> list;
    /**
     * Daily goal in ml. Upgrade paths reset it to 1800 when the profile holds 0, and it is also
     * the divisor in updateRulerData.
     */
    private int targetVolume = 1800;
    /**
     * Sum of today's recorded volumes in ml. setRecordList rebuilds it from scratch and
     * changeWater adjusts it by one record.
     */
    private int accomplishVolume = 0;
    /**
     * Volume of the current cup in ml, stamped onto each new record in saveRecordOk.
     */
    private int volume = 150;

    /**
     * Current cup. setCupList only picks a default when this is still null, so a cup chosen
     * earlier survives a reload of the list.
     */
    CupInfoBean cupInfo;
    List<CupInfoBean> cupList;
    List<TipsBean> message;

    YSAccountInfo accountInfo;
    RemindBean currentRemind;

    RedPacketAdapter redPacketAdapter;
    List<RedPacketBean> redPacketBeanList;

    String dataString;
    CommonDataBean commonDataBean;
    String cupImg;

    UserInfo userInfo;
    CountDownTimer mCountDownTimer;

    /**
     * Display name stamped on new records, replaced whenever updateCupInfo receives a cup.
     */
    String cupName = "温水";
    LinearLayoutManager recoredLayout;
    LinearLayoutManager rulerLayout;


    /**
     * Timestamp sent to getCupList when no cup is stored locally; otherwise it is replaced by a
     * stored cup's update time.
     */
    String updateTime = "2020-05-30 00:00:00";
    /**
     * One minute in milliseconds, used to offset reminder times.
     */
    long minUnit = 60 * 1000;
    /**
     * Tip-rotation counter. It only ever grows, and downTime takes it modulo the tip count.
     */
    int index = 0;
    TipsBean tipsBean;


    /**
     * Builds the fragment with a mode string and shared config. Passing "guide" as param1 makes
     * onViewCreated build a reminder plan and load an ad banner.
     */
    public static HomeFragment newInstance(String param1, CommonDataBean param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putParcelable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataString = getArguments().getString(ARG_PARAM1);
            commonDataBean = getArguments().getParcelable(ARG_PARAM2);
        }
        // The ad loader must exist before onViewCreated, because the guide path may call
        // toTTBannerAdv there.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());


        list = new ArrayList<>();
        redPacketBeanList = new ArrayList<>();
        // Fills the 35 row indexes that RulerAdapter draws as the intake gauge.
        for (int i = 0; i < 35; i++) {
            list.add(i);
        }
        // Record-list layout with vertical scrolling turned off, so the list does not scroll on
        // its own.
        recoredLayout = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rulerLayout = new LinearLayoutManager(getActivity());
        // Reverse layout stacking from the end places item 0 at the bottom, so the ruler fills
        // upward.
        rulerLayout.setStackFromEnd(true);
        rulerLayout.setReverseLayout(true);
        // Starts with no data; setRedPacketList later gives it redPacketBeanList.
        redPacketAdapter = new RedPacketAdapter(null);
        CalendarReminderUtils.checkAndAddCalendarAccount(getActivity());

        StringUtil.getCommonData(getActivity());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Integer percent of the goal, truncated and not capped: 900 of 1800 gives 50, and 2000 of
     * 1800 gives 111. rulerAdapter must already exist, because it is built in onViewCreated.
     */
    public void updateRulerData() {
        int percent = accomplishVolume * 100 / targetVolume;
        tvPercent.setText(String.valueOf(percent));
        tvAllValue.setText(StringUtil.joinString("/", String.valueOf(targetVolume), "ml"));
        rulerAdapter.updateProportion(targetVolume, accomplishVolume);
    }

    @Override
    public HomeFragmentContract.Presenter createPresenter() {
        return new HomeFragmentPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built from the current target and intake; later changes reach it through
        // updateRulerData.
        rulerAdapter = new RulerAdapter(list, targetVolume, accomplishVolume);
        recyclerWater.setLayoutManager(rulerLayout);
        recyclerWater.setAdapter(rulerAdapter);

        recordAdapter = new TodayRecordAdapter(null);
        recyclerView.setLayoutManager(recoredLayout);
        recyclerView.setAdapter(recordAdapter);
        // When the record list is empty, the placeholder view is shown.
        recordAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_no_water_record, null));
        recordAdapter.setOnItemChildClickListener(this);

        waveview.setShapeType(WaveView.ShapeType.SQUARE);
        waveview.setWaveColor(getResources().getColor(R.color.colorWater), getResources().getColor(R.color.colorWater2));
        new WaveHelper(waveview).start();

        // When earning is turned off in the shared config, both the red-packet panel and the ad
        // slot are hidden.
        if (commonDataBean != null && !commonDataBean.isOpenEarn()) {
            layoutRedpacket.setVisibility(View.GONE);
            advBannerContainer.setVisibility(View.GONE);
        }
        StringUtil.setAnimation(tvDrinking);
        // The TextSwitcher factory must be installed before setMessage can call setText on it.
        setMessageTextSwicher();
        getPresenter().start();
        getPresenter().findRandomTip("2020-05-18 12:00:00");
        getPresenter().queryTodayRecordList(UserManager.getInstance().getUserId());
//create or update plan
        if ("guide".equals(dataString)) {
            // userInfo is built from the saved params first, because createOrUpdatePlan reads its
            // daily times and would otherwise see null.
            UserParamBean userParamBean = StringUtil.getUserParams(getActivity());
            if (userParamBean != null) {
                targetVolume = userParamBean.getTargetVolume();
                userInfo = new UserInfo();
                userInfo.setWeight(userParamBean.getWeight());
                userInfo.setSex(userParamBean.getSex());
                userInfo.setTargetVolume(targetVolume);
                userInfo.setGetupTime(userParamBean.getGetupTime());
                userInfo.setSleepTime(userParamBean.getSleepTime());
                userInfo.setNoonrestTime(userParamBean.getNoonrestTime());
                userInfo.setNoonworkTime(userParamBean.getNoonworkTime());
            }
            createOrUpdatePlan();

            // 广告渠道轮换：本次展示当前渠道，下次切换到另一渠道
            advChannel = StringUtil.getAdvBannerChannel(getActivity());
            // Only the guide path rotates channels. For "tx" or "tt" the stored value flips so the
            // next visit uses the other channel, and "dm" shows no ad and leaves the stored value
            // unchanged.
            switch (advChannel) {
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
            }
        }
        checkNextRemind();
        // Red packets are laid out five per row.
        recyclerViewRedpacket.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        recyclerViewRedpacket.setAdapter(redPacketAdapter);
        redPacketAdapter.setOnItemClickListener(this);
        initWeather();
        initBanner();
    }

    /**
     * Value of DateUtils.getTimeByHourMin(0, 0) at the last initDate call. It stays 0 until the
     * first load.
     */
    long questTime;

    @Override
    public void onShow(boolean isShow) {
        super.onShow(isShow);
        if (isShow) {
            initDate();
        } else {
            long time = DateUtils.getTimeByHourMin(0, 0);
            if (questTime != 0 && questTime != time) {
                questTime = time;
                initDate();
            }
        }
    }

    @Override
    public void reLoadData() {
        super.reLoadData();
        if (redPacketAdapter != null) {
            if (redPacketAdapter.getItemCount() == 0) {
                initDate();
                getPresenter().findRandomTip("2020-05-18 12:00:00");
            }
        }
    }

    /**
     * For a logged-in user, this asks the presenter for user info. A guest gets the cup list and a
     * default red-packet response built from two fives.
     */
    public void initDate() {
        // The day of this load, which onShow compares with today's.
        questTime = DateUtils.getTimeByHourMin(0, 0);
        if (UserManager.getInstance().isLogin()) {
            getPresenter().queryUserInfo();
        } else {
            getCupInfo();
            setRedPacketList(new RedPacketResponse(5, 5));
        }
    }

    /**
     * Shows two bundled images. A tap only toasts and logs the tapped position.
     */
    public void initBanner() {
        List<BannerBean> list = new ArrayList<>();
        list.add(new BannerBean(R.drawable.image5));
        list.add(new BannerBean(R.drawable.image11));
        banner.setAdapter(new BannerImageAdapter(list))
                .addBannerLifecycleObserver(this).setBannerRound(BannerUtils.dp2px(0))
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener((data, position) -> {
                    ToastUtil.showToast("" + position);
                    LogUtils.d("position：" + position);
                });
    }

    public void initWeather() {
        weather.setViewGravity("left");
        weather.setViewType("horizontal");
        weather.setViewPadding(0, 0, 0, 0);
        weather.setViewTextColor(Color.BLACK);
        weather.setClickable(false);
        weather.setKeepScreenOn(true);
        weather.setViewStyle("black");
        weather.setBackgroundColor(getActivity().getResources().getColor(R.color.window_color));
        weather.show();
    }

    @Override
    public void checkNextRemind() {
        // Passing null leaves the choice of reminder to the presenter, which answers through
        // nextRemind.
        getPresenter().nextRemind(null);
    }

    @Override
    public void setAccountInfo(YSAccountInfo info) {
        if (info != null) {
            int loginType = info.getPlatform();
            switch (loginType) {
                case YSAccountInfo.LOGOFF:
                    GreenDaoUtil.deleteAllRecord();
                    setRecordList(null, false);
                    setRedPacketList(new RedPacketResponse(5, 5));
                    staticUserWater(new StatisticsBean());
                    StringUtil.getInitUserParams(getActivity());
                    break;
                case YSAccountInfo.LOGOUT:
                    setRedPacketList(new RedPacketResponse(5, 5));
                    break;
                case YSAccountInfo.DETAIL:
                    this.accountInfo = info;
                    // When the server profile has no target but the locally saved params do, the
                    // local params are pushed with modifyUser instead of loading the screen, which
                    // presumably continues once that update comes back.
                    if (info.getUserInfo().getTargetVolume() == 0) {
                        UserParamBean userParamBean = StringUtil.getUserParams(provideContext());
                        if (userParamBean != null && userParamBean.getTargetVolume() > 0) {
                            getPresenter().modifyUser(userParamBean.getParams(), 0);
                        } else {
                            initData(info);
                        }
                    } else {
                        initData(info);
                    }
                    break;
            }
        }
    }

    /**
     * Applies the profile first so the target and cup are set, then starts the sync check, the
     * red-packet query and the statistics query, and broadcasts the account over RxBus.
     */
    public void initData(YSAccountInfo info) {
        upDateData(info);
        getPresenter().syncDataCheck();
        getPresenter().queryRedBgs();
        getPresenter().staticUserWater();
        RxBus.getInstance().post(info);
    }

    /**
     * Uses the first stored cup's update time as the since-value for getCupList. With no cups
     * stored, the current updateTime is sent unchanged.
     */
    public void getCupInfo() {
        CupInfoBean cupInfoBean = GreenDaoUtil.queryFirstCup();
        if (cupInfoBean != null) {
            updateTime = DateUtils.formarDataByLong("yyyy-MM-dd HH:mm:ss", cupInfoBean.getUpdateTime());
        }
        getPresenter().getCupList(updateTime);
    }

    /**
     * A target of 0 falls back to 1800. cupInfo is reloaded only for a non-zero cupId, so an unset
     * id keeps the previous cup. getCupInfo then overwrites updateTime whenever a first cup is
     * stored.
     */
    public void upDateData(YSAccountInfo info) {
        if (info != null && info.getUserInfo() != null) {
            userInfo = info.getUserInfo();
            targetVolume = userInfo.getTargetVolume();
            if (targetVolume == 0) {
                targetVolume = 1800;
            }
            cupId = userInfo.getCupId();
            if (cupId != 0) {
                cupInfo = GreenDaoUtil.queryDefaultCup(cupId);
            }
            if (cupInfo != null) {
                updateTime = DateUtils.formarDataByLong("yyyy-MM-dd HH:mm:ss", cupInfo.getUpdateTime());
            }
            getCupInfo();
        }
    }

    @Override
    public void setCupList(List<CupInfoBean> list) {
        if (list != null && list.size() > 0) {
            this.cupList = list;
            if (cupInfo == null) {
                cupInfo = list.get(list.size() <= 2 ? 0 : 2);
            }
            updateCupInfo(cupInfo, false);
        }
    }

    /**
     * Opens the cup picker with the cached list and the current cup marked.
     */
    public void chooseCup() {
        CupFragmentDialog dialog = CupFragmentDialog.newInstance("点击选择切换容量", cupList, cupInfo);
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void updateCupInfo(CupInfoBean cupInfo, boolean isPost) {
        if (cupInfo != null) {
            this.cupInfo = cupInfo;
            cupName = cupInfo.getName();
            cupImg = cupInfo.getCupImg();
            volume = cupInfo.getVolume();
            cupId = cupInfo.getId();
            tvCurrentUnit.setText(StringUtil.joinString("(", String.valueOf(volume), "ml/杯)"));
        }
        if (isPost) {
            UserParamBean userParamBean = new UserParamBean(5);
            userParamBean.setCupId(cupId);
            RxBus.getInstance().post(userParamBean);
        }
    }

    /**
     * Id of the current cup, 0 until a profile or cup sets it. It is shared by new records and the
     * type-5 broadcast.
     */
    private long cupId = 0;

    /**
     * The new record carries only the cup id and target at this point; saveRecordOk fills in the
     * time, id and cup details. A guest record skips the presenter and goes straight to
     * saveRecordOk with id 0.
     */
    public void addWater() {
        TodayRecordBean todayRecordBean = new TodayRecordBean(cupId, targetVolume);
        SetParamInfo setParamInfo = StringUtil.getSetParamInfo(getActivity());
        // The drinking sound plays only when the saved settings exist and enable it.
        if (setParamInfo != null && setParamInfo.isDrinking()) {
            VideoUtils.playSound(getActivity().getApplicationContext(), R.raw.water4);
        }

        if (UserManager.getInstance().isLogin()) {
            int userId = UserManager.getInstance().getUserId();
            todayRecordBean.setUserId(userId);
            getPresenter().saveRecordInfo(todayRecordBean, userId, cupId, targetVolume);
        } else {
            saveRecordOk(todayRecordBean, 0);
        }
    }

    @OnClick({R.id.tv_drinking, R.id.tv_weather_detail, R.id.tv_redbag_tip, R.id.tv_status, R.id.layout_change, R.id.layout_record})
    public void onViewClicked(View view) {
        // Every tracked click is sent as an analytics event tagged with the user id.
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserManager.getInstance().getUserId());
        switch (view.getId()) {
            case R.id.tv_drinking:
                MobclickAgent.onEventObject(provideContext(), "water_click_drinking", param);
                // When check() returns true the drink is refused with a toast. Otherwise both
                // warnings still record the drink: with a 1800 target, intake above 2700 gives the
                // over-drinking warning, and intake above 1800 gives the goal-reached one.
                if (check()) {
                    ToastUtil.showToast("不要那么频繁的喝水哦");
                } else {
                    if (accomplishVolume > targetVolume * 1.5) {
                        ToastUtil.showToast("过多饮水可能会水中毒哦");
                    } else if (accomplishVolume > (targetVolume)) {
                        ToastUtil.showToast("目标已完成，过多饮水有害健康");
                    }
                    addWater();
                }
                break;
            case R.id.tv_weather_detail:
                CommonRouter.toYSWebviewActivity(getActivity(), new WebViewBean("https://apip.weatherdt.com/h5.html?id=YOUR_WEATHER_ID"));
                break;
            case R.id.tv_redbag_tip:
                // The red-packet tip toggles the hidden panel, while the status view only hides
                // it; both animate over 150.
                HiddenAnimUtils.newInstance(getActivity(), layoutHide, tvStatus, 150).toggle();
                break;
            case R.id.tv_status:
                HiddenAnimUtils.newInstance(getActivity(), layoutHide, tvStatus, 150).hideView();
                break;
            case R.id.layout_change:
                MobclickAgent.onEventObject(provideContext(), "water_home_change_cup", param);
                chooseCup();
                break;
            case R.id.layout_record:
                MobclickAgent.onEventObject(provideContext(), "water_home_recordmore", param);
                AppRouter.toRecordActivity(getActivity());
                break;
        }

    }

    /**
     * Deletion waits for confirmation. A logged-in user's delete goes through the presenter, and a
     * guest's is applied at once.
     */
    public void deleteRecord(TodayRecordBean bean, int position) {
        YSDialog ysDialog = YSDialog.newInstance("删除记录", "您确定要删除这条记录吗？", "删除");
        ysDialog.show(getParentFragmentManager(), "");
        ysDialog.setOnDialogListener(new YSDialog.OnDialogListener() {

            @Override
            public void onDialogClick(Boolean isTrue) {
                if (isTrue) {
                    if (UserManager.getInstance().isLogin()) {
                        getPresenter().deleteRecordInfo(bean, position);
                    } else {
                        deleteRecordOk(bean, position);
                    }
                }
            }
        });
    }


    @Override
    public void saveRecordOk(TodayRecordBean data, Integer recordId) {
        if (data != null) {
            data.setRecordTime(new Date().getTime());
            data.setId(recordId);
            data.setCupId(cupId);
            data.setCupImg(cupImg);
            data.setCupName(cupName);
            data.setVolume(volume);
            changeWater(data.getVolume());
            YSLogUtil.i("addwater----------" + data.toString());
            recordAdapter.addData(0, data);
            RxBus.getInstance().post(new RemindBean());
            // A logged-in user gets a coin-earning event. A guest record is only persisted locally
            // here, and its reward screen appears only when earning is enabled.
            if (UserManager.getInstance().isLogin()) {
                RxBus.getInstance().post(new EarnGoldCoinBean(2, false, "打卡成功，恭喜您获得#枚金币", "打卡成功，恭喜您获得#枚金币"));
            } else {
                GreenDaoUtil.insertOrReplace(data);
                if (commonDataBean != null && commonDataBean.isOpenEarn()) {
                    CommonRouter.toRewardResultActivity(getActivity(), new EarnGoldCoinBean(0));
                } else {
                    ToastUtil.showToast("成功");
                }
            }
        }
    }

    @Override
    public void deleteRecordOk(TodayRecordBean bean, int position) {
        ToastUtil.showToast("删除成功");
        if (bean != null && recordAdapter.getItemCount() > position) {
            SetParamInfo setParamInfo = StringUtil.getSetParamInfo(getActivity());
            if (setParamInfo != null && setParamInfo.isDelete()) {
                VideoUtils.playSound(getActivity().getApplicationContext(), R.raw.pour_water);
            }
            recordAdapter.remove(position);
            changeWater(-bean.getVolume());
            if (bean.getUserId() == 0) {
                GreenDaoUtil.deleteRecord(bean.getRecordTime());
            }
        }

    }

    @Override
    public void setRecordList(List<TodayRecordBean> list, boolean isSave) {
        accomplishVolume = 0;
        this.recordBeanList = list;
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                TodayRecordBean recordBean = list.get(i);
                if (recordBean != null) {
                    accomplishVolume += recordBean.getVolume();
                    YSLogUtil.i("db--record--", recordBean.toString());
                }
            }
        }
        if (isSave) {
            GreenDaoUtil.deleteAllRecord();
            GreenDaoUtil.insertAllRecord(list);
        }
        recordAdapter.setNewData(list);
        setCurrentCapacity();
    }

    @Override
    public void setMessage(List<TipsBean> list) {
        if (list != null && list.size() > 0) {
            this.message = list;
            tipsBean = list.get(0);
            if (tipsBean != null) {
                tvMessage.setText(tipsBean.getMessage());
                Animation inAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.popuwindow_enter_anim);
                Animation outAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.popuwindow_out_anim);
                tvMessage.setInAnimation(inAnim);
                tvMessage.setOutAnimation(outAnim);
                startDownTime();
            }
        }
    }

    @Override
    public void userParamUpdate(UserParamBean userParamBean) {
        if (userParamBean != null) {
            int type = userParamBean.getType();
            switch (type) {
                case 3:
                    YSDialog ysDialog = YSDialog.newInstance("", "您修改了时间，是否重新生成新的提醒？", "重新生成", "不了");
                    ysDialog.show(getParentFragmentManager(), "");
                    ysDialog.setOnDialogListener(new YSDialog.OnDialogListener() {
                        @Override
                        public void onDialogClick(Boolean isTrue) {
                            if (isTrue) {
                                // rebuilt from the times the Plan tab saved with the profile
                                UserParamBean params = StringUtil.getUserParams(getActivity());
                                if (userInfo == null) {
                                    userInfo = new UserInfo();
                                }
                                userInfo.setGetupTime(params.getGetupTime());
                                userInfo.setSleepTime(params.getSleepTime());
                                userInfo.setNoonrestTime(params.getNoonrestTime());
                                userInfo.setNoonworkTime(params.getNoonworkTime());
                                createOrUpdatePlan();
                            }
                        }
                    });
                    break;
                case 4:
                    targetVolume = userParamBean.getTargetVolume();
                    if (targetVolume == 0) {
                        ToastUtil.showToast("容量出了问题" + targetVolume);
                        targetVolume = 1800;
                    }
                    updateRulerData();
                    break;
                case 6:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            CalendarReminderUtils.deleteCalendarEvent(getActivity());
                            List<RemindBean> list = GreenDaoUtil.queryReMinds();
                            if (list != null && list.size() > 0) {
                                for (RemindBean bean : list) {
                                    CalendarReminderUtils.addCalendarEvent(getActivity(), bean.getTitle(), bean.getRemindTime());
                                }
                            }
                        }
                    }).start();
                    break;
                case 7:
                    CalendarReminderUtils.deleteCalendarEvent(getActivity());
                    break;
            }
        }
    }

    @Override
    public void nextRemind(RemindBean remindBean) {
        if (remindBean != null && 0 != remindBean.getRemindTime()) {
            tvNextremind.setVisibility(View.VISIBLE);
            currentRemind = remindBean;
            tvNextremind.setText(StringUtil.joinString("下一次提醒时间：", DateUtils.formarDataByLong("HH:mm", remindBean.getRemindTime())));
        } else {
            tvNextremind.setVisibility(View.GONE);
        }
    }

    /**
     * Builds nine reminders from the user's times. Example: getup 07:00 gives 07:15, and with noon
     * rest at 12:00 the morning gap is 285/3 = 95 min, giving 08:50, 10:25 and 12:00. With work at
     * 13:30 and sleep at 23:00, bedtime is capped at 21:00, so the gap is 450/4 = 112.5 min,
     * giving 15:22:30, 17:15, 19:07:30 and 21:00.
     */
    public void createOrUpdatePlan() {
        // Existing calendar events are removed first, so rebuilding does not add duplicates.
        CalendarReminderUtils.deleteCalendarEvent(getActivity());
        List<RemindBean> remindBeanList = new ArrayList<>();
        remindBeanList.clear();
        long getupTime = 0;
        long sleepTime = 0;
        long noonRestTime = 0;
        long noonWorkTime = 0;
        long morningStartTime = 0;
        long bedTime = DateUtils.getTimeByHourMin(21, 00);
        if (userInfo != null) {
            YSLogUtil.i("userInfo---------------------" + userInfo.toString());
            getupTime = DateUtils.getTimeByHourMin(userInfo.getGetupTime());
            sleepTime = DateUtils.getTimeByHourMin(userInfo.getSleepTime());
            noonRestTime = DateUtils.getTimeByHourMin(userInfo.getNoonrestTime());
            noonWorkTime = DateUtils.getTimeByHourMin(userInfo.getNoonworkTime());
            morningStartTime = getupTime + 15 * minUnit;
            remindBeanList.add(new RemindBean(morningStartTime, "健康喝水计划：起床一杯水排毒又养颜"));
            // Bedtime is the earlier of the user's sleep time and 21:00.
            if (sleepTime < bedTime) {
                bedTime = sleepTime;
            }
        }
        // 上午时段均分为三段，下午到睡前均分为四段
        long morningInterval = (noonRestTime - morningStartTime) / 3;
        remindBeanList.add(new RemindBean(morningStartTime + morningInterval, "健康喝水计划：开始工作一杯，精神一上午"));
        remindBeanList.add(new RemindBean(morningStartTime + morningInterval + morningInterval, "健康喝水计划：喝杯水放松一下，解解乏吧"));
        remindBeanList.add(new RemindBean(noonRestTime, "健康喝水计划：饭前来一小杯"));
        remindBeanList.add(new RemindBean(noonWorkTime, "健康喝水计划：来一杯温水，清醒一下哦"));
        long afternoonInterval = (bedTime - noonWorkTime) / 4;
        long firstAfternoonTime = ((noonWorkTime) + afternoonInterval);
        long secondAfternoonTime = firstAfternoonTime + afternoonInterval;
        remindBeanList.add(new RemindBean(firstAfternoonTime, "健康喝水计划：来一杯温水，清醒一下哦"));
        remindBeanList.add(new RemindBean(secondAfternoonTime, "健康喝水计划：喝杯水提提神吧"));
        remindBeanList.add(new RemindBean(secondAfternoonTime + afternoonInterval, "健康喝水计划：你该喝水了"));
        remindBeanList.add(new RemindBean(bedTime, "健康喝水计划：临睡前之前一杯牛奶有助于睡眠"));
        if (remindBeanList.size() > 0) {
            // Stored reminders are cleared before the new set is written, even when the write is
            // then skipped in favor of the dialog.
            GreenDaoUtil.deleteAllReMind();
            SetParamInfo setParamInfo = StringUtil.getSetParamInfo(getActivity());
            // New reminders are written to the database and calendar only when isOpenRemind()
            // returns true. Otherwise the user is asked to go to the settings screen.
            if (setParamInfo != null && setParamInfo.isOpenRemind()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (RemindBean bean : remindBeanList) {
                            GreenDaoUtil.insertOrReplacePlan(bean);
                            CalendarReminderUtils.addCalendarEvent(getActivity(), bean.getTitle(), bean.getRemindTime());

                        }
                        // The broadcasts go out only after every reminder has been inserted, so
                        // listeners read the complete plan.
                        RxBus.getInstance().post(new RemindBean());
                        RxBus.getInstance().post(new UserParamBean(8));
                    }
                }).start();
            } else {
                YSDialog ysDialog = YSDialog.newInstance("", "您关闭了提醒功能，现在是否要去打开提醒功能呢？", "去打开", "不了");
                ysDialog.show(getParentFragmentManager(), "");
                ysDialog.setOnDialogListener(new YSDialog.OnDialogListener() {
                    @Override
                    public void onDialogClick(Boolean isTrue) {
                        if (isTrue) {
                            // The settings screen opens only when shared config is available,
                            // because it needs the privacy and protocol values.
                            CommonDataBean commonData = StringUtil.getCommonData(getContext());
                            if (commonData != null) {
                                SetParamBean bean = new SetParamBean();
                                bean.setLogoId(R.drawable.logo);
                                bean.setPrivacy(commonData.getPrivacyPolicy());
                                bean.setProtocol(commonData.getUserProtocol());
                                bean.setVersion(AppUtil.getVersionName(getActivity()));
                                bean.setPagename(AppUtil.getPackageName(getActivity()));
                                AppRouter.toSettingActivity(getActivity(), bean);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Pass a negative amount to subtract, as deleteRecordOk does.
     */
    public void changeWater(int add) {
        accomplishVolume = accomplishVolume + add;
        setCurrentCapacity();

    }

    public void setCurrentCapacity() {
        // Animates the counter from the value currently displayed to the new total, then refreshes
        // the percent and ruler.
        tvValue.playNumber(tvValue.getText().toString().trim(), accomplishVolume);
        updateRulerData();
    }

    TextView messageView;

    public void setMessageTextSwicher() {
        // The factory inflates one view for each of the switcher's children; messageView keeps the
        // last one made.
        tvMessage.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                messageView = (TextView) getLayoutInflater().inflate(R.layout.include_home_message_text, null);
                return messageView;
            }
        });
    }

    /**
     * Cancels any running timer, then advances one tip every 5 seconds. With 3 tips, index 1, 2,
     * 3, 4 shows tips 1, 2, 0, 1. Requires message to be non-empty, which startDownTime checks.
     */
    private void downTime(long time) {
        closeDownTimer();
        mCountDownTimer = new CountDownTimer(time, 5000) {
            public void onTick(long millisUntilFinished) {
                index++;
                int tipIndex = index % message.size();
                if (tvMessage != null) {
                    tipsBean = message.get(tipIndex);
                    if (tipsBean != null) {
                        tvMessage.setText(tipsBean.getMessage());
                    }

                }

            }

            public void onFinish() {
            }
        }.start();

    }


    public void startDownTime() {
        if (mCountDownTimer == null && message != null && message.size() > 0) {
            // About 27.8 hours of 5-second ticks.
            downTime(100000000);

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Restarts rotation that onStop cancelled; the null check in startDownTime prevents a
        // second timer.
        startDownTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        closeDownTimer();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeDownTimer();
        if (redPacketDownTimers != null) {
            redPacketDownTimers.cancel();
            redPacketDownTimers = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (txBannerv != null) {
            txBannerv.destroy();
            txBannerv = null;
        }
        if (advBannerContainer != null) {
            advBannerContainer.removeAllViews();
        }
    }

    public void closeDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    int allRedCount;
    int effectiveCount;

    @Override
    public void setRedPacketList(RedPacketResponse data) {
        if (data != null) {
            redPacketBeanList.clear();
            allRedCount = data.getCount();
            effectiveCount = data.getEffective();
            int openedCount = allRedCount - effectiveCount;
            for (int i = 0; i < allRedCount; i++) {
                if (i < openedCount) {
                    redPacketBeanList.add(new RedPacketBean(true));
                } else {
                    redPacketBeanList.add(new RedPacketBean(false));
                }
            }
            redPacketAdapter.setNewData(redPacketBeanList);
            if (effectiveCount == 0) {
                redPacketDownTime(data.getEndTime() - System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (UserManager.getInstance().isLogin()) {
            RedPacketBean redPacketBean = (RedPacketBean) adapter.getItem(position);
            if (redPacketBean != null && !redPacketBean.isOpen()) {
                effectiveCount--;
                if (effectiveCount == 0) {
                    HiddenAnimUtils.newInstance(getActivity(), layoutHide, tvStatus, 150).hideView();
                }
                redPacketBean.setOpen(true);
                RxBus.getInstance().post(new EarnGoldCoinBean(1, false, "恭喜您获得#枚金币", "恭喜您获得#枚金币"));
                redPacketAdapter.notifyDataSetChanged();
            }
        } else {
            UserManager.login(getActivity());
        }
    }


    CountDownTimer redPacketDownTimers;

    private void redPacketDownTime(long time) {
        // A countdown still running is replaced, not left ticking beside the new one.
        if (redPacketDownTimers != null) {
            redPacketDownTimers.cancel();
        }
        // Shows the remaining time every second. On finish, packets are re-queried and the tip
        // resets, but only while tvAllTitle is still bound.
        redPacketDownTimers = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                if (tvRedbagTip != null) {
                    tvRedbagTip.setText(DateUtils.getDownTime(millisUntilFinished));
                }
            }

            public void onFinish() {
                if (tvAllTitle != null) {
                    getPresenter().queryRedBgs();
                    tvRedbagTip.setText("快来领红包");
                }
            }
        }.start();
    }

    @Override
    public void earnGoldCoinSucceed(EarnGoldCoinBean earnGoldCoinBean) {
        if (earnGoldCoinBean != null) {
            CommonRouter.toRewardResultActivity(getActivity(), earnGoldCoinBean);
            if (earnGoldCoinBean.getType() == 1 && effectiveCount == 0) {
                getPresenter().queryRedBgs();
            }
        }
    }

    @Override
    public void loadRedPacket() {
        if (effectiveCount == 0) {
            getPresenter().queryRedBgs();
        }
    }

    @Override
    public void staticUserWater(StatisticsBean bean) {
        if (bean != null) {
            tvSignDays.setText(bean.getReachStandDays());
            tvDrinkingfrequency.setText(bean.getWeekTimes());
            tvDrinkingVolume.setText(bean.getMonthVloum());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TodayRecordBean bean = (TodayRecordBean) adapter.getItem(position);
        if (bean != null) {
            switch (view.getId()) {
                case R.id.iv_delete:
                    Map<String, Object> param = new HashMap<>();
                    param.put("userId", UserManager.getInstance().getUserId());
                    param.put("volume", bean.getVolume());
                    param.put("time", DateUtils.formarDataByLong("yyyy-MM-dd HH:mm:ss", bean.getRecordTime()));
                    MobclickAgent.onEventObject(provideContext(), "water_drinking_delete", param);

                    deleteRecord(bean, position);
                    break;
            }
        }

    }

    /**
     * Requests up to three banner ads but uses only the first. On an error the ad container is
     * emptied.
     */
    public void toTTBannerAdv() {
        //Banner广告
        String id = getResources().getString(R.string.tt_banner_3_2_id);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(340, 226) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 400)//这个参数设置即可，不影响模板广告的size
                .build();
        //请求广告，调用Banner广告异步请求接口
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (advBannerContainer != null) {
                    advBannerContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Rotates through the loaded creatives every 5 seconds; the view reaches the
                // screen only through onRenderSuccess.
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(5 * 1000);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * A successful render replaces whatever is in the ad container with the new view.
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
                //返回view的宽高 单位 dp
                if (advBannerContainer != null) {
                    advBannerContainer.removeAllViews();
                    advBannerContainer.addView(view);
                }
            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }

    UnifiedBannerView txBannerv;
    String advChannel = "tx";

    /**
     * An earlier banner is removed and destroyed before a new one is created, so only one stays
     * attached. The banner refreshes every 30 seconds.
     */
    private void toTXBanner() {
        if (txBannerv != null) {
            advBannerContainer.removeView(txBannerv);
            txBannerv.destroy();
        }
        String id = getResources().getString(R.string.tx_banner_id);
        // 1. 创建 UnifiedBannerView
        txBannerv = new UnifiedBannerView(getActivity(), id, txBannerADListener);

        // 2. 设置刷新频率
        txBannerv.setRefresh(30);

        // 3. 设置 LayoutParams
        advBannerContainer.addView(txBannerv, getUnifiedBannerLayoutParams());
        txBannerv.loadAD();
    }

    /**
     * The listener only reacts to clicks, with a loading toast.
     */
    UnifiedBannerADListener txBannerADListener = new UnifiedBannerADListener() {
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

    /**
     * Width is the screen width minus 20 dp, and height keeps a 6.4:1 ratio. On a 1080 px screen
     * at density 3 that gives 1020 x 159 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        int width = screenSize.x - ScreenUtil.dip2px(getActivity(), 20);
        return new FrameLayout.LayoutParams(width, Math.round(width / 6.4F));
    }

}
