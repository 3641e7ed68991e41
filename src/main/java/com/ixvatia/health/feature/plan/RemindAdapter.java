package com.ixvatia.health.feature.plan;

import com.ixvatia.health.R;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.utils.DateUtils;

import java.util.List;

/**
 * One reminder per row: its time as HH:mm and its title, with edit and delete icons reported as
 * child clicks.
 */
public class RemindAdapter extends CommonAdapter<RemindBean> {

    public RemindAdapter(List<RemindBean> data) {
        super(R.layout.item_remind, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, RemindBean bean) {
        if (bean != null) {
            helper.setText(R.id.tv_time, DateUtils.formarDataByLong("HH:mm", bean.getRemindTime()))
                    .setText(R.id.tv_title, bean.getTitle());
        }
        helper.addOnClickListener(R.id.iv_edit, R.id.iv_delete);
    }
}
