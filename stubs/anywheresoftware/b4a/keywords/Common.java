// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The keywords that modules call as Common.Name.
 */
public class Common {
    // Static members are reached through these fields, as Common.File.Exists(...).
    public static final File File = null;
    public static final KeyCodes KeyCodes = null;
    /**
     * Pixels per dip, set by BALayout.setDeviceScale.
     */
    public static float Density = 1f;
    private static final Random random = new Random();

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    /**
     * A random integer from min up to, but not including, max.
     */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /**
     * Decodes the image at a power-of-two reduction that still covers maxWidth x maxHeight, so a
     * large image takes no more memory than the view needs.
     */
    public static BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(dir, fileName, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight)
            options.inSampleSize *= 2;
        BitmapWrapper bitmap = new BitmapWrapper(decode(dir, fileName, options));
        if (bitmap.getObject() == null)
            throw new IOException("Not an image: " + fileName);
        return bitmap;
    }

    private static android.graphics.Bitmap decode(String dir, String fileName, BitmapFactory.Options options) throws IOException {
        try (InputStream in = File.OpenInput(dir, fileName)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * The number with at least minimumIntegers integer digits and at most maximumFractions
     * decimals: NumberFormat(5, 2, 0) gives "05".
     */
    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat format = java.text.NumberFormat.getInstance(BA.cul);
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        return format.format(number);
    }

    /**
     * Starts a module's screen, given its class or its name.
     */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Class<?> module = activity instanceof Class ? (Class<?>) activity
                : Class.forName(ba.activity.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul));
        ba.activity.startActivity(new Intent(ba.activity, module));
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }
}
