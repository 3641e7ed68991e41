/*
 * Loads discovery entries from the shared data manager and passes them to the attached view. The
 * request runs on an I/O thread and reports on the main thread. A result list goes to setContent,
 * and a failure shows the error message as a toast. The subscription is registered with the base
 * presenter through addDisposable.
 */
package com.ixvatia.library.common.feature.find;

import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FindFragmentPresenter extends BasePresenter<FindFragmentContract.View> implements FindFragmentContract.Presenter {

    @Override
    public void start() {
        super.start();

    }

    @Override
    public void getDiscoveInfos() {

        Disposable disposableObserver = BaseDataManager.getInstance().getDiscoveInfos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FindBean>>() {
                    @Override
                    public void accept(List<FindBean> list) throws Exception {
                        // The attachment check drops results that arrive once the view has
                        // detached.
                        if (isViewAttached()) {
                            getView().setContent(list);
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

        addDisposable(disposableObserver);

    }
}
