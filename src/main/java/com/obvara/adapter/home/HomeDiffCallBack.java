/*
 * DiffUtil callback that compares the old and new home section lists, so a list update redraws
 * only the sections that changed.
 */
package com.obvara.adapter.home;

import android.support.v7.util.DiffUtil;

import com.obvara.bean.home.HomeSection;

import java.util.List;

public class HomeDiffCallBack extends DiffUtil.Callback {
    private List<HomeSection> oldSections;
    private List<HomeSection> newSections;

    public HomeDiffCallBack(List<HomeSection> oldSections, List<HomeSection> newSections) {
        this.oldSections = oldSections;
        this.newSections = newSections;
    }

    @Override
    public int getOldListSize() {
        return oldSections.size();
    }

    @Override
    public int getNewListSize() {
        return newSections.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity comparison: a section counts as the same item only if both lists hold the very
        // same object, so rebuilt section objects are treated as removed and inserted.
        return oldSections.get(oldItemPosition) == newSections.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only reached for identical items; the outcome depends on how HomeSection.equals is
        // defined.
        return oldSections.get(oldItemPosition).equals(newSections.get(newItemPosition));
    }
}
