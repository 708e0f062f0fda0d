/*
 * Abstract dialog fragment that inflates a layout chosen by the subclass, holding a title and left
 * and right text controls. The generic TextBuilder writes settings into package fields before
 * showing. updateDialog pushes those settings to the views, and onViewCreated calls it once the
 * views exist; later calls refresh a dialog already on screen. The left control always dismisses,
 * while the right one calls the subclass's onRightClick.
 */
package com.dalvovan.earpods.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvovan.earpods.R;

/** A dialog with a title and two buttons: the left one closes it, the right one is the subclass's. */
abstract class TextDialog extends BaseDialog {
    /**
     * Layout resource supplied by the subclass. It must contain tv_title, tv_left and tv_right.
     */
    private final int layout;
    String title;
    String leftText;
    String rightText;
    /**
     * These are ARGB colour values, not resource ids. If left unset they stay 0, which
     * setTextColor draws as fully transparent.
     */
    int leftColor;
    int rightColor;
    private TextView titleView;
    private TextView leftView;
    private TextView rightView;

    TextDialog(int layout) {
        this.layout = layout;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(layout, container, false);
        titleView = root.findViewById(R.id.tv_title);
        leftView = root.findViewById(R.id.tv_left);
        rightView = root.findViewById(R.id.tv_right);
        leftView.setOnClickListener(v -> dismiss());
        // The right control does not dismiss by itself; each subclass decides in onRightClick.
        rightView.setOnClickListener(v -> onRightClick());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has found the views, so updateDialog's null check passes here.
        updateDialog();
    }

    abstract void onRightClick();

    /** Shows the title, texts and colours set on the builder (once the views exist). */
    public void updateDialog() {
        // The views are null before onCreateView, so builder settings made earlier are applied
        // later from onViewCreated.
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        leftView.setText(leftText);
        leftView.setTextColor(leftColor);
        rightView.setText(rightText);
        rightView.setTextColor(rightColor);
    }

    @SuppressWarnings("unchecked")
    static class TextBuilder<D extends TextDialog, B extends TextBuilder<D, B>> {
        /**
         * The single dialog this builder fills. Every setter writes straight into it.
         */
        final D dialog;

        TextBuilder(D dialog) {
            this.dialog = dialog;
        }

        public B setWidth(float width) {
            dialog.width = width;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setTitle(String title) {
            dialog.title = title;
            return (B) this;
        }

        public B setLeftText(String text) {
            dialog.leftText = text;
            return (B) this;
        }

        public B setLeftColor(int color) {
            dialog.leftColor = color;
            return (B) this;
        }

        public B setRightText(String text) {
            dialog.rightText = text;
            return (B) this;
        }

        public B setRightColor(int color) {
            dialog.rightColor = color;
            return (B) this;
        }

        public D create() {
            // Returns the same instance on every call, not a new dialog.
            return dialog;
        }
    }
}
