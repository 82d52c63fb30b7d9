package com.jalrabex.store.models;

import com.jalrabex.store.R;

public class ChitOption {
    public String name, type;

    public int getImage() {
        return R.drawable.ic_top_logo;
    }

    public String getSubtitlee() {
        return "";
    }

    public int getColor() {
        return R.color.white;
    }

    public int getStrokeColor() {
        return R.color.black;
    }
}
