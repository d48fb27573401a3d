/*
 * Lists document files found anywhere under a directory named in the fragment's arguments and
 * reports taps on them over EventBus. setData checks the directory and fills the list by walking
 * it recursively with getFile. It then either shows the empty layout or attaches a PathAdapter
 * holding the collected files.
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.PathAdapter;
import cc.obsario.purchase.model.MessageEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView listRV;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyRV;

    /**
     * Filled by getFile and handed to the adapter; it is never cleared, so each getFile call adds
     * to it.
     */
    private List<File> list = new ArrayList<>(0);
    private PathAdapter mPathAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_file;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init(View rootView) {
        setData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws the rows whenever visibility changes; the adapter is null when the directory had
        // no matching files.
        if (mPathAdapter != null) {
            mPathAdapter.notifyDataSetChanged();
        }
    }

    private void setData() {
        Bundle args = getArguments();
        // key holds the directory path, and key_ext holds the mode passed to PathAdapter, which
        // defaults to 1.
        String path = args.getString("key");
        int modeIndex = args.getInt("key_ext", 1);

        File f = new File(path);
        // A missing path, a path that is not a directory, or a directory that cannot be listed all
        // show the empty layout before any adapter exists.
        if (!f.exists() || !f.isDirectory() || f.listFiles() == null) {
            listRV.setVisibility(View.GONE);
            emptyRV.setVisibility(View.VISIBLE);
            return;
        }
        getFile(f);
        LinearLayoutManager mLayoutManager
                = new LinearLayoutManager(getActivity().getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRV.setLayoutManager(mLayoutManager);

        if (list == null || list.isEmpty()) {
            listRV.setVisibility(View.GONE);
            emptyRV.setVisibility(View.VISIBLE);
            return;
        }

        mPathAdapter = new PathAdapter(list, getActivity(), null, modeIndex);

        listRV.setAdapter(mPathAdapter);
        mPathAdapter.setOnItemClickListener(new PathAdapter.OnItemClickListener() {
            @Override
            public void click(int position, boolean isFile, File file) {
                // Posts the tapped file and whether it is a file, so any EventBus subscriber can
                // handle the choice.
                EventBus.getDefault().post(new MessageEvent(file, isFile));
            }
        });
    }

    public void getFile(File file) {
        File[] files = file.listFiles();
        // Unreadable directories yield no listing
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            // Matching is by name suffix and is case-sensitive, so report.pdf is kept but
            // report.PDF is skipped.
            boolean flag = (name.endsWith(".txt") || name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".pdf") || name.endsWith(".xls") || name.endsWith(".xlsx") || name.endsWith(".ppt") || name.endsWith(".pptx"));
            if (f.isFile() && flag) {
                list.add(f);
            } else if (f.isDirectory()) {
                // Recurses into every subdirectory, so files at any depth go into the same list.
                getFile(f);
            }
        }
    }
}
