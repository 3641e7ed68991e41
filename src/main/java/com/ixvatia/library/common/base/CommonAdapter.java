/*
 * Base for single-layout list adapters: both factory overrides route holder creation to
 * CommonViewHolder, so subclasses only bind data. The layout form inflates the item view, then
 * hands it to the view form.
 */
package com.ixvatia.library.common.base;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 基础Adapter
 * 重写创建ViewHolder，子类只负责集成就行
 */
public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, CommonViewHolder> {
    public CommonAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected CommonViewHolder createBaseViewHolder(View view) {
        return new CommonViewHolder(view);
    }

    @Override
    protected CommonViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }
}
