/*
 * Infinite-looping ViewPager adapter over banner beans: it reports Integer.MAX_VALUE pages and
 * maps each page index back into the list with a modulo. Each page is a new FIT_XY ImageView whose
 * click passes the matching bean to CommonUtils.startBannerAction. startUpdate moves the pager off
 * either end into the middle, so swiping works in both directions.
 */
package com.obvara.adapter.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvara.R;
import com.obvara.bean.BannerListBean;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private List<BannerListBean> data;
    private Context mContext;

    public BannerAdapter(Context context, List<BannerListBean> data) {
        this.data = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Virtual page count; the number of real items comes from getRealCount.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // With 3 items, page 7 maps to 7 % 3 = 1, the second bean.
        final int realPosition = getRealPosition(position);
        if (!TextUtils.isEmpty(data.get(realPosition).getPic_url())) {
            GlideUtil.loadImage(mContext, data.get(realPosition).getPic_url(), imageView);
        } else {
            GlideUtil.loadImage(mContext, R.mipmap.icon_default_image, imageView);
        }
        container.addView(imageView);
        // realPosition is captured, so a click opens the bean shown on that page and not whichever
        // page is current.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.startBannerAction(mContext, data.get(realPosition));
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
        int currentItem = ((ViewPager) container).getCurrentItem();
        // Page 0 jumps to the start of a full cycle near the middle: with 3 items that is
        // 2147483647 / 3 / 2 * 3 = 1073741823, whose real position is 0. The jump is made without
        // animation.
        if (currentItem == 0) {
            currentItem = getFirstItemPosition();
        } else if (currentItem == getCount() - 1) {
            currentItem = getLastItemPosition();
        }
        ((ViewPager) container).setCurrentItem(currentItem, false);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so changed
        // beans are shown.
        return POSITION_NONE;
    }

    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    private int getRealPosition(int position) {
        return position % getRealCount();
    }

    private int getFirstItemPosition() {
        return Integer.MAX_VALUE / getRealCount() / 2 * getRealCount();
    }
    /**
     * One less than the first-item position, so with 3 items it is 1073741822, whose real position
     * is 2, the last bean.
     */
    private int getLastItemPosition() {
        return Integer.MAX_VALUE / getRealCount() / 2 * getRealCount() - 1;
    }
}
