/*
 * Collects a signature, drawn either inline on LinePathView or full screen in AutographActivity,
 * and uploads it as a PNG file through HttpManager2. The inline pad and the preview image swap
 * places: the pad shows until a full-screen signature returns, then the returned image replaces
 * it. Erasing brings back the pad and clears both the path and fid. Each upload cancels the one
 * before it, and on success stores the first attachment's fid. The submit button uploads the
 * inline drawing only if it was touched; otherwise it only shows the current fid.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.LinePathView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class AgreeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.signature)
    LinePathView mSignature;
    @BindView(R.id.btn_feedback)
    Button mBtnFeedback;
    @BindView(R.id.image_signture)
    ImageView mImageSignture;
    @BindView(R.id.enlarge_signture)
    ImageView mEnlargeSignture;
    @BindView(R.id.erase_signture)
    ImageView mEraseSignture;
    /**
     * onActivityResult matches the literal 2019, so that value and this one must stay equal.
     */
    private static int REQUEST_AUTOGRAPH = 2019;
    /**
     * Path of the last saved or returned signature image; null after an erase.
     */
    private String mAutographPath = null;
    //签名图片的fid
    private String fid = null;
    /**
     * The current upload; each uploadFile call replaces it, and onDestroy cancels it.
     */
    private Subscriber<Map<String, ArrayList<Attachment>>> mSubscriberUploadPic;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_agree;
    }

    @Override
    protected void init() {
        mTitle.setText("确认同意");
        // The screen starts with the inline pad visible and the preview hidden; the full-screen
        // result and erase switch between the two.
        mImageSignture.setVisibility(View.GONE);
        mSignature.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        mEnlargeSignture.setOnClickListener(this);
        mEraseSignture.setOnClickListener(this);
        mBtnFeedback.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enlarge_signture:
                Intent intent = new Intent(this, AutographActivity.class);
                startActivityForResult(intent, REQUEST_AUTOGRAPH);
                break;
            case R.id.erase_signture:
                // Goes back to inline mode and forgets fid and the path, so a later submit needs a
                // new drawing before anything uploads.
                mImageSignture.setVisibility(View.GONE);
                mSignature.setVisibility(View.VISIBLE);
                mSignature.clear();
                fid = null;
                mAutographPath = null;
                break;

            case R.id.back:
                finish();
                break;
            case R.id.btn_feedback:
                // Only a visible inline pad that was drawn on is saved and uploaded. Once a
                // full-screen image is shown the pad is hidden, so this branch is skipped and the
                // fid from that earlier upload stays.
                if (mSignature.getVisibility() == View.VISIBLE && mSignature.getTouched()) {
                    try {
                        // The image is always written to one fixed file on external storage, so
                        // each save replaces the one before.
                        mAutographPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "crrc_purchase_autograph.png";
                        mSignature.save(mAutographPath, true, 10);
                        uploadFile(mAutographPath, "commit");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(this, "====提交=======fid==" + fid);
                }
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as leaving the full-screen page with back, leaves
        // the current views unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //返回签名图片路径
                case 2019:
                    mAutographPath = data.getStringExtra("key");
                    if (!StringUtil.isBlank(mAutographPath)) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // An inSampleSize of 2 decodes at half width and half height, a quarter of
                        // the pixels, for the preview only; the upload still sends the full file.
                        opts.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeFile(mAutographPath, opts);
                        mImageSignture.setVisibility(View.VISIBLE);
                        mSignature.setVisibility(View.GONE);
                        mImageSignture.setImageBitmap(bitmap);
                        // The empty from value marks this upload as started from the full-screen
                        // page rather than from submit.
                        uploadFile(mAutographPath, "");
                    } else {
                        ToastUtil.showShort(this, "您没有在全屏页签名");
                    }
                    break;
            }
        }
    }

    private void uploadFile(String fileName, String from) {
        // Cancels a pending upload, so only the newest one can set fid.
        if (mSubscriberUploadPic != null && !mSubscriberUploadPic.isUnsubscribed()) {
            mSubscriberUploadPic.unsubscribe();
        }
        mSubscriberUploadPic = new ErrorSubscriber<Map<String, ArrayList<Attachment>>>(this) {
            @Override
            public void onStart() {
                showDialog(true);
            }

            @Override
            public void onCompleted() {
                // RxJava ends a stream with either onCompleted or onError, so both of them dismiss
                // the dialog.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(AgreeActivity.this, getString(R.string.file_upload_failed), Toast.LENGTH_SHORT);
                dismissDialog();
            }

            @Override
            public void onNext(Map<String, ArrayList<Attachment>> map) {
                super.onNext(map);
                // Only the first entry under "results" is kept, since exactly one file is sent.
                ArrayList<Attachment> attachments = map.get("results");
                fid = attachments.get(0).getFid();
                if (from.equals("commit")) {
                    ToastUtil.showShort(AgreeActivity.this, "====commit=====fid==" + fid);
                } else {
                    ToastUtil.showShort(AgreeActivity.this, "===========fid==" + fid);
                }

            }
        };
        // One file becomes a one-part list whose part uses the form field "file" and the file's
        // own name.
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(new File[]{new File(fileName)});
        // create request body
        RequestBody className = RequestBody.create(MediaType.parse("text/plain"), "com.edarong.workflow.model.WFApproveInfo");
        RequestBody classMethod = RequestBody.create(MediaType.parse("text/plain"), "0");
        RequestBody fenum = RequestBody.create(MediaType.parse("text/plain"), "2");
        // The other form fields go as plain-text parts beside the file, and this last one carries
        // the session cookies.
        RequestBody cookies = RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getCookies());
        HttpManager2.getInstance().upload(mSubscriberUploadPic, parts, className, classMethod, fenum, cookies);
    }


    public List<MultipartBody.Part> filesToMultipartBodyParts(File[] files) {
        // Builds one part per file, in array order; an empty array gives an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.length);
        for (int i = 0; i < files.length; i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", files[i].getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an upload still running, so its callbacks cannot show dialogs or toasts for a
        // closed screen.
        if (mSubscriberUploadPic != null && !mSubscriberUploadPic.isUnsubscribed()) {
            mSubscriberUploadPic.unsubscribe();
            mSubscriberUploadPic = null;
        }
    }
}
