/*
 * Page state lives only in this presenter: pageIndex is the last page loaded, isLoading blocks a
 * second loadMore while a request is out, and hasMore turns false after an empty page until the
 * next successful refresh. Indices and flags change only when a request succeeds or fails, so a
 * failed request can simply be made again.
 */
package com.ixvatia.library.common.base.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvatia.library.common.base.CommonConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list presenter. start() creates the adapter and loads the first page; loadMore() asks for
 * the next one. A page shorter than pageSize shows the end footer; an empty page stops paging.
 * Subclasses supply the queries (already on the main thread) and the adapter.
 */
public abstract class BaseListPresenter<V extends BaseListContract.View, T> extends BasePresenter<V> {

    private final int pageStart;
    private int pageIndex;
    private final int pageSize = CommonConfig.PAGESIZE;
    private BaseQuickAdapter adapter;
    private boolean isLoading;
    private boolean hasMore = true;

    public BaseListPresenter() {
        // Pages are numbered from 1 unless a subclass passes another start.
        this(1);
    }

    public BaseListPresenter(int pageStart) {
        this.pageStart = pageStart;
        this.pageIndex = pageStart;
    }

    protected abstract Observable<List<T>> doLoadData(boolean isRefresh, int pageIndex, int pageSize);

    protected abstract Observable<List<T>> doLoadMoreData(int pageIndex, int pageSize);

    protected abstract BaseQuickAdapter createAdapter(List<T> list);

    @Override
    public void start() {
        super.start();
        refresh();
    }

    public void refresh() {
        // The adapter is created once, on the first refresh, and reused by every later refresh.
        if (adapter == null) {
            adapter = createAdapter(new ArrayList<T>());
            getView().setAdapter(adapter);
        }
        isLoading = true;
        addDisposable(doLoadData(true, pageStart, pageSize).subscribe(new Consumer<List<T>>() {
            @Override
            public void accept(List<T> results) throws Exception {
                // Reset only on success: a failed refresh keeps the old page index and paging
                // state.
                pageIndex = pageStart;
                hasMore = true;
                onLoaded(true, results);
            }
        }, onError));
    }

    public void loadMore() {
        if (isLoading || !hasMore || adapter == null) {
            return;
        }
        isLoading = true;
        // Asks for the page after the last one loaded; pageIndex advances only on success, so
        // after an error the same page is requested again.
        addDisposable(doLoadMoreData(pageIndex + 1, pageSize).subscribe(new Consumer<List<T>>() {
            @Override
            public void accept(List<T> results) throws Exception {
                pageIndex++;
                onLoaded(false, results);
            }
        }, onError));
    }

    private void onLoaded(boolean isRefresh, List<T> results) {
        isLoading = false;
        // A null result counts as an empty page.
        if (results == null) {
            results = new ArrayList<>();
        }
        if (isRefresh) {
            adapter.setNewData(results);
        } else {
            adapter.addData(results);
        }
        if (results.isEmpty()) {
            hasMore = false;
        }
        onLoadDataSucceed(isRefresh, results);
        // Example: with a page size of 10, a page of 4 rows shows the end footer; a page of 10
        // rows does not, and the next loadMore asks for another page.
        if (isViewAttached() && results.size() < pageSize) {
            getView().showTheEnd();
        }
    }

    private final Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // Clearing the flag lets a later loadMore retry; hasMore is left as it was.
            isLoading = false;
            if (isViewAttached()) {
                getView().showToast(throwable.getMessage());
            }
        }
    };

    /**
     * Called after each page is put into the list, before the end footer is shown.
     */
    protected void onLoadDataSucceed(boolean isRefresh, List<T> results) {
    }
}
