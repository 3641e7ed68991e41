package com.ixvatia.health.feature.plan;

import com.ixvatia.health.db.GreenDaoUtil;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.model.TimeWheelBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Bus results arrive on the main thread and are dropped once the view has detached. Every
 * subscription is registered through addDisposable.
 */
public class PlanFragmentPresenter extends BasePresenter<PlanFragmentContract.View> implements PlanFragmentContract.Presenter {

    @Override
    public void start() {
        super.start();

        // Times picked in TimePickerFragmentDialog come back here; the view switches on their type.
        addDisposable(RxBus.getInstance().toObservable(TimeWheelBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TimeWheelBean>() {
                    @Override
                    public void accept(TimeWheelBean timeWheelBean) throws Exception {
                        if (isViewAttached()) {
                            getView().setTime(timeWheelBean);
                        }
                    }
                }));

        addDisposable(RxBus.getInstance().toObservable(YSAccountInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YSAccountInfo>() {
                    @Override
                    public void accept(YSAccountInfo ysAccountInfo) throws Exception {
                        if (isViewAttached()) {
                            getView().setAccountInfo(ysAccountInfo);
                        }
                    }
                }));

        // Home posts type 8 once a regenerated plan is stored; the list shows it at once.
        addDisposable(RxBus.getInstance().toObservable(UserParamBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserParamBean>() {
                    @Override
                    public void accept(UserParamBean userParamBean) throws Exception {
                        if (userParamBean.getType() == 8) {
                            queryRemindListByDB();
                        }
                    }
                }));
    }

    @Override
    public void queryRemindListByDB() {
        if (isViewAttached()) {
            getView().setRemindContent(GreenDaoUtil.queryReMinds());
        }
    }
}
