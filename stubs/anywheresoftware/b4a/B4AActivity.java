// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a;

/**
 * A module activity that can show menu items.
 */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
