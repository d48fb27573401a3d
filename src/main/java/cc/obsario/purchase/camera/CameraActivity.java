/*
 * Captures document pages with the system camera, one JPEG per page in files/cache_crop, and
 * counts them on the "done" button. Done opens PreviewPdfActivity with this screen's extras. When
 * an Intent is later posted on the default EventBus, it becomes this screen's result and the
 * screen closes. Registration happens in init and is undone in onDestroy. Pages already in the
 * folder when the screen opens are counted too.
 */
package cc.obsario.purchase.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BaseActivity;
import cc.obsario.purchase.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * Scan by camera: pages are photographed one by one into files/cache_crop, then PreviewPdfActivity
 * sorts them and builds the PDF. The result PreviewPdfActivity posts (an Intent on EventBus) is
 * returned as this screen's result.
 */
public class CameraActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.preview)
    SimpleDraweeView previewIV;
    @BindView(R.id.take_photo)
    TextView takePhotoTV;
    @BindView(R.id.done)
    TextView doneTV;

    /**
     * Request code that onActivityResult uses to tell camera results apart from others.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    private File cropDir;
    /**
     * File the pending capture is written to. It is non-null only between takePhoto and its
     * result.
     */
    private File photoFile;
    /**
     * Number of pages on disk. It starts as the folder's file count and goes up by one per
     * successful capture.
     */
    private int pageCount;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void init() {
        super.init();
        // Registered before any page is taken, so a PDF result posted from the preview screen is
        // always received.
        EventBus.getDefault().register(this);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        cropDir = new File(getFilesDir(), "cache_crop");
        if (!cropDir.exists()) {
            // The folder must exist before FileProvider can hand the camera a URI inside it.
            cropDir.mkdirs();
        }
        File[] pages = cropDir.listFiles();
        // listFiles returns null when the folder cannot be read, and that case is counted as zero
        // pages.
        pageCount = pages == null ? 0 : pages.length;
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
        takePhotoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        doneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview screen is never opened with no pages, and a toast is shown instead.
                if (pageCount == 0) {
                    ToastUtil.showShort(CameraActivity.this, getString(R.string.camera_no_page), Gravity.CENTER);
                    return;
                }
                // The preview screen reads the same extras (upload mode, count, etc.).
                Intent intent = new Intent(CameraActivity.this, PreviewPdfActivity.class);
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
            }
        });
    }

    // Takes one page with the camera; the photo is written to cache_crop.
    private void takePhoto() {
        // Named by the current time in milliseconds, so files sort in capture order and never
        // collide within one session.
        photoFile = new File(cropDir, System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileprovider", and it must match the provider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to the content URI, since it writes into the app's
        // private folder.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests are ignored, as is a result arriving when no capture is
        // pending.
        if (requestCode != REQUEST_TAKE_PHOTO || photoFile == null) {
            return;
        }
        // A page counts only if the camera reported success and actually wrote bytes. An empty or
        // cancelled capture is deleted so it is not counted the next time the screen opens.
        if (resultCode == Activity.RESULT_OK && photoFile.length() > 0) {
            pageCount++;
            previewIV.setImageURI(Uri.fromFile(photoFile));
        } else {
            photoFile.delete();
        }
        // Cleared so a stray later result cannot count the same file twice.
        photoFile = null;
        setData();
    }

    private void setData() {
        // The string resource receives the page count as its format argument.
        doneTV.setText(getString(R.string.camera_done, pageCount));
    }

    /**
     * Result after the PDF is generated (and uploaded).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPdfResult(Intent data) {
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is required, or the bus would keep this destroyed activity and keep
        // delivering to it.
        EventBus.getDefault().unregister(this);
    }
}
