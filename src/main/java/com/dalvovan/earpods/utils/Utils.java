package com.dalvovan.earpods.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovan.earpods.bean.adconfig.AdConfigData;
import com.dalvovan.earpods.net.base.BaseCacheUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.DateUtils;

public class Utils {
    /**
     * Whether the interstitial ad of this type may show now, from the cached ad config and what was
     * stored when it last showed: the date under dateKey, the day's count under countKey and the
     * time in milliseconds under timeKey.
     */
    public static boolean requestAd(int type, String dateKey, String countKey, String timeKey) {
        String json = BaseCacheUtils.getFromCache("SP_KEY_INTERSTITIAL_CONFIG");
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        List<AdConfigData> configs = GsonUtils.fromJson(json, new TypeToken<List<AdConfigData>>() {
        }.getType());
        AdConfigData config = null;
        for (AdConfigData data : configs) {
            if (data.getType() == type) {
                config = data;
            }
        }
        if (config == null) {
            return false;
        }
        SPUtils sp = SPUtils.getInstance();
        if (!DateUtils.getToDayStr().equals(sp.getString(dateKey))) {
            sp.putInt(countKey, 0);
            return true;
        }
        long sinceLast = System.currentTimeMillis() - sp.getLong(timeKey, 0);
        return sp.getInt(countKey, 0) < config.getCount() && sinceLast >= config.getInterval() * 60_000L;
    }

    /** Even gaps between and around the cells of a grid of span columns. */
    public static void addUnifyItemDecoration(RecyclerView rv, int span) {
        int gap = (int) (8 * rv.getResources().getDisplayMetrics().density);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int column = parent.getChildAdapterPosition(view) % span;
                outRect.set(gap - column * gap / span, gap / 2, (column + 1) * gap / span, gap / 2);
            }
        });
    }
}
