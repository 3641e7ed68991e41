/*
 * Sends a feedback submission through the shared data manager and routes the outcome back to the
 * attached view. submitFeedback shows a progress dialog, runs the request on an I/O thread and
 * delivers the result on the main thread. On success the returned message goes to feedbackOk; on
 * failure the dialog closes and the error message is toasted. The subscription is handed to the
 * base presenter through addDisposable.
 */
package com.ixvatia.library.common.feature.feedback;

import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {


    @Override
    public void start() {
        super.start();

    }

    @Override
    public void submitFeedback(String content, String contactway) {

        // The dialog opens before subscribing, and only the error path closes it here, since
        // success hands off to feedbackOk.
        getView().showDialog();

        Disposable disposableObserver = BaseDataManager.getInstance().submitFeedback(content, contactway)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The attachment check drops callbacks that arrive once the view has
                        // detached.
                        if (isViewAttached()) {
                            getView().feedbackOk(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().cancelDialog();
                            ToastUtil.showToast(throwable.getMessage());
                        }

                    }
                });

        addDisposable(disposableObserver);

    }
}
