/*
 * Shows the earn screen: a header with the gold balance, its money value and a seven-day sign-in
 * row, above a list of tasks. Loads go through the presenter's queryUserSign and getTaskList,
 * whose results come back through setSignList, setTaskContent, setAccountInfo,
 * upDateAccountGoldValue and earnGoldCoinSucceed. Taps on a sign cell or a task button check login
 * first, then post an EarnGoldCoinBean on RxBus or open the video screen. onCreate must run before
 * onViewCreated, which attaches the header to taskAdapter and puts signAdapter on the sign grid.
 */
package com.ixvatia.library.common.feature.earn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvatia.library.common.R;
import com.ixvatia.library.common.R2;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.helper.CommonRouter;
import com.ixvatia.library.common.login.LoadUserInfoEvent;
import com.ixvatia.library.common.login.UserInfo;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.StatusBarUtil;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc   : 赚钱页面
 */
public class EarnFragment extends BaseFragment<EarnFragmentContract.Presenter> implements EarnFragmentContract.View, BaseQuickAdapter.OnItemChildClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created with null data in onCreate, with headerView as its header, so the wallet and sign
     * row scroll together with the tasks. reLoadData reloads only while its getItemCount is 0.
     */
    EarnTaskAdapter taskAdapter;
    RecyclerView recyclerViewSign;
    SignAdapter signAdapter;
    /**
     * Shared with signAdapter. setSignList clears it and refills it with allCount entries on each
     * call.
     */
    List<SignBean> signBeanList;

    /**
     * Inflated in onCreateView with no parent. All header TextViews are looked up from it, not
     * from the fragment's root view.
     */
    View headerView;
    TextView tvMoney;
    TextView tvSignTime;
    TextView tvGoldValue;
    TextView tvSignDays;
    TextView tvTomorrowGold;

    private boolean isSign;//是否签到
    /**
     * Number of sign cells. goldList needs at least this many entries, because setSignList reads
     * goldList[0] to goldList[6].
     */
    int allCount = 7;
    /**
     * Days signed within the current seven-day cycle, from 0 to 6. It is also the index of the
     * only cell that a tap can sign.
     */
    int signDays;
    /**
     * Coin value for each day of the cycle, read from R.array.sign_goldcoin_value in onCreate.
     */
    int[] goldList;
    /**
     * This is 0 until the first initDate. After that it holds the getTimeByHourMin(0, 0) value
     * from the last load.
     */
    long questTime = 0;

    public EarnFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EarnFragment.
     */
    public static EarnFragment newInstance(String param1, String param2) {
        EarnFragment fragment = new EarnFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The list, the adapters and goldList are created here, before any view exists.
        // onViewCreated binds them to views, and setSignList indexes goldList.
        signBeanList = new ArrayList<>();
        signAdapter = new SignAdapter(signBeanList);
        taskAdapter = new EarnTaskAdapter(null);
        goldList = getActivity().getResources().getIntArray(R.array.sign_goldcoin_value);
        getPresenter().start();
    }

    @Override
    public EarnFragmentContract.Presenter createPresenter() {
        return new EarnFragmentPresenter();
    }

    @Override
    public void onShow(boolean show) {
        super.onShow(show);
        // Each time the page is shown, sign state and tasks are reloaded, and a logged-in user
        // also triggers a LoadUserInfoEvent.
        if (show) {
            initDate();
            if (UserManager.getInstance().isLogin()){
                RxBus.getInstance().post(new LoadUserInfoEvent());
            }
        } else {
            // When the page is hidden, it reloads only if a load has already happened and
            // getTimeByHourMin(0, 0) now differs from the value stored at that load.
            long timeByHourMin = DateUtils.getTimeByHourMin(0, 0);
            if (questTime != 0 && questTime != timeByHourMin) {
                questTime = timeByHourMin;
                initDate();
            }
        }
    }

    @Override
    public void reLoadData() {
        super.reLoadData();
        // taskAdapter is null only before onCreate, so the check keeps an early call from failing.
        if (null!=taskAdapter&&taskAdapter.getItemCount()==0){
           initDate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated here so that onViewCreated can read its views and add it to
        // taskAdapter.
        headerView = inflater.inflate(R.layout.include_earn_header, null);
        return inflater.inflate(R.layout.fragment_earn, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvMoney =headerView.findViewById(R.id.tv_money);
        tvSignTime = headerView.findViewById(R.id.tv_signTime);
        tvGoldValue = headerView.findViewById(R.id.tv_goldValue);
        recyclerViewSign = headerView.findViewById(R.id.recycler_view_sign);
        tvSignDays = headerView.findViewById(R.id.tv_signDays);
        tvTomorrowGold = headerView.findViewById(R.id.tv_tomorrow_gold);
        // statusBarView is not declared in this class. Here it points at the header's state_bar
        // view and is sized to the status bar height, so the header content starts below it.
        statusBarView = headerView.findViewById(R.id.state_bar);
        if (null!=statusBarView){
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(getActivity());
            statusBarView.setLayoutParams(params);
        }

        taskAdapter.addHeaderView(headerView);
        // Seven columns give one row, with one cell per day of the cycle, matching allCount.
        recyclerViewSign.setLayoutManager(new GridLayoutManager(getActivity(),7));
        recyclerViewSign.setAdapter(signAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(taskAdapter);

        taskAdapter.setOnItemChildClickListener(this);
        signAdapter.setOnItemClickListener(onItemClickListener);
        signAdapter.setHeaderAndEmpty(false);
        StringUtil.addItemDecorationMarginL(getActivity(),recyclerView,15);

    }

    /**
     * A logged-in user's sign state comes through the presenter. A logged-out user gets a new
     * EarnGoldCoinBean drawn directly. The task list loads in both cases.
     */
    public void initDate() {
        // The day of this load, which onShow compares with today's.
        questTime = DateUtils.getTimeByHourMin(0, 0);
        if (UserManager.getInstance().isLogin()) {
            getPresenter().queryUserSign();
        } else {
            setSignList(new EarnGoldCoinBean());
        }
        getPresenter().getTaskList();
    }

    @Override
    public void setAccountInfo(YSAccountInfo ysAccountInfo) {
        // A null account skips the switch, but the task list is still reloaded at the end. LOGOFF
        // and LOGOUT both reset the header through clearData.
        if (ysAccountInfo != null) {
            switch (ysAccountInfo.getPlatform()) {
                case YSAccountInfo.LOGOFF:
                    clearData();
                    break;
                case YSAccountInfo.DETAIL:
                    UserInfo mine = ysAccountInfo.getUserInfo();
                    YSLogUtil.i("------------------------------------------------------------------"+"mine");
                    if (null!=mine) {
                        YSLogUtil.i("------------------------------------------------------------------"+"mine"+mine.toString());
                        // This throws NumberFormatException if the withdraw gold value is not an
                        // integer string. It is the account's own value: the label is emptied
                        // first, so that a zero is shown as zero instead of keeping the balance.
                        tvGoldValue.setText("");
                        setGoldCoin(Integer.parseInt(mine.getWithdrawGoldValue()),0);
                    }
                    // Sign state is queried again even when the user info is null.
                    getPresenter().queryUserSign();
                    break;
                case YSAccountInfo.LOGOUT:
                    clearData();
                    break;
                default:

            }
        }
        getPresenter().getTaskList();
    }

    /**
     * Resets the header for a signed-out state: the sign row from an empty bean, the balance as
     * "0", and money formatted from String.valueOf(0f), which is "0.0".
     */
    public void clearData() {
        setSignList(new EarnGoldCoinBean());
        tvGoldValue.setText("0");
        tvMoney.setText(String.format(getActivity().getResources().getString(R.string.earn_dialog_money), String.valueOf(0f)));
    }

    @Override
    public void setSignList(EarnGoldCoinBean earnGoldCoinBean) {
        if (null==earnGoldCoinBean){
            return;
        }
        tvSignDays.setText(String.valueOf(earnGoldCoinBean.getSignDays()));
        signBeanList.clear();
        signDays = earnGoldCoinBean.getSignDays()%7;
        isSign = (earnGoldCoinBean.getIsSign() == 1);
        for (int i = 0; i < allCount; i++) {
            if (i<signDays) {
                signBeanList.add(new SignBean(true,goldList[i]));
            }else {
                signBeanList.add(new SignBean(false,goldList[i]));
            }
        }
        if (isSign) {
            tvSignTime.setText("明日");
        } else {
            tvSignTime.setText("今日");
        }
        tvTomorrowGold.setText(String.valueOf(goldList[signDays]*2));
        signAdapter.setNewData(signBeanList);
    }

    @Override
    public void upDateAccountGoldValue(AccountWalletEvent accountWalletEvent) {
        if (accountWalletEvent != null) {
            setGoldCoin(accountWalletEvent.getAllGoldCoin(),accountWalletEvent.getGoldCoin());
        }
    }

    /**
     * An allGoldCoin of 0 means rewardGoldCoin is added to the balance already shown, so "120"
     * plus 30 gives 150. A nonzero value replaces the balance. The shown text must parse as an
     * int.
     */
    public void setGoldCoin(int allGoldCoin,int rewardGoldCoin) {
        if (allGoldCoin==0){
            String s = tvGoldValue.getText().toString().trim();
            // An empty label gives a balance of 0, and the reward is not added in that case.
            if (TextUtils.isEmpty(s)){
                allGoldCoin = 0;
            }else {
                int valueSource = Integer.parseInt(s);
                allGoldCoin = valueSource + rewardGoldCoin;
            }
        }
        tvGoldValue.setText(String.valueOf(allGoldCoin));
        // Money is coins divided by 10000, so 15000 coins show as 1.5 and 5 as 0.0005.
        tvMoney.setText(String.format(getActivity().getResources().getString(R.string.earn_dialog_money), new DecimalFormat("0.0###").format(allGoldCoin / 10000d)));
    }

    @Override
    public void earnGoldCoinSucceed(EarnGoldCoinBean earnGoldCoinBean) {
        if (null == earnGoldCoinBean) {return;}
        int type = earnGoldCoinBean.getType();
        if (type != 3) {
            return;
        }
        if (earnGoldCoinBean.getSignDays() == 0) {
            ToastUtil.showToast("今天您已经签过到了，明天在来继续吧");
        } else {
            setSignList(earnGoldCoinBean);
            CommonRouter.toRewardResultActivity(getActivity(), earnGoldCoinBean);
        }
    }

    @Override
    public void setTaskContent(List<EarnTaskBean> taskBeanList) {
        taskAdapter.setNewData(taskBeanList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        EarnTaskBean taskBean = (EarnTaskBean) adapter.getItem(position);
        if(taskBean == null) {return;}
        if (view.getId() == R.id.tv_todo) {
            // 存在时间直接return
            if (taskBean.getEndTime()-System.currentTimeMillis()>0) return;

            // The reward bean is built only inside onLogged, after the login check.
            UserManager.getInstance().checkLogin(getActivity(), new UserManager.CallBack() {
                @Override
                public void onLogged() {
                    // This is a type 4 bean whose messages hold a "#". A look_video task opens the
                    // video screen with subtype 7 and doubling off. Every other cmd posts the bean
                    // on RxBus.
                    EarnGoldCoinBean earnGoldCoinBean = new EarnGoldCoinBean(4, false, "完成任务，恭喜您获得#枚金币", "完成任务，恭喜您获得#枚金币");
                    earnGoldCoinBean.setTaskId(taskBean.getId());
                    earnGoldCoinBean.setTaskName(taskBean.getName());
                    String cmd = taskBean.getCmd();
                    switch (cmd) {
                        case "look_video":
                            earnGoldCoinBean.setDouble(false);
                            earnGoldCoinBean.setSubType(7);
                            CommonRouter.toEarnVideoActivity(getActivity(), earnGoldCoinBean);
                            break;
                        default:
                            RxBus.getInstance().post(earnGoldCoinBean);
                            break;
                    }

                }
            });
        }
    }

    /**
     * Only the unsigned cell at index signDays starts a sign. For example, with signDays 2,
     * tapping cell 2 posts a type 3 bean, while tapping cells 0, 1 or 3 does nothing. If today is
     * already signed, that cell is still unopened, so a tap posts again.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SignBean signBean = (SignBean) adapter.getItem(position);
            if (null == signBean) {return;}
            if (signBean.isOpen()) {return;}
            if (signDays==position) {
                UserManager.getInstance().checkLogin(getActivity(), new UserManager.CallBack() {
                    @Override
                    public void onLogged() {
                        EarnGoldCoinBean earnGoldCoinBean = new EarnGoldCoinBean(3, false, "签到成功，恭喜您获得#枚金币", "签到成功，恭喜您获得#枚金币");
                        RxBus.getInstance().post(earnGoldCoinBean);
                    }
                });
            }
        }
    };
}
