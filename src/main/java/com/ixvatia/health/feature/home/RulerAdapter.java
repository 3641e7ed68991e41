/*
 * Marks a ruler of water ticks up to the current intake. Each item is an integer, and items whose
 * value is at or below a threshold derived from intake over capacity are drawn selected.
 */
package com.ixvatia.health.feature.home;

import android.widget.ImageView;

import com.ixvatia.health.R;
import com.ixvatia.library.common.base.CommonAdapter;
import com.ixvatia.library.common.base.CommonViewHolder;

import java.util.List;

public class RulerAdapter extends CommonAdapter<Integer> {
    /**
     * Threshold compared with item values: the data size scaled by totalVolume/maxVolume with
     * integer division. For example, 40 items with 1500 of 3000 gives 40*1500/3000 = 20.
     */
    private int index = 0;
    List<Integer> data;
    public RulerAdapter(List<Integer> data,int maxVolume,int totalVolume) {
        super(R.layout.item_water, data);
        this.data=data;
        index=data.size()*totalVolume/maxVolume;
    }

    /**
     * Recomputes the threshold the same way and redraws all items. maxVolume must be nonzero.
     */
    public void updateProportion(int maxVolume,int totalVolume) {
        index=data.size()*totalVolume/maxVolume;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(CommonViewHolder holder, Integer integer) {
        ImageView iv_length = holder.getView(R.id.iv_length);
        ImageView iv_short = holder.getView(R.id.iv_short);

        // Compares the item's value, not its position, with the threshold.
        if(integer<=index){
            iv_length.setSelected(true);
            iv_short.setSelected(true);
        }else{
            iv_length.setSelected(false);
            iv_short.setSelected(false);
        }

        // Every fifth layout position (0, 5, 10, ...) passes the opposite visibility flags from
        // the rest, so the two tick images alternate in a one-in-five pattern.
        if (holder.getLayoutPosition() % 5 == 0) {
            holder.setGone(R.id.iv_length, true);
            holder.setGone(R.id.iv_short, false);
        } else {
            holder.setGone(R.id.iv_length, false);
            holder.setGone(R.id.iv_short, true);
        }
    }
}
