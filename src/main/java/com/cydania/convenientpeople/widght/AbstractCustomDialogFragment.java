/*
 * Base DialogFragment that wraps the view from onCreateDialogView in a plain Dialog. The dialog
 * has no title and a transparent window background, sits centred at 85% of the screen width, and
 * its height wraps its content.
 */
package com.cydania.convenientpeople.widght;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 自定义内容的 DialogFragment：子类只需在 onCreateDialogView 里给出内容视图，
 * 这里负责去掉标题、透明背景，并让对话框居中、宽度占屏幕的 85%
 */
public abstract class AbstractCustomDialogFragment extends DialogFragment {

    public abstract View onCreateDialogView();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested first, because window features must be requested
        // before content is added.
        dialog.setContentView(onCreateDialogView());
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the content view's own background
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080px-wide screen gives a 918px dialog.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        return dialog;
    }
}
