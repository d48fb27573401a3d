/*
 * Plain RecyclerView adapter over a list of shop qualifications, one row each with a picture and a
 * name. The list is fixed at construction, since no method replaces it. A click gives the listener
 * the whole list and the tapped index.
 */
package cc.obsario.purchase.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.ShopQualification;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Shop qualifications: one qualification picture and name per row. A click passes back the whole
 * list and the row position.
 */
public class ShopQualificationAdapter extends RecyclerView.Adapter<ShopQualificationAdapter.ViewHolder> {

    /**
     * Never null. The caller's list is kept by reference, so the listener receives that same list
     * object.
     */
    private ArrayList<ShopQualification> mList;
    private OnItemClickListener mOnItemClickListener;

    public ShopQualificationAdapter(ArrayList<ShopQualification> list) {
        mList = list == null ? new ArrayList<ShopQualification>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_shop_qualification, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ShopQualification item = mList.get(position);
        holder.mPicture.setImageURI(item.getPicture());
        holder.mName.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time instead of the bind position, so it
                    // follows later moves. It is RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or before layout.
                    mOnItemClickListener.onItemClick(mList, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<ShopQualification> list, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture)
        SimpleDraweeView mPicture;
        @BindView(R.id.name)
        TextView mName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
