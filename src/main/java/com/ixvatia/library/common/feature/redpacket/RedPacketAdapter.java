/*
 * Binds each red packet item to the item_redpacket row and shows whether it is open through the
 * selected state of that row's image view, so whatever look each state has comes from the view
 * rather than from this code.
 */
package com.ixvatia.library.common.feature.redpacket;

import android.widget.ImageView;

import com.ixvatia.library.common.R;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;

import java.util.List;

public class RedPacketAdapter extends CommonAdapter<RedPacketBean> {

    int count = 0;
    public RedPacketAdapter(List<RedPacketBean> data) {
        super(R.layout.item_redpacket, data);

    }
    public void setCount(int count){
        this.count = count;
    }

    @Override
    protected void convert(CommonViewHolder helper, RedPacketBean item) {
        ImageView imageView = helper.getView(R.id.iv_redpacket);
        // A null item skips the update, so the image view's selected state is left untouched.
        if(item!=null){
            if(item.isOpen()){
                imageView.setSelected(true);
            }else{
                imageView.setSelected(false);
            }
        }
    }
}
