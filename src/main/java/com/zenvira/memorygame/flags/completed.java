/*
 * Shows the result of a finished game and records the player's choice in main. onCreate builds the
 * process BA once per process and a fresh layout, then WaitForLayout polls every 5 ms until the
 * layout has a width. afterFirstLayout then makes the activity BA and raises activity_create,
 * which loads the "completed" layout and shows main's _temptext0. The two click subs write "play"
 * or "main" into main._temptext1 and finish the screen, so whatever resumes next can act on that
 * choice.
 */
package com.zenvira.memorygame.flags;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

/**
 * Opened by a board when its game ends: shows the finishing time and asks whether to play the
 * level again or go back to the menu. The board under it reads the answer from main when it
 * resumes.
 */
public class completed extends Activity {
	/**
	 * The instance that the static subs and afterFirstLayout work on; each onCreate replaces it,
	 * and nothing here clears it.
	 */
	public static completed mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has run; it gates building processBA
	 * and is passed to the sub as its firsttime argument.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
public LabelWrapper _lbltime = null;
public com.zenvira.memorygame.flags.main _main = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.zenvira.memorygame.flags", "com.zenvira.memorygame.flags.completed");
            // Registers the static methods whose names start with "_", so the event name
            // "activity_create" finds _activity_create.
            processBA.loadHtSubs(getClass());
        }
        // Set before WaitForLayout is posted, because that runnable reaches the screen only
        // through mostCurrent.
        mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        // Cleared for the new instance, so its WaitForLayout does not stop early because an
        // earlier instance had already laid out.
        afterFirstLayout = false;
        // Views have no size yet, so setup waits for the first layout pass.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.zenvira.memorygame.flags", "com.zenvira.memorygame.flags.completed");
        _activity = new ActivityWrapper(activityBA, "activity");
        // Lets a process that starts on this screen still get main's bitmaps and strings; only the
        // first call in a process does any work.
        main.initializeProcessGlobals();
        BA.LogInfo("** Activity (completed) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The screen has no pause or resume subs, so its events run from here on.
        processBA.setActivityPaused(false);
    }

    public static Class<?> getObject() {
        return completed.class;
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("completed",mostCurrent.activityBA);
mostCurrent._activity.setTitle("Memory Game - Flags");
// With _temptext0 at "00:04" the label reads "Time: 00:04".
mostCurrent._lbltime.setText("Time: "+mostCurrent._main._temptext0);
return "";
}
public static String  _cmdplay_click() throws Exception{
// main's resume sub compares this value to "play" and then starts the level again.
mostCurrent._main._temptext1 = "play";
mostCurrent._activity.Finish();
return "";
}
public static String  _cmdmain_click() throws Exception{
// Matches nothing in main's resume sub, so the menu stays up.
mostCurrent._main._temptext1 = "main";
mostCurrent._activity.Finish();
return "";
}

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Copies the measured pixel size into the layout params, so from here on they hold
            // fixed sizes.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            // Set before setup runs, so any other pending WaitForLayout returns at its first
            // check.
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
