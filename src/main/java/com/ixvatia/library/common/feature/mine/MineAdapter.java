/*
 * Adapter for the "mine" list that fills each item_mine row from a MineParamBean. The row's name
 * text is set from the bean, and its image is loaded through GlideUtil from a drawable that the
 * bean refers to by name.
 */
package com.ixvatia.library.common.feature.mine;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.utils.GlideUtil;
import com.ixvatia.library.common.utils.ResourcesUtils;

import java.util.List;

public class MineAdapter extends CommonAdapter<MineParamBean> {

    public MineAdapter(List<MineParamBean> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, MineParamBean item) {
        // Null items are skipped, and the row's views are left unchanged.
        if (item != null) {
            helper.setText(R.id.tv_name, item.getName());
            ImageView ivImage = helper.getView(R.id.iv_image);
            // The image field holds a drawable resource name that ResourcesUtils turns into an id.
            // An empty name passes null to GlideUtil instead.
            if (!TextUtils.isEmpty(item.getImage())) {
                GlideUtil.loadImage(mContext, ResourcesUtils.getDrawableId(mContext, item.getImage()), ivImage);
            } else {
                GlideUtil.loadImage(mContext, null, ivImage);
            }
        }
    }
}
