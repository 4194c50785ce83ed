/*
 * Checks that AISPreference turns a bitmap into its serialized form and back unchanged, and that
 * its remove and clear delete files in the aisPreferece folder of the external files directory. It
 * also checks that CameraSc.cameraAllowed finishes an activity that reports another package name.
 */
package com.zaldezo.selfie.makeup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.zaldezo.selfie.makeup.Preferences.AISPreference;
import com.zaldezo.selfie.makeup.Preferences.CameraSc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesBitmapsAndDeletesFilesInItsFolder() throws Exception {
        AISPreference preference = AISPreference.getInstance(context);
        // A 3x2 ARGB bitmap built from raw ints; sameAs compares it with the round-tripped copy by
        // size, config and pixels.
        Bitmap bitmap = Bitmap.createBitmap(new int[]{1, 2, 3, 0xFFFF0000, 5, 6}, 3, 2, Bitmap.Config.ARGB_8888);
        assertTrue(bitmap.sameAs(preference.deserializeBitmap(preference.serializeBitmap(bitmap))));
        // Deserializing null is expected to give null rather than throw.
        assertNull(preference.deserializeBitmap(null));
        File folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        for (String key : new String[]{"a", "b", "c"}) {
            assertTrue(new File(folder, key + ".txt").createNewFile());
        }
        // Each key maps to a file named key.txt. "none" has no file and must not stop the other
        // removals, so only c.txt is left; clear then empties the folder.
        preference.remove("a", "b", "none");
        assertArrayEquals(new String[]{"c.txt"}, folder.list());
        preference.clear();
        assertArrayEquals(new String[0], folder.list());
    }

    /**
     * Returns "a" instead of the app's package name; the test expects cameraAllowed to respond by
     * finishing the activity.
     */
    public static class OtherPackageActivity extends Activity {
        @Override
        public String getPackageName() {
            return "a";
        }
    }

    @Test
    public void aFailingPackageNameFinishesTheActivity() {
        Activity activity = Robolectric.setupActivity(OtherPackageActivity.class);
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
