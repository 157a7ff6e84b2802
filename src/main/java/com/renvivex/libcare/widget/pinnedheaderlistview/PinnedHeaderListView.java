package com.renvivex.libcare.widget.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for a SectionedBaseAdapter that keeps the header of the topmost visible section drawn
 * at the top of the list. When the next section's header scrolls up to it, the pinned header is
 * pushed up and out. The pinned header is only drawn; touches go to the rows under it.
 */
public class PinnedHeaderListView extends ListView {
    private View pinnedHeader;
    private int pinnedSection = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        SectionedBaseAdapter adapter = getSectionedAdapter();
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        // Positions in the adapter do not count the list's own header views.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= adapter.getCount()) {
            return;
        }
        int section = adapter.getSectionForPosition(first);
        if (section < 0) {
            return;
        }
        View header = getPinnedHeader(adapter, section);
        int offset = 0;
        int next = adapter.getPositionForSection(section + 1) + getHeaderViewsCount();
        int nextIndex = next - getFirstVisiblePosition();
        if (section + 1 < adapter.getSectionCount() && nextIndex < getChildCount()) {
            int nextTop = getChildAt(nextIndex).getTop() - getPaddingTop();
            if (nextTop < header.getHeight()) {
                offset = nextTop - header.getHeight();
            }
        }
        int saved = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, header.getWidth(), header.getHeight());
        header.draw(canvas);
        canvas.restoreToCount(saved);
    }

    private SectionedBaseAdapter getSectionedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
    }

    /**
     * Binds the section's header into the kept header view, then measures it to the list's width.
     */
    private View getPinnedHeader(SectionedBaseAdapter adapter, int section) {
        View header = adapter.getSectionHeaderView(section, pinnedHeader, this);
        if (header != pinnedHeader || section != pinnedSection || header.isLayoutRequested()) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int heightSpec;
            ViewGroup.LayoutParams params = header.getLayoutParams();
            if (params != null && params.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        pinnedHeader = header;
        pinnedSection = section;
        return header;
    }
}
