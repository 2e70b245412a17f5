/*
 * Runs the menu screen and owns the process state that every module reads through its _main field.
 * The lifecycle is onCreate, then WaitForLayout polling until the layout has a width, then
 * afterFirstLayout. That step creates the process globals once, raises activity_create and then
 * the first activity_resume. Later resumes go through a posted ResumeMessage, and onPause marks
 * the module paused only when the pausing instance is still current. _temptext0, _temptext1 and
 * _temptext2 carry a finished game's time, the player's choice and the level name between the
 * boards, completed and this screen's resume sub.
 */
package com.zenvira.memorygame.flags;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

/**
 * The launcher: a menu with a button for each board. It also holds the process globals that the
 * other modules read through their _main field, and creates every module's process globals.
 */
public class main extends Activity {
	/**
	 * Set by onCreate and onResume, and cleared by onPause of the current instance; the static
	 * subs go through it, so they need a current menu.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Static, so initializeProcessGlobals does its work once per loaded class, whichever module
     * calls it first.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
/**
 * The card back and the board background, decoded once per process.
 */
public static BitmapWrapper _hiddenbitmap = null;
public static BitmapWrapper _backgroundbitmap = null;
/**
 * The finishing time of the last board, as mm:ss, for the completed screen.
 */
public static String _temptext0 = "";
/**
 * Set by completed: "play" starts the level in _temptext2 again when main resumes, "main" stays
 * here.
 */
public static String _temptext1 = "";
/**
 * The module name of the level last opened.
 */
public static String _temptext2 = "";
/**
 * Finished games in this process; the boards show an interstitial on some of them.
 */
public static int _movecount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.zenvira.memorygame.flags", "com.zenvira.memorygame.flags.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Views have no size yet, so setup waits for the first layout pass.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.zenvira.memorygame.flags", "com.zenvira.memorygame.flags.main");
        _activity = new ActivityWrapper(activityBA, "activity");
        // Runs before activity_create, so the bitmaps and the shared strings exist before any sub
        // reads them.
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Raised with the pause allowance, because the paused flag is only cleared two steps
        // later.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If the create sub led to another instance becoming current, this one gets no resume
        // event.
        if (this != mostCurrent)
            return;
        // Cleared before the resume event, which is raised without the pause allowance and would
        // otherwise be dropped.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before the first layout finds no activity wrapper; nothing was marked resumed
        // yet, so there is nothing to undo.
        if (_activity == null)
            return;
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
        // An older instance paused after a newer one became current leaves the newer one alone.
        if (mostCurrent == this) {
            processBA.setActivityPaused(true);
            // With mostCurrent null, a pending ResumeMessage or WaitForLayout returns without
            // acting.
            mostCurrent = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set even before the first layout; on that first resume activityBA is still null, so no
        // message is posted.
        mostCurrent = this;
        // The first resume is raised from afterFirstLayout; later ones are posted.
        if (activityBA != null) {
            // Posted rather than raised at once; when it runs it checks again that this instance
            // is still current.
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
    }

    /**
     * Every module calls this before its first create; only the first call in a process creates
     * the process globals of the modules that have them.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun)
            return;
        // Set before the calls, so a call made during them, or one after a failure, does not run
        // them again.
        processGlobalsRun = true;
        try {
            // A checked exception from any of these subs is rethrown unchecked, so lifecycle
            // callers need no throws clause.
            main._process_globals();
            medium._process_globals();
            hard._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _process_globals() throws Exception{
// The bitmaps are decoded here rather than in activity_create, so a board finds them whichever
// module the process starts with.
_hiddenbitmap = Common.LoadBitmapSample(File.getDirAssets(),"hidden.png",70,70);
// The sizes bound a subsampled decode and are not an exact target size.
_backgroundbitmap = Common.LoadBitmapSample(File.getDirAssets(),"background.png",480,800);
_temptext0 = "";
_temptext1 = "";
_temptext2 = "";
// Reset only here, once per process; tests that need a fresh count set it themselves.
_movecount = 0;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._activity.setTitle("Memory Game - Flags");
return "";
}
public static String  _activity_resume() throws Exception{
// After "Play again" on completed the board has closed itself; the level it named starts again.
if (_temptext1.equals("play")) { 
// The level is named here by a module-name string, where the buttons pass the class itself.
Common.StartActivity(mostCurrent.activityBA,_temptext2);
 };
return "";
}
public static String  _cmdmedium_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,medium.getObject());
return "";
}
public static String  _cmdhard_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,hard.getObject());
return "";
}

    private static class ResumeMessage implements Runnable {
        /**
         * Weak, so a queued message does not keep a destroyed activity in memory.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            // Returns when the menu was paused (mostCurrent null) or another instance has since
            // become current.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // The sender here is the activity wrapper, whereas the first resume in
            // afterFirstLayout is raised with a null sender.
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means no layout pass has run yet, so the check is retried 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
