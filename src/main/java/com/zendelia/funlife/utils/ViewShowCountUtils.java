/*
 * Tracks which adapter positions of a RecyclerView have come on screen, in the order they first
 * appeared. recordViewShowCount empties the shared map, calls record on every scroll and once more
 * after the next layout. record adds newly visible positions with value 1 and hands the live map
 * to the listener set by setVisibleMap. The map and the listener are static, so every list passed
 * in writes to the same map.
 */
package com.zendelia.funlife.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records which list positions have been on screen. Each position enters the map with 1 when it
 * first shows; the listener may mark handled ones with another value.
 */
public class ViewShowCountUtils {

    public interface OnVisibleListener {
        void onVisible(Map<Integer, Integer> map);
    }

    private static final Map<Integer, Integer> visibleMap = new LinkedHashMap<>();
    private static OnVisibleListener listener;

    public static void recordViewShowCount(RecyclerView recyclerView) {
        visibleMap.clear();
        if (recyclerView == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                record(rv);
            }
        });
        // The posted call records the items shown by the first layout, before any scroll happens.
        recyclerView.post(() -> record(recyclerView));
    }

    public static void setVisibleMap(OnVisibleListener visibleListener) {
        listener = visibleListener;
    }

    private static void record(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        int first = -1;
        int last = -1;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch; any other
        // layout manager leaves first at -1 and nothing is recorded.
        if (lm instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] firsts = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            int[] lasts = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            // Each span reports its own range, so the smallest non-negative first and the largest
            // last cover them all; for example, firsts {4, 3} and lasts {9, 10} record 3 to 10.
            // With nothing shown, first stays MAX_VALUE and last stays -1, and the check below
            // returns.
            first = Integer.MAX_VALUE;
            for (int p : firsts) if (p >= 0) first = Math.min(first, p);
            for (int p : lasts) last = Math.max(last, p);
        }
        if (first < 0 || last < first) return;
        boolean added = false;
        for (int i = first; i <= last; i++) {
            // Positions already present keep whatever value the listener gave them, and the
            // listener is called only when at least one new position was added.
            if (!visibleMap.containsKey(i)) {
                visibleMap.put(i, 1);
                added = true;
            }
        }
        if (added && listener != null) listener.onVisible(visibleMap);
    }
}
