package com.zaldezo.selfie.makeup.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's activities' base; it holds the final cropped image between the crop and edit screens.
 */
public class BaseActivity extends AppCompatActivity {
    static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }
}
