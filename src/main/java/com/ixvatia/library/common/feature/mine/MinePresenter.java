/*
 * Feeds MineFragment with account and wallet events from RxBus and with menu rows read from
 * setparam.json. start subscribes to YSAccountInfo and AccountWalletEvent and delivers each event
 * on the main thread, but only while a view is attached. loadData fetches the rows on an io thread
 * and delivers them on the main thread. Every subscription is passed to addDisposable.
 */
package com.ixvatia.library.common.feature.mine;

import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.feature.earn.AccountWalletEvent;
import com.ixvatia.library.common.login.YSAccountInfo;
import com.ixvatia.library.common.utils.YSLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
    @Override
    public void start() {
        super.start();
        Disposable disposable = RxBus.getInstance().toObservable(YSAccountInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YSAccountInfo>() {
                    @Override
                    public void accept(YSAccountInfo ysAccountInfo) throws Exception {
                        // Events that arrive while no view is attached are dropped, not queued.
                        if (isViewAttached()){
                            YSLogUtil.i("金币变动-----------------mine"+ysAccountInfo.toString());

                            getView().setAccountInfo(ysAccountInfo);
                        }
                    }
                });
        addDisposable(disposable);

        Disposable walletDisposable = RxBus.getInstance().toObservable(AccountWalletEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountWalletEvent>() {
                    @Override
                    public void accept(AccountWalletEvent walletEvent) throws Exception {
                        if (isViewAttached()){
                            getView().upDateAccountGoldValue(walletEvent);
                        }
                    }
                });
        addDisposable(walletDisposable);
    }

    @Override
    public void loadData() {
        // getView() is called here before the subscription starts, so loadData needs an attached
        // view when it is called.
        Disposable disposable = BaseDataManager.getInstance().getMineParams(getView().provideContext(),"setparam.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MineParamBean>>() {
                    @Override
                    public void accept(List<MineParamBean> mineParamBeans) throws Exception {
                        if (isViewAttached()){
                            getView().setParam(mineParamBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed load changes nothing on screen.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isViewAttached();
                    }
                });
        addDisposable(disposable);
    }
}
