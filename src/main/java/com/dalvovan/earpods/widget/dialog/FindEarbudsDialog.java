/*
 * Dialog fragment that shows a found device's name with a cancel control and a connect control,
 * sized to 85% of the screen width. It reports connect taps, and every dismissal however caused,
 * to a single listener passed in the constructor.
 */
package com.dalvovan.earpods.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvovan.earpods.R;

/** Tells that earbuds were found nearby, by name, and offers to connect them. */
public class FindEarbudsDialog extends BaseDialog {
    public interface OnDialogEventListener {
        void onDismiss();

        void onConnectClick();
    }

    private final String name;
    private final OnDialogEventListener listener;

    /** type and pid are the scan's device type and product id. */
    public FindEarbudsDialog(String name, int type, int pid, OnDialogEventListener listener) {
        this.name = name;
        this.listener = listener;
        // Read by BaseDialog.onStart to size the window to 85% of the screen width.
        width = 0.85f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_find_earbuds, container, false);
        ((TextView) root.findViewById(R.id.tv_device_name)).setText(name);
        // The left control only dismisses, so the listener hears onDismiss but never
        // onConnectClick.
        root.findViewById(R.id.tv_left).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.btn_connect).setOnClickListener(v -> {
            // The listener is told first and the dialog dismissed after, so a connect tap is
            // always followed by the listener's onDismiss as well.
            listener.onConnectClick();
            dismiss();
        });
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the superclass has cleared the showing flag, so the dialog already reports
        // itself as not showing when the listener is called.
        listener.onDismiss();
    }
}
