// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a.objects;

/**
 * A button; its click raises its id's name + "_click" (see ActivityWrapper.LoadLayout).
 */
public class ButtonWrapper extends ViewWrapper {
}
