/*
 * Lets the user pick files on two pages and upload them. The selection lives in the shared map
 * from App.getMap(): MessageEvents update it through App.setMap, and setData re-reads it to show
 * the file count and total size. The send button chooses an upload route by mold: 1 and 3 use the
 * generic upload, 2 the quote upload, and 4 the multi-file upload. Each route sends every selected
 * file as a multipart "file" part, shows a dialog, and on success returns the server result under
 * "key" and finishes. The scan button forwards the extras to CameraActivity and passes its OK
 * result straight back.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.camera.CameraActivity;
import cc.obsario.purchase.fragment.LeftFragment;
import cc.obsario.purchase.fragment.RightFragment;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.MessageEvent;
import cc.obsario.purchase.model.UploadFile;
import cc.obsario.purchase.util.FileUtil;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 展示左右两页文件选择
 */

public class FileSelectActivity extends BaseActivity {
    @BindView(R.id.number)
    Button numberBtn;
    @BindView(R.id.content)
    TextView contentTV;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.scan)
    TextView scanTV;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Read from "key_ext" (default 1); it is given to both fragments under "key" and shown beside
     * the selected count on the send button.
     */
    private int count;

    private List<Fragment> mFragments = new ArrayList<>(0);
    private Subscriber<Map<String, ArrayList<Attachment>>> mSubscriber;
    private Subscriber<ArrayList<UploadFile>> crrcSubscriber;
    private Subscriber<Attachment> mTenderSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_file_select;
    }

    /**
     * Chooses the upload route in the send button handler; read from "key" with a default of 1.
     */
    private int mold;
    /**
     * Read only when mold is 2. tenderUploadFile uses its first four entries: entry 0 for the file
     * type, then the path, type and source fields.
     */
    private ArrayList<String> list;
    /**
     * Set from the intent only when mold is 2 (default 1); otherwise it keeps the field default 0.
     * The quote and multi-file uploads return it under "key_ext".
     */
    private int position;

    @Override
    protected void init() {
        super.init();
        // Registered so onMessageEvent receives selection changes; onDestroy undoes this.
        EventBus.getDefault().register(this);
        mold = getIntent().getIntExtra("key", 1);
        count = getIntent().getIntExtra("key_ext", 1);
        if (mold == 2) {
            list = getIntent().getStringArrayListExtra("string_key");
            position = getIntent().getIntExtra("string_key_ext", 1);
        }
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        Bundle data = new Bundle();
        // One Bundle carrying count is shared by both fragments.
        data.putInt("key", count);
        LeftFragment leftFragment = new LeftFragment();
        leftFragment.setArguments(data);
        mFragments.add(leftFragment);
        RightFragment rightFragment = new RightFragment();
        rightFragment.setArguments(data);
        mFragments.add(rightFragment);
        // A minimal adapter that serves the two fragments by index.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        // Renders the button and summary from whatever the shared map already holds.
        setData();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        numberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection makes the button do nothing.
                final int size = App.getMap().size();
                // Converts bytes to MiB. For example, 52428800 bytes gives 50.0 and proceeds,
                // while 104857600 gives 100.0, which is not below the limit, so a toast is shown
                // instead.
                double totalSize = ((double) totalSize()) / 1024.0 / 1024.0;
                if (size == 0) {
                    return;
                }
                if (totalSize < 100.0) {
                    // Any mold other than 1 to 4 falls through the switch and sends nothing.
                    switch (mold) {
                        case 1:
                            uploadFile(1);
                            break;
                        case 2:

                            tenderUploadFile();
                            break;
                        case 4:
                            crrcUploadFile();
                            break;
                        case 3:
                            uploadFile(3);
                            break;
                    }

                } else {
                    ToastUtil.showShort(FileSelectActivity.this, getString(R.string.file_limited), Toast.LENGTH_LONG);
                }
            }
        });

        scanTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the "cache_crop" entry in the app files directory before the camera
                // starts.
                FileUtil.deleteFile(new File(getFilesDir(), "cache_crop"));
                Intent intent = new Intent(FileSelectActivity.this, CameraActivity.class);
                // The camera receives the same extras this screen was started with, so it sees the
                // same mold and count.
                intent.putExtras(getIntent().getExtras());
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera's OK data is copied into this activity's result, so the caller gets it as if
        // it came from here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtras(data);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        App.setMap(event);
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
            mSubscriber = null;
        }
    }

    public void setData() {
        // The button reads selected count against count, and its background switches to the idle
        // colour when nothing is selected.
        File[] files = App.getMap().values().toArray(new File[]{});
        numberBtn.setText(getString(R.string.send_file, files.length, count));
        contentTV.setText(getString(R.string.selected_file_num, FileUtil.getReadableFileSize(totalSize())));
        numberBtn.setBackgroundResource(files.length == 0 ? R.color.send_button_color_nor : R.color.send_button_color);
    }


    /**
     * Sums File.length() over every selected file. A file that no longer exists counts as 0 bytes.
     */
    private long totalSize() {
        long size = 0;
        File[] files = App.getMap().values().toArray(new File[]{});
        for (int i = 0; i < files.length; i++) {
            size = size + files[i].length();
        }
        return size;
    }

    /**
     * Creates one part per file, all under the form field "file" and each named after its file. An
     * empty array gives an empty list.
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(File[] files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.length);
        for (int i = 0; i < files.length; i++) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", files[i].getName(), fileBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * The parameter hides the field of the same name. mold 1 sends the first class-name string and
     * any other value sends the second. The id is always "0", from is always "2", and the cookies
     * go as a text field.
     */
    private void uploadFile(final int mold) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<Map<String, ArrayList<Attachment>>>(this) {
            @Override
            public void onStart() {
                showDialog(true);
            }

            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(FileSelectActivity.this, getString(R.string.file_upload_failed), Toast.LENGTH_SHORT);
                dismissDialog();
            }

            @Override
            public void onNext(Map<String, ArrayList<Attachment>> files) {
                super.onNext(files);
                Intent resultData = new Intent();
                // Only the "results" entry of the reply map is returned to the caller.
                resultData.putParcelableArrayListExtra("key", files.get("results"));
                setResult(Activity.RESULT_OK, resultData);
                finish();
            }
        };
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(App.getMap().values().toArray(new File[]{}));
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), mold == 1 ? "com.edarong.cooperate.model.QuoteBill" : "com.edarong.cooperate.model.SupplierEnter");
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), "0");
        RequestBody from = RequestBody.create(MediaType.parse("text/plain"), "2");
        RequestBody cookies = RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getCookies());
        HttpManager2.getInstance().upload(mSubscriber, parts, name, id, from, cookies);
    }

    /**
     * The quote upload returns a single Attachment under "key" and the caller's position under
     * "key_ext".
     */
    private void tenderUploadFile() {

        if (mTenderSubscriber != null && mTenderSubscriber.isUnsubscribed()) {
            mTenderSubscriber.unsubscribe();
        }
        mTenderSubscriber = new ErrorSubscriber<Attachment>(this) {
            @Override
            public void onStart() {
                showDialog(true);
            }

            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(FileSelectActivity.this, getString(R.string.file_upload_failed), Toast.LENGTH_SHORT);
                dismissDialog();
            }

            @Override
            public void onNext(Attachment file) {
                super.onNext(file);
                Intent resultData = new Intent();
                resultData.putExtra("key", file);
                resultData.putExtra("key_ext", position);
                setResult(Activity.RESULT_OK, resultData);
                finish();
            }
        };
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(App.getMap().values().toArray(new File[]{}));
        if (mold == 2) {
            // The cookies are sent as the open token, alongside the current user's code.
            RequestBody openToken = RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getCookies());
            RequestBody userCode = RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getUser_2().getCode());
            String fileType = OSUtil.getFileType(list.get(0)); //获取文件类型
            RequestBody reqType = RequestBody.create(MediaType.parse("text/plain"), fileType);
            RequestBody filePath = RequestBody.create(MediaType.parse("text/plain"), list.get(1));
            RequestBody type = RequestBody.create(MediaType.parse("text/plain"), list.get(2));
            RequestBody source = RequestBody.create(MediaType.parse("text/plain"), list.get(3));
            HttpManager2.getInstance().quoteUpload(mTenderSubscriber, parts, openToken, userCode, reqType, filePath, type, source);
        }


    }

    /**
     * The multi-file upload sends the action name "uploadMultifile" through HttpManager and
     * converts the reply with getList.
     */
    private void crrcUploadFile() {

        if (crrcSubscriber != null && crrcSubscriber.isUnsubscribed()) {
            crrcSubscriber.unsubscribe();
        }
        crrcSubscriber = new ErrorSubscriber<ArrayList<UploadFile>>(this) {
            @Override
            public void onStart() {
                showDialog(true);
            }

            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(FileSelectActivity.this, getString(R.string.file_upload_failed), Toast.LENGTH_SHORT);
                dismissDialog();
            }

            @Override
            public void onNext(ArrayList<UploadFile> files) {
                super.onNext(files);
                Intent resultData = new Intent();
                // getList returns null when the reply count differs from the selection count, so
                // "key" may hold null.
                resultData.putExtra("key", getList(files));
                resultData.putExtra("key_ext", position);
                setResult(Activity.RESULT_OK, resultData);
                finish();
            }
        };
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(App.getMap().values().toArray(new File[]{}));
        if (mold == 4) {
            RequestBody actionname = RequestBody.create(MediaType.parse("text/plain"), "uploadMultifile");
            HttpManager.getInstance().uploadFile(crrcSubscriber, parts, actionname);
        }


    }

    /**
     * Pairs reply item i with the i-th file in the map's values. The URL becomes the path and the
     * URI fills both the local path and the file URI, while the size and name come from the local
     * file. With 3 files and 3 replies it gives 3 attachments, and with 3 files and 2 replies it
     * returns null.
     */
    private ArrayList<Attachment> getList(ArrayList<UploadFile> list) {
        ArrayList<Attachment> attachments;
        File[] files = App.getMap().values().toArray(new File[]{});
        if (files.length != list.size()) {
            return null;
        } else {
            attachments = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) {
                Attachment attachment = new Attachment();
                attachment.setPath(list.get(i).getUrl());
                attachment.setLocalPath(list.get(i).getUri());
                attachment.setFileUri(list.get(i).getUri());
                attachment.setFileSize(FileUtil.getReadableFileSize(files[i].length()));
                attachment.setName(FileUtil.getFileName(files[i].getName()));
                attachment.setFileName(FileUtil.getFileName(files[i].getName()));
                attachments.add(attachment);
            }
            return attachments;
        }
    }
}
