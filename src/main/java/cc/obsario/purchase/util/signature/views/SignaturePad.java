/*
 * Subclass of the signature-pad library's view that only forwards the XML constructor. Because
 * only the (Context, AttributeSet) constructor exists, it can be inflated from a layout but not
 * built from a Context alone.
 */
package cc.obsario.purchase.util.signature.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Handwritten signature pad: the signature-pad library view (clear, isEmpty, getSignatureBitmap,
 * setSignatureBitmap).
 */
public class SignaturePad extends com.github.gcacace.signaturepad.views.SignaturePad {

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
