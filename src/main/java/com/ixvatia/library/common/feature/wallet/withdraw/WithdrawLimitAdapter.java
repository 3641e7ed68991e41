/*
 * Grid adapter for withdrawal tiers, where each tier is an Integer amount shown both as money and
 * as item * 100 coins. index marks the chosen row and is compared with each row's layout position
 * at bind time. setIsNew moves index to 1 for a user whose isNew is 1.
 */
package com.ixvatia.library.common.feature.wallet.withdraw;

import android.widget.RelativeLayout;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.utils.StringUtil;

import java.util.List;

public class WithdrawLimitAdapter extends CommonAdapter<Integer> {

    /**
     * Defaults to 0, the first tier. WithdrawActivity changes it and then calls
     * notifyDataSetChanged.
     */
    private int index;

    private int isNew;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
        if (isNew == 1) {
            index = 1;
        }
    }

    public WithdrawLimitAdapter(List<Integer> data) {
        super(R.layout.item_withdraw_money, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, Integer item) {
        if (item != null) {
            // Example: an item of 30 shows 30 formatted by formatMoneyByFen, and 3000 coins.
            helper.setText(R.id.tv_money, StringUtil.joinString(StringUtil.formatMoneyByFen(item), "元"))
                    .setText(R.id.tv_goldcoin, StringUtil.joinString("金币:", String.valueOf(item * 100)));

            RelativeLayout layout = helper.getView(R.id.layout_withdraw);

            // The flag passed for tv_tip is whether this row is the first one.
            helper.setGone(R.id.tv_tip, (helper.getLayoutPosition() == 0));

            // The chosen row gets selected false and every other row gets true, so the drawable
            // state for the chosen row is the unselected one.
            if (index == helper.getLayoutPosition()) {
                layout.setSelected(false);
            } else {
                layout.setSelected(true);
            }
        }
    }
}
