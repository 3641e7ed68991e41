/*
 * Base for adapters whose rows use several layouts, chosen per item by its MultiItemEntity type;
 * like CommonAdapter, it makes every holder a CommonViewHolder.
 */
package com.ixvatia.library.common.base;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多选Multi Adapter
 */

    public abstract class CommonMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, CommonViewHolder> {

        /**
         * Only the data list is passed here; each row's layout comes from its item type.
         */
        public CommonMultiItemAdapter(List<T> data) {
            super(data);
        }

        @Override
        protected CommonViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
            return createBaseViewHolder(getItemView(layoutResId, parent));
        }


        @Override
        protected CommonViewHolder createBaseViewHolder(View view) {
            return new CommonViewHolder(view);
        }

    }
