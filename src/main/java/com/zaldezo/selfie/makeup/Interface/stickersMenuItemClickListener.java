/*
 * Callback that receives the clicked sticker menu view and its position.
 */
package com.zaldezo.selfie.makeup.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View v, int position);
}
