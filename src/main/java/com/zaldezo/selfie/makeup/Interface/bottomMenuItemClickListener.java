/*
 * Callback that receives the clicked bottom-menu view and its adapter position.
 */
package com.zaldezo.selfie.makeup.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View v, int pos);
}
