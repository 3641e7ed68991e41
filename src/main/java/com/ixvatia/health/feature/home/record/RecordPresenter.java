/*
 * Loads the water-record statistics for RecordActivity. staticWaterRecord subscribes to
 * DataManager's request on an I/O thread and delivers the result on the main thread. It passes the
 * list to the view only while a view is attached, and failures show the error message as a toast.
 */
package com.ixvatia.health.feature.home.record;

import com.ixvatia.health.common.net.DataManager;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecordPresenter extends BasePresenter<RecordContract.View> implements RecordContract.Presenter {


    @Override
    public void start() {
        super.start();
    }

    @Override
    public void staticWaterRecord() {
        // The subscription is registered with addDisposable so the presenter base holds it rather
        // than dropping it.
        addDisposable(DataManager.getInstance().staticWaterRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer< List<RecordStatisticsBean>>() {
                    @Override
                    public void accept( List<RecordStatisticsBean> list) throws Exception {
                        // The result may arrive after the screen is gone, so the view is called
                        // only while still attached.
                        if (isViewAttached()) {
                            getView().staticWaterRecord(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable) throws Exception {
                        // The attached check also guards the toast, so errors that arrive after
                        // the view is gone are dropped silently.
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                }));

    }
}
