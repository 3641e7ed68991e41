/*
 * Holder type that both base adapters create; it adds nothing to BaseViewHolder.
 */
package com.ixvatia.library.common.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class CommonViewHolder extends BaseViewHolder {
    public CommonViewHolder(View view) {
        super(view);
    }
}
