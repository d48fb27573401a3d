package cc.obsario.purchase.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类：子类用 context 和 list 实现 getView
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list = new ArrayList<>(0);

    public ListBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * 替换全部数据并刷新，null 视为空
     */
    public void setData(List<T> data) {
        list = data == null ? new ArrayList<T>(0) : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
