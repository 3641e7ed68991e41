/*
 * Drives WeChat login as a chain of asynchronous requests. start listens on RxBus for a
 * WeChatLoginBean, and a type-2 bean's token is exchanged for an access token and openid. Those
 * fetch the WeChat user info, which is sent to the app server, and the server's account goes to
 * the view. Each request runs on the IO scheduler and delivers on the main thread. It skips its
 * callback once the view is detached, toasts any error message, and is registered with
 * addDisposable.
 */
package com.ixvatia.library.common.login;

import com.ixvatia.library.common.base.CommonConfig;
import com.ixvatia.library.common.base.RxBus;
import com.ixvatia.library.common.base.net.BaseDataManager;
import com.ixvatia.library.common.base.view.BasePresenter;
import com.ixvatia.library.common.utils.ToastUtil;
import com.ixvatia.library.common.utils.YSLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void start() {
        super.start();
        Disposable disposable = RxBus.getInstance()
                .toObservable(WeChatLoginBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatLoginBean>() {
                    @Override
                    public void accept(WeChatLoginBean bean) throws Exception {
                        if (isViewAttached()){
                            // Only type 2 starts the login, and its token is used as the
                            // authorization code; beans of any other type are ignored here.
                            if (bean.getType() == 2){
                                weChatLogin("oauth2/access_token", bean.getToken());
                            }
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void weChatLogin(String path, String resCode) {
        Disposable disposable = BaseDataManager.getInstance().weChatLogin(getView().provideContext(),CommonConfig.WECHATHOST + path , resCode)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new Consumer<WeChatBean>() {
             @Override
             public void accept(WeChatBean bean) throws Exception {
                 // If the screen closed while the request was in flight, the chain stops here and
                 // no further request is made.
                 if (isViewAttached()){
                     // A successful code exchange always continues to the user-info step, under
                     // the path "userinfo".
                     weChatUserinfo("userinfo",bean.getAccess_token(),bean.getOpenid());
                 }
             }
         }, new Consumer<Throwable>() {
             @Override
             public void accept(Throwable throwable) throws Exception {
                 if (isViewAttached()){
                    // An error shows up only as a toast of the throwable's message; the chain is
                    // not retried.
                    ToastUtil.showToast(throwable.getMessage());
                 }
             }
         });
        addDisposable(disposable);
    }

    @Override
    public void weChatRefreshToken(String path, String refresh_token) {
        Disposable disposable = BaseDataManager.getInstance().weChatRefreshToken(getView().provideContext(),CommonConfig.WECHATHOST + path , refresh_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatBean>() {
                    @Override
                    public void accept(WeChatBean weChatBean) throws Exception {
                        // Unlike the other requests, a refreshed token is only logged; it is
                        // neither stored nor passed on.
                        if(isViewAttached()){
                            YSLogUtil.i(weChatBean.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()){
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void weChatUserinfo(String path, String access_token, String openId) {
        Disposable disposable = BaseDataManager.getInstance().weChatUserinfo(CommonConfig.WECHATHOST + path , access_token, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatUserInfo>() {
                    @Override
                    public void accept(WeChatUserInfo weChatUserInfo) throws Exception {
                            if (isViewAttached()){
                                // The WeChat profile is wrapped in a LoginRequest and tagged with
                                // YSAccountInfo.WECHAT before it is sent to the app server.
                                login(YSAccountInfo.WECHAT,new LoginRequest(weChatUserInfo));
                            }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()){
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });
        addDisposable(disposable);
    }



    @Override
    public void login(final int oauthType, LoginRequest data){
        // The platform is written into the request before sending, so the body states which
        // provider's profile it carries.
        data.setPlatform(oauthType);
        Disposable disposable = BaseDataManager.getInstance().login(data)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<YSAccountInfo>() {
                                    @Override
                                    public void accept(YSAccountInfo data) throws Exception {
                                        // A null account is ignored, which leaves the login screen
                                        // open.
                                        if (isViewAttached() && data != null){
                                            // The same platform is copied onto the returned
                                            // account, so the account already carries it when
                                            // setAccountInfo saves it.
                                            data.setPlatform(oauthType);
                                            getView().setAccountInfo(data);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        if (isViewAttached()){
                                            ToastUtil.showToast(throwable.getMessage());
                                        }
                                    }
                                });
      addDisposable(disposable);
    }
}
