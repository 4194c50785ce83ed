/*
 * Asks the system picker for any image type and, once it answers with a URI, starts the crop
 * screen with that URI as a string extra. The launcher finishes whatever the answer.
 */
package com.zaldezo.selfie.makeup.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: it asks the system picker for an image and opens the crop screen with it.
 */
public class MainActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created instance skips this, so it does not open a second picker on top of the
        // first.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, CropActivity.class).putExtra("imageuri", data.getData().toString()));
        }
        finish();
    }
}
