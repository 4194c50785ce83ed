package com.zaldezo.selfie.makeup.model;

/**
 * An item of a bottom menu: the id that the screen acts on and the label shown.
 */
public class BottomMenuModel {
    private final int itemId;
    private final String itemName;

    public BottomMenuModel(int itemId, String itemName) {
        this.itemId = itemId;
        this.itemName = itemName;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }
}
