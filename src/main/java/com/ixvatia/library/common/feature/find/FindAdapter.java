/*
 * Fills each row of the discovery list from a FindBean: title, description and creation time go to
 * text views, and the item's image is loaded into the row image through GlideUtil.
 */
package com.ixvatia.library.common.feature.find;

import android.widget.ImageView;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.utils.GlideUtil;

import java.util.List;

public class FindAdapter extends CommonAdapter<FindBean> {


    public FindAdapter(List<FindBean> dataList) {
        // The fragment passes null here and supplies rows later through setNewData.
        super(R.layout.find_item_view, dataList);
    }

    @Override
    protected void convert(CommonViewHolder viewHolder, FindBean item) {

        viewHolder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getDescription())
                .setText(R.id.tv_time, item.getCreateTime());
        ImageView img = viewHolder.getView(R.id.iv_img);
        GlideUtil.loadImage(mContext, item.getImg(), img, 0, 0, 10);

    }

}
