/*
 * Static data access for the water tracking tables: drink records, cups, reminder plans and tips.
 * Each call fetches the session from DBManager's singleton, so no state is kept here. Record
 * queries keep only rows whose RecordTime is at or after the time DateUtils gives for 00:00, which
 * limits them to the current day. nextRemind builds on queryReMinds, and queryFirstCup and
 * queryDefaultCup build on queryAllCups.
 */
package com.ixvatia.health.db;

import com.ixvatia.health.db.dao.CupInfoBeanDao;
import com.ixvatia.health.db.dao.RemindBeanDao;
import com.ixvatia.health.db.dao.TipsBeanDao;
import com.ixvatia.health.db.dao.TodayRecordBeanDao;
import com.ixvatia.health.feature.home.CupInfoBean;
import com.ixvatia.health.feature.home.TipsBean;
import com.ixvatia.health.feature.home.record.TodayRecordBean;
import com.ixvatia.health.feature.plan.RemindBean;
import com.ixvatia.library.common.utils.DateUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GreenDaoUtil {

    /**
     * Inserts the record, or replaces it when its primary key is already stored.
     */
    public static void insertOrReplace(TodayRecordBean bean) {
        DBManager.getInstance().getDaoSession().getTodayRecordBeanDao().insertOrReplace(bean);
    }

    public static void insertAllRecord(List<TodayRecordBean> list) {
        // Every record in the list is written inside one transaction.
        DBManager.getInstance().getDaoSession().getTodayRecordBeanDao().insertInTx(list);
    }

    public static void deleteRecord(long id) {
        DBManager.getInstance().getDaoSession().getTodayRecordBeanDao().deleteByKey(id);
    }

    public static void deleteAllRecord() {
        DBManager.getInstance().getDaoSession().getTodayRecordBeanDao().deleteAll();
    }

    public static List<TodayRecordBean> queryTodayAllRecords() {
        QueryBuilder<TodayRecordBean> builder = DBManager.getInstance().getDaoSession().queryBuilder(TodayRecordBean.class);
        // This is only a lower bound: rows from today's 00:00 onward, returned newest first.
        builder.where(
                TodayRecordBeanDao.Properties.RecordTime.ge(DateUtils.getTimeByHourMin(0, 0)));
        builder.orderDesc(TodayRecordBeanDao.Properties.RecordTime);
        return builder.list();
    }

    public static List<TodayRecordBean> queryNeedSyncRecords() {
        QueryBuilder<TodayRecordBean> builder = DBManager.getInstance().getDaoSession().queryBuilder(TodayRecordBean.class);
        // Both conditions must hold, so the result is today's records whose Id equals 0.
        builder.where(
                TodayRecordBeanDao.Properties.RecordTime.ge(DateUtils.getTimeByHourMin(0, 0)),
                TodayRecordBeanDao.Properties.Id.eq(0));
        builder.orderDesc(TodayRecordBeanDao.Properties.RecordTime);
        return builder.list();
    }

    public static void insertOrReplaceAllCups(List<CupInfoBean> list) {
        // Cups are written in one transaction, and a cup whose key already exists is overwritten.
        DBManager.getInstance().getDaoSession().getCupInfoBeanDao().insertOrReplaceInTx(list);
    }

    public static void deleteAllCup() {
        DBManager.getInstance().getDaoSession().getCupInfoBeanDao().deleteAll();
    }

    public static List<CupInfoBean> queryAllCups() {
        return DBManager.getInstance().getDaoSession()
                .queryBuilder(CupInfoBean.class).orderAsc(CupInfoBeanDao.Properties.CreateTime).list();
    }

    public static CupInfoBean queryFirstCup() {
        List<CupInfoBean> list = queryAllCups();
        // The choice depends on the count of cups, ordered oldest first by CreateTime. With three
        // or more cups the third is returned, with one or two the first, and an empty table gives
        // null. Example: A, B, C, D gives C, and A, B gives A.
        if (list != null && list.size() > 0) {
            return list.size() > 2 ? list.get(2) : list.get(0);
        }
        return null;
    }

    public static CupInfoBean queryDefaultCup(long id) {
        // The cup is loaded by its key. When no cup has that id, the oldest cup is returned
        // instead, and null comes back only when the table is empty.
        CupInfoBean bean = DBManager.getInstance().getDaoSession().getCupInfoBeanDao().load(id);
        if (bean == null) {
            List<CupInfoBean> list = queryAllCups();
            if (list != null && list.size() > 0) {
                bean = list.get(0);
            }
        }
        return bean;
    }

    public static void insertOrReplacePlan(RemindBean bean) {
        DBManager.getInstance().getDaoSession().getRemindBeanDao().insertOrReplace(bean);
    }

    public static void deleteRemind(long id) {
        DBManager.getInstance().getDaoSession().getRemindBeanDao().deleteByKey(id);
    }

    public static void deleteAllReMind() {
        DBManager.getInstance().getDaoSession().getRemindBeanDao().deleteAll();
    }

    public static List<RemindBean> queryReMinds() {
        return DBManager.getInstance().getDaoSession()
                .queryBuilder(RemindBean.class).orderAsc(RemindBeanDao.Properties.OrderTime).list();
    }

    //查询下一个需要提醒的计划
    public static RemindBean nextRemind(RemindBean currentRemind) {
        List<RemindBean> list = queryReMinds();
        RemindBean bean = null;
        if (list != null && list.size() > 0) {
            // Reminders come ordered by OrderTime. The first one whose RemindTime, converted by
            // DateUtils, is not earlier than the current millisecond time is taken.
            for (RemindBean plan : list) {
                if (DateUtils.getTimeByHourMin(plan.getRemindTime()) >= new Date().getTime()) {
                    bean = plan;
                    break;
                }
            }
        }
        // When every reminder today has already passed, the schedule wraps around to the first
        // reminder in the list. An empty table yields null.
        if (bean == null && list != null && list.size() > 0) {
            return list.get(0);
        }
        return bean;
    }

    public static void insertAllMessage(List<TipsBean> list) {
        DBManager.getInstance().getDaoSession().getTipsBeanDao().insertInTx(list);
    }

    public static List<TipsBean> queryFirstMessage() {
        // limit(1) returns at most one tip, the one with the earliest Time, still wrapped in a
        // list.
        return DBManager.getInstance().getDaoSession()
                .queryBuilder(TipsBean.class)
                .orderAsc(TipsBeanDao.Properties.Time)
                .limit(1)
                .list();
    }

    public static List<TipsBean> queryMessages() {
        return DBManager.getInstance().getDaoSession()
                .queryBuilder(TipsBean.class).orderAsc(TipsBeanDao.Properties.Time).list();
    }


}
