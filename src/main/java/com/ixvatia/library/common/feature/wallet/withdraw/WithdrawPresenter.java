/*
 * Runs the two network calls of the withdraw screen and reports back to WithdrawContract.View.
 * Each request is subscribed on the io scheduler, observed on the Android main thread and
 * registered with addDisposable. Results and error messages reach the screen only while
 * isViewAttached() is true. A withdrawal response becomes an EarnGoldCoinBean whose gold value is
 * the negated coin cost, which the view then adds to its balance.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.net.ResponseData;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.View> implements WithdrawContract.Presenter {

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void queryWithdrawLimit() {
        Disposable disposable = BaseDataManager.getInstance().queryWithdrawLimit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WithdrawLimitBean>() {
                    @Override
                    public void accept(WithdrawLimitBean withdrawLimitBean) throws Exception {
                        // A result that arrives after the view detaches is dropped.
                        if (isViewAttached()) {
                            getView().setWithdrawLimit(withdrawLimitBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            // Errors appear only as a toast of the throwable's message; the view
                            // gets no callback.
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void withdrawApply(int money,int goldValue,String openId, String account, String name) {
        Disposable disposable = BaseDataManager.getInstance().withdrawApply(money,goldValue,openId, account, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData>() {
                    @Override
                    public void accept(ResponseData responseData) throws Exception {
                        if (isViewAttached()) {
                            // Stays null for a null response, and in that case the view receives
                            // null.
                            EarnGoldCoinBean bean = null;
                            if (responseData != null) {
                                bean = new EarnGoldCoinBean(88, true,"恭喜你提现成功","恭喜你提现成功");
                                // Negated so the caller can add it to the balance. Example: a
                                // goldValue of 3000 becomes -3000.
                                bean.setGoldValue(-goldValue);
                                // The bean is built even when isOk() is false; that result is
                                // stored through setDouble.
                                bean.setDouble(responseData.isOk());
                            }
                            getView().withdrawApplyResult(bean);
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
