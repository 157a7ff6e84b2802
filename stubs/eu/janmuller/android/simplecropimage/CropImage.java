/*
 * Stand-in for the simple-crop-image library's CropImage screen, which no registry serves.
 * It shows nothing and lets the user choose nothing: it crops the centre of the image at the "image-path"
 * extra to the "aspectX":"aspectY" shape (upright by its EXIF orientation), with "scale" shrinks it so its
 * longer side is at most MAX_SIDE pixels, writes it as a JPEG into the cache folder, and finishes with
 * RESULT_OK and the new file's path in the "image-path" extra. It finishes with RESULT_CANCELED if the image
 * can't be read or written.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImage extends Activity {

    private static final int MAX_SIDE = 512;
    private static final int MAX_DECODE_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("image-path");
        String output = path == null ? null : crop(path, intent.getIntExtra("aspectX", 0),
                intent.getIntExtra("aspectY", 0), intent.getBooleanExtra("scale", false));
        if (output == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra("image-path", output);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** Returns the written file's path, or null. */
    private String crop(String path, int aspectX, int aspectY, boolean scale) {
        // Read at a power-of-two fraction of full size so a large photo fits in memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        int degrees = rotationOf(path);
        if (degrees != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        }

        // The largest centred part of the asked shape; without a shape the whole image.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = Math.max(1, (int) ((long) height * aspectX / aspectY));
            } else {
                cropHeight = Math.max(1, (int) ((long) width * aspectY / aspectX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);

        int longer = Math.max(cropWidth, cropHeight);
        if (scale && longer > MAX_SIDE) {
            float factor = (float) MAX_SIDE / longer;
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * factor)),
                    Math.max(1, Math.round(cropHeight * factor)), true);
        }

        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        boolean written;
        try (OutputStream out = new FileOutputStream(file)) {
            written = cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            written = false;
        }
        if (!written) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    private static int rotationOf(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
