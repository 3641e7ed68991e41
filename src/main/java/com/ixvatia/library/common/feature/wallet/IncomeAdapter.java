/*
 * Binds wallet income rows to one of two layouts, chosen by each IncomeBean's item type. Day
 * headers show the formatted date and that day's gold total. Income rows show the description, the
 * time of day and a plus-prefixed amount.
 */
package com.ixvatia.library.common.feature.wallet;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonMultiItemAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.utils.DateUtils;
import com.ixvatia.library.common.utils.StringUtil;

import java.text.ParseException;
import java.util.List;

 public class IncomeAdapter extends CommonMultiItemAdapter<IncomeBean> {

     public IncomeAdapter(List<IncomeBean> datas) {
        super(datas);
        addItemType(IncomeBean.ITEM_DAY, R.layout.item_income_day);
         addItemType(IncomeBean.ITEM_INCOME, R.layout.item_income);
    }

    @Override
    protected void convert(CommonViewHolder holder, IncomeBean incomeBean) {
        if(incomeBean==null) return;
        try {
            switch (incomeBean.getItemType()) {
                case IncomeBean.ITEM_DAY: {
                    // The timestamp is parsed with the full date-time pattern and rewritten as a
                    // year-month-day label. The total is the string stored by the three-argument
                    // IncomeBean constructor, so a stored "20" reads as today's income of 20 gold.
                    holder.setText(R.id.tv_content, DateUtils.formarDataByString("yyyy年M月d日", "yyyy-MM-dd HH:mm:ss", incomeBean.getCreateTime()))
                            .setText(R.id.tv_time, StringUtil.joinString("今天收入 ", incomeBean.getTodyGlodValue(), "金币"));
                }break;
                case IncomeBean.ITEM_INCOME: {
                    // Income rows keep only the time part of the same timestamp; a goldValue of 12
                    // is shown as "+12".
                    holder.setText(R.id.tv_content, incomeBean.getTypeDesc())
                            .setText(R.id.tv_time, DateUtils.formarDataByString("HH:mm:ss", "yyyy-MM-dd HH:mm:ss", incomeBean.getCreateTime()))
                            .setText(R.id.tv_money, StringUtil.joinString("+", String.valueOf(incomeBean.getGoldValue())));
                }break;
                default:break;
            }
        } catch (ParseException e) {
            // When a timestamp fails to parse, the remaining setText calls of that case are
            // skipped, so the row's views keep whatever they held before.
            e.printStackTrace();
        }

    }
}
