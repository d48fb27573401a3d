package cc.obsario.purchase.util.signature.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 手写签名板: 即 signature-pad 库的签名视图 (clear, isEmpty, getSignatureBitmap, setSignatureBitmap)
 */
public class SignaturePad extends com.github.gcacace.signaturepad.views.SignaturePad {

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
