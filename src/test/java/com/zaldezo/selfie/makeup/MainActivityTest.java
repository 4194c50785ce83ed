package com.zaldezo.selfie.makeup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.zaldezo.selfie.makeup.activity.CropActivity;
import com.zaldezo.selfie.makeup.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the manifest's launcher as a phone does and answers its image picker. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity launchAndAnswer(int result, Intent data) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        Intent picker = shadow.getNextStartedActivity();
        // Action and type are joined into one string so a single assertion shows both when either
        // differs.
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", picker.getAction() + " " + picker.getType());
        shadow.receiveResult(picker, result, data);
        assertTrue(launcher.isFinishing());
        return launcher;
    }

    @Test
    public void aPickedImageOpensTheCropScreen() throws Exception {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves this stream for the picked URI, so CropImageView's
        // openInputStream reads the quarters PNG without real media storage.
        shadowOf(context.getContentResolver())
                .registerInputStream(picked, new FileInputStream(CropActivityTest.writeQuarters()));
        Intent crop = shadowOf(launchAndAnswer(Activity.RESULT_OK, new Intent().setData(picked))).getNextStartedActivity();
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        // A crop covering the full 60x30 image with red and yellow corners shows that the crop
        // screen loaded the URI passed on from the picker.
        CropActivityTest.assertCrop(CropActivityTest.crop(activity), 60, 30, Color.RED, Color.YELLOW);
    }

    @Test
    public void aCancelledPickOpensNothing() {
        // A cancelled result carries no data, so onActivityResult only finishes.
        assertNull(shadowOf(launchAndAnswer(Activity.RESULT_CANCELED, null)).getNextStartedActivity());
    }
}
