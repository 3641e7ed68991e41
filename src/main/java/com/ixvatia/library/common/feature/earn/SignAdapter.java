/*
 * Fills each row of the sign-in grid from a SignBean: its gold value, and either a claimed label
 * with the icon selected or a day label built from the row position.
 */
package com.ixvatia.library.common.feature.earn;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.utils.StringUtil;

import java.util.List;

/**
 * 趣闲赚金币界面适配器
 */

public class SignAdapter extends CommonAdapter<SignBean> {

    public SignAdapter(List<SignBean> list) {
        super(R.layout.item_earn_sign, list);
    }

    @Override
    protected void convert(CommonViewHolder holder, SignBean item) {
        ImageView ivSign = holder.getView(R.id.iv_sign);
        TextView tvDays = holder.getView(R.id.tv_days);

        // A null item leaves a recycled row showing its previous content.
        if (item != null) {
            holder.setText(R.id.tv_num, String.valueOf(item.getGoldValue()));
            if (item.isOpen()) {
                tvDays.setText("已领");
                ivSign.setSelected(true);
            } else {
                // Day numbers are one-based: position 0 shows "1天" and position 6 shows "7天".
                tvDays.setText(StringUtil.joinString(String.valueOf(holder.getLayoutPosition()+1),"天"));
                ivSign.setSelected(false);
            }
        }
    }
}
