// Stand-in for the BASIC-for-Android runtime library, which no registry serves: only the members
// that the project's modules call, written from those callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

/**
 * Raises a module's events: an event name, lower-cased, runs the module's static sub "_" + name.
 * A module has one process BA and, while its screen exists, an activity BA that shares its subs.
 */
public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        // Every new BA refreshes the application, so a process that outlives its application
        // (as under a test host) still reaches the current folders and assets.
        applicationContext = context.getApplicationContext();
        activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
    }

    /**
     * What a module's process BA and its activity BAs have in common.
     */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        final HashMap<String, Method> subs = new HashMap<String, Method>();
        // Nothing has resumed yet, so only the events allowed during a pause run.
        boolean isActivityPaused = true;
    }

    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Runs the sub of the event and returns what it returns; null when the sub is missing, or
     * when the activity is paused and the event may not run during a pause.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (sharedProcessBA.isActivityPaused && !allowDuringPause)
            return null;
        Method sub = sharedProcessBA.subs.get(event.toLowerCase(cul));
        if (sub == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        try {
            return sub.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No module starts an activity for a result, so no result has anywhere to go.
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // There is no debugging shell here: modules always run compiled.
        return false;
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    /**
     * The index of the first value equal to test, or -1, so that a Select Case can switch on it.
     */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(test))
                return i;
        }
        return -1;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    /**
     * Whole numbers print without a decimal part: 125.0 gives "125".
     */
    public static String NumberToString(double value) {
        if (value == Math.floor(value) && !Double.isInfinite(value))
            return Long.toString((long) value);
        return Double.toString(value);
    }
}
