// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/**
 * One options-menu item; clicking it raises eventName + "_click".
 */
public class B4AMenuItem {
    public String title;
    public Drawable drawable;
    public boolean addToBar;
    public String eventName;
}
