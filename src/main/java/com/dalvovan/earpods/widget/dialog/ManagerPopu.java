/*
 * Popup menu inflated from a layout with two entries. Each entry closes the popup and then
 * forwards the choice to the listener.
 */
package com.dalvovan.earpods.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalvovan.earpods.R;

/** The home's "more" menu: add a device, or manage the devices. */
public class ManagerPopu extends PopupWindow {
    public interface OnDialogClickListener {
        void toAdd();

        void toManager();
    }

    public ManagerPopu(Activity activity, OnDialogClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.home_manager_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.tv_add).setOnClickListener(v -> {
            // The popup is dismissed first, so it is gone before the listener acts on the choice.
            dismiss();
            listener.toAdd();
        });
        getContentView().findViewById(R.id.tv_manager).setOnClickListener(v -> {
            dismiss();
            listener.toManager();
        });
    }

    /** Shows the menu below the anchor, yOffset pixels down. */
    public void showViewBottom(Activity activity, View anchor, int yOffset) {
        // Places the popup under the anchor, aligned to its start edge, with no horizontal shift.
        showAsDropDown(anchor, 0, yOffset);
    }
}
