/*
 * Shows and edits a user's plan profile (sex, weight, wake/bedtime span, noon rest span and a
 * target volume on a seek bar) and a non-scrolling list of reminder entries. Each profile edit
 * updates the in-memory UserInfo, writes the stored UserParamBean through
 * StringUtil.initUserParams and posts a typed UserParamBean on RxBus. Time picker dialogs are
 * opened with a type code from 0 to 3, and their result comes back through setTime, which
 * dispatches on that code. Adding, editing or deleting a reminder changes the adapter, the
 * GreenDao store and a calendar event together, then posts an empty RemindBean as a change notice.
 * onShow or setAccountInfo must run before the pickers, since the pickers read userInfo.
 */
package com.ixvatia.health.feature.plan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ixvatia.health.R;
import com.ixvatia.health.db.GreenDaoUtil;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.webview.WebViewBean;
import com.ixvatia.library.common.helper.CommonRouter;
import com.ixvatia.library.common.login.UserInfo;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.model.CommonDataBean;
import com.ixvatia.library.common.model.TimeWheelBean;
import com.ixvatia.library.common.ui.TimePickerFragmentDialog;
import com.ixvatia.library.common.ui.YSDialog;
import com.ixvatia.library.common.utils.CalendarReminderUtils;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanFragment extends BaseFragment<PlanFragmentContract.Presenter> implements PlanFragmentContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.seekbar)
    AppCompatSeekBar seekbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_explain)
    ImageView ivExplain;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_worktime)
    TextView tvWorktime;
    @BindView(R.id.tv_resttime)
    TextView tvResttime;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.tv_add_plan)
    TextView tvAddPlan;

    /**
     * Wake time, bedtime, noon rest start and noon rest end, each converted by
     * DateUtils.getTimeByHourMin. They seed the time pickers and are compared with new picks in
     * setTime so that unchanged spans are skipped.
     */
    long getUpTime = 0;
    long sleepTime = 0;
    long noonRestTime = 0;
    long noonWorkTime = 0;

    private String mParam1;
    private String mParam2;

    /**
     * Target units per seek bar step. It is replaced from the seekbar_step integer resource in
     * onViewCreated, before setInfo divides by it.
     */
    int seekbarStep = 50;
    int targetVolumn;

    /**
     * Analytics event map shared by the click handlers. Each handler clears it first so that keys
     * from an earlier event are not sent again.
     */
    Map<String, Object> statisticsParam;

    RemindAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * Loaded in onViewCreated. Its plan guide value decides whether the explain icon shows, and it
     * is opened in a web view when the icon is tapped.
     */
    CommonDataBean commonDataBean;

    /**
     * Stores both strings in the argument bundle so that onCreate can read them back, including
     * after the fragment is recreated.
     */
    public static PlanFragment newInstance(String param1, String param2) {
        PlanFragment fragment = new PlanFragment();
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
        statisticsParam = new HashMap<>();
        // Created here with no data so that onViewCreated can attach it. The rows are filled later
        // by setRemindContent.
        adapter = new RemindAdapter(null);;
        linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView滚动
                return false;
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before any setInfo call, because setInfo divides the target by this step.
        seekbarStep = getResources().getInteger(R.integer.seekbar_step);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        getPresenter().start();
        commonDataBean = StringUtil.getCommonData(getActivity());
        // Without a guide value the explain icon is hidden, so the web view branch in
        // onViewClicked is only reachable when a guide exists.
        if (TextUtils.isEmpty(commonDataBean.getPlanGuide())) {
            ivExplain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow(boolean isVisibleToUser) {
        super.onShow(isVisibleToUser);
        // Each time the fragment becomes visible, the profile is reloaded and the reminder list is
        // queried again. Logged-in users load from the stored account detail through
        // setAccountInfo; everyone else loads from the locally stored parameters.
        if (isVisibleToUser) {
            userParamBean = StringUtil.getUserParams(getActivity());
            //需要登录后才能
            if (UserManager.getInstance().isLogin()) {
                accountInfo = StringUtil.getUserDetailInfo(getActivity());
                setAccountInfo(accountInfo);
            } else {
                // A fresh UserInfo mirrors the stored parameters so that the pickers and setTime
                // have an object to edit.
                userInfo = new UserInfo();
                userInfo.setSex(userParamBean.getSex());
                userInfo.setWeight(userParamBean.getWeight());
                userInfo.setSleepTime(userParamBean.getSleepTime());
                userInfo.setGetupTime(userParamBean.getGetupTime());
                userInfo.setNoonrestTime(userParamBean.getNoonrestTime());
                userInfo.setNoonworkTime(userParamBean.getNoonworkTime());
                setInitUserInfo(userParamBean);
            }
            getPresenter().queryRemindListByDB();
        }
    }


    /**
     * Does nothing when the bean is null, so the previous display stays.
     */
    public void setInitUserInfo(UserParamBean paramBean){
        if(paramBean != null)
            setInfo(paramBean.getSex(), paramBean.getWeight(), paramBean.getGetupTime(), paramBean.getSleepTime(), paramBean.getNoonrestTime(), paramBean.getNoonworkTime(),paramBean.getTargetVolume());
    }

    /**
     * Fills every profile view and the seek bar from raw values, and registers the seek bar
     * listener again on each call. The HM arguments go through DateUtils.getTimeByHourMin before
     * they are stored and shown as HH:mm.
     */
    public void setInfo(int sex, int weight, long getupHM, long sleepHM, long noonRestHM, long noonWorkHM, int targetValue) {
        // Sex code 1 shows male and any other value shows female, matching the list order in
        // onSinglePicker.
        tvSex.setText(1 == sex ? "男" : "女");
        tvWeight.setText(weight + "KG");

        getUpTime = DateUtils.getTimeByHourMin(getupHM);
        sleepTime = DateUtils.getTimeByHourMin(sleepHM);
        noonRestTime = DateUtils.getTimeByHourMin(noonRestHM);
        noonWorkTime = DateUtils.getTimeByHourMin(noonWorkHM);
        tvWorktime.setText(StringUtil.joinString(DateUtils.formarDataByLong("HH:mm", getUpTime), "-", DateUtils.formarDataByLong("HH:mm", sleepTime)));
        tvResttime.setText(StringUtil.joinString(DateUtils.formarDataByLong("HH:mm", noonRestTime), "-", DateUtils.formarDataByLong("HH:mm", noonWorkTime)));
        tvTarget.setText(String.valueOf(targetValue));

        // Integer division picks the step. For example, a target of 1520 with a step of 50 gives
        // progress 30, and after any later change the label shows progress times 50.
        seekbar.setProgress(targetValue/seekbarStep);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label changes while dragging. Nothing is saved until the touch ends.
                tvTarget.setText(String.valueOf(progress * 50));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Uses the same scaling as the label, so progress 30 saves 1500.
                int progress = seekBar.getProgress() * 50;

                if(userInfo != null)
                    userInfo.setTargetVolume(progress);
                // Loads the stored parameters if onShow has not set them, so the write below has a
                // bean to update.
                if(userParamBean == null)
                    userParamBean = StringUtil.getUserParams(getActivity());
                userParamBean.setTargetVolume(progress);
                StringUtil.initUserParams(getActivity(),userParamBean);

                // Type 4 marks a target change for RxBus subscribers. In this class, types 1, 2
                // and 3 carry sex, weight and time spans.
                UserParamBean param = new UserParamBean(4);
                param.setTargetVolume(progress);
                RxBus.getInstance().post(param);
            }
        });
    }

    @Override
    public PlanFragmentContract.Presenter createPresenter() {
        return new PlanFragmentPresenter();
    }

    UserInfo userInfo;
    YSAccountInfo accountInfo;
    UserParamBean userParamBean;

    @Override
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null)
            setInfo(userInfo.getSex(), userInfo.getWeight(), userInfo.getGetupTime(),
                    userInfo.getSleepTime(), userInfo.getNoonrestTime(), userInfo.getNoonworkTime(),
                    userInfo.getTargetVolume());
    }

    @OnClick({R.id.layout_sex, R.id.layout_reset,
            R.id.layout_work, R.id.iv_explain,
            R.id.tv_add_plan,R.id.layout_weight})
    public void onViewClicked(View view) {
        statisticsParam.clear();
        switch (view.getId()) {
            case R.id.layout_sex:
                onSinglePicker();
                break;
            case R.id.layout_work:
                // Picker type 0 comes back to setTime as a wake/bedtime change, and type 1 below
                // comes back as a noon rest change.
                TimePickerFragmentDialog.newInstance("起床/休息", getUpTime, sleepTime, 0).show(getParentFragmentManager(), "");
                break;
            case R.id.layout_reset:
                TimePickerFragmentDialog.newInstance("午休时间", noonRestTime, noonWorkTime, 1).show(getParentFragmentManager(), "");
                break;
            case R.id.iv_explain:
                CommonRouter.toYSWebviewActivity(getActivity(), new WebViewBean(commonDataBean.getPlanGuide()));
                break;
            case R.id.tv_add_plan:
                statisticsParam.put("plan","add");
                MobclickAgent.onEventObject(provideContext(), "water_remind_add", statisticsParam);
                // Type 2 starts at the current time. When a time is picked, it becomes a new
                // reminder through addRemindOk.
                TimePickerFragmentDialog.newInstance("新增计划", new Date().getTime(), true, 2).show(getParentFragmentManager(), "");
                break;
            case R.id.layout_weight:
                onSingleWeightPicker();
                break;
        }
    }

    /**
     * 体重数字选择器
     */
    public void onSingleWeightPicker() {
        // userInfo must already be set by onShow or setAccountInfo, because it is read here
        // without a check.
        int weight = userInfo.getWeight();
        // A negative weight is replaced by a default before the picker opens: 59 when the sex code
        // is 1, otherwise 49.
        if (weight < 0) {
            userInfo.setWeight((userInfo.getSex() == 1) ? 59 : 49);
        }
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setCanceledOnTouchOutside(false);
        // The range is 1 to 200, and the current weight is preselected.
        picker.setRange(1, 200);
        picker.setSelectedItem(userInfo.getWeight());
        picker.setTitleText("选择体重/Kg");
        picker.setPressedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setDividerColor(getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setCancelTextColor(getResources().getColor(R.color.fontColor_black_6));
        picker.setSubmitTextColor(getResources().getColor(R.color.fontColor_black_0));
        picker.setTitleTextColor(getResources().getColor(android.R.color.black));
        picker.setTopLineVisible(true);
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                // Picking the same weight does nothing. A change updates userInfo and the label,
                // posts a type 2 bean, and saves the stored parameters when they exist.
                if (item.intValue() != userInfo.getWeight()) {
                    userInfo.setWeight(item.intValue());
                    UserParamBean param = new UserParamBean(2);
                    param.setType(2);
                    param.setWeight(item.intValue());
                    tvWeight.setText(userInfo.getWeight() + "KG");
                    RxBus.getInstance().post(param);
                    if(userParamBean != null){
                        userParamBean.setWeight(item.intValue());
                        StringUtil.initUserParams(getActivity(),userParamBean);
                    }
                }
            }
        });
        picker.show();
    }

    public void onSinglePicker() {
        // The list order makes the picked index equal the sex code: 0 is female and 1 is male, as
        // setInfo reads it.
        final List<String> list = new ArrayList<>();
        list.add("女");
        list.add("男");
        SinglePicker<String> picker = new SinglePicker<String>(getActivity(), list);
        picker.setCanceledOnTouchOutside(false);
        // Preselects by sex code, so the code must be 0 or 1 to index this list.
        picker.setSelectedIndex(userInfo.getSex());
        picker.setCycleDisable(true);
        picker.setDividerColor(getResources().getColor(R.color.colorPrimary));
        picker.setCancelTextColor(getResources().getColor(R.color.fontColor_black_6));
        picker.setSubmitTextColor(getResources().getColor(R.color.fontColor_black_0));
        picker.setTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setTitleText("选择性别");
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Follows the same change-only rule as the weight picker, posting a type 1 bean.
                if (index != userInfo.getSex()) {
                    userInfo.setSex(index);
                    UserParamBean param = new UserParamBean(1);
                    param.setSex(index);
                    tvSex.setText(item);
                    RxBus.getInstance().post(param);
                    if(userParamBean != null){
                        userParamBean.setSex(index);
                        StringUtil.initUserParams(getActivity(),userParamBean);
                    }
                }
            }
        });
        picker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setRemindContent(List<RemindBean> remindBeans) {
        // Each loaded reminder is logged before the list is replaced.
        for(RemindBean bean : remindBeans){
            YSLogUtil.i("remind---db--", bean.toString());
        }
        //发送空的 RemindBean 作为计划变更通知
        RxBus.getInstance().post(new RemindBean());
        // Replaces all rows. The positions used later by edit and delete refer to this list.
        adapter.setNewData(remindBeans);
    }

    @Override
    public void setTime(TimeWheelBean time) {
        // A null result is ignored. The type is the code the dialog was opened with in
        // onViewClicked or onItemChildClick.
        if (time != null) {
            switch (time.getType()){
                case 0:
                    long startTime = DateUtils.getTimeByHourMin(time.getStartTime());
                    long endTime = DateUtils.getTimeByHourMin(time.getEndTime());
                    // Only a real change updates the label and userInfo, posts a type 3 bean and
                    // saves. For example, picking the same 07:00-23:00 span again does nothing.
                    if (getUpTime != startTime || sleepTime != endTime) {
                        getUpTime = startTime;
                        sleepTime = endTime;
                        tvWorktime.setText(StringUtil.joinString(DateUtils.formarDataByLong("HH:mm", startTime), "-", DateUtils.formarDataByLong("HH:mm", sleepTime)));
                        userInfo.setGetupTime(getUpTime);
                        userInfo.setSleepTime(sleepTime);
                        //发布作息时间变更消息
                        UserParamBean param = new UserParamBean(3);
                        param.setType(3);
                        param.setGetupTime(getUpTime);
                        param.setSleepTime(sleepTime);
                        RxBus.getInstance().post(param);
                        if(userParamBean != null){
                            userParamBean.setGetupTime(getUpTime);
                            userParamBean.setSleepTime(sleepTime);
                            StringUtil.initUserParams(getActivity(),userParamBean);
                        }
                    }
                    break;
                case 1:
                    // Rejects a noon rest that starts at or before wake-up, or ends at or after
                    // bedtime, all as today's times like case 0. It returns before any field
                    // changes.
                    if (DateUtils.getTimeByHourMin(getUpTime) >= DateUtils.getTimeByHourMin(time.getStartTime())) {
                        ToastUtil.showToast("午休开始时间不能早于你的起床时间哦");
                        return;
                    }
                    if (DateUtils.getTimeByHourMin(time.getEndTime()) >= DateUtils.getTimeByHourMin(sleepTime)) {
                        ToastUtil.showToast("午休时间不能晚于晚上睡觉时间哦");
                        return;
                    }

                    // Reached only when both checks pass. The same unchanged-span rule as in case
                    // 0 then applies.
                    long startTimeNoon = DateUtils.getTimeByHourMin(time.getStartTime());
                    long endTimeNoon = DateUtils.getTimeByHourMin(time.getEndTime());
                    if (noonRestTime != startTimeNoon || noonWorkTime != endTimeNoon) {
                        noonRestTime = startTimeNoon;
                        noonWorkTime = endTimeNoon;
                        tvResttime.setText(StringUtil.joinString(DateUtils.formarDataByLong("HH:mm", noonRestTime), "-", DateUtils.formarDataByLong("HH:mm", noonWorkTime)));

                        userInfo.setNoonrestTime(noonRestTime);
                        userInfo.setNoonworkTime(noonWorkTime);
                        //发布午休时间变更消息
                        UserParamBean noonparam = new UserParamBean(3);
                        noonparam.setType(3);
                        noonparam.setNoonrestTime(noonRestTime);
                        noonparam.setNoonworkTime(noonWorkTime);
                        RxBus.getInstance().post(noonparam);
                        if(userParamBean != null){
                            userParamBean.setNoonrestTime(noonRestTime);
                            userParamBean.setNoonworkTime(noonWorkTime);
                            StringUtil.initUserParams(getActivity(),userParamBean);
                        }
                    }
                    break;
                case 2:
                    // The picked start time becomes a new reminder with the shared calendar title.
                    addRemindOk(new RemindBean(time.getStartTime(), CalendarReminderUtils.TITLE));
                    break;
                case 3:
                    // Uses the position saved by the edit click, because the dialog result carries
                    // no position.
                    updateOK(position,time.getStartTime());
                    break;
            }
        }
    }

    /**
     * The last clicked row and the position of the last edit click. They are kept between the
     * click and the dialog result in setTime.
     */
    RemindBean remindBean;
    int position;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        statisticsParam.clear();
        // Rows for which the adapter returns null are ignored.
        remindBean = (RemindBean) adapter.getItem(position);
        if (null != remindBean) {
            switch (view.getId()) {
                case R.id.iv_edit:
                    statisticsParam.put("plan","update");
                    MobclickAgent.onEventObject(provideContext(), "water_remind_delete", statisticsParam);
                    this.position = position;
                    TimePickerFragmentDialog.newInstance("修改计划", remindBean.getRemindTime(), true, 3).show(getParentFragmentManager(), "");
                    break;
                case R.id.iv_delete:
                    // The deletion runs only after the user confirms. Both answers are logged as
                    // analytics events.
                    YSDialog yDialog = YSDialog.newInstance("", "您确定要删除这个条计划吗？?");
                    yDialog.show(getParentFragmentManager(), "");
                    yDialog.setOnDialogListener(new YSDialog.OnDialogListener() {
                        @Override
                        public void onDialogClick(Boolean sure) {
                            if (sure) {
                                statisticsParam.put("plan","delete");
                                MobclickAgent.onEventObject(provideContext(), "water_remind_delete", statisticsParam);
                                deleteOk(remindBean,position);
                            }else {
                                statisticsParam.put("plan","cancel_delete");
                                MobclickAgent.onEventObject(provideContext(), "water_remind_delete", statisticsParam);
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void deleteOk(RemindBean remindBean, int position) {
        // Positions past the end of the list are ignored, so a stale position does nothing.
        if (adapter.getItemCount()>position) {
            // Removes the row, the stored record (by its tid) and the calendar event (matched by
            // remind time) together.
            adapter.remove(position);
            GreenDaoUtil.deleteRemind(remindBean.getTid());
            ToastUtil.showToast("删除计划成功");
            if (remindBean != null) {
                //删除日历提醒
                CalendarReminderUtils.deleteCalendarEvent(getActivity(), remindBean.getRemindTime());
            }
            //发送空的 RemindBean 作为计划变更通知
            RxBus.getInstance().post(new RemindBean());
        }
    }

    @Override
    public void addRemindOk(RemindBean remindBean) {
        if (remindBean != null) {
            ToastUtil.showToast("增加计划成功");
            // Adds the row, the stored record and a calendar event at the reminder time together.
            adapter.addData(remindBean);
            GreenDaoUtil.insertOrReplacePlan(remindBean);
            CalendarReminderUtils.addCalendarEvent(getActivity(), remindBean.getTitle(), remindBean.getRemindTime());
            //发送空的 RemindBean 作为计划变更通知
            RxBus.getInstance().post(new RemindBean());
        }
    }

    @Override
    public void updateOK(int position,long newTime) {
        RemindBean remindBean = adapter.getItem(position);
        if (null != remindBean) {
            ToastUtil.showToast("修改计划成功");
            // The calendar event is found by the old remind time, so it must be updated before
            // setRemindTime overwrites that time.
            CalendarReminderUtils.updateCalendarEvent(getActivity(), remindBean.getRemindTime(),newTime);
            remindBean.setRemindTime(newTime);
            GreenDaoUtil.insertOrReplacePlan(remindBean);
            // A whole-list refresh redraws the edited row.
            adapter.notifyDataSetChanged();
            //发送空的 RemindBean 作为计划变更通知
            RxBus.getInstance().post(new RemindBean());
        }
    }

    @Override
    public void setAccountInfo(YSAccountInfo account) {
        if (account != null) {
            // LOGOFF resets the profile to the initial stored parameters, and DETAIL takes the
            // account's own UserInfo. Any other platform leaves the display unchanged.
            switch (account.getPlatform()) {
                case YSAccountInfo.LOGOFF:
                    UserParamBean paramBean = StringUtil.getInitUserParams(getActivity());
                    // The pickers and setTime edit both, so both take the reset profile.
                    userParamBean = paramBean;
                    userInfo = new UserInfo();
                    userInfo.setSex(paramBean.getSex());
                    userInfo.setWeight(paramBean.getWeight());
                    userInfo.setSleepTime(paramBean.getSleepTime());
                    userInfo.setGetupTime(paramBean.getGetupTime());
                    userInfo.setNoonrestTime(paramBean.getNoonrestTime());
                    userInfo.setNoonworkTime(paramBean.getNoonworkTime());
                    setInitUserInfo(paramBean);
                    break;
                case YSAccountInfo.DETAIL:
                    // Shown through setUserInfo, which skips the display for a null user info even
                    // though the field is still assigned.
                    userInfo = account.getUserInfo();
                    setUserInfo(userInfo);
                    break;
                default:
                    break;
            }
        }
    }
}
