/*
 * Lets a subclass pick a layout per row. getItemType's result becomes the RecyclerView view type,
 * which BaseAdapter uses as an index into layoutIds, so it must lie between 0 and layoutIds.length
 * - 1; onBind forwards the same type to onBinds.
 */
package cn.garvirel.aquau.Base.BaseAdapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * @name MultiLayoutsBaseAdapter
 * @Description   多item
 */
public abstract class MultiLayoutsBaseAdapter<T> extends BaseAdapter<T>{

    public MultiLayoutsBaseAdapter(Context context, ArrayList<T> data, int[] layoutIds) {
        super(context, data, layoutIds);
    }

    public abstract int getItemType(int position);
    public abstract void onBinds(BaseHolder holder, T t, int position,int viewType);

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }


    @Override
    public void onBind(BaseHolder holder, T data, int position) {
        onBinds(holder,data,position,getItemViewType(position));
    }
}
