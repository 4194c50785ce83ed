/*
 * Drives the crop screen through its views with a 60x30 image in four coloured quarters, and
 * checks each crop by its size and corner colours. start builds the activity with a file path as
 * the imageuri extra and takes it through setup. nextStarted reads the application's next started
 * intent, so a test can follow the hand-off to the editor and build it from that intent.
 * MainActivityTest reuses writeQuarters, crop and assertCrop.
 */
package com.zaldezo.selfie.makeup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.zaldezo.selfie.makeup.activity.CropActivity;
import com.zaldezo.selfie.makeup.activity.EditActivity;
import com.zaldezo.selfie.makeup.customlibs.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static android.graphics.Color.BLUE;
import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;
import static android.graphics.Color.YELLOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /** A 60x30 PNG in quarters: red, green above; blue, yellow below. */
    static File writeQuarters() throws IOException {
        int[] pixels = new int[60 * 30];
        for (int i = 0; i < pixels.length; i++) {
            // i % 60 / 30 gives the column half and i / 60 / 15 * 2 gives twice the row half. For
            // pixel (45, 20), i = 1245: 45 / 30 = 1, and 20 / 15 * 2 = 2, so the index is 3,
            // yellow.
            pixels[i] = new int[]{RED, GREEN, BLUE, YELLOW}[i % 60 / 30 + i / 60 / 15 * 2];
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "quarters.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Bitmap crop(CropActivity activity) {
        return ((CropImageView) activity.findViewById(R.id.iv_cropview)).getCroppedBitmap();
    }

    static void assertCrop(Bitmap crop, int width, int height, int topLeft, int bottomRight) {
        // Width and height are compared as one string, so a failure shows both.
        assertEquals(width + "x" + height, crop.getWidth() + "x" + crop.getHeight());
        assertEquals(topLeft, crop.getPixel(0, 0));
        assertEquals(bottomRight, crop.getPixel(width - 1, height - 1));
    }

    private static ActivityController<CropActivity> start(String imageuri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class);
        return Robolectric.buildActivity(CropActivity.class, intent.putExtra("imageuri", imageuri)).setup();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void saveOpensTheEditorWithTheMenuCrop() throws Exception {
        CropActivity activity = start(writeQuarters().getPath()).get();
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        // The 30x30 result shows that menu position 1 gives a square frame: image columns 15..45,
        // red at its top-left, green at crop x 15 (image x 30) and yellow at its bottom-right.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, nextStarted()).setup().get();
        // The editor is expected to receive that same square crop as its original image, and to
        // show its edited image in iv_edit.
        assertCrop(EditActivity.origBitmap, 30, 30, RED, YELLOW);
        assertEquals(GREEN, EditActivity.origBitmap.getPixel(15, 0));
        ImageView shown = edit.findViewById(R.id.iv_edit);
        assertEquals(EditActivity.updateBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void framesTakeTheLargestCentredRectangleOfTheirRatio() throws Exception {
        CropActivity activity = start(writeQuarters().getPath()).get();
        CropImageView view = activity.findViewById(R.id.iv_cropview);
        view.setCustomRatio(2, 3);
        // A 2:3 frame is 20x30 at image x 20..40. Crop (0, 0) is image x 20 (red), (19, 29) is
        // image (39, 29) (yellow), and (10, 0) is image x 30 (green).
        assertCrop(crop(activity), 20, 30, RED, YELLOW);
        assertEquals(GREEN, crop(activity).getPixel(10, 0));
        view.setCropMode(CropImageView.CropMode.FREE);
        // FREE has ratio 0, so the frame returns to the whole 60x30 image.
        assertCrop(crop(activity), 60, 30, RED, YELLOW);
    }

    @Test
    public void rotateButtonsTurnTheImage() throws Exception {
        CropActivity activity = start(writeQuarters().getPath()).get();
        activity.findViewById(R.id.buttonRotateRight).performClick();
        // Turning 60x30 clockwise gives 30x60. The old bottom-left (blue) becomes the new top-left
        // and the old top-right (green) the new bottom-right. A left turn then restores the
        // original corners.
        assertCrop(crop(activity), 30, 60, BLUE, GREEN);
        activity.findViewById(R.id.buttonRotateLeft).performClick();
        assertCrop(crop(activity), 60, 30, RED, YELLOW);
    }

    @Test
    public void saveWithNoImageAndCloseOnlyClose() {
        // The path names no file, so the load fails. Save is then expected only to finish the
        // screen and start no editor.
        CropActivity activity = start("/no/such/image.png").get();
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
        activity = start("/no/such/image.png").get();
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeClearsTheEditorsBitmaps() {
        // setup has already resumed the activity; pausing and resuming again checks that a resume
        // of the crop screen clears both static editor bitmaps.
        ActivityController<CropActivity> controller = start("/no/such/image.png").pause();
        EditActivity.origBitmap = EditActivity.updateBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        controller.resume();
        assertNull(EditActivity.origBitmap);
        assertNull(EditActivity.updateBitmap);
    }
}
