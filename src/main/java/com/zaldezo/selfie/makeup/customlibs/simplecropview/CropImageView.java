/*
 * Decodes an image from a URI into a bitmap and keeps a crop frame in that bitmap's own pixel
 * coordinates. onDraw shows the bitmap scaled to fit and centred, with the frame mapped over it. A
 * successful load, a ratio change or a rotation each recompute the frame as the largest centred
 * rectangle of the current ratio, replacing any earlier frame. getCroppedBitmap cuts that frame
 * out of the bitmap and gives null until a load has succeeded.
 */
package com.zaldezo.selfie.makeup.customlibs.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.zaldezo.selfie.makeup.customlibs.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image fitted and centred under its crop frame, which is kept in the image's own pixels.
 */
public class CropImageView extends View {

    /** Frame ratios as width / height; 0 takes the whole image. */
    public enum CropMode {
        /**
         * A ratio of 0 means the frame is the whole image, so FREE and FIT_IMAGE crop alike.
         */
        FREE(0), SQUARE(1), FIT_IMAGE(0), RATIO_3_4(3f / 4), RATIO_4_3(4f / 3), RATIO_9_16(9f / 16), RATIO_16_9(16f / 9);

        final float ratio;

        CropMode(float ratio) {
            this.ratio = ratio;
        }
    }

    public enum RotateDegrees {ROTATE_90D, ROTATE_M90D}

    private final Paint framePaint = new Paint();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    /**
     * Left at 0 until a mode or custom ratio is set, so a fresh view frames the whole image.
     */
    private float ratio;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(LoadCallback callback) {
            // Cleared first so that a failed load leaves no earlier image to draw or crop; the
            // invalidate on failure then redraws the empty view.
            bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot decode; throwing here sends that case
                // down the same error path as a failed open.
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + uri);
                }
            } catch (IOException | RuntimeException e) {
                invalidate();
                callback.onError(e);
                return;
            }
            resetFrame();
            callback.onSuccess();
        }
    }

    public void setCropMode(CropMode mode) {
        ratio = mode.ratio;
        resetFrame();
    }

    public void setCustomRatio(int x, int y) {
        // Divided as floats, so 2 and 3 give about 0.667 rather than 0.
        ratio = (float) x / y;
        resetFrame();
    }

    /** ROTATE_90D turns clockwise. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // A positive angle in postRotate turns clockwise on screen, and the new bitmap has
            // width and height swapped: 60x30 becomes 30x60.
            matrix.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            resetFrame();
        }
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        // Frame edges are rounded to whole pixels, and Math.max keeps both sizes at least 1
        // because createBitmap rejects a zero width or height.
        int left = Math.round(frame.left), top = Math.round(frame.top);
        return Bitmap.createBitmap(bitmap, left, top,
                Math.max(1, Math.round(frame.right) - left), Math.max(1, Math.round(frame.bottom) - top));
    }

    /** The largest centred frame of the ratio inside the image. */
    private void resetFrame() {
        if (bitmap != null) {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            // For a 60x30 image with ratio 2/3: fw = min(60, 30 × 0.667) = 20 and fh = 20 / 0.667
            // = 30, giving the frame 20..40 by 0..30. A square ratio gives fw = fh = 30 and the
            // frame 15..45 by 0..30.
            float fw = ratio == 0 ? w : Math.min(w, h * ratio), fh = ratio == 0 ? h : fw / ratio;
            frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // CENTER scales uniformly so the whole bitmap fits and is centred. Mapping the frame
            // through the same matrix keeps the outline over the pixels that getCroppedBitmap will
            // cut.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(bitmap, matrix, null);
            RectF shown = new RectF();
            matrix.mapRect(shown, frame);
            canvas.drawRect(shown, framePaint);
        }
    }
}
