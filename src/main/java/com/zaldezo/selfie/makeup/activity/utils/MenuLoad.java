package com.zaldezo.selfie.makeup.activity.utils;

import android.content.Context;

import com.zaldezo.selfie.makeup.R;
import com.zaldezo.selfie.makeup.model.BottomMenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom menus from their labels; an item's id is its place in the list, from 1.
 */
public class MenuLoad {
    private final Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    public List<BottomMenuModel> getBottomMenuCropList() {
        List<BottomMenuModel> list = new ArrayList<BottomMenuModel>();
        String[] labels = context.getResources().getStringArray(R.array.crop_menu);
        for (int i = 0; i < labels.length; i++) {
            list.add(new BottomMenuModel(i + 1, labels[i]));
        }
        return list;
    }
}
