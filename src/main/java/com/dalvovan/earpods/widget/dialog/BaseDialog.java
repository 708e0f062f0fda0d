/*
 * Base dialog fragment with three jobs. It tracks whether it is showing through show and
 * onDismiss. On start, it applies a background colour to its window. When width is positive, it
 * also sizes the window to that share of the screen width.
 */
package com.dalvovan.earpods.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/** A dialog that knows whether it is showing and takes a share (0-1) of the screen's width. */
abstract class BaseDialog extends AppCompatDialogFragment {
    /**
     * Share of the screen width. A value of 0 or less leaves the window at its default width.
     */
    float width;
    int backgroundColor = Color.TRANSPARENT;
    private boolean showing;

    BaseDialog() {
        // Removes the title area. A theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Set before the superclass call, so isShow reads true from the moment showing is
        // requested, before the fragment transaction runs.
        showing = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        if (width > 0) {
            // For example, width 0.85 on a 1080-pixel-wide screen gives 918 pixels. The height
            // wraps the content.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
