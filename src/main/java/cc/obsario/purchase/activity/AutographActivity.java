/*
 * Lets the user draw a signature on a full-screen pad and hands it back to the caller as PNG
 * bytes. On start it sizes the pad to the display. When the launching intent carries a byte array
 * under "key", it decodes that array and loads it into the pad so an earlier signature can be
 * edited. The erase button clears the pad, and the finish button returns the result.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.util.signature.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;

/*
 * 添加签名
 */
public class AutographActivity extends BaseActivity {

    public static String mAutographPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "crrc_purchase_autograph.png";

    @BindView(R.id.signature)
    SignaturePad mSignaturePad;

    @BindView(R.id.erase_signture)
    ImageView mEraseSignture;

    @BindView(R.id.finish)
    Button mFinish;

    // 设置控件的宽高
    public static void setViewLayoutParams(View view, int width, int height) {
        // Writes the params and calls setLayoutParams only when the width or height actually
        // differs, so an unchanged size does not request a new layout pass.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams.height != height || layoutParams.width != width) {
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_autograph;
    }

    @Override
    protected void init() {
        Display display = getWindowManager().getDefaultDisplay();
        int padWidth = display.getWidth();
        int padHeight = display.getHeight();
        setViewLayoutParams(mSignaturePad, padWidth, padHeight);
        // The input and the result use the same "key" extra, so the bytes returned by the finish
        // button can be passed straight back in to reopen that signature.
        if (getIntent() != null && getIntent().getByteArrayExtra("key") != null) {
            byte[] bytes = getIntent().getByteArrayExtra("key");
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            mSignaturePad.setSignatureBitmap(bitmap);
        }
    }

    @Override
    protected void setListener() {
        mEraseSignture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignaturePad.clear();
            }
        });

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 does not change the output; a
                // caller can decode the resulting bytes with BitmapFactory.
                mSignaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                intent.putExtra("key", baos.toByteArray());
                // The result is set before finish so the caller's onActivityResult receives
                // RESULT_OK with the bytes; in this class only the finish button sets a result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
