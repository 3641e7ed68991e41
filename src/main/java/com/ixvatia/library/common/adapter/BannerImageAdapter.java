/*
 * Feeds the youth banner widget: each page is an ImageView built in code and filled from a bean's
 * drawable resource id, so no layout file or image loader is involved.
 */
package com.ixvatia.library.common.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvatia.library.common.model.BannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner of local drawables, each filling the page.
 */
public class BannerImageAdapter extends BannerAdapter<BannerBean, BannerImageHolder> {

    public BannerImageAdapter(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // the banner's pages must fill it
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page without distortion, cropping the edges when the aspect ratios
        // differ.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
        // getImageRes must be a valid drawable id; setImageResource decodes it on the calling
        // thread.
        holder.imageView.setImageResource(data.getImageRes());
    }
}
