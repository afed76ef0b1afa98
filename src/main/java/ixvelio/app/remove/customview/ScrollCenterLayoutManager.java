package ixvelio.app.remove.customview;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remove.model.CenterSmoothScroller;

public final class ScrollCenterLayoutManager extends LinearLayoutManager {
    public final CenterSmoothScroller centerSmoothScroller;

    public ScrollCenterLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.centerSmoothScroller = new CenterSmoothScroller(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(state, "state");
        // One scroller instance is shared; its target is set to the requested position before each
        // start.
        RecyclerView.SmoothScroller scroller = this.centerSmoothScroller;
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void scrollToPosition(int position) {
        View item = findViewByPosition(position);
        // Does nothing when findViewByPosition finds no view for position.
        if (item == null) {
            return;
        }
        // Offset that puts the item's middle at the list's middle. For example, list width 1080 and
        // item width 200 give 540 - 100 = 440.
        int halfWidth = getWidth() / 2;
        int itemWidth = item.getWidth();
        scrollToPositionWithOffset(position, halfWidth - itemWidth / 2);
    }
}
