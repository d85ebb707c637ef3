/*
 * Supplies a ViewPager with one image page per URL in the list, loaded through GlideUtil and
 * stretched with FIT_XY. The ImageView built in instantiateItem is both the page added to the
 * container and the key returned for it, so isViewFromObject compares by identity and destroyItem
 * removes that same object. Only the last page takes taps, and it forwards them to an optional
 * OnClickToEnterClickListener.
 */
package com.obvara.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvara.util.GlideUtil;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;
    private OnClickToEnterClickListener onClickToEnterClickListener;


    public GuidePageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtil.loadImage(context, list.get(position), iv);
        if (position == list.size() - 1) {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at tap time, so it may be set after the page
                    // already exists; with none set, the tap is ignored.
                    if (onClickToEnterClickListener != null)
                        onClickToEnterClickListener.onClickToEnterClickListener();
                }
            });
        }
        container.addView(iv);
        return iv;

    }

    public interface OnClickToEnterClickListener {
        void onClickToEnterClickListener();
    }

    public void setOnClickToEnterClickListener(OnClickToEnterClickListener onClickToEnterClickListener) {
        this.onClickToEnterClickListener = onClickToEnterClickListener;
    }
}
