/*
 * Smooth-scrolls a RecyclerView that is driven by a ViewPagerLayoutManager, so that a given
 * position or child view lands where that manager places it. The manager supplies the pixel
 * offset, and RecyclerView animates along one axis only.
 */
package com.obvara.widget.zoom_landscape;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollHelper
{
    static void smoothScrollToPosition(RecyclerView recyclerView, ViewPagerLayoutManager layoutManager, int position)
    {
        int offset = layoutManager.getOffsetToPosition(position);
        // orientation 1 is vertical
        if (layoutManager.getOrientation() == 1)
        {
            recyclerView.smoothScrollBy(0, offset);
        } else
        {
            recyclerView.smoothScrollBy(offset, 0);
        }
    }

    public static void smoothScrollToTargetView(RecyclerView recyclerView, View targetView)
    {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers are ignored because the offset calculation comes only from
        // ViewPagerLayoutManager.
        if (!(layoutManager instanceof ViewPagerLayoutManager))
        {
            return;
        }
        ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) layoutManager;
        int targetPosition = viewPagerLayoutManager.getLayoutPositionOfView(targetView);
        smoothScrollToPosition(recyclerView, viewPagerLayoutManager, targetPosition);
    }

}
