// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;

/**
 * A decoded image, as Common.LoadBitmapSample returns it.
 */
public class BitmapWrapper {
    private final Bitmap bitmap;

    public BitmapWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getObject() {
        return bitmap;
    }
}
