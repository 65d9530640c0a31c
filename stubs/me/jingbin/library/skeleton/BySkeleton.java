// Stand-in for ByRecyclerView (me.jingbin.library), which no registry serves: only the members
// this app calls.
package me.jingbin.library.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/** Entry point for placeholder (skeleton) rows shown while a list loads. */
public class BySkeleton {

    private BySkeleton() {
    }

    /** Starts building skeleton rows for this list. */
    public static ByRVItemSkeletonScreen.Builder bindItem(RecyclerView recyclerView) {
        return new ByRVItemSkeletonScreen.Builder(recyclerView);
    }
}
