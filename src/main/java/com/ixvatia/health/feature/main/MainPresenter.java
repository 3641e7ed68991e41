/*
 * Drives the main screen's bottom tabs and its background requests. initContentContainer must run
 * before selectTab, because selectTab uses the stored fragment manager, container id, data string
 * and common data. It creates each tab's fragment only when first needed, then shows one tab and
 * hides the rest. start subscribes to bus events: a type-1 CommonEvent starts an update check, and
 * each non-null EarnGoldCoinBean starts a gold-coin request. Network calls run on the io scheduler
 * and return on the main thread, register their disposables with the base presenter, and reach the
 * view only while it is attached.
 */
package com.ixvatia.health.feature.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.ixvatia.health.R;
import com.ixvatia.health.feature.home.HomeFragment;
import com.ixvatia.health.feature.plan.PlanFragment;
import com.ixvatia.library.common.base.CommonConfig;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.view.BaseFragment;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.event.CommonEvent;
import com.ixvatia.library.common.feature.earn.EarnFragment;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.feature.find.FindFragment;
import com.ixvatia.library.common.feature.mine.MineFragment;
import com.ixvatia.library.common.model.CommonDataBean;
import com.ixvatia.library.common.model.VersionInfoBean;
import com.ixvatia.library.common.utils.AppUtil;
import com.ixvatia.library.common.utils.SharedPreferencesUtils;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    /**
     * These fields are set only by initContentContainer, and selectTab dereferences
     * mFragmentManager, so calling selectTab first throws a NullPointerException.
     */
    private FragmentManager mFragmentManager;
    private int containerId;
    private String dataString;
    /**
     * Package-private. It decides whether the find tab becomes EarnFragment or FindFragment, and
     * it is passed to the home and mine tabs; null is allowed and selects FindFragment.
     */
    CommonDataBean commonDataBean;

    @Override
    public void start() {
        super.start();
        addDisposable(RxBus.getInstance().toObservable(CommonEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonEvent>() {
                    @Override
                    public void accept(CommonEvent event) throws Exception {
                        if (isViewAttached()) {
                            // Other event types are ignored here. This path passes true as the
                            // click flag, which checkUpdate forwards unchanged to showUpdate.
                            if (event.getType() == 1) {
                                checkUpdate(AppUtil.getVersionName(getView().provideContext()), true);
                            }
                        }
                    }
                })
        );

        addDisposable(RxBus.getInstance().toObservable(EarnGoldCoinBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EarnGoldCoinBean>() {
                    @Override
                    public void accept(EarnGoldCoinBean earnGoldCoinBean) throws Exception {
                        if (isViewAttached()) {
                            // Null beans are skipped, so earnGoldCoin never receives null from
                            // this subscription.
                            if (earnGoldCoinBean!=null){
                                YSLogUtil.i("add gold--"+earnGoldCoinBean.toString());
                                earnGoldCoin(earnGoldCoinBean);
                            }

                        }
                    }
                })
        );
    }

    @Override
    public void initContentContainer(FragmentManager fragmentManager, int containerId, String dataString, CommonDataBean commonDataBean) {
        this.mFragmentManager = fragmentManager;
        this.containerId = containerId;
        this.dataString = dataString;
        this.commonDataBean=commonDataBean;
    }

    @Override
    public void selectTab(int itemId) {
        // Example: selecting nav_plan while home already exists adds a PlanFragment tagged with
        // the plan id and hides home. Selecting nav_home again finds home by its tag, shows it and
        // calls reLoadData, while plan is hidden.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Each tab's fragment is tagged with its navigation item id
        Fragment fragment = mFragmentManager.findFragmentByTag(String.valueOf(itemId));
        // Each branch creates a fragment only when none carries the tag yet, so repeated
        // selections reuse the existing instance and its state.
        if (itemId == R.id.nav_home) {
            if (fragment == null) {
                HomeFragment homeFragment = HomeFragment.newInstance(dataString,commonDataBean);
                transaction.add(containerId, homeFragment, String.valueOf(itemId));
            }
        } else if (itemId == R.id.nav_plan) {
            if (fragment == null){
                PlanFragment planFragment = PlanFragment.newInstance(dataString,"");
                transaction.add(containerId, planFragment, String.valueOf(itemId));
            }
        } else if (itemId == R.id.nav_find) {
            if (fragment == null) {
                BaseFragment findTabFragment=null;
                // With earning enabled in the common data, the find tab hosts EarnFragment. The
                // choice is fixed once that tagged fragment exists, because later common data is
                // not checked again.
                if (commonDataBean!=null&&commonDataBean.isOpenEarn()){
                    findTabFragment=EarnFragment.newInstance("","");
                }else {
                    findTabFragment=FindFragment.newInstance("","");
                }
                transaction.add(containerId, findTabFragment, String.valueOf(itemId));
            }
        } else if (itemId == R.id.nav_mine) {
            if (fragment == null){
                MineFragment mineFragment= MineFragment.newInstance("B",commonDataBean);
                transaction.add(containerId,mineFragment,String.valueOf(itemId));
            }
        }


        // A fragment added in this transaction is not listed yet, so on first selection it is
        // shown by default and gets no reLoadData call. An unknown itemId hides every tab.
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fra : fragments) {
                // Every fragment held by the manager must be a BaseFragment, because the matching
                // one is cast to call reLoadData.
                if (String.valueOf(itemId).equals(fra.getTag())) {
                    transaction.show(fra);
                    ((BaseFragment)fra).reLoadData();
                } else {
                    transaction.hide(fra);
                }
            }
        }
        // commit schedules the changes to run later on the main thread rather than applying them
        // at once. The view's navigation selection is then set to itemId.
        transaction.commit();
        getView().setNavPosition(itemId);
    }

    @Override
    public void checkUpdate(String versionName, boolean click) {
        // On success the result goes to showUpdate together with the caller's click flag. On
        // failure the view receives nothing, and only the throwable's message appears as a toast.
        addDisposable(BaseDataManager.getInstance().checkUpdate(versionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VersionInfoBean>() {
                    @Override
                    public void accept(VersionInfoBean versionInfoBean) throws Exception {
                        if (isViewAttached()) {
                            getView().showUpdate(versionInfoBean, click);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                })
        );
    }

    @Override
    public void commonData() {
        // On success the view receives the bean, and a Gson JSON copy is stored in shared
        // preferences under CommonConfig.COMMONDATA. On failure the view receives null, so it must
        // cope with a missing bean, and nothing is stored.
        addDisposable(BaseDataManager.getInstance().commonData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonDataBean>() {
                    @Override
                    public void accept(CommonDataBean commonDataBean) throws Exception {
                        if (isViewAttached()){
                            getView().setCommonData(commonDataBean);
                            SharedPreferencesUtils.putString(getView().provideContext(), CommonConfig.COMMONDATA,new Gson().toJson(commonDataBean));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()){
                            getView().setCommonData(null);
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                })
        );
    }

    @Override
    public void earnGoldCoin(EarnGoldCoinBean earnGoldCoinBean) {
        // The request sends the bean's type, double flag and task id. The response's gold value,
        // total gold, sign days and current times are then copied into the caller's own bean, and
        // that same object goes to the view.
        addDisposable(BaseDataManager.getInstance().earnGoldCoin(earnGoldCoinBean.getType(),earnGoldCoinBean.isDouble(),earnGoldCoinBean.getTaskId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EarnGoldCoinBean>() {
                               @Override
                               public void accept(EarnGoldCoinBean bean) throws Exception {
                                   if (isViewAttached()){
                                       // A null response skips both the copy and the success
                                       // callback without any message.
                                       if (bean!=null){

                                           // Type 3 with zero sign days: already signed in today
                                           if (earnGoldCoinBean.getType()==3&&bean.getSignDays()==0){
                                               ToastUtil.showToast("今天您已经签过到了，明天在来继续吧");
                                               // Returning here leaves the request bean unchanged
                                               // and skips earnGoldCoinSucceed.
                                               return;
                                           }
                                           earnGoldCoinBean.setGoldValue(bean.getGoldValue());
                                           earnGoldCoinBean.setAllGoldValue(bean.getAllGoldValue());
                                           earnGoldCoinBean.setSignDays(bean.getSignDays());
                                           earnGoldCoinBean.setCurTimes(bean.getCurTimes());
                                           getView().earnGoldCoinSucceed(earnGoldCoinBean);
                                       }

                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            // A failure is shown as a toast; the view gets no callback.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (isViewAttached()) {
                                    ToastUtil.showToast(throwable.getMessage());
                                }
                            }
                        }));
    }
}
