/*
 * Builds two file-browser tabs, each a FileFragment pointed at a fixed download folder under the
 * external storage directory and labelled from array. The int "key" argument, default 1, is passed
 * to both pages as "key_ext".
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LeftFragment extends BaseFragment {
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<BaseFragment> mFragments=new ArrayList<BaseFragment>(0);
    private String[]array={"QQ","微信"};
    private int count;
    private String[]path=new String[2];

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_left;
    }

    @Override
    protected void init(View contentView) {
        Bundle bundle=getArguments();
        // Arguments must be set, since the bundle is used without a null check.
        count=bundle.getInt("key",1);
        String path1=Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"tencent";
        path[0]=path1+ File.separator+"QQfile_recv";
        path[1]=path1+File.separator+"MicroMsg"+File.separator+"Download";
        // The bound of 2 must match the sizes of path and array, which supply each page's folder
        // and its tab title.
        for (int i=0;i<2;i++){
            FileFragment fileFragment=new FileFragment();
            Bundle bundle1=new Bundle();
            bundle1.putString("key",path[i]);
            bundle1.putInt("key_ext",count);
            fileFragment.setArguments(bundle1);
            mFragments.add(fileFragment);
        }
        FragmentPagerAdapter pagerAdapter=new FragmentPagerAdapter(getChildFragmentManager(),mFragments,array);
        // Keeps every page in memory, so switching tabs does not recreate a FileFragment.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(pagerAdapter);
        mTab.setupWithViewPager(mViewPager);
    }

    @Override
    protected void setListener() {

    }
}
