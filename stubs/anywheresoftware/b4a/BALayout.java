// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.FrameLayout;

import anywheresoftware.b4a.keywords.Common;

/**
 * A module's content view. Layouts are inflated into it and AddView places views at absolute
 * positions.
 */
public class BALayout extends FrameLayout {
    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        Common.Density = scale;
    }
}
