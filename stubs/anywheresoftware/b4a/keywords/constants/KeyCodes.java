// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

/**
 * Key codes that the modules compare in activity_keypress.
 */
public class KeyCodes {
    /**
     * Only the Back key is defined here, unlike B4A's KeyCodes, which names the other Android keys
     * too.
     */
    public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}
