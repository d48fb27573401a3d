/*
 * Wraps a list of items with one optional header view and one optional footer view for a
 * RecyclerView. Subclasses supply the item layout and onBindViewData, and the item holder is built
 * by reflection from the adapter's first generic type argument. Every setter calls
 * notifyDataSetChanged. Position counting, view types and binding are all derived from the two
 * view fields, so those fields alone decide where header and footer appear.
 */
package cc.obsario.purchase.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter with an optional header and footer. getLayoutResId gives the item
 * layout, and the item ViewHolder (first type parameter) is created through its (View) constructor.
 * Positions: the header is 0 if present, items follow, the footer is last; onBindViewData gets the
 * data index.
 */
public abstract class BaseRycAdapter<VH extends BaseRycAdapter.BaseViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; only TYPE_ITEM positions reach onBindViewData.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    protected List<T> dataLists = new ArrayList<>(0);
    private View mHeaderView;
    private View mFooterView;

    public void setDataLists(List<T> dataLists) {
        // A null list is replaced by an empty one, so getItemCount never dereferences null. A
        // non-null list is stored as passed, so later changes to it appear only after another
        // notify call.
        this.dataLists = dataLists == null ? new ArrayList<T>(0) : dataLists;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier header, since only one header view is kept; addFooterView works the
     * same way.
     */
    public void addHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 items and a footer give 5 positions: header 0, items 1 to 3, footer
        // 4.
        return getHeaderCount() + dataLists.size() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) return TYPE_HEADER;
        // The header check comes first. With an empty list and both views present the count is 2,
        // so position 0 is the header and position 1 the footer.
        if (mFooterView != null && position == getItemCount() - 1) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            View view = viewType == TYPE_HEADER ? mHeaderView : mFooterView;
            // A View can have only one parent, so the header or footer is detached from any
            // earlier parent before the RecyclerView adds it again.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The width is forced to match the parent, and the height is kept from the existing
            // params or set to wrap content. Replacing the params also gives the child the
            // RecyclerView.LayoutParams type.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the header
            // or footer view.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        return createViewHolder(view);
    }

    /**
     * Creates the item ViewHolder through VH's constructor; if VH is an inner class of the adapter,
     * the adapter is passed as the outer instance.
     */
    @SuppressWarnings("unchecked")
    private VH createViewHolder(View view) {
        try {
            Class<?> vhClass = getViewHolderClass();
            // The first matching constructor wins. A one-parameter (View) constructor serves a
            // static nested or top-level holder class. A two-parameter one whose first parameter
            // accepts this adapter serves an inner class, which takes the adapter as its outer
            // instance. setAccessible allows non-public constructors to be used.
            for (Constructor<?> constructor : vhClass.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                constructor.setAccessible(true);
                if (types.length == 1 && types[0] == View.class) {
                    return (VH) constructor.newInstance(view);
                }
                if (types.length == 2 && types[1] == View.class && types[0].isInstance(this)) {
                    return (VH) constructor.newInstance(this, view);
                }
            }
            // Reached when no constructor matches; reflection errors are also rethrown as
            // IllegalStateException.
            throw new IllegalStateException(vhClass + " has no (View) constructor");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks up from the runtime class to the direct subclass of BaseRycAdapter and reads that
     * class's first type argument, unwrapping a parameterized type to its raw class. Example: if A
     * extends B and B extends BaseRycAdapter<B.Holder, String>, the loop stops at B and returns
     * B.Holder.
     */
    private Class<?> getViewHolderClass() {
        Class<?> c = getClass();
        while (c.getSuperclass() != BaseRycAdapter.class) {
            c = c.getSuperclass();
        }
        Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // Subtracts the header so subclasses get a data index: with a header present, position
            // 1 binds dataLists index 0.
            onBindViewData((VH) holder, position - getHeaderCount());
        }
    }

    /**
     * Package-private abstract methods can only be implemented by subclasses in this same package.
     */
    abstract void onBindViewData(VH holder, int position);

    public abstract int getLayoutResId();

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // initItemView runs inside this constructor, before the subclass's own field
            // initializers. Any value it assigns to a subclass field that has an initializer is
            // therefore overwritten afterwards.
            initItemView(itemView);
        }

        abstract void initItemView(View itemView);
    }
}
