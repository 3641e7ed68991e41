/*
 * Binds each TodayRecordBean to one item_water_record row in a list. The name text joins the cup
 * name and volume with "ml", and the time text comes from recordTime in HH:mm form. The delete
 * icon is registered for clicks on every row, so the host handles removal.
 */
package com.ixvatia.health.feature.home.record;

import com.ixvatia.health.R;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.StringUtil;

import java.util.List;

public class TodayRecordAdapter extends CommonAdapter<TodayRecordBean> {

    public TodayRecordAdapter(List<TodayRecordBean> data) {
        super(R.layout.item_water_record, data);

    }

    @Override
    protected void convert(CommonViewHolder helper, TodayRecordBean bean) {
        if (bean != null) {
            helper.setText(R.id.tv_name, StringUtil.joinString(bean.getCupName(), "/", String.valueOf(bean.getVolume()), "ml"))
                    .setText(R.id.tv_time, DateUtils.formarDataByLong("HH:mm", bean.getRecordTime()));
        }

        // This runs even when bean is null, so every row's delete icon is registered.
        helper.addOnClickListener(R.id.iv_delete);

    }
}
