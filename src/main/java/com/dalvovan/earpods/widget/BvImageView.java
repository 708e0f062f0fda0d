package com.dalvovan.earpods.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** An image view that loads its picture from a URL off the main thread. */
public class BvImageView extends AppCompatImageView {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    /** The URL whose picture is to be shown; a load that lands after another picture was set is dropped. */
    private String wanted;

    public BvImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showImg(String url) {
        wanted = url;
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // a picture that can't be had leaves the view as it is
            }
            Bitmap loaded = bitmap;
            if (loaded != null) {
                post(() -> {
                    if (url.equals(wanted)) {
                        setImageBitmap(loaded);
                    }
                });
            }
        });
    }

    /** Shows the bundled picture in place of a loaded one. */
    @Override
    public void setBackgroundResource(int resid) {
        wanted = null;
        setImageDrawable(null);
        super.setBackgroundResource(resid);
    }

    /** Shows the device picture in place of the bundled one. */
    public void showHomeImg(String url) {
        setBackground(null);
        showImg(url);
    }
}
