/*
 * Keeps one float offset, the scroll distance in pixels from the position where item 0 is centred,
 * and places item i at i·getInterval() minus that offset from the centre. On every layout and
 * every scroll, it scraps all children, lays out the items that overlap the visible space, styles
 * each one, and then recycles the leftovers. itemSize comes from measuring item 0 and is used for
 * every item.
 */
package com.obvara.widget.zoom_landscape;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lays the items out in one row (orientation 0) or column (1), the current one centred; the
 * subclass gives the distance between items and styles each view by its offset from the centre.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {
    private final int orientation;
    /**
     * offset runs from 0 to getMaxOffset(); it is kept across relayouts and clamped when items are
     * removed.
     */
    private float offset;
    protected int itemSize;

    ViewPagerLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    protected abstract float getInterval();

    protected abstract void setItemViewProperty(View view, float targetOffset);

    public int getOrientation() {
        return orientation;
    }

    public int getOffsetToPosition(int position) {
        // The number of pixels left to scroll before position is centred; it is negative for items
        // behind the current one.
        return (int) (position * getInterval() - offset);
    }

    public int getLayoutPositionOfView(View view) {
        return getPosition(view);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all views are dropped and the offset is reset, so a later data set starts
        // at item 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Item 0 is measured only to learn itemSize, which getInterval needs before any position
        // can be worked out; it is then scrapped so it can be reused below.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemSize = orientation == RecyclerView.HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        detachAndScrapView(first, recycler);
        // Clamps the offset when the item count shrinks, e.g. 3 items at an interval of 200 cap it
        // at 400.
        offset = Math.min(offset, getMaxOffset());
        layoutItems(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private float getMaxOffset() {
        return (getItemCount() - 1) * getInterval();
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) return 0;
        // Clamps the new offset to the range 0 to max and returns only the distance actually used,
        // so RecyclerView sees the edge: at offset 380 of 400, a dx of 50 consumes 20.
        int consumed = Math.round(Math.max(0, Math.min(offset + delta, getMaxOffset())) - offset);
        offset += consumed;
        layoutItems(recycler);
        return consumed;
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        boolean horizontal = orientation == RecyclerView.HORIZONTAL;
        float space = horizontal ? getWidth() : getHeight();
        // The start edge that centres an item of itemSize within the full width or height.
        float center = (space - itemSize) / 2f;
        for (int i = 0; i < getItemCount(); i++) {
            float targetOffset = i * getInterval() - offset;
            int start = (int) (center + targetOffset);
            // Only items that overlap the range 0 to space get a view.
            if (start + itemSize < 0 || start > space) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view), h = getDecoratedMeasuredHeight(view);
            if (horizontal) layoutDecorated(view, start, getPaddingTop(), start + w, getPaddingTop() + h);
            else layoutDecorated(view, getPaddingLeft(), start, getPaddingLeft() + w, start + h);
            setItemViewProperty(view, targetOffset);
        }
        // Views scrapped at the start but not reused in this pass are recycled here; the loop runs
        // over a copy because recycleView removes entries from the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
