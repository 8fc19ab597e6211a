/*
 * Turns taps on RecyclerView rows into position callbacks. The constructor registers a
 * child-attach listener that gives every attached row view the same shared click listener. That
 * listener looks up the row's adapter position and forwards it to the OnItemClickListener set most
 * recently. Callers create an instance with addTo and then chain setOnItemClickListener; clicks
 * that happen before a listener is set are dropped.
 */
package cn.garvirel.aquau.Adapter.Click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的条目点击：子View挂到窗口时设置点击监听，回调其在适配器中的位置
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getChildAdapterPosition returns NO_POSITION when the view's adapter position is not
            // known, for example while a removal is animating, so such clicks are skipped below.
            int position = mRecyclerView.getChildAdapterPosition(v);
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Setting the listener on attach also covers recycled views, because each view
                // gets it again when reattached; it replaces any click listener the row view
                // already had.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * The attach listener holds a reference to the new instance, so it stays reachable as long as
     * the RecyclerView is.
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
