/*
 * Pages through withdrawal records for a list screen, with paging and display handled by
 * BaseListPresenter. Refresh and load-more send the same page and pageSize query. Each runs on the
 * io scheduler and delivers its results on the Android main thread. Every page is shown through a
 * WithdrawAdapter.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.view.BaseListContract;
import com.ixvatia.library.common.base.view.BaseListPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WithdrawFragmentPresenter extends BaseListPresenter<BaseListContract.View,WithdrawBean> implements BaseListContract.Presenter<BaseListContract.View> {
    @Override
    protected Observable<List<WithdrawBean>> doLoadData(boolean isRefresh, int page, int pageSize) {
        return BaseDataManager.getInstance().querywithdrawRecords(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected Observable<List<WithdrawBean>> doLoadMoreData(int page, int pageSize) {
        return BaseDataManager.getInstance().querywithdrawRecords(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<WithdrawBean> datas) {
        return new WithdrawAdapter(datas);
    }
}
