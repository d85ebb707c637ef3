/*
 * Supplies the spacing and per-view scale for a centred carousel.
 */
package com.obvara.widget.zoom_landscape;

import android.content.Context;
import android.view.View;

/**
 * Carousel whose centred item is full size; its neighbours shrink to MIN_SCALE, itemSpace pixels
 * apart.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private static final float MIN_SCALE = 0.8f;
    private final int itemSpace;

    public ScaleLayoutManager(Context context, int itemSpace, int orientation) {
        super(orientation);
        this.itemSpace = itemSpace;
    }

    @Override
    protected float getInterval() {
        // This is the centre-to-centre distance between a full item and a shrunk one, plus the
        // gap: itemSize 200 and itemSpace 20 give 200·1.8/2+20 = 200.
        return itemSize * (1 + MIN_SCALE) / 2 + itemSpace;
    }

    @Override
    protected void setItemViewProperty(View view, float targetOffset) {
        // The scale falls linearly from 1 at the centre to 0.8 one interval away and stays there
        // beyond that; half an interval gives 0.9.
        float scale = 1 - (1 - MIN_SCALE) * Math.min(1, Math.abs(targetOffset) / getInterval());
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
