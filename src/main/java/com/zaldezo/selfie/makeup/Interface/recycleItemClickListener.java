/*
 * Callback that receives a clicked list item's view and its position.
 */
package com.zaldezo.selfie.makeup.Interface;

import android.view.View;

public interface recycleItemClickListener {
    void onItemClick(View clickedView, int position);
}
