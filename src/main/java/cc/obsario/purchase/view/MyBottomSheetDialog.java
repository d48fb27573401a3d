/*
 * BottomSheetDialog that, after super.onCreate, sets the window height to the display height minus
 * the status bar height, falling back to MATCH_PARENT.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom sheet whose window height is the screen height minus the status bar, so the status bar
 * is not covered in black.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Without a window the default layout is left as it is.
        if (window == null) return;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = 0;
        // The status bar height is looked up by name in the platform's dimension resources; if it
        // is not found the id is 0 and the height counts as 0.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        // Example: 1920 px minus a 72 px status bar gives 1848. A non-positive result falls back
        // to MATCH_PARENT.
        int height = screenHeight - statusBarHeight;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
