/*
 * Dialog fragment that wraps a view the caller builds. A Builder writes width, cancelability,
 * title, background colour and content view directly into a single instance. onCreateDialog puts
 * the title on the platform dialog. onCreateView returns the supplied view, first detaching it
 * from any earlier parent, so the same view can be shown again.
 */
package com.dalvovan.earpods.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** A dialog around a view the caller builds. */
public class Jl_Dialog extends BaseDialog {
    private String title;
    private View containerView;

    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(title);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // shown again after a cancel, the view still hangs in the old window
        if (containerView.getParent() != null) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        // The same view object is returned on every show and is never rebuilt. It must have been
        // set through containerView before showing.
        return containerView;
    }

    public static class Builder {
        /**
         * Each builder fills a single dialog, so build returns the same instance every time it is
         * called.
         */
        private final Jl_Dialog dialog = new Jl_Dialog();

        public Builder width(float width) {
            dialog.width = width;
            return this;
        }

        public Builder cancel(boolean cancelable) {
            // Applied to the fragment right away, before it is shown.
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder title(String title) {
            dialog.title = title;
            return this;
        }

        public Builder backgroundColor(int color) {
            dialog.backgroundColor = color;
            return this;
        }

        /**
         * The view must have no other parent except an earlier window of this same dialog, which
         * onCreateView detaches it from.
         */
        public Builder containerView(View view) {
            dialog.containerView = view;
            return this;
        }

        public Jl_Dialog build() {
            return dialog;
        }
    }
}
