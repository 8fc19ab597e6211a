/*
 * Generic RecyclerView adapter that keeps its rows in a caller-supplied ArrayList and leaves
 * binding to subclasses through onBind. The list given to a constructor is kept by reference, so
 * addData, removeItem and setData change the caller's list and then send matching change
 * notifications. Views are created from layoutIds indexed by view type; with the single-layout
 * constructor that is a one-entry array.
 */
package cn.garvirel.aquau.Base.BaseAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    private ArrayList<T> mData;
    private int[] layoutIds;
    private Context context;

    public BaseAdapter(Context context, ArrayList<T> data, int layoutId) {
        this.context = context;
        mData = data;
        layoutIds = new int[]{layoutId};
    }

    public BaseAdapter(Context context, ArrayList<T> data, int[] layoutIds) {
        this.context = context;
        this.mData = data;
        this.layoutIds = layoutIds;
    }

    /**
     * On an empty list the item is appended whatever positionStr says. Otherwise an empty
     * positionStr appends and a numeric one replaces the row at that index. A non-numeric string
     * makes Integer.parseInt throw NumberFormatException.
     */
    public void addData(String positionStr,Object datas) {
        if (mData.size() == 0) {
            System.out.println("-------添加第一条数据------");
            mData.add((T) datas);
            notifyDataSetChanged();
        } else {

            if (TextUtils.isEmpty(positionStr)) {
                System.out.println("-------新增数据------");
                mData.add(getItemCount(), (T) datas);
                notifyItemInserted(getItemCount() - 1);
                notifyItemRangeChanged(getItemCount() - 1, 1);
            } else {
                System.out.println("-------修改数据------");
                mData.set(Integer.parseInt(positionStr), (T) datas);
                // With 5 rows and "1", rows 1 through 4 are refreshed, a count of 5 - 1 = 4.
                notifyItemRangeChanged(Integer.parseInt(positionStr), mData.size() - Integer.parseInt(positionStr));

            }

        }
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift down, so they are rebound to receive their new position
        // in onBind.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void setData(ArrayList<T> data, boolean type) {
        int oldSize = mData.size();
        mData.clear();
        mData.addAll(data);
        if (type) {
            notifyDataSetChanged();
        } else {
            // type false appends: data is the rows already shown followed by the new ones
            notifyItemRangeInserted(oldSize, mData.size() - oldSize);
        }
    }

    public List<T> getData() {
        return mData;
    }

    public abstract void onBind(BaseHolder holder, T data, int position);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public BaseHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType indexes layoutIds, and the default view type 0 selects the single layout.
        return BaseHolder.getHolder(context, parent, layoutIds[viewType]);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        onBind(holder, mData.get(position), position);
    }
}
