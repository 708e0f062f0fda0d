/*
 * Text-entry dialog that reuses TextDialog's title and two-button layout and is configured through
 * its Builder before being shown. The field is filled with the starting text when the view is
 * created. Each later edit is passed to the listener. The right button passes the current text
 * together with the unchanged starting text, so the caller can compare them. Dismissal is reported
 * to the same listener.
 */
package com.dalvovan.earpods.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dalvovan.earpods.R;

/** Asks for a text (a device name): the right button hands it over with the text it started from. */
public class InputTextDialog extends TextDialog {
    public interface OnInputTextListener {
        void onInputText(InputTextDialog dialog, String inputText);

        void onInputFinish(InputTextDialog dialog, String inputText, String originalText);

        void onDismiss(InputTextDialog dialog);
    }

    /**
     * Starting text set by the builder. Edits never change it, so onRightClick can hand it over as
     * the original.
     */
    private String inputText;
    /**
     * Called without a null check in every callback, so the builder must set it before the dialog
     * is shown.
     */
    private OnInputTextListener listener;
    private EditText editText;

    public InputTextDialog() {
        super(R.layout.dialog_input_text);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        editText = root.findViewById(R.id.dialog_input_text_edit);
        // The field is filled before the watcher is added, so putting in the starting text does
        // not fire onInputText.
        updateEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including later setText calls made through updateEditText
                // once the watcher is attached.
                listener.onInputText(InputTextDialog.this, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return root;
    }

    /** Puts the text set on the builder in the field (once the views exist). */
    public void updateEditText() {
        // The field is null until onCreateView has run, so calls made before that do nothing and
        // the text is applied on view creation instead.
        if (editText != null) {
            editText.setText(inputText);
        }
    }

    @Override
    void onRightClick() {
        // Does not dismiss, so closing the dialog is left to the listener.
        listener.onInputFinish(this, editText.getText().toString(), inputText);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onDismiss(this);
    }

    public static class Builder extends TextBuilder<InputTextDialog, Builder> {
        public Builder() {
            super(new InputTextDialog());
        }

        public Builder setInputText(String text) {
            // Writes straight into the dialog's field. If the view already exists, updateEditText
            // must be called afterwards to show the new text.
            dialog.inputText = text;
            return this;
        }

        public Builder setOnInputTextListener(OnInputTextListener listener) {
            dialog.listener = listener;
            return this;
        }
    }
}
