/*
 * Shows one image full screen, from the URL passed in the launching Intent's "imageurl" extra.
 * Picasso loads it into an ImageView, and a PhotoViewAttacher wraps that view so the picture can
 * be browsed. A single tap on the picture closes the screen. onResume and onPause report page
 * start and end to the Umeng analytics agent under a fixed page name, so the two calls must stay
 * paired.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorderel.mbapp.common.view.photoview.PhotoViewAttacher;
import com.lorderel.mbappa.R;
import com.lorderel.mbapp.common.utils.StringUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class BigPictureActivity extends Activity {
    private Context mContext;
    private PhotoViewAttacher attacher;
    private String pic_url;
    private LayoutInflater inflater;
    private final String mPageName = "BigPictureActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_bigpicture);
        mContext = this;
        // Can be null when the extra is missing; it goes through StringUtils.orNull before Picasso
        // sees it.
        pic_url = getIntent().getStringExtra("imageurl");
        inflater = getLayoutInflater();
        ImageView mImageView = (ImageView) findViewById(R.id.iv_product);
        mImageView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
            }
        });
        // 用框架自带的PhotoView方法做图片浏览器
        attacher = new PhotoViewAttacher(mImageView);
        // A tap anywhere on the attached image ends the activity and returns to the caller.
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        // fit() scales the bitmap to the view's measured size, so the request waits until the view
        // is laid out; error() shows icon_empty when loading fails.
        Picasso.with(mContext).load(StringUtils.orNull(pic_url)).error(R.drawable.icon_empty).fit().into(mImageView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
