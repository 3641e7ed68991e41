/*
 * Drives the earn screen: it relays bus events to the view and runs the sign-in, reward, task-list
 * and task requests. start() subscribes to three event types on the bus and delivers each one on
 * the main thread. The four request methods share one pattern: BaseDataManager does the work on
 * the io scheduler, the result is handed to the view on the main thread, and an error shows its
 * message as a toast. Every callback first checks isViewAttached, so a late result or event after
 * the view detaches is dropped. Each subscription is passed to addDisposable.
 */
package com.ixvatia.library.common.feature.earn;

import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EarnFragmentPresenter extends BasePresenter<EarnFragmentContract.View> implements EarnFragmentContract.Presenter {

    @Override
    public void start() {
        super.start();

        //account
        Disposable accountDisposable = RxBus.getInstance().toObservable(YSAccountInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YSAccountInfo>() {
                    @Override
                    public void accept(YSAccountInfo accountInfo) throws Exception {
                        // Bus events can arrive at any time after start(), so the view is touched
                        // only while it is attached.
                        if (isViewAttached()) {
                            getView().setAccountInfo(accountInfo);
                        }
                    }
                });
        addDisposable(accountDisposable);
        //action
        Disposable earnGoldCoinSuccess = RxBus.getInstance().toObservable(EarnGoldCoinSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EarnGoldCoinSuccessEvent>() {
                    @Override
                    public void accept(EarnGoldCoinSuccessEvent value) throws Exception {
                        if (isViewAttached()) {
                            int type = value.getType();
                            // Only types 4 and 3 are handled; any other type falls through and is
                            // ignored.
                            switch (type) {
                                // Type 4 is the type doTask stamps on its result, and receiving it
                                // here reloads the task list.
                                case 4:
                                    getTaskList();
                                    break;
                                case 3:
                                    // A signDays of 0 is treated as already signed in today, and
                                    // the toast says so instead of updating the sign row.
                                    if (value != null && value.getSignDays() != 0) {
                                        // Builds the sign state from the event alone, with no
                                        // request. For example, an event with type 3 and signDays
                                        // 5 becomes a bean with signDays 5 and isSign 1.
                                        EarnGoldCoinBean earnGoldCoinBean = new EarnGoldCoinBean();
                                        earnGoldCoinBean.setSignDays(value.getSignDays());
                                        earnGoldCoinBean.setIsSign(1);
                                        getView().setSignList(earnGoldCoinBean);
                                    } else {
                                        ToastUtil.showToast("今天您已经签过到了，明天在来继续吧");
                                    }
                                    break;
                            }
                        }
                    }
                });
        addDisposable(earnGoldCoinSuccess);

        //local event
        Disposable accountWalletDisposable = RxBus.getInstance().toObservable(AccountWalletEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountWalletEvent>() {
                    @Override
                    public void accept(AccountWalletEvent event) throws Exception {
                        if (isViewAttached()) {
                            getView().upDateAccountGoldValue(event);
                        }
                    }
                });
        addDisposable(accountWalletDisposable);
    }

    @Override
    public void queryUserSign() {
        // Fetches the current sign-in state, and the view receives the returned bean as is.
        Disposable disposable = BaseDataManager.getInstance().queryUserSign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EarnGoldCoinBean>() {
                    @Override
                    public void accept(EarnGoldCoinBean bean) throws Exception {
                        if (isViewAttached()) {
                            getView().setSignList(bean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void earnGoldCoin(final int type) {
        Disposable disposable = BaseDataManager.getInstance()
                .earnGoldCoin(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EarnGoldCoinBean>() {
                    @Override
                    public void accept(EarnGoldCoinBean earnGoldCoinBean) throws Exception {
                        // A null response is skipped silently, with no toast.
                        if (isViewAttached() && earnGoldCoinBean != null) {
                            // The caller's type is copied onto the response so the view can tell
                            // which reward action succeeded.
                            earnGoldCoinBean.setType(type);
                            getView().earnGoldCoinSucceed(earnGoldCoinBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void getTaskList() {
        // The list is passed to the view unchanged, so an empty list reaches setTaskContent as
        // empty.
        Disposable disposable = BaseDataManager.getInstance().getEarnTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<EarnTaskBean>>() {
                    @Override
                    public void accept(List<EarnTaskBean> list) throws Exception {
                        if (isViewAttached()) {
                            getView().setTaskContent(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void doTask(int taskId) {
        Disposable disposable = BaseDataManager.getInstance().doTask(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EarnGoldCoinBean>() {
                    @Override
                    public void accept(EarnGoldCoinBean earnGoldCoinBean) throws Exception {
                        if (isViewAttached() && earnGoldCoinBean != null) {
                            // Task rewards always carry type 4, whatever the response held, which
                            // is the same code the bus handler uses to reload the task list.
                            earnGoldCoinBean.setType(4);
                            getView().earnGoldCoinSucceed(earnGoldCoinBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }
}
