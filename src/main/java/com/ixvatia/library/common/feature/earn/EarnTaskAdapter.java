/*
 * Binds each row of the earn task list: title, description, "+" gold reward, icon, progress count
 * and an action button. The button's state follows from progress and endTime. A task whose
 * curTimes equals times shows a completed label, a task whose endTime is still ahead shows a
 * countdown, and any other task is enabled and pulses. Countdown timers are stored as a tag on the
 * button, so a rebind cancels the old one before it may start a new one.
 */
package com.ixvatia.library.common.feature.earn;

import android.os.CountDownTimer;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.GlideUtil;
import com.ixvatia.library.common.utils.StringUtil;

import java.util.List;

public class EarnTaskAdapter extends CommonAdapter<EarnTaskBean> {

    public EarnTaskAdapter(List<EarnTaskBean> data) {
        super(R.layout.item_earn_task, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, EarnTaskBean item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_desc, item.getTaskDesc())
                    .setText(R.id.tv_goldValue, StringUtil.joinString("+", String.valueOf(item.getGoldVale())));
            ImageView icon = helper.getView(R.id.iv_img);

            TextView todoTv = helper.getView(R.id.tv_todo);
            // A reused or rebound row first stops the countdown it was running.
            CountDownTimer timer = (CountDownTimer) todoTv.getTag(R.id.tv_todo);
            if (timer != null) {
                timer.cancel();
            }
            todoTv.setText(item.getBtnText());
            // The pulse animation is started for every row here and cancelled below for rows that
            // are finished or cooling down.
            ScaleAnimation animation = StringUtil.setAnimation(todoTv);

            // The visibility flag for the progress layout is false when times is below 1, e.g. 0,
            // and true for 1 or more.
            if (1 > item.getTimes()) {
                helper.setGone(R.id.layout_task_num, false);
            } else {
                helper.setGone(R.id.layout_task_num, true);
            }

            helper.setText(R.id.tv_doneNums, String.valueOf(item.getCurTimes()))
                    .setText(R.id.tv_allnums, StringUtil.joinString("/", String.valueOf(item.getTimes()), ")"));


            GlideUtil.loadImage(mContext, item.getIcon(), icon, R.drawable.default_icon);

            // When every repetition is done, the button is disabled, relabelled "全部完成" and stops
            // pulsing.
            if (item.getTimes() == item.getCurTimes()) {
                todoTv.setEnabled(false);
                todoTv.setText("全部完成");
                animation.cancel();
            } else {
                // The time left until endTime decides the state. For example, an endTime 90000 ms
                // ahead disables the button and starts a 90-second countdown, while zero or a past
                // endTime enables it at once.
                long timeMillis = item.getEndTime() - System.currentTimeMillis();
                if (timeMillis > 0) {
                    todoTv.setEnabled(false);
                    animation.cancel();
                    taskDownTime(todoTv, timeMillis, item.getBtnText(), animation);
                } else {
                    todoTv.setEnabled(true);
                }
            }
        }
        // The click listener is registered even for a null item.
        helper.addOnClickListener(R.id.tv_todo);
    }

    /**
     * Ticks once per second. When it finishes, the button is re-enabled, its original label
     * restored and the pulse animation restarted. The timer is kept on the button, so a rebind
     * can stop it.
     */
    private void taskDownTime(final TextView todoTv, long millisInFuture, final String btnText, final ScaleAnimation animation) {
        todoTv.setTag(R.id.tv_todo, new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long time) {
                todoTv.setText(DateUtils.getDownTime(time));
            }

            @Override
            public void onFinish() {
                todoTv.setEnabled(true);
                todoTv.setText(btnText);
                todoTv.startAnimation(animation);
            }
        }.start());
    }

}
