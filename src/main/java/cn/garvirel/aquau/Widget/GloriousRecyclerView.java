/*
 * Lets a RecyclerView show one optional header above another adapter's items. Whatever adapter is
 * set is wrapped in a HeaderAdapter. While a header view is present, the wrapper reports one extra
 * item, answers position 0 with the header and shifts every other position down by one before
 * passing it to the inner adapter. Change notifications from the inner adapter are shifted up by
 * the same amount, so the list stays in step. headerCount is read on every call, so adding a
 * header after the adapter changes the mapping straight away.
 */
package cn.garvirel.aquau.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可加头部的RecyclerView：头部占适配器位置0，列表条目从1开始
 */
public class GloriousRecyclerView extends RecyclerView {
    /**
     * View type for the header. If the inner adapter ever returns this value, those rows would be
     * built from the header view.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private View mHeaderView;
    private HeaderAdapter mHeaderAdapter;

    public GloriousRecyclerView(Context context) {
        super(context);
    }

    public GloriousRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GloriousRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Every adapter passed in is wrapped, so getAdapter returns the HeaderAdapter rather than
        // the adapter given here.
        mHeaderAdapter = new HeaderAdapter(adapter);
        super.setAdapter(mHeaderAdapter);
    }

    /**
     * Stores a single header; a later call replaces the earlier view, since headerCount never
     * exceeds 1.
     */
    public void addHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderAdapter != null) {
            // Reports a new row at position 0, which moves every inner item down by one. For
            // example, inner item 0 moves from list position 0 to 1.
            mHeaderAdapter.notifyItemInserted(0);
        }
    }

    /**
     * Returns 0 or 1, and every position translation adds or subtracts this value.
     */
    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    /**
     * 包装外部适配器：位置0给头部，其余转给内部适配器（位置减1），内部的数据变化同步通知出来
     */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> mInner;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter inner) {
            mInner = inner;
            // Forwards inner changes with positions shifted by the header. For example, an insert
            // at inner position 2 is reported at position 3 when a header is set.
            mInner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                // A move is passed on as a full data-set change rather than as a shifted move.
                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount() + headerCount();
        }

        @Override
        public int getItemViewType(int position) {
            // With a header, position 0 gives TYPE_HEADER and position 4 asks the inner adapter
            // for its position 3. Without a header, positions pass through unchanged.
            return position < headerCount() ? TYPE_HEADER : mInner.getItemViewType(position - headerCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // ViewHolder is abstract, so the header view is wrapped in an anonymous subclass.
                return new ViewHolder(mHeaderView) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The header row is not bound; it shows whatever the header view already contains.
            if (position >= headerCount()) {
                mInner.onBindViewHolder(holder, position - headerCount());
            }
        }
    }
}
