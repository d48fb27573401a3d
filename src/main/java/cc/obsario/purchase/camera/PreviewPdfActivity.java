/*
 * Lets the user review cropped page images, reorder or remove them, merge them into one PDF and
 * upload it. init collects the image files in the cache_crop folder into pathList, and
 * RecyclerListAdapter edits that same list in place on drag and swipe, so toPDF writes the pages
 * in the order shown. The create button opens a name dialog. A valid name sets targetPath and runs
 * toPDF, and the Handler then turns SUCCESS into one of three upload paths chosen by the mold
 * extra. Each upload posts its result Intent on the EventBus and closes the activity; with
 * onlyScan set, the PDF path is posted instead and nothing is uploaded.
 */
package cc.obsario.purchase.camera;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BaseActivity;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.camera.helper.OnStartDragListener;
import cc.obsario.purchase.camera.helper.SimpleItemTouchHelperCallback;
import cc.obsario.purchase.camera.pdf.PdfBackground;
import cc.obsario.purchase.camera.view.CustomProgressDialog;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.UploadFile;
import cc.obsario.purchase.util.FileUtil;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class PreviewPdfActivity extends BaseActivity implements OnStartDragListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.create_pdf)
    TextView createPdf;
    @BindView(R.id.list)
    RecyclerView listRV;

    /**
     * App-private files directory; the generated PDF is written directly inside it.
     */
    String path;
    /**
     * Set by the submit click before toPDF runs, then read by toPDF's EventBus post, by every
     * upload method and by getList, so it must be set before SUCCESS is handled.
     */
    String targetPath;
    private CustomProgressDialog dialog;
    private List<String> pathList = new ArrayList<>();
    /**
     * Picks the upload path after the PDF is built: 1 and 3 go to uploadFile (differing only in
     * the model field), 2 to tenderUploadFile, 4 to crrcUploadFile; any other value uploads
     * nothing. It defaults to 1 when the extra is absent.
     */
    private int mold;
    /**
     * Codes for the handler messages below; START shows the progress dialog, SUCCESS and FAILED
     * dismiss it.
     */
    private static final int START = 1;
    private static final int SUCCESS = 2;
    private static final int FAILED = 3;
    private int count;
    private Subscriber<Map<String, ArrayList<Attachment>>> mSubscriber;
    private Subscriber<Attachment> mTenderSubscriber;
    private Subscriber<ArrayList<UploadFile>> crrcSubscriber;
    /**
     * Read only when mold is 2, and tenderUploadFile reads indices 0 to 3, so it must then hold at
     * least four entries.
     */
    private ArrayList<String> list;
    /**
     * Echoed back as "key_ext" in the tender and crrc results; it is read from the intent only for
     * mold 2, so otherwise it stays 0.
     */
    private int position;
    /**
     * When true, toPDF posts the PDF path on the EventBus and finishes instead of sending SUCCESS,
     * which skips every upload.
     */
    private boolean onlyScan = false;
    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        path = this.getFilesDir().getPath();
        mold = getIntent().getIntExtra("key", 1);
        count = getIntent().getIntExtra("key_ext", 1);
        onlyScan = getIntent().getBooleanExtra("param_key",false);
        if (mold == 2) {
            list = getIntent().getStringArrayListExtra("string_key");
            position = getIntent().getIntExtra("string_key_ext", 1);
        }
        // Picks up page images left in the cache_crop folder; if the folder is missing, pathList
        // stays empty and the list shows nothing.
        File file = new File(this.getFilesDir(), "cache_crop");
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            for (File f : listFiles) {
                // Matches names containing ".jpg" or "png" anywhere, so "a.png" and "scan.jpg.bak"
                // both pass; the initial page order is whatever order listFiles returns.
                if (f.isFile() && (f.getName().contains(".jpg") || f.getName().contains("png"))) {
                    pathList.add(f.getPath());
                }
            }
        }
        // The adapter holds this same pathList reference, so drags and swipes change the list that
        // toPDF later reads.
        RecyclerListAdapter mAdapter = new RecyclerListAdapter(this, pathList, this);
        listRV.setHasFixedSize(true);
        listRV.setAdapter(mAdapter);
        listRV.setLayoutManager(new LinearLayoutManager(this));
        // The callback forwards moves and swipes to the adapter; onStartDrag hands a touched row
        // to this helper to begin dragging.
        final ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(listRV);


    }



    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_preview_pdf;
    }

    @Override
    protected void setListener() {
        createPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShow();
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs on the main thread and handles messages in the order they were sent, so START is always
     * handled before the SUCCESS or FAILED that follows it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START:
                    // The progress dialog is created on the first START and reused for later PDFs.
                    if (dialog == null) {
                        dialog = new CustomProgressDialog(PreviewPdfActivity.this, R.style.CustomDialog);
                    }
                    dialog.show();
                    break;
                case SUCCESS:
                    dialog.dismiss();
                    // Dispatch on mold; the upload methods read targetPath, which was set before
                    // START was sent.
                    switch (mold) {
                        case 1:
                        case 3:
                            uploadFile(mold);
                            break;
                        case 4:
                            crrcUploadFile();
                            break;
                        case 2:
                            tenderUploadFile();
                            break;
                    }
                    break;
                case FAILED:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    private ItemTouchHelper mItemTouchHelper;

    private void dialogShow() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.rename_file_dialog, null, false);
        final EditText nameET = ((EditText) view.findViewById(R.id.name));
        TextView submitButton = (TextView) view.findViewById(R.id.submit);
        TextView cancelButton = (TextView) view.findViewById(R.id.cancel);

        final Dialog dialog = builder.create();
        dialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the custom view bring up the soft
        // keyboard; the null background leaves the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String name = nameET.getText().toString().trim();
                // The name is trimmed first, so a blank or all-space name only shows a toast. For
                // example "  order1 " becomes path/order1.pdf, and FileOutputStream overwrites any
                // existing file of that name.
                if (!TextUtils.isEmpty(name)) {
                    targetPath = path + File.separator + name + ".pdf";
                    try {

                        // toPDF runs synchronously inside this click, so START waits in the queue
                        // and is handled right before the SUCCESS that toPDF sends.
                        handler.sendEmptyMessage(START);
                        toPDF(pathList, targetPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while writing the PDF only dismisses the progress dialog; no
                        // upload starts.
                        handler.sendEmptyMessage(FAILED);
                    }
                } else {
                    ToastUtil.showShort(PreviewPdfActivity.this,"文件名不能为空",Gravity.CENTER);
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @param imgPaths：图片的文件路径
     * @param targetPath：生成pdf的文路径
     * @throws Exception
     */
    private void toPDF(List<String> imgPaths, String targetPath) throws Exception {
        // A Document built with no arguments uses A4 pages, which matches the sizes used for
        // scaling below.
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(targetPath)).setPageEvent(new PdfBackground());
        document.open();
        // One page per image, in the current pathList order.
        for (int i = 0; i < imgPaths.size(); i++) {
            document.newPage();
            Image img = Image.getInstance(imgPaths.get(i));
            // scaleToFit keeps the aspect ratio. For example, a 1000x500 image on A4 (595x842
            // points) is scaled by min(0.595, 1.684) = 0.595 to 595x297.5, and the next line
            // centres it at (0, 272.25).
            img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
            img.setAbsolutePosition((PageSize.A4.getWidth() - img.getScaledWidth()) / 2, (PageSize.A4.getHeight() - img.getScaledHeight()) / 2);
            document.add(img);
        }
        document.close();
        // In scan-only mode the caller receives the PDF path under "key" and this screen closes;
        // otherwise SUCCESS triggers an upload.
        if (onlyScan) {
            Intent intent = new Intent();
            intent.putExtra("key", this.targetPath);
            EventBus.getDefault().post(intent);
            finish();
        }else {
            handler.sendEmptyMessage(SUCCESS);
        }
    }

    /**
     * Each file becomes a multipart part named "file" carrying its own file name; an empty array
     * yields an empty list.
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
     * Uploads the single PDF at targetPath; the mold argument only selects which model string goes
     * into the form.
     */
    private void uploadFile(int mold) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // The progress dialog shows on start and is dismissed on completion or error; an error
        // also shows the upload-failed toast.
        mSubscriber = new ErrorSubscriber<Map<String, ArrayList<Attachment>>>(this) {
            @Override
            public void onStart() {
                PreviewPdfActivity.this.showDialog(true);
            }

            @Override
            public void onCompleted() {
                PreviewPdfActivity.this.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(PreviewPdfActivity.this, getString(R.string.file_upload_failed), 0);
                PreviewPdfActivity.this.dismissDialog();
            }

            @Override
            public void onNext(Map<String, ArrayList<Attachment>> response) {
                super.onNext(response);
                Intent intent = new Intent();
                // The "results" list from the response map is forwarded under "key" to whoever
                // listens on the EventBus.
                intent.putParcelableArrayListExtra("key", response.get("results"));
                EventBus.getDefault().post(intent);
                PreviewPdfActivity.this.finish();
            }
        };
        File[] files = new File[1];
        files[0] = new File(targetPath);
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(files);
        // Text form fields sent with the file; the last one carries the app's cookie string.
        RequestBody model1 = RequestBody.create(MediaType.parse("text/plain"), "com.edarong.cooperate.model.QuoteBill");
        RequestBody model2 = RequestBody.create(MediaType.parse("text/plain"), "com.edarong.cooperate.model.SupplierEnter");
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), "0");
        RequestBody businessType = RequestBody.create(MediaType.parse("text/plain"), "2");
        RequestBody attOperTypeId = RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getCookies());
        if (mold == 1) {
            HttpManager2.getInstance().upload(mSubscriber, parts, model1, requestBody, businessType, attOperTypeId);
        } else {
            HttpManager2.getInstance().upload(mSubscriber, parts, model2, requestBody, businessType, attOperTypeId);
        }
    }

    /**
     * Uploads the PDF together with signing fields taken from the intent's string list, and
     * returns the resulting Attachment with the row position.
     */
    private void tenderUploadFile() {
        if (mTenderSubscriber != null && mTenderSubscriber.isUnsubscribed()) {
            mTenderSubscriber.unsubscribe();
        }
        mTenderSubscriber = new ErrorSubscriber<Attachment>(this) {
            @Override
            public void onStart() {
                PreviewPdfActivity.this.showDialog(true);
            }

            @Override
            public void onCompleted() {
                PreviewPdfActivity.this.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(PreviewPdfActivity.this, getString(R.string.file_upload_failed), 0);
                PreviewPdfActivity.this.dismissDialog();
            }

            @Override
            public void onNext(Attachment bean) {
                super.onNext(bean);
                Intent intent = new Intent();
                intent.putExtra("key", bean);
                intent.putExtra("key_ext", position);
                EventBus.getDefault().post(intent);
                PreviewPdfActivity.this.finish();
            }
        };
        File[] files = new File[1];
        files[0] = new File(targetPath);
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(files);
        if (mold == 2) {
            RequestBody cookies = RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getCookies());
            RequestBody description = RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getUser_2().getCode());
            // Indices 0 to 3 of list supply the uid (through OSUtil.getFileType), timestamp, nonce
            // and sign fields.
            RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), OSUtil.getFileType(list.get(0)));
            RequestBody timestamp = RequestBody.create(MediaType.parse("text/plain"), list.get(1));
            RequestBody nonce = RequestBody.create(MediaType.parse("text/plain"), list.get(2));
            RequestBody sign = RequestBody.create(MediaType.parse("text/plain"), list.get(3));
            HttpManager2.getInstance().quoteUpload(mTenderSubscriber, parts, cookies, description, uid, timestamp, nonce, sign);
        }
    }

    /**
     * Uploads the PDF through HttpManager rather than HttpManager2, then turns the returned
     * UploadFile list into Attachments for the listener.
     */
    private void crrcUploadFile() {
        if (crrcSubscriber != null && crrcSubscriber.isUnsubscribed()) {
            crrcSubscriber.unsubscribe();
        }
        crrcSubscriber = new ErrorSubscriber<ArrayList<UploadFile>>(this) {
            @Override
            public void onStart() {
                PreviewPdfActivity.this.showDialog(true);
            }

            @Override
            public void onCompleted() {
                PreviewPdfActivity.this.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(PreviewPdfActivity.this, getString(R.string.file_upload_failed), 0);
                PreviewPdfActivity.this.dismissDialog();
            }

            @Override
            public void onNext(ArrayList<UploadFile> list) {
                super.onNext(list);
                Intent intent = new Intent();
                // getList returns null unless the server returned exactly one entry, so a listener
                // may receive null under "key".
                intent.putExtra("key", getList(list));
                intent.putExtra("key_ext", position);
                EventBus.getDefault().post(intent);
                PreviewPdfActivity.this.finish();
            }
        };
        File[] files = new File[1];
        files[0] = new File(targetPath);
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(files);
        if (mold == 4) {
            RequestBody cookie = RequestBody.create(MediaType.parse("text/plain"), "uploadMultifile");
            HttpManager.getInstance().uploadFile(crrcSubscriber, parts, cookie);
        }
    }

    /**
     * Pairs server entries with the local PDF by index: the URL and URI come from the response,
     * while size and names come from the file at targetPath. Because the file array always has
     * length 1, any other response size gives null.
     */
    private ArrayList<Attachment> getList(ArrayList<UploadFile> list) {
        File[] files = new File[1];
        files[0] = new File(targetPath);
        if (files.length == list.size()) {
            ArrayList<Attachment> attachments = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) {
                Attachment a = new Attachment();
                a.setPath(list.get(i).getUrl());
                a.setLocalPath(list.get(i).getUri());
                a.setFileUri(list.get(i).getUri());
                a.setFileSize(FileUtil.getReadableFileSize(files[i].length()));
                a.setName(FileUtil.getFileName(files[i].getName()));
                a.setFileName(FileUtil.getFileName(files[i].getName()));
                attachments.add(a);
            }
            return attachments;
        } else {
            return null;
        }
    }

}
