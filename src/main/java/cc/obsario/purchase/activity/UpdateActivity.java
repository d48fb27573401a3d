/*
 * Runs the app-update dialog. The update button downloads an APK into the disk cache directory
 * under a random name, with progress shown once a second. When the download completes, the update
 * button is replaced by an install button. Install checks that the file's package name and
 * signatures match the running app. If they do not, it deletes the file and returns to the retry
 * state; if they do, it opens the system installer. Back presses are ignored.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.util.FileUtil;

import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import zlc.season.rxdownload.DownloadStatus;
import zlc.season.rxdownload.RxDownload;

public class UpdateActivity extends Activity implements View.OnClickListener {
    private TextView contentTxt;
    private TextView updateTxt;
    private TextView mPercentText;
    private ProgressBar mProgress;
    private TextView mInstallText;
    private LinearLayout mDownLoadLayout;
    /**
     * The name is generated once per activity instance. Download and install both use it, so both
     * must happen on the same instance to find the file.
     */
    String apk = UUID.randomUUID() + ".apk";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initView();
        setListener();
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        PushManager.getInstance().turnOffPush(getApplicationContext());
    }


    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        updateTxt = (TextView) findViewById(R.id.update);
        mPercentText = (TextView) findViewById(R.id.text);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mInstallText = (TextView) findViewById(R.id.install);
        mDownLoadLayout = (LinearLayout) findViewById(R.id.download_layout);
        contentTxt.setText(getString(R.string.update_tip));
    }

    private void setListener() {
        updateTxt.setOnClickListener(this);
        mInstallText.setOnClickListener(this);
    }

    /**
     * Returns to the retry state: the update button is visible and clickable again, and the
     * progress and install views are hidden.
     */
    public void setUpdateFailed() {
        contentTxt.setText("下载失败,请重试");
        mDownLoadLayout.setVisibility(View.GONE);
        updateTxt.setClickable(true);
        mInstallText.setVisibility(View.GONE);
        updateTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update:
                downloadAPK();
                break;
            case R.id.install:
                Intent intent = new Intent();
                // Built from the same cache directory and file name that downloadAPK writes to.
                File apkFile = new File(FileUtil.getDiskCacheDir(App.getInstance()), apk);
                // The check runs before any install intent is built. A mismatched file is deleted,
                // so the next attempt downloads a fresh copy.
                if (!isSignedLikeThisApp(apkFile)) {
                    apkFile.delete();
                    setUpdateFailed();
                    break;
                }
                if(Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                    Uri apkUri = FileProvider.getUriForFile(this, "cc.obsario.purchase.fileprovider", apkFile);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns false if the archive cannot be parsed, has no signatures, names another package, or
     * if this app's own info is unavailable. Arrays.equals compares the signature arrays element
     * by element in order.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void downloadAPK() {
        // Downloads with up to 4 threads and 2 retries. The base URL comes from the
        // server.download system property or its default, and the file is saved as apk in the
        // cache directory. sample keeps only the latest status each second to limit UI updates.
        // Work runs on the io scheduler, and callbacks are delivered on the main thread.
        RxDownload.getInstance().maxThread(4).maxRetryCount(2).defaultSavePath(FileUtil.getDiskCacheDir(App.getInstance()))
                .download(System.getProperty("server.download", "http://downloads.example") + "/resources/update.apk", apk,
                        FileUtil.getDiskCacheDir(App.getInstance()))
                .sample(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadStatus>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mDownLoadLayout.getVisibility() == View.GONE) {
                            mDownLoadLayout.setVisibility(View.VISIBLE);
                        }
                        updateTxt.setText("下载中");
                        updateTxt.setClickable(false);
                        mInstallText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {
                        // On completion, the progress views and update button are swapped for the
                        // install button.
                        mDownLoadLayout.setVisibility(View.GONE);
                        updateTxt.setClickable(true);
                        updateTxt.setVisibility(View.GONE);
                        mInstallText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any download error, after the retries, leads back to the retry state.
                        setUpdateFailed();
                    }

                    @Override
                    public void onNext(DownloadStatus status) {
                        // Multiplying by 100 before dividing keeps integer division from giving 0;
                        // for example, 512 of 2048 bytes gives 51200 / 2048 = 25. A total of 0 or
                        // less shows 0 and avoids dividing by zero.
                        int percent = status.getTotalSize() > 0 ? (int) (status.getDownloadSize() * 100 / status.getTotalSize()) : 0;
                        mProgress.setProgress(percent);
                        mPercentText.setText(percent + "%");
                    }
                });
    }

    /**
     * The empty body ignores back presses, so this screen cannot be closed with the back button.
     */
    @Override
    public void onBackPressed() {
    }
}
