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
        // One scroller instance is shared; its a is set to the requested position before each
        // start.
        RecyclerView.SmoothScroller scroller = this.centerSmoothScroller;
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void scrollToPosition(int position) {
        View it = findViewByPosition(position);
        // Does nothing when t finds no view for position.
        if (it == null) {
            return;
        }
        // Offset that puts the item's middle at n / 2. For example, n = 1080 and width 200 give
        // 540 - 100 = 440.
        int padding2 = getWidth() / 2;
        int width = it.getWidth();
        scrollToPositionWithOffset(position, padding2 - width / 2);
    }
}
