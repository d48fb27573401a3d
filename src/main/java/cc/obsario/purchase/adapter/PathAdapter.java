/*
 * Backs a file picker list: each row shows a file or folder from mListData, and the parallel array
 * mCheckedFlags holds selection state by position. The selection cap compares the size of
 * App.getMap(), whose keys are absolute paths, with mMaxNum; this adapter only reads that map and
 * tells the click listener of each toggle. The flags array is rebuilt whenever the list or the
 * overall selection changes, in setListData and updateAllSelected.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.util.FileUtil;
import cc.obsario.purchase.util.LFileFilter;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * File picker list: folders show their item count, files show size and a checkbox. At most maxNum
 * files in total can be selected (App.getMap()).
 */
public class PathAdapter extends RecyclerView.Adapter<PathAdapter.ViewHolder> {

    private List<File> mListData;
    private Context mContext;
    private LFileFilter mFileFilter;
    private int mMaxNum;
    /**
     * One flag per list position; its length must equal mListData.size() or onBindViewHolder would
     * index past it.
     */
    private boolean[] mCheckedFlags;
    private OnItemClickListener mOnItemClickListener;

    public PathAdapter(List<File> listData, Context context, LFileFilter fileFilter, int maxNum) {
        mListData = listData;
        mContext = context;
        mFileFilter = fileFilter;
        mMaxNum = maxNum;
        // The list must be non-null here because the flags are sized from it.
        mCheckedFlags = new boolean[listData.size()];
        // Check files that are already selected.
        for (int i = 0; i < listData.size(); i++) {
            // A file starts checked when its absolute path is already a key of App.getMap().
            mCheckedFlags[i] = App.getMap().containsKey(listData.get(i).getAbsolutePath());
        }
    }

    public void setListData(List<File> listData) {
        mListData = listData;
        // New lists start with every flag false; App.getMap() is not consulted here.
        mCheckedFlags = new boolean[listData.size()];
    }

    /**
     * Sets every row to the same state and redraws; App.getMap() is left untouched, so matching it
     * is up to the caller.
     */
    public void updateAllSelected(boolean isSelected) {
        mCheckedFlags = new boolean[mListData.size()];
        Arrays.fill(mCheckedFlags, isSelected);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_path, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final File file = mListData.get(position);
        holder.name.setText(file.getName());
        if (file.isFile()) {
            holder.icon.setImageResource(OSUtil.getIcon(file.getName()));
            holder.detail.setText(FileUtil.getReadableFileSize(file.length()));
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.checkbox.setChecked(mCheckedFlags[position]);
        } else {
            holder.icon.setImageResource(R.drawable.icon_file_folder);
            // Counts a folder's children, filtered when mFileFilter is set; listFiles returns null
            // for a folder it cannot list, which is shown as 0.
            File[] children = mFileFilter == null ? file.listFiles() : file.listFiles(mFileFilter);
            holder.detail.setText(mContext.getString(R.string.file_folder_count, children == null ? 0 : children.length));
            holder.checkbox.setVisibility(View.GONE);
        }
        // The checkbox only shows the state; the whole row takes the click.
        holder.checkbox.setClickable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position can be stale after
                // inserts or removals; NO_POSITION means the row is no longer in the adapter.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                boolean select = false;
                if (file.isFile()) {
                    select = !mCheckedFlags[pos];
                    // Only selecting is capped; unchecking always goes through. Example: with
                    // mMaxNum 3 and three paths in App.getMap(), checking a fourth file shows the
                    // toast and returns without changing the flag or calling the listener.
                    if (select && App.getMap().size() >= mMaxNum) {
                        ToastUtil.showShort(mContext, mContext.getString(R.string.file_max_num, mMaxNum), Gravity.CENTER);
                        return;
                    }
                    mCheckedFlags[pos] = select;
                    notifyItemChanged(pos);
                }
                // Folders reach the listener with select false and no flag change, so the caller
                // can open them.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.click(pos, select, file);
                }
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * @param isSelect whether the file is selected (false for folders)
         */
        void click(int position, boolean isSelect, File file);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        /**
         * Every row uses the same layout, so the holder always binds all four views.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
