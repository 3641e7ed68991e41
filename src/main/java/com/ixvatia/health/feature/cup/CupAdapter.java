/*
 * Binds each CupInfoBean into an item_cup row: its name, its volume with an ml suffix, and its
 * image.
 */
package com.ixvatia.health.feature.cup;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvatia.health.R;
import com.ixvatia.health.feature.home.CupInfoBean;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;
import com.ixvatia.library.common.utils.GlideUtil;

import java.util.List;

public class CupAdapter extends CommonAdapter<CupInfoBean> {
    public CupAdapter(List<CupInfoBean> mData) {
        super(R.layout.item_cup, mData);
    }

    @Override
    protected void convert(CommonViewHolder helper, CupInfoBean item) {
        // A null item returns before any view is set, leaving the row's views as they were last
        // bound.
        if (item == null){
            return;
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_capacity, item.getVolume() + "ml");
        ImageView view = helper.getView(R.id.iv_cup);
        // An empty or null image URL loads the window color resource into the ImageView in place
        // of a picture.
        if (TextUtils.isEmpty(item.getCupImg())) {//没有图片加载默认
            GlideUtil.loadImage(mContext, R.color.window_color,view);
        } else {//加载网络图片
            GlideUtil.loadImage(mContext, item.getCupImg(),view);
        }
    }
}
