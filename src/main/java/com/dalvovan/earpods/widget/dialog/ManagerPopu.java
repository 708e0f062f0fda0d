package com.dalvovan.earpods.widget.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalvovan.earpods.R;

/** The home screen's "more" menu: add a device, or manage the devices. */
public class ManagerPopu extends PopupWindow {
    public interface OnDialogClickListener {
        void toAdd();

        void toManager();
    }

    public ManagerPopu(Activity activity, OnDialogClickListener listener) {
        super(activity.getLayoutInflater().inflate(R.layout.home_manager_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_add).setOnClickListener(v -> {
            dismiss();
            listener.toAdd();
        });
        getContentView().findViewById(R.id.tv_manager).setOnClickListener(v -> {
            dismiss();
            listener.toManager();
        });
    }

    /** Shows the menu below the anchor, its right edge at the anchor's, shifted by offsetY. */
    public void showViewBottom(Activity activity, View anchor, int offsetY) {
        if (activity != null && !activity.isFinishing()) {
            showAsDropDown(anchor, 0, offsetY, Gravity.END);
        }
    }
}
