package com.zaldezo.selfie.makeup.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.zaldezo.selfie.makeup.R;

/**
 * The editor: it takes the final cropped image as both the original and the edited image, and shows it.
 */
public class EditActivity extends BaseActivity {
    public static Bitmap origBitmap;
    public static Bitmap updateBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        origBitmap = finalCropedImage;
        updateBitmap = finalCropedImage;
        ((ImageView) findViewById(R.id.iv_edit)).setImageBitmap(updateBitmap);
    }
}
