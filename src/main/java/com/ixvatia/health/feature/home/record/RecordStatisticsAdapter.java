/*
 * Draws one column per day in the water-record chart. Items of type 1 use a layout whose
 * ColumnarView gets the day's total and the shared maxValue, so bar heights follow that scale.
 * Type 0 uses a separate layout. maxValue must be set before data arrives, as RecordActivity does.
 */
package com.ixvatia.health.feature.home.record;

import android.widget.TextView;

import com.ixvatia.health.R;
import com.ixvatia.library.common.base.CommonMultiItemAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.ui.ColumnarView;
import com.ixvatia.library.common.utils.DateUtils;

import java.text.ParseException;
import java.util.List;

public class RecordStatisticsAdapter extends CommonMultiItemAdapter<RecordStatisticsBean> {

    /**
     * Shared scale for every bar. It is read at bind time, so changing it affects only rows bound
     * afterwards.
     */
    private int maxValue;

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public RecordStatisticsAdapter(List<RecordStatisticsBean> data) {
        super(data);
        // The item type comes from RecordStatisticsBean.getItemType. Only 1 and 0 have layouts
        // registered here.
        addItemType(1,R.layout.item_record_statistic_you);
        addItemType(0,R.layout.item_record_statistic_wu);
    }

    @Override
    protected void convert(CommonViewHolder helper, RecordStatisticsBean item) {
        if(item!=null){
            TextView tvdate=helper.getView(R.id.tv_data);
            try {
                // The last of the seven columns is today
                if(helper.getLayoutPosition()>=6){
                    tvdate.setText("今日");
                }else{
                    tvdate.setText(DateUtils.formarDataByString("MM-dd","yyyy-MM-dd",item.getCreateTime()));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


            switch (item.getItemType()){
                // The bar is drawn from the item's totalWater against the adapter's maxValue.
                case 1:
                    ((ColumnarView)helper.getView(R.id.tv_columnerView)).setData(item.getTotalWater(),maxValue);

                    break;
                case 0:
                    TextView tvWu=helper.getView(R.id.tv_wu);

                    break;
                default:
                    break;

            }
        }
    }
}
