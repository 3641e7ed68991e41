/*
 * Binds each withdrawal record to a list row: channel label, date, amount with a leading plus
 * sign, and review status.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.utils.StringUtil;

import java.util.List;

public class WithdrawAdapter extends CommonAdapter<WithdrawBean> {

    public WithdrawAdapter(List<WithdrawBean> data) {
        super(R.layout.item_withdraw, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, WithdrawBean item) {
        if (item != null) {
            // Type 0 gets one channel label and every other value gets the other.
            helper.setText(R.id.tv_content, item.getType() == 0 ? "提现到微信" : "提现到支付宝")
                    .setText(R.id.tv_time, item.getWidthdrawDate())
                    .setText(R.id.tv_money, StringUtil.joinString("+", StringUtil.formatMoneyByFen(item.getMoney())));

            // Statuses 1, 2 and 3 map to pending, succeeded and failed. Any other value leaves
            // tv_status with whatever text the recycled row last had.
            switch (item.getAuditStatus()) {
                case 1:
                    helper.setText(R.id.tv_status, "待审核");
                    break;
                case 2:
                    helper.setText(R.id.tv_status, "提现成功");
                    break;
                case 3:
                    helper.setText(R.id.tv_status, "提现失败");
                    break;
            }
        }
    }
}
