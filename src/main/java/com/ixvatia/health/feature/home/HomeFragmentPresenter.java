/*
 * Drives the home screen: start subscribes to RxBus events, and the remaining methods wrap
 * DataManager or BaseDataManager requests that run on the io scheduler and deliver on the main
 * thread. Every subscription goes through addDisposable, and every result touches the view only
 * while isViewAttached holds. Most failures show the throwable's message as a toast. Several
 * methods chain into others: syncDataCheck leads to syncRecordList and then queryTodayRecordList,
 * findRandomTip ends in queryMessages, an empty getCupList result falls back to getCupListByDB,
 * and a UserParamBean on the bus can reach modifyUser and, for type 0, queryUserInfo.
 */
package com.ixvatia.health.feature.home;

import com.umeng.analytics.MobclickAgent;
import com.ixvatia.health.common.net.DataManager;
import com.ixvatia.health.db.GreenDaoUtil;
import com.ixvatia.health.feature.home.record.TodayRecordBean;
import com.ixvatia.health.feature.plan.RemindBean;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.common.UserManager;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinSuccessEvent;
import com.ixvatia.library.common.feature.redpacket.RedPacketResponse;
import com.ixvatia.library.common.login.LoadUserInfoEvent;
import com.ixvatia.library.common.login.UserInfo;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.StringUtil;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {

    @Override
    public void start() {
        super.start();

        addDisposable(RxBus.getInstance().toObservable(EarnGoldCoinSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EarnGoldCoinSuccessEvent>() {
                    @Override
                    public void accept(EarnGoldCoinSuccessEvent earnGoldCoinSuccessEvent) throws Exception {
                        if (isViewAttached()) {
                            // Only type 1 earnings reload the red packet; other types are ignored
                            // by this subscriber.
                            if (earnGoldCoinSuccessEvent.getType() == 1) {
                                getView().loadRedPacket();
                            }
                        }
                    }
                }));

        addDisposable(RxBus.getInstance().toObservable(YSAccountInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YSAccountInfo>() {
                    @Override
                    public void accept(YSAccountInfo ysAccountInfo) throws Exception {
                        if (isViewAttached()) {
                            int platform = ysAccountInfo.getPlatform();
                            // Only LOGOFF and LOGOUT account events reach the view here; other
                            // platform values are dropped, and detail info arrives instead through
                            // queryUserInfo.
                            if (platform == YSAccountInfo.LOGOFF || platform == YSAccountInfo.LOGOUT)
                                getView().setAccountInfo(ysAccountInfo);
                        }
                    }
                }));

        addDisposable(RxBus.getInstance().toObservable(LoadUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoadUserInfoEvent>() {
                    @Override
                    public void accept(LoadUserInfoEvent loadUserInfoEvent) throws Exception {
                        if (isViewAttached()) {
                            // queryUserInfo itself does nothing when no user is logged in, so this
                            // event is harmless after logout.
                            queryUserInfo();
                        }
                    }
                }));

        // A cup posted on the bus updates the view with isPost set to true.
        addDisposable(RxBus.getInstance().toObservable(CupInfoBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CupInfoBean>() {
                    @Override
                    public void accept(CupInfoBean cupInfoBean) throws Exception {
                        if (isViewAttached()) {
                            getView().updateCupInfo(cupInfoBean, true);
                        }
                    }
                }));

        addDisposable(RxBus.getInstance().toObservable(UserParamBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserParamBean>() {
                    @Override
                    public void accept(UserParamBean userParamBean) throws Exception {
                        if (isViewAttached()) {
                            getView().userParamUpdate(userParamBean);
                        }
                    }
                }));

        addDisposable(RxBus.getInstance().toObservable(RemindBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RemindBean>() {
                    @Override
                    public void accept(RemindBean bean) throws Exception {
                        if (isViewAttached()) {
                            // The posted bean's contents are not used; any RemindBean simply asks
                            // the view to recheck its next reminder.
                            getView().checkNextRemind();
                        }
                    }
                }));

        addDisposable(RxBus.getInstance().toObservable(TodayRecordBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TodayRecordBean>() {
                    @Override
                    public void accept(TodayRecordBean todayRecordBean) throws Exception {
                        if (isViewAttached()) {
                            if (todayRecordBean != null) {
                                // The position stored in the bean stands in for the position
                                // argument that deleteRecordInfo would otherwise supply.
                                getView().deleteRecordOk(todayRecordBean, todayRecordBean.getPosition());
                            }
                        }
                    }
                }));
        // This is a second subscriber to UserParamBean, so each posted bean reaches both
        // userParamUpdate above and, when this filter passes, the server.
        addDisposable(RxBus.getInstance().toObservable(UserParamBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserParamBean>() {
                    @Override
                    public void accept(UserParamBean userParamBean) throws Exception {
                        // All three conditions must hold; for example a type 6 bean, or any bean
                        // while logged out, only updates the view through the earlier subscriber.
                        if (isViewAttached() && UserManager.getInstance().isLogin() && userParamBean.getType() <= 5) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("type", userParamBean.getType());
                            // Logs a "water_plan_message" analytics event carrying the bean's type
                            // before the server update starts.
                            MobclickAgent.onEventObject(getView().provideContext(), "water_plan_message", params);
                            modifyUser(userParamBean.getParams(), userParamBean.getType());
                        }
                    }
                }));

    }

    @Override
    public void saveRecordInfo(TodayRecordBean todayRecordBean, int action, long cupId, int startVolume) {
        // Only action, cupId and startVolume go to the request; todayRecordBean is captured by the
        // consumer and returned to the view together with the emitted id.
        addDisposable(DataManager.getInstance().saveRecordInfo(action, cupId, startVolume)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer id) throws Exception {
                        if (isViewAttached()) {
                            getView().saveRecordOk(todayRecordBean, id);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void syncRecordList(List<TodayRecordBean> records) {
        addDisposable(DataManager.getInstance().saveRecordInfoList(records)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        if (isViewAttached()) {
                            // The local record clear runs before the re-query, so the list the
                            // view receives is whatever queryTodayRecordList returns after the
                            // clear.
                            GreenDaoUtil.deleteAllRecord();
                            // The current user's id is passed, so isSave in setRecordList is false
                            // only when that id is 0.
                            queryTodayRecordList(UserManager.getInstance().getUserId());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void deleteRecordInfo(TodayRecordBean todayRecordBean, int position) {
        // Only the record id is sent; the emitted Integer is ignored, and the view gets back the
        // original bean and position.
        addDisposable(DataManager.getInstance().deleteRecordInfo(todayRecordBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer id) throws Exception {
                        if (isViewAttached()) {
                            getView().deleteRecordOk(todayRecordBean, position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void queryTodayRecordList(int userId) {
        addDisposable(DataManager.getInstance().queryTodayRecordList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TodayRecordBean>>() {
                    @Override
                    public void accept(List<TodayRecordBean> todayRecordBeans) throws Exception {
                        if (isViewAttached()) {
                            // isSave is true for any non-zero userId and false for 0.
                            getView().setRecordList(todayRecordBeans, userId != 0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void syncDataCheck() {
        addDisposable(DataManager.getInstance().queryNeedSyncRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TodayRecordBean>>() {
                    @Override
                    public void accept(List<TodayRecordBean> needSyncRecords) throws Exception {
                        if (isViewAttached()) {
                            // A null or empty list only writes a log line; nothing is synced and
                            // the view is not touched.
                            if (needSyncRecords != null && needSyncRecords.size() > 0) {
                                syncRecordList(needSyncRecords);
                            } else {
                                YSLogUtil.i("record--db--------------syncDataCheck-null");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void findRandomTip(String time) {
        // When a stored first message exists, its timestamp overrides the time argument, formatted
        // as "yyyy-MM-dd HH:mm:ss"; the caller's time is used only when none is stored.
        List<TipsBean> queryMessage = GreenDaoUtil.queryFirstMessage();
        if (queryMessage != null && queryMessage.size() > 0) {
            TipsBean tipsBean = queryMessage.get(0);
            if (tipsBean != null) {
                time = DateUtils.formarDataByLong("yyyy-MM-dd HH:mm:ss", tipsBean.getTime());
            }
        }
        addDisposable(DataManager.getInstance().findRandomTip(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> bulletins) throws Exception {
                        if (isViewAttached()) {
                            if (bulletins != null && bulletins.size() > 0) {
                                // The clock is read once per batch rather than once per bulletin.
                                long currentTimeMillis = new Date().getTime();
                                List<TipsBean> data = new ArrayList<>();
                                for (String bulletin : bulletins) {
                                    data.add(new TipsBean(bulletin, currentTimeMillis));
                                    // Each bulletin gets a distinct, increasing timestamp; three
                                    // bulletins read at time t are stored at t, t+1 and t+2
                                    // milliseconds.
                                    currentTimeMillis++;
                                }
                                GreenDaoUtil.insertAllMessage(data);
                            }
                            // Runs whether or not new bulletins arrived, so the view always
                            // reloads the stored messages after a successful request.
                            queryMessages();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getCupList(String time) {
        YSLogUtil.i("type---------------", time);
        addDisposable(DataManager.getInstance().queryCupInfoList(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CupInfoBean>>() {
                    @Override
                    public void accept(List<CupInfoBean> list) throws Exception {
                        if (isViewAttached()) {
                            // A non-empty list replaces the stored cups (a delete followed by
                            // insertOrReplace) before going to the view; a null or empty list
                            // loads from the database instead. An error only shows a toast and
                            // does not fall back.
                            if (list != null && list.size() > 0) {
                                GreenDaoUtil.deleteAllCup();
                                GreenDaoUtil.insertOrReplaceAllCups(list);
                                getView().setCupList(list);
                            } else {
                                getCupListByDB();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getCupListByDB() {
        addDisposable(DataManager.getInstance().queryCupInfoListByDB()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CupInfoBean>>() {
                    @Override
                    public void accept(List<CupInfoBean> list) throws Exception {
                        if (isViewAttached()) {
                            // The list is passed to the view as received, including null or empty.
                            getView().setCupList(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void nextRemind(RemindBean remindBean) {
        addDisposable(DataManager.getInstance().nextRemind(remindBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RemindBean>() {
                    @Override
                    public void accept(RemindBean bean) throws Exception {
                        if (isViewAttached()) {
                            getView().nextRemind(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored here, so a failed reminder request leaves the view
                    // without any callback or toast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void queryRedBgs() {
        addDisposable(BaseDataManager.getInstance().queryRedBgs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RedPacketResponse>() {
                    @Override
                    public void accept(RedPacketResponse redPacketResponse) throws Exception {
                        if (isViewAttached()) {
                            getView().setRedPacketList(redPacketResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void earnGoldCoin(final int type) {
        addDisposable(BaseDataManager.getInstance().earnGoldCoin(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EarnGoldCoinBean>() {
                    @Override
                    public void accept(EarnGoldCoinBean bean) throws Exception {
                        if (isViewAttached()) {
                            // A null bean is skipped without notifying the view.
                            if (bean != null) {
                                // The requested type is written onto the returned bean so the view
                                // can tell which type was earned.
                                bean.setType(type);
                                getView().earnGoldCoinSucceed(bean);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void staticUserWater() {
        addDisposable(DataManager.getInstance().staticUserWater()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatisticsBean>() {
                    @Override
                    public void accept(StatisticsBean bean) throws Exception {
                        if (isViewAttached()) {
                            getView().staticUserWater(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }


    @Override
    public void queryUserInfo() {
        // When no user is logged in, no request is made and the view is not called.
        if (UserManager.getInstance().isLogin()) {
            addDisposable(BaseDataManager.getInstance().queryUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UserInfo>() {
                        @Override
                        public void accept(UserInfo userInfo) throws Exception {
                            if (isViewAttached()) {
                                // The fetched UserInfo is wrapped in a DETAIL account info and
                                // saved through StringUtil before the view receives it.
                                YSAccountInfo ysAccountInfo = new YSAccountInfo(YSAccountInfo.DETAIL);
                                ysAccountInfo.setUserInfo(userInfo);
                                StringUtil.saveUserDetailInfo(getView().provideContext(), ysAccountInfo);
                                getView().setAccountInfo(ysAccountInfo);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (isViewAttached()) {
                                ToastUtil.showToast(throwable.getMessage());
                            }
                        }
                    }));
        }
    }

    @Override
    public void queryMessages() {
        addDisposable(DataManager.getInstance().queryMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TipsBean>>() {
                    @Override
                    public void accept(List<TipsBean> list) throws Exception {
                        if (isViewAttached()) {
                            getView().setMessage(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void modifyUser(Map<String, Object> params, final int type) {
        addDisposable(BaseDataManager.getInstance().modifyUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (isViewAttached()) {
                            // Only type 0 refreshes the user info after a successful update; other
                            // types finish silently.
                            if (type == 0) {
                                queryUserInfo();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));
    }
}
