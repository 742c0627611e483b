package com.lorderel.mbapp.module.adapter.common;

import android.content.Context;
import android.widget.ImageView;

import com.lorderel.mbapp.common.utils.StringUtils;
import com.lorderel.mbappa.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Base adapter that loads web images into row views through one Picasso instance taken from the
 * constructor's context.
 */
public abstract class PicassoCommonAdapter<T> extends CommonAdapter<T> {

    private Picasso mPicasso;

    // 构造函数
    public PicassoCommonAdapter(List<T> data, Context context, int layoutId) {
        super(data, context, layoutId);
        mPicasso = Picasso.with(context);
    }

    // -------------------------------
    // 底层 Picasso 方法
    // -------------------------------

    // 网络图片 load
    public void setWebImageWithPlaceHolder(String imageUrl, int imageContainerResId) {
        setWebImageWithPlaceHolder(imageUrl, imageContainerResId, R.drawable.icon_empty);
    }

    public void setWebImageWithPlaceHolder(String imageUrl, int imageContainerResId, int placeHolderResId) {
        ImageView imageContainerView = mViewHolder.getView(imageContainerResId);
        if (!StringUtils.isNull(imageUrl)) {
            // The placeholder is shown until the download completes.
            mPicasso.load(imageUrl).placeholder(placeHolderResId).into(imageContainerView);
        } else {
            // URLs rejected by StringUtils.isNull start no load: a recycled row's earlier load is
            // cancelled and the placeholder shown, not the last item's image.
            mPicasso.cancelRequest(imageContainerView);
            imageContainerView.setImageResource(placeHolderResId);
        }
    }
}
