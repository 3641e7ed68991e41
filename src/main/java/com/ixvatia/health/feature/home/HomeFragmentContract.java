/*
 * Pairs home-screen view callbacks with the presenter requests that feed them, covering drink
 * records, cups, tips, reminders, red packets, gold coins and account data. The presenter runs
 * each request and reports back through a matching View method: saveRecordInfo leads to
 * saveRecordOk, deleteRecordInfo to deleteRecordOk, queryTodayRecordList to setRecordList,
 * getCupList and getCupListByDB to setCupList, and queryMessages to setMessage.
 */
package com.ixvatia.health.feature.home;

import com.ixvatia.health.feature.home.record.TodayRecordBean;
import com.ixvatia.health.feature.plan.RemindBean;
import com.ixvatia.library.common.base.view.BaseView;
import com.ixvatia.library.common.base.view.IPresenter;
import com.ixvatia.library.common.feature.earn.EarnGoldCoinBean;
import com.ixvatia.library.common.feature.redpacket.RedPacketResponse;
import com.ixvatia.library.common.login.UserParamBean;
import com.ixvatia.library.common.login.YSAccountInfo;

import java.util.List;
import java.util.Map;

public interface HomeFragmentContract {
    interface View extends BaseView {

        void setRedPacketList(RedPacketResponse redPacketResponse);

        void earnGoldCoinSucceed(EarnGoldCoinBean bean);

        void loadRedPacket();

        void staticUserWater(StatisticsBean bean);

        void checkNextRemind();

        void nextRemind(RemindBean bean);

        void setMessage(List<TipsBean> data);

        void setAccountInfo(YSAccountInfo ysAccountInfo);

        /**
         * The id is the Integer the save request emits, paired with the bean that was passed to
         * saveRecordInfo.
         */
        void saveRecordOk(TodayRecordBean bean, Integer id);

        /**
         * Also called from a TodayRecordBean posted on the bus, using that bean's own position.
         */
        void deleteRecordOk(TodayRecordBean bean, int position);

        /**
         * The presenter passes true for isSave whenever the queried user id is
         * non-zero.
         */
        void setRecordList(List<TodayRecordBean> data, boolean isSave);

        /**
         * The presenter calls this with isPost true when a cup change arrives through RxBus.
         */
        void updateCupInfo(CupInfoBean cupInfoBean, boolean isPost);

        void setCupList(List<CupInfoBean> data);

        void userParamUpdate(UserParamBean userParamBean);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * Only action, cupId and startVolume are sent; todayRecordBean is just handed back through
         * saveRecordOk.
         */
        void saveRecordInfo(TodayRecordBean todayRecordBean, int action, long cupId, int startVolume);

        void syncRecordList(List<TodayRecordBean> records);

        void deleteRecordInfo(TodayRecordBean todayRecordBean, int position);

        /**
         * A userId of 0 makes the resulting setRecordList call pass false for isSave.
         */
        void queryTodayRecordList(int userId);

        /**
         * Triggers syncRecordList only when at least one record needs syncing.
         */
        void syncDataCheck();

        /**
         * The given time is replaced by the first stored tip's time whenever such a tip exists.
         */
        void findRandomTip(String time);

        /**
         * Falls back to getCupListByDB when the request returns a null or empty list.
         */
        void getCupList(String time);

        void getCupListByDB();

        void nextRemind(RemindBean remindBean);

        void queryRedBgs();

        void earnGoldCoin(int type);

        void staticUserWater();

        void queryUserInfo();

        void queryMessages();

        /**
         * A type of 0 re-fetches the user info after a successful update.
         */
        void modifyUser(Map<String, Object> params, int type);
    }
}
