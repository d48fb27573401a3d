/*
 * Base class for bottom-sheet dialogs. onCreate applies a custom theme, onCreateDialog builds the
 * dialog, and setupDialog inflates the subclass's getLayoutById layout, binds it with ButterKnife,
 * then calls initView and setListener in that order. The sheet behavior is configured so that
 * hiding the sheet cancels the dialog and the peek height is half the display height. Through
 * reflection on the dialog's mBehavior field, a drag snaps the sheet back to collapsed.
 * onDestroyView releases the ButterKnife bindings.
 */
package cc.obsario.purchase.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.obsario.purchase.R;
import cc.obsario.purchase.util.MyLog;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment extends BottomSheetDialogFragment {
    BottomSheetBehavior mBottomSheetBehavior;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        try {
            // keep the sheet collapsed when the user starts dragging it
            Field mBehaviorField = dialog.getClass().getDeclaredField("mBehavior");
            mBehaviorField.setAccessible(true);
            final BottomSheetBehavior behavior = (BottomSheetBehavior) mBehaviorField.get(dialog);
            // The field is only filled once the content is set, so it may still be empty here.
            if (behavior != null) behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // As soon as a drag begins, the sheet is set back to collapsed.
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        } catch (NoSuchFieldException e) {
            MyLog.e(e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            MyLog.e(e.getLocalizedMessage());
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, the window may draw the system bar backgrounds itself.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // The layout is inflated without a parent. setContentView then places it inside the sheet
        // container that is read below as root's parent.
        final View root = View.inflate(getContext(), getLayoutById(), null);
        dialog.setContentView(root);
        // Binding runs before initView, so subclasses can use their bound fields there.
        unbinder = ButterKnife.bind(this, root);
        initView();
        setListener();
        // The parent's params are cast to CoordinatorLayout.LayoutParams, which throws
        // ClassCastException if that parent is not inside a CoordinatorLayout.
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) root.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            mBottomSheetBehavior = ((BottomSheetBehavior) behavior);
            mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // Swiping the sheet fully away cancels the dialog instead of leaving an
                        // empty window.
                        getDialog().cancel();
                    }
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
            root.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself, so the peek height is set only on the
                            // first layout pass.
                            root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // peek at half of the screen height
                            final int bottomHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() /
                                    2;
                            // For example, a display 1920 pixels tall gets a peek height of 960.
                            mBottomSheetBehavior.setPeekHeight(bottomHeight);
                        }
                    }
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in setupDialog, so this relies on setupDialog having run.
        unbinder.unbind();
    }

    /**
     * A no-op hook that runs right after initView; subclasses override it to attach listeners.
     */
    protected void setListener(){

    }
    protected abstract void initView();
    protected abstract int getLayoutById();
}
