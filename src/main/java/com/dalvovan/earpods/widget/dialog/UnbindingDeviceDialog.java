/*
 * Confirmation dialog on TextDialog's layout. The right control reports OK to the listener, and
 * every dismissal is reported with the dialog itself.
 */
package com.dalvovan.earpods.widget.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.dalvovan.earpods.R;

/** Asks whether to unbind the earbuds: the right button is OK. */
public class UnbindingDeviceDialog extends TextDialog {
    public interface OnClickListener {
        void onOk();

        void onDismiss(UnbindingDeviceDialog dialog);
    }

    private OnClickListener listener;

    public UnbindingDeviceDialog() {
        super(R.layout.dialog_unbinding_device);
    }

    @Override
    void onRightClick() {
        // Does not dismiss, so the listener decides whether to close the dialog after OK.
        listener.onOk();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes this dialog so one listener can tell which dialog was closed.
        listener.onDismiss(this);
    }

    public static class Builder extends TextBuilder<UnbindingDeviceDialog, Builder> {
        public Builder() {
            super(new UnbindingDeviceDialog());
        }

        public Builder setOnClickListener(OnClickListener listener) {
            dialog.listener = listener;
            return this;
        }
    }
}
