/*
 * Loads gold income records for WalletFragment and turns them into adapter rows. Refresh and
 * load-more both query by searchDate: refresh clears it first, and getLists sets it to the first
 * record's time, so the next load-more sends that timestamp. getLists also sums the day's gold and
 * prepends a day header; on a refresh of today's records it reports the sum to the view. start
 * also relays AccountWalletEvent bus events to the fragment on the main thread.
 */
package com.ixvatia.library.common.feature.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.view.BaseListContract;
import com.ixvatia.library.common.base.view.BaseListPresenter;
import com.ixvatia.library.common.feature.earn.AccountWalletEvent;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.YSLogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

 public class WalletFragmentPresenter extends BaseListPresenter<WalletView, IncomeBean> implements BaseListContract.Presenter<WalletView> {
    /**
     * getLists writes this on the io thread, and doLoadMoreData reads it when building the next
     * query.
     */
    String searchDate;
     public WalletFragmentPresenter(int pageStart) {
        super(1);
        searchDate="";
    }

     @Override
     public void start() {
         super.start();
         // The subscription is handed to addDisposable so it is tracked with the presenter's other
         // subscriptions.
         addDisposable(RxBus.getInstance().toObservable(AccountWalletEvent.class)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Consumer<AccountWalletEvent>() {
                     @Override
                     public void accept(AccountWalletEvent event) throws Exception {
                         // Events that arrive after the fragment has detached are dropped here.
                         if (!isViewAttached()) return;
                         YSLogUtil.i("金币变动-----------------wallet" + event.toString());
                         getView().upDateAccountGoldValue(event);
                     }
                 }));
     }

     @Override
    protected Observable<List<IncomeBean>> doLoadData(boolean isRefresh, int pageIndex, int pageSize) {
        // Clearing the cursor makes a refresh ask for the newest records instead of continuing
        // from the last loaded day.
        searchDate="";
        // pageIndex and pageSize are not sent; searchDate alone decides which records come back.
        return BaseDataManager.getInstance().queryGlodRecords(searchDate)
                .map(new Function<List<IncomeDayBean>, List<IncomeBean>>() {
                    @Override
                    public List<IncomeBean> apply(List<IncomeDayBean> incomeDayBeans) throws Exception {

                        // map runs on the io thread because subscribeOn(io) applies upstream of
                        // observeOn, so getLists and its view call happen off the main thread.
                        return getLists(incomeDayBeans,true);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected Observable<List<IncomeBean>> doLoadMoreData(int pageIndex, int pageSize) {
        return BaseDataManager.getInstance().queryGlodRecords(searchDate)
                .map(new Function<List<IncomeDayBean>, List<IncomeBean>>() {
                    @Override
                    public List<IncomeBean> apply(List<IncomeDayBean> incomeDayBeans) throws Exception {
                        // Passing false means a load-more never pushes a header total to the view.
                        return getLists(incomeDayBeans,false);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

     @Override
     protected void onLoadDataSucceed(boolean isRefresh, List<IncomeBean> results) {
         super.onLoadDataSucceed(isRefresh, results);
        // An empty page removes the footer; for example, a refresh that returns nothing leaves no
        // footer below the header.
        if(results==null||results.size()==0){
            getView().removeFoot();
        }
     }

     // Takes the first day's records and prepends a day header carrying that day's gold total
     public List<IncomeBean> getLists(List<IncomeDayBean> lists,boolean isRefresh){
         IncomeDayBean incomeDayBean;
         List<IncomeBean> rsList = null;

         // Only the first day in the response is used; any further days are ignored.
         if(lists!=null&&lists.size()>0){
             incomeDayBean= lists.get(0);
         }else return new ArrayList<>();
         if(incomeDayBean!=null){
             rsList  = incomeDayBean.getGlodInRecordList();
             if(rsList!=null){
                 // Read before the header is inserted, so this is the first real record's time,
                 // and it becomes the next load-more cursor.
                 searchDate= rsList.get(0).getCreateTime();
                 int todayValue=0;
                for (IncomeBean bean:rsList){
                    // For example, records worth 5, 3 and 12 give todayValue 20, which the header
                    // row then shows as its total.
                    todayValue +=bean.getGoldValue();
                }
                // Only a refresh whose first record's timestamp falls on today updates the
                // header's today field.
                if(isRefresh&& DateUtils.isToday("yyyy-MM-dd HH:mm:ss",searchDate)){
                getView().setTodayGoldCoin(todayValue);
               }
                // The header goes in at index 0 of the day bean's own list, so the returned list
                // is that same object with one extra entry.
                rsList.add(0, new IncomeBean(searchDate, String.valueOf(todayValue), IncomeBean.ITEM_DAY));
             }

         }
         // A null response, null day or null record list yields a new empty list instead of null.
         return  rsList==null?new ArrayList<>():rsList;
     }

     @Override
    protected BaseQuickAdapter createAdapter(List<IncomeBean> mList) {
        // IncomeAdapter picks the day or record layout from each bean's item type.
        return new IncomeAdapter(mList);
    }

}
