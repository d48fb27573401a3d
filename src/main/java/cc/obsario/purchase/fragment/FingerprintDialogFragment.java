/*
 * Dialog that runs one fingerprint authentication while it is in the foreground. onResume starts
 * listening with the cipher given through setCipher, and onPause cancels through the
 * CancellationSignal. The system callbacks report to OnFingerprintSetting: true on success, or
 * false on an error that was not caused by a cancel from here. A mismatch or a help message only
 * updates the text and keeps listening. setCipher and setOnFingerprintSetting must be called
 * before the dialog is shown.
 */
package cc.obsario.purchase.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.obsario.purchase.R;

import javax.crypto.Cipher;

/**
 * Fingerprint dialog: authentication starts when shown and stops when hidden. On success or error
 * (such as too many failures) it tells the screen and closes; on a mismatch it asks to try again.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintDialogFragment extends DialogFragment {

    private FingerprintManager fingerprintManager;
    /**
     * Belongs to the running authentication and is null when none is running; stopListening uses
     * it to cancel.
     */
    private CancellationSignal mCancellationSignal;
    /**
     * With no cipher set, authentication runs without a CryptoObject.
     */
    private Cipher mCipher;
    private TextView errorMsg;
    private OnFingerprintSetting onFingerprintSetting;
    /**
     * The system also calls onAuthenticationError when we stop authentication ourselves; that is
     * not an error.
     */
    private boolean isSelfCancelled;

    public interface OnFingerprintSetting {
        void onFingerprint(boolean flag);
    }

    public void setCipher(Cipher cipher) {
        mCipher = cipher;
    }

    public void setOnFingerprintSetting(OnFingerprintSetting onFingerprintSetting) {
        this.onFingerprintSetting = onFingerprintSetting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fingerprint_dialog, container, false);
        errorMsg = (TextView) view.findViewById(R.id.error_msg);
        // Stopping here as well is harmless, because stopListening does nothing once the signal is
        // cleared, for example when onPause runs next.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                stopListening();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the dialog returns to the foreground, so an authentication cancelled in
        // onPause starts again with a new signal.
        startListening(mCipher);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    private void startListening(Cipher cipher) {
        // Reset first, or errors from the new session would be ignored after an earlier cancel.
        isSelfCancelled = false;
        mCancellationSignal = new CancellationSignal();
        // Flags are 0 and the handler is null, so the default handler delivers the callbacks.
        fingerprintManager.authenticate(cipher == null ? null : new FingerprintManager.CryptoObject(cipher),
                mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Only errors the system raises itself, such as too many attempts, close
                        // the dialog and report false.
                        if (!isSelfCancelled) {
                            errorMsg.setText(errString);
                            if (onFingerprintSetting != null) {
                                onFingerprintSetting.onFingerprint(false);
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        // A recoverable hint: the text changes and authentication goes on.
                        errorMsg.setText(helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        // Reports true without reading the result or its CryptoObject.
                        if (onFingerprintSetting != null) {
                            onFingerprintSetting.onFingerprint(true);
                        }
                        dismiss();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // The fingerprint was read but did not match; the sensor keeps listening
                        // for another try.
                        errorMsg.setText(R.string.fingerprint_not_match);
                    }
                }, null);
    }

    private void stopListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
            // Set so that the error callback the system sends for this cancel is ignored.
            isSelfCancelled = true;
        }
    }
}
