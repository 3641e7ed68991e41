/*
 * Sends the account-removal request through BaseDataManager on an IO thread and reports back on
 * the main thread. On success the setting screen's loginOutOK is called, and on failure the error
 * message is shown as a toast.
 */
package com.ixvatia.library.common.feature.setting;

import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    @Override
    public void loginOut() {
        // Only the reply's arrival matters; the string it carries is not read.
        Disposable disposable = BaseDataManager.getInstance().loginOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The screen may have gone before the reply arrives, so each callback
                        // checks that the view is still attached before using it.
                        if (isViewAttached()) {
                            getView().loginOutOK();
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
        // Registered with the presenter so the request is tracked among BasePresenter's
        // disposables.
        addDisposable(disposable);
    }
}
