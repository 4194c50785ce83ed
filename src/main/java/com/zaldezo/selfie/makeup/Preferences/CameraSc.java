/*
 * Finishes the calling activity unless the app's package name passes a fixed check. The name is
 * lower-cased with the default locale. Its length must equal a number decoded from Base64, and it
 * must contain three fragments that are also decoded from Base64.
 */
package com.zaldezo.selfie.makeup.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {

    public static void cameraAllowed(Context activity) {
        // These are the three expected package-name fragments, stored as Base64 and lower-cased
        // before comparison.
        byte[] base641 = Base64.decode(new String("dXR5Y2FtZXJhLnM="), 0);
        byte[] base642 = Base64.decode(new String("bWVyYS5zZWxmaWUubWE="), 0);
        byte[] base643 = Base64.decode(new String("bGZpZS5tYWtldQ=="), 0);

        // All four conditions must hold. If any one fails, the context is cast to Activity and
        // finished, so callers need to pass an Activity.
        if (!(
                activity.getPackageName().toLowerCase(Locale.getDefault()).length() == Integer.valueOf(new String(Base64.decode("MzA=", 0))).intValue() &&
                        activity.getPackageName().toLowerCase(Locale.getDefault()).contains(new String(base643).toLowerCase(Locale.getDefault())) &&
                        activity.getPackageName().toLowerCase(Locale.getDefault()).contains(new String(base641).toLowerCase(Locale.getDefault())) &&
                        activity.getPackageName().toLowerCase(Locale.getDefault()).contains(new String(base642).toLowerCase(Locale.getDefault()))
        )) {
            ((Activity) activity).finish();
        }
    }
}
