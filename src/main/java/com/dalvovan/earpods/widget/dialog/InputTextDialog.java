package com.dalvovan.earpods.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dalvovan.earpods.R;

/** A title, a text field holding the given text, cancel on the left and confirm on the right. */
public class InputTextDialog extends TwoButtonDialog {
    public String inputText;
    public EditText editText;
    public OnInputTextListener listener;

    public interface OnInputTextListener {
        void onInputText(InputTextDialog dialog, String inputText);

        void onInputFinish(InputTextDialog dialog, String inputText, String originalText);

        void onDismiss(InputTextDialog dialog);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_input_text;
    }

    @Override
    protected void bindViews(View root) {
        titleView = root.findViewById(R.id.dialog_input_text_title_tv);
        leftView = root.findViewById(R.id.dialog_input_text_left_tv);
        rightView = root.findViewById(R.id.dialog_input_text_right_tv);
        editText = root.findViewById(R.id.dialog_input_text_edit);
        updateEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onInputText(InputTextDialog.this, s.toString());
                }
            }
        });
    }

    /** Puts the given text back in the field. */
    public void updateEditText() {
        if (editText != null) {
            editText.setText(inputText);
        }
    }

    @Override
    protected void onLeftClick() {
        dismiss();
    }

    @Override
    protected void onRightClick() {
        if (listener != null) {
            listener.onInputFinish(this, editText.getText().toString(), inputText);
        }
    }

    @Override
    protected void onClosed() {
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    public static class Builder extends TwoButtonDialog.Builder<Builder, InputTextDialog> {
        public Builder() {
            super(new InputTextDialog());
        }

        public Builder setInputText(String text) {
            dialog.inputText = text;
            return this;
        }

        public Builder setOnInputTextListener(OnInputTextListener listener) {
            dialog.listener = listener;
            return this;
        }
    }
}
