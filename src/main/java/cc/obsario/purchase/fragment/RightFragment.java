/*
 * Lets the user browse external storage, starting at its root directory, and pick files. init
 * builds a multi-select ParamEntity whose maximum comes from the "key" argument, and shows
 * listings filtered by LFileFilter through PathAdapter. Tapping the title row climbs to the parent
 * directory, and tapping a non-empty directory descends into it. Tapping a file posts a
 * MessageEvent with that file and its selection state on the default EventBus. mPath and
 * mListFiles hold the current directory and its listing and are always replaced together, because
 * click positions index mListFiles.
 */
package cc.obsario.purchase.fragment;

import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PathAdapter;
import cc.obsario.purchase.model.MessageEvent;
import cc.obsario.purchase.model.ParamEntity;
import cc.obsario.purchase.util.FileUtil;
import cc.obsario.purchase.util.LFileFilter;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RightFragment extends BaseFragment {

    @BindView(R.id.title_layout)
    LinearLayout mTitleLL;
    @BindView(R.id.list)
    RecyclerView mListRV;

    private String mPath;
    private String mRootPath;
    private LFileFilter mFilter;
    private PathAdapter mPathAdapter;
    private List<File> mListFiles;
    private ParamEntity mParamEntity;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_right;
    }

    @Override
    protected void init(View view) {
        mParamEntity = new ParamEntity();
        mParamEntity.setTitle("文件夹选择");
        mParamEntity.setMutilyMode(true);
        mParamEntity. setNotFoundFiles("至少选择一个文件");
        // getArguments must not be null here. When "key" is absent, the maximum selection is 1.
        int maxNum = getArguments().getInt("key", 1);
        mParamEntity.setMaxNum(maxNum);
        mParamEntity.setChooseMode(true);
        mListRV.setHasFixedSize(false);
        // mRootPath stays fixed as the top of navigation, while mPath follows the user.
        mRootPath = mPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The filter must exist before the first listing, since getFileList uses it.
        mFilter = new LFileFilter(mParamEntity.getFileTypes());
        mListFiles = getFileList(mPath);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(layoutManager);
        mPathAdapter = new PathAdapter(mListFiles, getActivity(), mFilter, maxNum);
        mListRV.setAdapter(mPathAdapter);
    }

    @Override
    protected void setListener() {
        mTitleLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null parent means the filesystem root, where the tap does nothing.
                String parentTemp = new File(mPath).getParent();
                if (parentTemp == null)
                    return;
                // The title row is hidden once the parent is the storage root, so the user cannot
                // climb above it.
                mTitleLL.setVisibility(mRootPath.equals(parentTemp) ? View.GONE : View.VISIBLE);
                mPath = parentTemp;
                mListFiles = getFileList(mPath);
                mPathAdapter.setListData(mListFiles);
                // Selections are cleared whenever the directory changes.
                mPathAdapter.updateAllSelected(false);
                mListRV.scrollToPosition(0);

            }
        });
        mPathAdapter.setOnItemClickListener(new PathAdapter.OnItemClickListener() {
            @Override
            public void click(int position, boolean isSelect, File file) {
                File[] children = mListFiles.get(position).listFiles();
                // An unreadable directory yields null and is treated as empty
                if (mListFiles.get(position).isDirectory() && (children == null || children.length == 0)) {
                    Toast.makeText(getActivity(), "此目录为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The title row is shown so the user can climb back after moving away from the
                // root.
                mTitleLL.setVisibility(View.VISIBLE);
                if (mParamEntity.isMutilyMode()) {
                    if (mListFiles.get(position).isDirectory() && (mListFiles.get(position).length() > 0)) {
                        checkInDirectory(position);
                        mPathAdapter.updateAllSelected(false);//全局更新状态
                    } else if (mListFiles.get(position).isFile()) {
                        // File picks are reported as events rather than handled here, carrying
                        // both the file and whether it is now selected.
                        EventBus.getDefault().post(new MessageEvent(file, isSelect));
                    }
                }
            }
        });
    }

    /**
     * Moves into the directory at the given position. It replaces the path and the listing
     * together and scrolls to the top.
     */
    private void checkInDirectory(int position) {
        mPath = mListFiles.get(position).getAbsolutePath();
        mListFiles = getFileList(mPath);
        mPathAdapter.setListData(mListFiles);
        mPathAdapter.notifyDataSetChanged();
        mListRV.scrollToPosition(0);
    }

    private List<File> getFileList(String path) {
        // Listing and filtering are delegated to FileUtil with the filter built in init.
        return FileUtil.getFileListByDirPath(path, mFilter);
    }
}
