// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a;

/**
 * Message boxes. No module shows one, so a pause has none to dismiss.
 */
public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean closeAll) {
    }
}
