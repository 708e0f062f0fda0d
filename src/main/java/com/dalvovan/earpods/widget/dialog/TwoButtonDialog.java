package com.dalvovan.earpods.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** A dialog with a title and a left and a right button, built by the builders of its subclasses. */
public abstract class TwoButtonDialog extends DialogFragment {
    public float width;
    public boolean cancelable;
    public String title;
    public String leftText;
    public String rightText;
    public int leftColor;
    public int rightColor;
    public View rootView;
    public TextView titleView;
    public TextView leftView;
    public TextView rightView;
    private boolean showing;

    protected abstract int layoutId();

    protected abstract void bindViews(View root);

    protected abstract void onLeftClick();

    protected abstract void onRightClick();

    protected abstract void onClosed();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId(), container, false);
        bindViews(rootView);
        leftView.setOnClickListener(v -> onLeftClick());
        rightView.setOnClickListener(v -> onRightClick());
        updateDialog();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            int w = (int) (getResources().getDisplayMetrics().widthPixels * width);
            getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the builder's texts and colours in the views, once they exist. */
    public void updateDialog() {
        setCancelable(cancelable);
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        leftView.setText(leftText);
        leftView.setTextColor(leftColor);
        rightView.setText(rightText);
        rightView.setTextColor(rightColor);
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        showing = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (showing) {
            showing = false;
            onClosed();
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, D>, D extends TwoButtonDialog> {
        protected final D dialog;

        protected Builder(D dialog) {
            this.dialog = dialog;
        }

        public B setWidth(float width) {
            dialog.width = width;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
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
            return dialog;
        }
    }
}
