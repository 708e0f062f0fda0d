/*
 * Full-screen dialog built in code. A fit-centre BvImageView fills the screen, and a 48dp close
 * control is pinned to the top end corner. loadProduct starts the ad picture loading in the
 * background and shows the dialog at once, so the picture appears whenever the load finishes.
 */
package com.dalvovan.earpods.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.bean.adconfig.AdConfigInfoBean;
import com.dalvovan.earpods.widget.BvImageView;

/** Shows an interstitial ad's picture over the whole screen, with a control that closes it. */
public class InterstitialAdFullDialog extends Dialog {
    public final BvImageView adImage;
    public final ImageView closeView;

    public InterstitialAdFullDialog(Activity activity) {
        // Uses a full-screen theme with no title bar, so the content covers the whole display.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        adImage = new BvImageView(activity, null);
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added first so that the close control, added after it, is drawn on top.
        root.addView(adImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        closeView = new ImageView(activity);
        closeView.setImageResource(R.drawable.ic_dialog_close);
        closeView.setOnClickListener(v -> dismiss());
        // Converts 48dp to pixels, truncating; for example, density 3 gives 144.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        root.addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    public void loadProduct(AdConfigInfoBean ad) {
        adImage.showImg(ad.getImageUrl());
        // The dialog is shown before the picture arrives. If the load fails, BvImageView leaves
        // the image view empty.
        show();
    }
}
