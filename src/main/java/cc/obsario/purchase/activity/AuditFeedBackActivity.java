/*
 * Lets the user confirm an approval or rejection of a bill with a text comment and an optional
 * handwritten signature, then submits the decision to the server. init reads the bill id, bill
 * type and status from the launching intent, and all three go unchanged into feedBack. On submit,
 * a drawn signature is first written to a PNG file by save and uploaded by uploadFile. Only the
 * upload's onNext then calls feedBack, so the returned file id in fid goes with the decision;
 * without a signature, feedBack runs at once. Both network calls show the shared loading dialog on
 * start and dismiss it on completion or error.
 */
package cc.obsario.purchase.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.util.DisplayUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.util.signature.views.SignaturePad;
import cc.obsario.purchase.view.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class AuditFeedBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    EditText contentEt;
    @BindView(R.id.signature)
    SignaturePad mSignature;
    @BindView(R.id.btn_feedback)
    Button submitTV;
    @BindView(R.id.enlarge_signture)
    ImageView mEnlargeSignture;
    @BindView(R.id.erase_signture)
    ImageView mEraseSignture;
    private Subscriber<String> mSubscriber;
    private Subscriber<Map<String, ArrayList<Attachment>>> mSubscriberUploadPic;
    private LoadingDialog loadingDialog;
    private String billId;
    private String billType;
    private String status;
    /**
     * Fixed file on external storage that holds the signature PNG between save and uploadFile;
     * each save replaces it.
     */
    private String mAutographPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "crrc_purchase_autograph.png";
    //签名文件ID
    private String fid = null;
    /**
     * Request code that onActivityResult checks to recognise the result of the enlarged signature
     * screen.
     */
    private static int REQUEST_AUTOGRAPH = 2019;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_audit_feed_back;
    }

    @Override
    protected void init() {
        billId = getIntent().getStringExtra("key");
        billType = getIntent().getStringExtra("string_key");
        status = getIntent().getStringExtra("key_ext");
        // A status of "1" picks the agreement texts here and on the next two lines; any other
        // value picks the disagreement texts. The intent must carry a status, because equals is
        // called on it.
        contentEt.setText(getString(status.equals("1")?R.string.agreement:R.string.disagreement));
        mTitle.setText(getString(status.equals("1")?R.string.agreement_confirm:R.string.disagreement_confirm));
        submitTV.setText(getString(status.equals("1")?R.string.agreement_confirm:R.string.disagreement_confirm));
        mSignature.setVisibility(View.VISIBLE);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onResume() {
        super.onResume();
        int width = getScreenWidth(this);
        int height = getScreenHeight(this);
        int ajustWidth = width - DisplayUtil.dp2px(this,24);
        // Gives the pad a height/width ratio equal to the real screen's width/height. With a 1080
        // x 1920 display and a 24dp margin of 72px, ajustWidth is 1008 and ajustHeight is 1008 *
        // 1080 / 1920 = 567. Multiplying before dividing keeps integer precision.
        int ajustHeight = ajustWidth * width / height;
        setViewLayoutParams(mSignature,ajustWidth,ajustHeight);
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        display.getRealSize(outPoint);
        return outPoint.x;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        display.getRealSize(outPoint);
        return outPoint.y;
    }
    public static void setViewLayoutParams(View view, int width, int height) {

        ViewGroup.LayoutParams laParams = view.getLayoutParams();
        // New params are pushed only when the size differs, since setLayoutParams requests a new
        // layout pass. The view must already have layout params, or this line throws.
        boolean isChange = laParams.height != height || laParams.width != width;
        if (isChange) {
            laParams.width = width;
            laParams.height = height;
            view.setLayoutParams(laParams);
        }
    }

    @Override
    protected void setListener() {
        submitTV.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mEnlargeSignture.setOnClickListener(this);
        mEraseSignture.setOnClickListener(this);
        submitTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Util.onEvent(this,getString(R.string.An21_key),getString(R.string.An21_content));
                AuditFeedBackActivity.this.finish();
                break;
            case R.id.erase_signture:
                // Clearing fid together with the pad stops a later text-only submit from sending
                // the id of an erased signature.
                mSignature.setVisibility(View.VISIBLE);
                mSignature.clear();
                fid = null;
                break;
            case R.id.enlarge_signture:
                Intent intent = new Intent(this,AutographActivity.class);
                // The enlarged screen gets the current drawing as PNG bytes under "key" only when
                // the pad holds strokes; otherwise it opens blank.
                if (!mSignature.isEmpty()) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    mSignature.getSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte[] bYtes = bos.toByteArray();
                    intent.putExtra("key",bYtes);
                }
                startActivityForResult(intent,REQUEST_AUTOGRAPH);
                break;
            case R.id.btn_feedback:
                String content = contentEt.getText().toString().trim();
                // Empty or whitespace-only text stops submission with a tip. The signature is
                // checked only after the text passes.
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showShort(this,R.string.feedback_blank_tip);
                }else if (!mSignature.isEmpty()){
                    try {
                        mAutographPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "crrc_purchase_autograph.png";
                        save(mAutographPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    // Without a signature the decision goes out directly with whatever fid holds,
                    // which is null unless an earlier upload set it and no erase cleared it.
                    Util.onEvent(this,getString(R.string.An20_key),getString(R.string.An20_content));
                    feedBack(content);
                }
                break;

        }
    }
    /**
     * Renders the pad as PNG, replaces any existing file at path, then uploads with action
     * "commit" so the upload result triggers feedBack. The quality of 100 has no effect, because
     * PNG is lossless. The upload reads mAutographPath, which onClick sets to the same value as
     * path just before calling.
     */
    public void save(String path) throws IOException {
        Bitmap bitmap = mSignature.getSignatureBitmap();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bYtes = bos.toByteArray();
        if (bYtes != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            OutputStream stream = new FileOutputStream(file);
            stream.write(bYtes);
            stream.close();
            uploadFile(mAutographPath,"commit");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the signature screen is handled. The returned PNG bytes
        // under "key" are decoded and replace the pad's drawing; a result without bytes leaves the
        // pad unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_AUTOGRAPH) {
            if (data.getByteArrayExtra("key") != null) {
                byte[] path = data.getByteArrayExtra("key");
                final Bitmap bitmap = BitmapFactory.decodeByteArray(path, 0, path.length);
                mSignature.setSignatureBitmap(bitmap);
            }

        }
    }
    /*文件上传*/
    private void uploadFile(String path, final String action) {
        // Starts a multipart upload of the single file at path. onNext stores the fid of the first
        // attachment under "results". When action is "commit", onNext re-reads the text and calls
        // feedBack. On error only a toast is shown and nothing is submitted.
        if (mSubscriberUploadPic != null && mSubscriberUploadPic.isUnsubscribed()) {
            mSubscriberUploadPic.unsubscribe();
        }
        mSubscriberUploadPic = new ErrorSubscriber<Map<String, ArrayList<Attachment>>>(this) {

            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(AuditFeedBackActivity.this, getString(R.string.file_upload_failed), 0);
                dismissDialog();
            }

            @Override
            public void onNext(Map<String, ArrayList<Attachment>> data) {
                super.onNext(data);
                ArrayList<Attachment> attachments = data.get("results");
                // Expects at least one attachment under "results"; only the first one's fid is
                // kept.
                fid = attachments.get(0).getFid();
                if (action.equals("commit")){
                    String content = contentEt.getText().toString().trim();
                    Util.onEvent(AuditFeedBackActivity.this, getString(R.string.An20_key), getString(R.string.An20_content));
                    feedBack(content);
                }
            }
        };
        // The request carries the file as one form part plus four text/plain parts: a model class
        // name, two fixed values and the session cookies from App.
        File[] files = new File[1];
        File file = new File(path);
        files[0] = file;
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(files);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "com.edarong.workflow.model.WFApproveInfo");
        RequestBody typeBody = RequestBody.create(MediaType.parse("text/plain"), "0");
        RequestBody flagBody = RequestBody.create(MediaType.parse("text/plain"), "2");
        RequestBody cookies = RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getCookies());
        HttpManager2.getInstance().upload(mSubscriberUploadPic, parts, body, typeBody, flagBody, cookies);
    }

    /**
     * Wraps each file as a form-data part named "file" with the file's own name, keeping array
     * order; an empty array gives an empty list.
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(File[] files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.length);
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Sends bill id, bill type, current user id, status, comment and fid. onNext shows success and
     * sets RESULT_OK for the caller, then onCompleted dismisses the dialog and closes the screen.
     * On error the screen stays open with a failure toast.
     */
    private void feedBack(String content) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<String>(this) {

            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onCompleted() {
                dismissDialog();
                AuditFeedBackActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(AuditFeedBackActivity.this, getString(R.string.commit_failed));
                dismissDialog();
            }

            @Override
            public void onNext(String data) {
                super.onNext(data);
                ToastUtil.showShort(AuditFeedBackActivity.this, getString(R.string.commit_success));
                Intent intent = new Intent();
                AuditFeedBackActivity.this.setResult(RESULT_OK, intent);
            }
        };
        HttpManager2.getInstance().subApproved(mSubscriber, billId, billType, App.getInstance().getUsersId(), status, content, fid);
    }

    @Override
    public void onBackPressed() {
        // The back key logs the same event as the back button and finishes without calling super.
        Util.onEvent(this,getString(R.string.An21_key),getString(R.string.An21_content));
        AuditFeedBackActivity.this.finish();
    }

    @Override
    public void showDialog() {
        // The dialog is created lazily, and dismissDialog drops it, so each show after a dismiss
        // builds a new instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialogStyle);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
            mSubscriber = null;
        }
    }
}
