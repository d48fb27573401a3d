/*
 * Shows a bottom sheet where the user picks attachments from a strip of device images, an album
 * picker, the system camera, an in-app camera or a file browser, and hands the resulting
 * Attachment list to an OnDataChangeListener. Paths from the strip, the album picker and the
 * system camera are uploaded here as multipart parts through HttpManager. The server's UploadFile
 * replies are then paired by index with those local paths to build attachments. The file browser
 * and the in-app camera return attachments under FILES_REQUEST_CODE, which are passed on without
 * uploading. Both camera choices set openSystenCamera before requestCamera, because the grant
 * callback reads that flag later.
 */
package cc.obsario.purchase.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BaseActivity;
import cc.obsario.purchase.activity.FileSelectActivity;
import cc.obsario.purchase.activity.SelectImageActivity;
import cc.obsario.purchase.adapter.ImageAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.camera.CameraActivity;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.Image;
import cc.obsario.purchase.model.UploadFile;
import cc.obsario.purchase.util.DisplayUtil;
import cc.obsario.purchase.util.FileUtil;
import cc.obsario.purchase.util.MyLog;
import cc.obsario.purchase.util.ToastUtil;

import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.VerticalDividerItemDecoration;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * Describe: 上传附件底部弹框
 */

public class UploadFileBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private RecyclerView mListRV;
    private LinearLayout menuLL;

    private TextView mAlbumTV; //相册
    private TextView mTakePhotoTV;  //拍照
    private TextView mLocalFileTV;  //本地文件
    private TextView mScanTV;   //扫描
    private TextView mNumTV; //完成
    private TextView mCancelTV; //取消

    /**
     * The one upload in flight; crrcUploadFile unsubscribes the previous one before replacing it,
     * and onDestroy cancels it if it is still active.
     */
    private Subscriber<ArrayList<UploadFile>> crrcSubscriber;
    private OnDataChangeListener onDataChangeListener;
    private ImageAdapter mAdapter;

    /**
     * Request codes 1 to 3 tell apart the results in onActivityResult, and CAMERA_CODE tags the
     * permission request, so the values must stay distinct.
     */
    private static final int ACTION_IMAGE_CAPTURE = 2;

    private static final int ACTION_IMAGE_ALBUM = 3;

    /**
     * The timestamp is taken once, when the class loads, so every system-camera capture in the
     * same process reuses this one name, in the files folder that the app's FileProvider serves.
     * openSystemCamera deletes the file before each capture, and both upload callbacks delete it
     * afterwards.
     */
    private static final String FILE_NAME = System.currentTimeMillis() + ".png";

    private static final int FILES_REQUEST_CODE = 1;

    private static final int CAMERA_CODE = 4;

    /**
     * Written by onClick just before requestCamera and read again in onPermissionsGranted, so it
     * has to survive the permission prompt.
     */
    private boolean openSystenCamera = false;      //打开系统相机还是自定相机

    /**
     * The local paths of the latest upload, assigned in onNext right before getList reads them by
     * index.
     */
    private List<String> paths;

    /**
     * Taken from the "key" argument with a default of 1, and forwarded unchanged as "key_ext" to
     * the in-app camera and the file browser.
     */
    private int uploadFileSize;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments Bundle.
        uploadFileSize = getArguments().getInt("key", 1);

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setContentView(R.layout.dialog_upload_file);

        initView(dialog);
        setListener();

        // keep the sheet expanded when the user starts dragging it
        try {
            // Reads the private behavior field of the support library's BottomSheetDialog; if the
            // field is absent or unreadable, the exception is only logged and the sheet keeps its
            // default dragging.
            Field behaviorField = dialog.getClass().getDeclaredField("mBehavior");
            behaviorField.setAccessible(true);
            final BottomSheetBehavior behavior = (BottomSheetBehavior) behaviorField.get(dialog);

            // set callback for changes
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Any drag is answered by forcing the expanded state, so the user cannot
                        // pull the sheet down to hide it.
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });

        } catch (NoSuchFieldException e) {
            MyLog.e(e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            MyLog.e(e.getLocalizedMessage());
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // Lets the dialog window draw behind the status and navigation bars on API 21 and
            // above; older versions skip this flag.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        return dialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied being called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initView(BottomSheetDialog dialog) {
        mListRV = (RecyclerView) dialog.findViewById(R.id.list);
        menuLL = (LinearLayout) dialog.findViewById(R.id.menu);

        mAlbumTV = (TextView) dialog.findViewById(R.id.album);
        mTakePhotoTV = (TextView) dialog.findViewById(R.id.take_photo);
        mLocalFileTV = (TextView) dialog.findViewById(R.id.local_file);
        mScanTV = (TextView) dialog.findViewById(R.id.scan);
        mNumTV = (TextView) dialog.findViewById(R.id.num);
        mCancelTV = (TextView) dialog.findViewById(R.id.cancel);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        // A horizontal strip of images, with the white divider below giving a 4dp gap between
        // items.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListRV.setLayoutManager(layoutManager);

        mListRV.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                .colorResId(R.color.white)
                .sizeResId(R.dimen.DIP_4)
                .build());
        mAdapter = new ImageAdapter();
        mListRV.setAdapter(mAdapter);
        // The strip shows at most nine images: a gallery of 9 shows all 9, and one of 25 shows
        // only its first 9. Each getImageList call runs a new MediaStore query.
        if (getImageList().size() < 10) {
            mAdapter.setList(getImageList(),DisplayUtil.dp2px(getContext(), 130));
        } else {
            mAdapter.setList(getImageList().subList(0, 9),DisplayUtil.dp2px(getContext(), 130));
        }
    }

    private void setListener() {
        mAlbumTV.setOnClickListener(this);
        mTakePhotoTV.setOnClickListener(this);
        mLocalFileTV.setOnClickListener(this);
        mNumTV.setOnClickListener(this);
        mScanTV.setOnClickListener(this);
        mCancelTV.setOnClickListener(this);

        mAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Recounts checked items across the whole adapter list on every click instead of
                // tracking a running total.
                int count = 0;

                for (Image image : mAdapter.getList()) {
                    if (image.isChecked()) {
                        count++;
                    }
                }

                // With, say, 2 images checked, this reads "完成(2)", the done button appears, the
                // menu hides and items grow to 175dp; with 0 checked, the menu returns and items
                // go back to 130dp.
                mNumTV.setText("完成(" + count + ")");
                mNumTV.setVisibility(count > 0 ? View.VISIBLE : View.GONE );
                menuLL.setVisibility(count > 0 ? View.GONE : View.VISIBLE);

                if (count == 0) {
                    mAdapter.setHeight(DisplayUtil.dp2px(getContext(), 130));
                } else {
                    mAdapter.setHeight(DisplayUtil.dp2px(getContext(), 175));
                }

            }

        });
    }

    /**
     * 获取所有图片列表
     */
    private List<Image> getImageList() {
        List<Image> result = new ArrayList<>(0);
        ContentResolver resolver = getContext().getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // Every row of external images becomes an unchecked Image, in the order the resolver
        // returns them.
        while (cursor.moveToNext()) {
            byte[] data = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // Drops the final byte of the DATA blob before turning it into the path string.
            String path = new String(data, 0, data.length - 1);  //路径
            Image image = new Image(path, false);
            result.add(image);
        }
        cursor.close();
        return result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.album: {      //打开相册
                Intent intent = new Intent(getActivity(), SelectImageActivity.class);
                startActivityForResult(intent, ACTION_IMAGE_ALBUM);
                break;
            }
            case R.id.take_photo: { //打开相机
                openSystenCamera = true;
                requestCamera();
                break;
            }
            case R.id.local_file: { //本地文件
                startToUploadFile();
                break;
            }
            case R.id.num: {    //上传选中的图片

                // Uploads the paths the adapter returns; the done button is only visible while at
                // least one image is checked.
                crrcUploadFile(mAdapter.getImages());

                break;
            }

            case R.id.scan: { //扫描
                openSystenCamera = false;
                requestCamera();
                break;
            }

            case R.id.cancel: {
                dismiss();
                break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed child activity is ignored here, so nothing is uploaded or
        // forwarded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case ACTION_IMAGE_CAPTURE: { // 来自系统拍照

                List<String> filePaths = new ArrayList<>(0);
                // The system camera wrote to the fixed photo file handed over through
                // EXTRA_OUTPUT, so that file's path is what gets uploaded.
                filePaths.add(photoFile().getPath());

                crrcUploadFile(filePaths);
                break;
            }
            case ACTION_IMAGE_ALBUM: { // 来自相册

                // The album picker returns its chosen paths as a string list under "key", which
                // are uploaded like strip images.
                crrcUploadFile(data.getStringArrayListExtra("key"));

                break;
            }
            case FILES_REQUEST_CODE: { //选择文件或自定相机返回的附件

                // Attachments from the file browser or the in-app camera arrive already built and
                // reach the listener as they are, with no upload.
                ArrayList<Attachment> list= data.getParcelableArrayListExtra("key");

                if (onDataChangeListener != null) {
                    onDataChangeListener.onDataChange(list);
                }

                // The sheet dismisses even when no listener is set.
                dismiss();
                break;
            }


        }
    }

    /**
     * Receives the final attachment list, either built from an upload reply or passed through from
     * a child activity.
     */
    public interface OnDataChangeListener {
        void onDataChange(ArrayList<Attachment> list);
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    //启动相机
    private void openCamera() {
        //清缓存
        FileUtil.deleteFile(new File(getContext().getFilesDir(), "cache_crop"));

        // The "key" extra of 4 and the size limit are the same pair sent to FileSelectActivity,
        // and the result comes back under FILES_REQUEST_CODE.
        Intent intent = new Intent(getContext(), CameraActivity.class);

        intent.putExtra("key", 4);
        intent.putExtra("key_ext", uploadFileSize);

        startActivityForResult(intent, FILES_REQUEST_CODE);
    }

    private void openSystemCamera() {
        Intent intent = new Intent();

        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        File imageFile = photoFile();
        boolean isExist = imageFile.exists();

        // Deleting the previous capture first means a camera that returns without writing leaves
        // no stale image behind at that path.
        if (isExist) {
            boolean deleteResult = imageFile.delete();
            if (deleteResult) {
                MyLog.e("delete file success");
            }
        }

        //设置图片保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", imageFile));
        // Lets the camera app write through the FileProvider content URI, since it cannot use the
        // app's private path directly.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, ACTION_IMAGE_CAPTURE);
    }

    private File photoFile() {
        return new File(App.getInstance().getFilesDir(), FILE_NAME);
    }

    public void requestCamera() {
        // Both camera and storage read access are needed before either camera opens; if any is
        // missing, all of them are requested under CAMERA_CODE.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            //有权限，执行操作

            if (openSystenCamera) {
                openSystemCamera();
            } else {
                openCamera();
            }

        } else {
            //没有权限，请求权限
            EasyPermissions.requestPermissions(this, "需要使用相机权限，请授权后使用该功能", CAMERA_CODE, perms);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs once the user grants the request, reusing the flag set before it to pick the
        // camera. A grant that leaves out the camera opens nothing.
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            return;
        }
        if (openSystenCamera) {
            openSystemCamera();
        } else {
            openCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //这里可以不处理
    }

    /**
     * 上传文件时，先把上次上传的数据清除
     */
    private void startToUploadFile() {
        // Clears the shared map in App before browsing, so data from an earlier selection does not
        // carry over.
        App.getMap().clear();

        Intent intent = new Intent(getContext(), FileSelectActivity.class);

        intent.putExtra("key", 4);
        intent.putExtra("key_ext", uploadFileSize);

        startActivityForResult(intent, FILES_REQUEST_CODE);
    }

    public List<MultipartBody.Part> filesToMultipartBodyParts(List<String> files) {
        // Each path becomes one form part named "file" that keeps its file name; an empty list
        // gives no parts.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());

        File file;
        MediaType mediaType;
        RequestBody requestBody;
        MultipartBody.Part part;

        for (int i = 0; i < files.size(); i++) {
            file = new File(files.get(i));

            mediaType = MediaType.parse("multipart/form-data");

            requestBody = RequestBody.create(mediaType, file);
            part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }

        return parts;
    }

    @Override
    public void onDestroy() {
        // Only an upload that is still active is cancelled, and only then is the activity's
        // progress dialog closed.
        if (crrcSubscriber != null && !crrcSubscriber.isUnsubscribed()) {
            crrcSubscriber.unsubscribe();
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).dismissDialog();
            }
        }
        super.onDestroy();
    }

    private void crrcUploadFile(final List<String> images) {

        // Starting a new upload cancels any earlier one, so at most one reply ever reaches the
        // listener.
        if (crrcSubscriber != null && !crrcSubscriber.isUnsubscribed()) {
            crrcSubscriber.unsubscribe();
        }

        // The host is cast to BaseActivity for its progress dialog; the null checks below cover a
        // fragment that has already been detached.
        final BaseActivity activity = (BaseActivity) getActivity();

        crrcSubscriber = new ErrorSubscriber<ArrayList<UploadFile>>(getActivity()) {
            @Override
            public void onStart() {
                if (activity != null) {
                    activity.showDialog();
                }
            }

            @Override
            public void onCompleted() {
                if (activity != null) {
                    activity.dismissDialog();
                }
                // The fixed photo file is removed after any upload, including strip and album
                // uploads that never used it.
                FileUtil.deleteFile(photoFile());

                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(getActivity(), getString(R.string.file_upload_failed), 0);
                if (activity != null) {
                    activity.dismissDialog();
                }

                FileUtil.deleteFile(photoFile());

                dismiss();
            }

            @Override
            public void onNext(ArrayList<UploadFile> uploadFiles) {
                super.onNext(uploadFiles);

                if (onDataChangeListener != null) {
                    // Saves the submitted paths so getList can read each file's size and name.
                    paths = images;
                    onDataChangeListener.onDataChange(getList(uploadFiles));
                }
            }
        };

        List<MultipartBody.Part> fileSystem = filesToMultipartBodyParts(images);
        // A plain-text part naming the upload method is sent together with the file parts.
        RequestBody stringType = RequestBody.create(MediaType.parse("text/plain"), "uploadMultifile");

        HttpManager.getInstance().uploadFile(crrcSubscriber, fileSystem, stringType);
    }

    /**
     * Pairs the i-th server reply with the i-th submitted path, so the server must answer in
     * request order and with no more entries than were sent.
     */
    private ArrayList<Attachment> getList(ArrayList<UploadFile> uploadFiles) {
        ArrayList<Attachment> result = new ArrayList<>(uploadFiles.size());
        Attachment attachment;
        File file;
        for (int i = 0; i < uploadFiles.size(); i++) {

            attachment = new Attachment();
            // The server URL becomes the path, and the returned URI is used for both the local
            // path and the file URI.
            attachment.setPath(uploadFiles.get(i).getUrl());
            attachment.setLocalPath(uploadFiles.get(i).getUri());
            attachment.setFileUri(uploadFiles.get(i).getUri());

            file = new File(paths.get(i));

            // Size and display name come from the local file, not from the server reply.
            attachment.setFileSize(FileUtil.getReadableFileSize(file.length()));

            attachment.setName(FileUtil.getFileName(file.getName()));
            attachment.setFileName(FileUtil.getFileName(file.getName()));

            result.add(attachment);
        }

        return result;

    }
}
