package com.dalvovan.earpods.widget.dialog;

import android.view.View;

import com.dalvovan.earpods.R;

/** Asks whether to unbind the earbuds: left cancels, right confirms. */
public class UnbindingDeviceDialog extends TwoButtonDialog {
    public OnClickListener listener;

    public interface OnClickListener {
        void onOk();

        void onDismiss(UnbindingDeviceDialog dialog);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_unbinding_device;
    }

    @Override
    protected void bindViews(View root) {
        titleView = root.findViewById(R.id.dialog_clear_text_title_tv);
        leftView = root.findViewById(R.id.dialog_clear_text_left_tv);
        rightView = root.findViewById(R.id.dialog_clear_text_right_tv);
    }

    @Override
    protected void onLeftClick() {
        dismiss();
    }

    @Override
    protected void onRightClick() {
        if (listener != null) {
            listener.onOk();
        }
    }

    @Override
    protected void onClosed() {
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    public static class Builder extends TwoButtonDialog.Builder<Builder, UnbindingDeviceDialog> {
        public Builder() {
            super(new UnbindingDeviceDialog());
        }

        public Builder setOnClickListener(OnClickListener listener) {
            dialog.listener = listener;
            return this;
        }
    }
}
