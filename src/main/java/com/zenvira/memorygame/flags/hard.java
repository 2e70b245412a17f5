/*
 * Runs the hard level of a flag-matching memory game as an Android activity. Sixteen card buttons
 * hide eight flag images, each placed on two cards and then shuffled. Lifecycle callbacks hand off
 * to the BA runtime, which raises named events such as activity_create, clicks and timer ticks;
 * these reach the static underscore handlers, which share static state and reach widgets through
 * mostCurrent. A click goes through _flipcard, which fills _pick1/_pick2 and shows images, and
 * after the second pick Timer1 compares them and hides matched pairs. After eight matches it stops
 * the Timer2 clock, saves the "Time: mm:ss" result to score.ini and opens the completed screen,
 * sometimes after an interstitial ad.
 */
package com.zenvira.memorygame.flags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the BA runtime can reach this activity and add menu items; the static
 * fields below outlive any single instance and carry state across recreation.
 */
public class hard extends Activity implements B4AActivity{
	/**
	 * Instance that is currently created or resumed; set in onCreate and onResume and cleared in
	 * onPause. Every static event handler reads widgets through it, so events must only fire while
	 * it is non-null.
	 */
	public static hard mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero width, which stops further polling and
	 * guards against running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; decides whether
	 * onCreate builds processBA and is passed to _activity_create as _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime built on the first onCreate; it raises the named events, and both game
	 * timers are initialized against it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout, built in afterFirstLayout; it stays null during
	 * onCreate, which is why onResume checks it before posting a resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it and only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * One media player shared by card flips and the back button; created in _process_globals,
     * initialized only on the first create, and given a new sound file before every Play.
     */
    public static anywheresoftware.b4a.objects.MediaPlayerWrapper _sound = null;
    /**
     * Number of pairs found and hidden so far; reaching 8 ends the game in _timer1_tick.
     */
    public static int _matchedpairs = 0;
    /**
     * True when the next card click is the first pick of a pair, false while waiting for the
     * second pick.
     */
    public static boolean _waitforpick1 = false;
    // true while two picked cards are shown and Timer1 has not yet compared them
    public static boolean _isbusy = false;
    /**
     * Card index, 0 to 15, of the first pick; Timer1 hides this card on a match.
     */
    public static int _card1 = 0;
    /**
     * Card index, 0 to 15, of the second pick; Timer1 hides this card on a match.
     */
    public static int _card2 = 0;
    /**
     * Index of the latest click while a second pick is awaited, compared with _card1 to ignore a
     * repeat tap on the first card.
     */
    public static int _clickedcard = 0;
    /**
     * Elapsed game seconds, incremented by each Timer2 tick and formatted into _lbltime.
     */
    public static long _seconds = 0L;
    // set when an interstitial is shown; the completed screen opens on resume
    public static boolean _ad2openflag = false;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Labels 0 to 15 hold the asset file name for the card with the same index; _showflagcard loads
 * the image from it and the pick setters derive the flag name from it.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname0 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname12 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname13 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname14 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblflagname15 = null;
/**
 * Plain flag names, without ".png", of the first and second pick; Timer1 treats equal text as a
 * match.
 */
public anywheresoftware.b4a.objects.LabelWrapper _pick1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _pick2 = null;
/**
 * Shows "Time: mm:ss"; the text after the six-character prefix is parsed as the final time.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
/**
 * Card buttons 0 to 15; the background is either main's hidden bitmap or the flag image, and
 * matched cards are made invisible.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _picflag0 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag8 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag10 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag11 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag12 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag13 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag14 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _picflag15 = null;
// compares the two picked cards
public anywheresoftware.b4a.objects.Timer _timer1 = null;
// game clock, ticks every second
public anywheresoftware.b4a.objects.Timer _timer2 = null;
/**
 * Banner view placed at the bottom in _activity_create, paused and resumed with the activity.
 */
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _ad = null;
/**
 * Interstitial loaded at create; _timer1_tick shows it only when its Status reads 2.
 */
public mobi.mindware.admob.interstitial.AdmobInterstitialsAds _mwadi = null;
/**
 * Module references used here to reach main's shared fields and bitmaps and the completed screen's
 * class for StartActivity.
 */
public com.zenvira.memorygame.flags.main _main = null;
public com.zenvira.memorygame.flags.level _level = null;
public com.zenvira.memorygame.flags.easy _easy = null;
public com.zenvira.memorygame.flags.medium _medium = null;
public com.zenvira.memorygame.flags.completed _completed = null;
public com.zenvira.memorygame.flags.score _score = null;

/**
 * Whether activity_keypress exists is looked up once per instance and cached. On API 18 and up the
 * back key is posted to the handler and consumed at once, so the event runs after this callback
 * returns; other keys are raised synchronously and consumed only when the handler says so.
 */
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        }
        else {
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
    }
    return super.onKeyDown(keyCode, event);
}
/**
 * Raises activity_keypress and turns its result into consumed or not: true or a null result
 * consumes the key, while false for the back key calls finish() here instead of leaving it to the
 * default handling.
 */
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    public boolean runDirectly(int keyCode) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        // A null result means no handler returned a value, which is treated the same as consuming
        // the key.
        if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
    		finish();
    		return true;
        }
        return false;
    }
    
}
    /**
     * Same pattern as onKeyDown for activity_keyup, with the sub lookup cached and a true or null
     * result consuming the key; no delayed path exists here.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Open message boxes are dismissed so none stays attached to a window that is going away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (hard) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // An older instance paused after a newer one became current leaves the newer one's events
        // and mostCurrent alone.
        if (mostCurrent == this) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so the next onCreate can finish it
        // as a leftover.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this; 
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
     /**
      * Drops the resume event when the activity paused or a different instance became current
      * before the posted message ran, so the handlers never see a resume for a stale instance.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (hard) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.zenvira.memorygame.flags", "com.zenvira.memorygame.flags.hard");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (hard).");
				p.finish();
			}
		}
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Clears the shared activity runtime reference so nothing uses the old one until
        // afterFirstLayout installs the new runtime.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Starts a 5 ms poll; the real setup has to wait until the layout has a measured size.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Reposts itself every 5 ms until the layout width is nonzero, then pins the measured width
	 * and height into the layout params and runs afterFirstLayout. This matters because
	 * _activity_create places the banner from the activity's width and height, which are zero
	 * before layout.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime and activity wrapper, runs process and instance globals,
	 * raises activity_create and then activity_resume. Globals must run first because _globals
	 * creates the widget wrappers that the layout and create handler fill. isFirst turns false
	 * only after the create event, and the resume is skipped if another instance became current
	 * during create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.zenvira.memorygame.flags", "com.zenvira.memorygame.flags.hard");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the runtime's view id counter so views created for this instance are numbered
        // from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL on first run and CREATE with the objects it
        // needs, and the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.zenvira.memorygame.flags.hard", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Delegates to main's initializeProcessGlobals by reflection; any failure there is
        // rethrown unchecked and stops creation.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (hard) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (hard) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the options menu is rebuilt through reflection so that menu items added
        // during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
try {
Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
} catch (Exception e) {
e.printStackTrace();
}
        }
	}
	/**
	 * Collects menu items added by handlers; they take effect when onCreateOptionsMenu runs next.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
                if (menuItems == null)
                    return false;
                for (B4AMenuItem bmi : menuItems) {
                    android.view.MenuItem mi = menu.add(bmi.title);
                    if (bmi.drawable != null)
                        mi.setIcon(bmi.drawable);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						try {
                            if (bmi.addToBar) {
				                android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                            }
						} catch (Exception e) {
							e.printStackTrace();
						}
                    }
                    // The event name is lowercased with the runtime's locale so it matches the
                    // lowercase handler names such as name_click.
                    mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
                }
		return true;
	}   
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Raises eventName_click with the item's title as sender and always reports the click as handled.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    /**
     * Lets other modules pass this activity's class to StartActivity.
     */
    public static Class<?> getObject() {
		return hard.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Calls main.initializeProcessGlobals through reflection on the app's package name; a missing
     * class or method becomes a RuntimeException.
     */
    public static void initializeProcessGlobals() {
    		try {
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
            	throw new RuntimeException(e);
            }
	}
/**
 * Raises the globals event, which reaches _globals and resets this screen's static state and
 * widget wrappers.
 */
private static void initializeGlobals() {
		
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * On first create only, initializes the shared player with looping off. Then it loads the "hard"
 * layout, sets background and title, adds the banner, loads both ads, prepares both timers
 * disabled, resets pick state, records "hard" in main._temptext2 with the other two cleared, and
 * builds the board. The order matters: _load_names must fill the labels before _resetgame shuffles
 * them, and Timer2 stays off until the first card click.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_sound.Initialize();
_sound.setLooping(false);
 };
mostCurrent._activity.LoadLayout("hard",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage(mostCurrent._main._backgroundbitmap.getObject());
mostCurrent._activity.setTitle("Memory Game - Flags");
mostCurrent._ad.Initialize(mostCurrent.activityBA,"Ad","BANNER_AD_UNIT_ID");
// banner centered at the bottom of the screen
mostCurrent._activity.AddView(mostCurrent._ad.getObject(),(int) ((mostCurrent._activity.getWidth()-Common.DipToCurrent(320))/2.0),mostCurrent._activity.getHeight()-Common.DipToCurrent(50),Common.DipToCurrent(320),Common.DipToCurrent(50));
mostCurrent._ad.LoadAd();
mostCurrent._mwadi.Initialize(mostCurrent.activityBA,"mwadi","INTERSTITIAL_AD_UNIT_ID");
mostCurrent._mwadi.LoadAd(mostCurrent.activityBA);
// Timer1 waits 700 ms, which is how long a picked pair stays face up before comparison.
mostCurrent._timer1.Initialize(processBA,"Timer1",700L);
mostCurrent._timer1.setEnabled(false);
mostCurrent._timer2.Initialize(processBA,"Timer2",1000L);
mostCurrent._timer2.setEnabled(false);
_waitforpick1 = true;
_isbusy = false;
_seconds = 0L;
mostCurrent._main._temptext1 = "";
mostCurrent._main._temptext2 = "hard";
mostCurrent._main._temptext0 = "";
_load_names();
_set_up_blanks();
_resetgame();
return "";
}
/**
 * For the back key both timers stop before finishing so no tick runs against a closing screen. It
 * returns false for every key, so runDirectly finishes the activity for back and passes other keys
 * on.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._timer1.setEnabled(false);
mostCurrent._timer2.setEnabled(false);
mostCurrent._activity.Finish();
 };
return false;
}
/**
 * Only the banner reacts to pause; the game timers are not stopped here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ad.Pause();
return "";
}
/**
 * When _ad2openflag is set, the resume comes from closing the interstitial, so the flag is cleared
 * and the completed screen opens. Otherwise main._temptext1 decides whether this screen should
 * close.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._ad.Resume();
if (_ad2openflag) { 
_ad2openflag = false;
Common.StartActivity(mostCurrent.activityBA,mostCurrent._completed.getObject());
 }else{
// When main._temptext1 is "play" or "main", this screen closes on return, with both timers stopped
// first.
if (mostCurrent._main._temptext1.equals("play")) { 
mostCurrent._timer1.setEnabled(false);
mostCurrent._timer2.setEnabled(false);
mostCurrent._activity.Finish();
 };
if (mostCurrent._main._temptext1.equals("main")) { 
mostCurrent._timer1.setEnabled(false);
mostCurrent._timer2.setEnabled(false);
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Banner events only write to the log.
 */
public static String  _ad_adscreendismissed() throws Exception{
Common.Log("screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
Common.Log("failed: "+_errorcode);
return "";
}
public static String  _ad_receivead() throws Exception{
Common.Log("received");
return "";
}
/**
 * Every click first makes sure the clock runs, then is ignored while Timer1 is pending. A first
 * pick clears both pick labels, records the plain flag name and index, shows the image and plays
 * the flip sound. A second pick on a different card does the same into _pick2 and then arms
 * Timer1. Example: card 3 with italy.png then card 11 with italy.png set both labels to "italy",
 * so the tick counts a match.
 */
public static String  _flipcard(int _cardindex) throws Exception{
// the game clock starts with the first click
if (!mostCurrent._timer2.getEnabled()) { 
mostCurrent._timer2.setEnabled(true);
 };
if (_isbusy) { 
return "";}
if (_waitforpick1) { 
// Both labels are cleared first so a name left over from the previous pair cannot produce a false
// match.
mostCurrent._pick1.setText("");
mostCurrent._pick2.setText("");
// Cleared before the switch so the next click, even a fast one, is handled as a second pick.
_waitforpick1 = false;
switch (_cardindex) {
case 0: {
_setfirstpickname(mostCurrent._lblflagname0.getText());
 break; }
case 1: {
_setfirstpickname(mostCurrent._lblflagname1.getText());
 break; }
case 2: {
_setfirstpickname(mostCurrent._lblflagname2.getText());
 break; }
case 3: {
_setfirstpickname(mostCurrent._lblflagname3.getText());
 break; }
case 4: {
_setfirstpickname(mostCurrent._lblflagname4.getText());
 break; }
case 5: {
_setfirstpickname(mostCurrent._lblflagname5.getText());
 break; }
case 6: {
_setfirstpickname(mostCurrent._lblflagname6.getText());
 break; }
case 7: {
_setfirstpickname(mostCurrent._lblflagname7.getText());
 break; }
case 8: {
_setfirstpickname(mostCurrent._lblflagname8.getText());
 break; }
case 9: {
_setfirstpickname(mostCurrent._lblflagname9.getText());
 break; }
case 10: {
_setfirstpickname(mostCurrent._lblflagname10.getText());
 break; }
case 11: {
_setfirstpickname(mostCurrent._lblflagname11.getText());
 break; }
case 12: {
_setfirstpickname(mostCurrent._lblflagname12.getText());
 break; }
case 13: {
_setfirstpickname(mostCurrent._lblflagname13.getText());
 break; }
case 14: {
_setfirstpickname(mostCurrent._lblflagname14.getText());
 break; }
case 15: {
_setfirstpickname(mostCurrent._lblflagname15.getText());
 break; }
}
;
_card1 = _cardindex;
_showflagcard(_cardindex);
_sound.Load(Common.File.getDirAssets(),"flip.wav");
_sound.Play();
 }else if(!_waitforpick1) { 
_clickedcard = _cardindex;
// the first card clicked again does not count as second pick
if (_card1==_clickedcard) { 
return "";}
// Set back to true so the click after this pair's comparison starts a new pair.
_waitforpick1 = true;
switch (_cardindex) {
case 0: {
_setsecondpickname(mostCurrent._lblflagname0.getText());
 break; }
case 1: {
_setsecondpickname(mostCurrent._lblflagname1.getText());
 break; }
case 2: {
_setsecondpickname(mostCurrent._lblflagname2.getText());
 break; }
case 3: {
_setsecondpickname(mostCurrent._lblflagname3.getText());
 break; }
case 4: {
_setsecondpickname(mostCurrent._lblflagname4.getText());
 break; }
case 5: {
_setsecondpickname(mostCurrent._lblflagname5.getText());
 break; }
case 6: {
_setsecondpickname(mostCurrent._lblflagname6.getText());
 break; }
case 7: {
_setsecondpickname(mostCurrent._lblflagname7.getText());
 break; }
case 8: {
_setsecondpickname(mostCurrent._lblflagname8.getText());
 break; }
case 9: {
_setsecondpickname(mostCurrent._lblflagname9.getText());
 break; }
case 10: {
_setsecondpickname(mostCurrent._lblflagname10.getText());
 break; }
case 11: {
_setsecondpickname(mostCurrent._lblflagname11.getText());
 break; }
case 12: {
_setsecondpickname(mostCurrent._lblflagname12.getText());
 break; }
case 13: {
_setsecondpickname(mostCurrent._lblflagname13.getText());
 break; }
case 14: {
_setsecondpickname(mostCurrent._lblflagname14.getText());
 break; }
case 15: {
_setsecondpickname(mostCurrent._lblflagname15.getText());
 break; }
}
;
_card2 = _cardindex;
_showflagcard(_cardindex);
_sound.Load(Common.File.getDirAssets(),"flip.wav");
_sound.Play();
// The _isbusy flag and Timer1 are set last, after both names and images are in place, because
// the tick compares the pick labels.
_isbusy = true;
mostCurrent._timer1.setEnabled(true);
 };
return "";
}
/**
 * Keeps the five shortest finishing times under keys h1 to h5. If the file is missing in the
 * external directory, the default from assets is copied first. The five saved times and the new
 * one are turned into whole seconds, sorted ascending, and the first five are written back, so the
 * largest of the six is dropped. Example: saved 60,70,80,90,100 and new 65 give h1 to h5 as 01:00,
 * 01:05, 01:10, 01:20, 01:30. Each key must hold a value in mm:ss form for _timetoseconds to
 * parse.
 */
public static String  _savebesttime() throws Exception{
// keeps the five shortest times in score.ini
anywheresoftware.b4a.objects.collections.List _sort = new anywheresoftware.b4a.objects.collections.List();
if (!Common.File.Exists(Common.File.getDirDefaultExternal(),"score.ini")) { 
Common.File.Copy(Common.File.getDirAssets(),"score.ini",Common.File.getDirDefaultExternal(),"score.ini");
 };
String _saved1 = _timetoseconds(_readmapvalue("h1",Common.File.getDirDefaultExternal(),"score.ini"));
String _saved2 = _timetoseconds(_readmapvalue("h2",Common.File.getDirDefaultExternal(),"score.ini"));
String _saved3 = _timetoseconds(_readmapvalue("h3",Common.File.getDirDefaultExternal(),"score.ini"));
String _saved4 = _timetoseconds(_readmapvalue("h4",Common.File.getDirDefaultExternal(),"score.ini"));
String _saved5 = _timetoseconds(_readmapvalue("h5",Common.File.getDirDefaultExternal(),"score.ini"));
// substring(6) removes the "Time: " prefix that _timer2_tick writes.
String _newtime = _timetoseconds(mostCurrent._lbltime.getText().substring(6));
int _savedseconds1 = (int)(Double.parseDouble(_saved1));
int _savedseconds2 = (int)(Double.parseDouble(_saved2));
int _savedseconds3 = (int)(Double.parseDouble(_saved3));
int _savedseconds4 = (int)(Double.parseDouble(_saved4));
int _savedseconds5 = (int)(Double.parseDouble(_saved5));
int _newseconds = (int)(Double.parseDouble(_newtime));
_sort.Initialize();
_sort.Add(_savedseconds1);
_sort.Add(_savedseconds2);
_sort.Add(_savedseconds3);
_sort.Add(_savedseconds4);
_sort.Add(_savedseconds5);
_sort.Add(_newseconds);
// Ascending order puts the shortest time first, so Get(0) becomes h1.
_sort.Sort(true);
String _best1 = _secondstotime(BA.ObjectToString(_sort.Get(0)));
String _best2 = _secondstotime(BA.ObjectToString(_sort.Get(1)));
String _best3 = _secondstotime(BA.ObjectToString(_sort.Get(2)));
String _best4 = _secondstotime(BA.ObjectToString(_sort.Get(3)));
String _best5 = _secondstotime(BA.ObjectToString(_sort.Get(4)));
// Each write reads and rewrites the whole file, so the five writes below rewrite score.ini five
// times.
_writemapvalue("h1",_best1,Common.File.getDirDefaultExternal(),"score.ini");
_writemapvalue("h2",_best2,Common.File.getDirDefaultExternal(),"score.ini");
_writemapvalue("h3",_best3,Common.File.getDirDefaultExternal(),"score.ini");
_writemapvalue("h4",_best4,Common.File.getDirDefaultExternal(),"score.ini");
_writemapvalue("h5",_best5,Common.File.getDirDefaultExternal(),"score.ini");
return "";
}
/**
 * Plays the click sound and stops both timers before finishing so no tick fires on a closing
 * screen.
 */
public static String  _cmdback_click() throws Exception{
_sound.Load(Common.File.getDirAssets(),"click.wav");
_sound.Play();
mostCurrent._timer1.setEnabled(false);
mostCurrent._timer2.setEnabled(false);
mostCurrent._activity.Finish();
return "";
}
/**
 * Expects two minute digits, one separator and then seconds: "02:35" gives 2*60 = 120 plus 35,
 * returned as the string "155", which callers parse again as a double.
 */
public static String  _timetoseconds(String _t) throws Exception{
// "mm:ss" to seconds
String _min = _t.substring(0,2);
String _sec = _t.substring(3);
double _minute = Double.parseDouble(BA.NumberToString(Double.parseDouble(_min)*60.0));
return BA.NumberToString(Double.parseDouble(_sec)+_minute);
}
/**
 * Turns a seconds string into "mm:ss" with two-digit padding: "155" gives 155/60 = 2.58, truncated
 * to 2 minutes, and 155 mod 60 = 35, so "02:35". Minutes are taken modulo 60.
 */
public static String  _secondstotime(String _sec) throws Exception{
long _minutes = (long) ((Double.parseDouble(_sec)/60.0)%60.0);
long _seconds = (long) ((Double.parseDouble(_sec))%60.0);
return Common.NumberFormat(_minutes,2,0)+":"+Common.NumberFormat(_seconds,2,0);
}
/**
 * Runs on every create through the globals event, before activity_create. It resets the game
 * counters and creates fresh wrapper objects for every widget, timer and ad, which LoadLayout and
 * the create handler then fill for the new instance.
 */
public static String  _globals() throws Exception{
_matchedpairs = 0;
_waitforpick1 = false;
_isbusy = false;
_card1 = 0;
_card2 = 0;
_clickedcard = 0;
_seconds = 0L;
mostCurrent._lblflagname0 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname13 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblflagname15 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pick1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pick2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._picflag0 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag8 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag9 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag10 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag11 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag12 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag13 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag14 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._picflag15 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._timer1 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._timer2 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._ad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._mwadi = new mobi.mindware.admob.interstitial.AdmobInterstitialsAds();
_ad2openflag = false;
return "";
}
/**
 * Cards i and i+8 get the same flag, for example 0 and 8 both denmark.png, so there are eight
 * pairs before _shuffleflags mixes them.
 */
public static String  _load_names() throws Exception{
// each flag appears on two cards
mostCurrent._lblflagname0.setText("denmark.png");
mostCurrent._lblflagname8.setText("denmark.png");
mostCurrent._lblflagname1.setText("england.png");
mostCurrent._lblflagname9.setText("england.png");
mostCurrent._lblflagname2.setText("france.png");
mostCurrent._lblflagname10.setText("france.png");
mostCurrent._lblflagname3.setText("italy.png");
mostCurrent._lblflagname11.setText("italy.png");
mostCurrent._lblflagname4.setText("spain.png");
mostCurrent._lblflagname12.setText("spain.png");
mostCurrent._lblflagname5.setText("unitedstates.png");
mostCurrent._lblflagname13.setText("unitedstates.png");
mostCurrent._lblflagname6.setText("southafrica.png");
mostCurrent._lblflagname14.setText("southafrica.png");
mostCurrent._lblflagname7.setText("southkorea.png");
mostCurrent._lblflagname15.setText("southkorea.png");
return "";
}
/**
 * Runs 700 ms after a second pick. Equal pick names count a pair and hide both cards; busy is then
 * cleared and every card is turned face down again. At eight pairs it stops the clock, stores
 * "mm:ss" in main._temptext0, saves best times and bumps main._movecount. Timer1 is disabled on
 * every path, so each armed pick fires exactly one tick.
 */
public static String  _timer1_tick() throws Exception{
if ((mostCurrent._pick1.getText()).equals(mostCurrent._pick2.getText())) { 
_matchedpairs = _matchedpairs+1;
_hideflagcard(_card1);
_hideflagcard(_card2);
 };
_isbusy = false;
// Turning all cards face down also covers an unmatched pair, which is how a wrong guess is flipped
// back.
_set_up_blanks();
if (_matchedpairs==8) { 
mostCurrent._timer2.setEnabled(false);
// The same "Time: " prefix is stripped here, so _temptext0 holds only "mm:ss".
mostCurrent._main._temptext0 = mostCurrent._lbltime.getText().substring(6);
_savebesttime();
mostCurrent._main._movecount = mostCurrent._main._movecount+1;
// an interstitial is offered on the 1st, 6th, 11th and 16th finished game
if (mostCurrent._main._movecount==1 || mostCurrent._main._movecount==6 || mostCurrent._main._movecount==11 || mostCurrent._main._movecount==16) { 
// status 2: interstitial loaded
if (mostCurrent._mwadi.Status==2) { 
_ad2openflag = true;
// The completed screen is not started here; _activity_resume opens it once the ad closes and this
// screen resumes.
mostCurrent._mwadi.Show(mostCurrent.activityBA);
 }else {
// With no ad loaded, the counter is stepped back so the next finished game hits the same count
// again: from 5, the count goes to 6 and back to 5, so the next game reaches 6 and tries the ad
// once more.
mostCurrent._main._movecount = mostCurrent._main._movecount-1;
Common.StartActivity(mostCurrent.activityBA,mostCurrent._completed.getObject());
 };
 }else {
Common.StartActivity(mostCurrent.activityBA,mostCurrent._completed.getObject());
mostCurrent._timer1.setEnabled(false);
return "";
 };
 };
mostCurrent._timer1.setEnabled(false);
return "";
}
/**
 * Adds one second and shows minutes modulo 60 and seconds modulo 60: at 125 seconds, 125/60 gives
 * 2 and 125 mod 60 gives 5, so the label reads "Time: 02:05".
 */
public static String  _timer2_tick() throws Exception{
_seconds = _seconds+1L;
long _minutes = (long) ((_seconds/60.0)%60.0);
long _sec = _seconds%60L;
mostCurrent._lbltime.setText("Time: "+Common.NumberFormat(_minutes,2,0)+":"+Common.NumberFormat(_sec,2,0));
return "";
}
/**
 * Interstitial events only write to the log; showing and following up on the ad are handled in
 * _timer1_tick and _activity_resume.
 */
public static String  _mwadi_adclosed() throws Exception{
Common.Log("Ad dismissed by user.");
return "";
}
public static String  _mwadi_adfailedtoload(String _errormessage) throws Exception{
Common.Log("failed to load ad: "+_errormessage);
return "";
}
public static String  _mwadi_adloaded() throws Exception{
Common.Log("ad loaded");
return "";
}
public static String  _mwadi_adopened() throws Exception{
Common.Log("ad opened");
return "";
}
/**
 * Each card's click handler only passes its fixed index, 0 to 15, to _flipcard.
 */
public static String  _picflag0_click() throws Exception{
_flipcard((int) (0));
return "";
}
public static String  _picflag1_click() throws Exception{
_flipcard((int) (1));
return "";
}
public static String  _picflag10_click() throws Exception{
_flipcard((int) (10));
return "";
}
public static String  _picflag11_click() throws Exception{
_flipcard((int) (11));
return "";
}
public static String  _picflag12_click() throws Exception{
_flipcard((int) (12));
return "";
}
public static String  _picflag13_click() throws Exception{
_flipcard((int) (13));
return "";
}
public static String  _picflag14_click() throws Exception{
_flipcard((int) (14));
return "";
}
public static String  _picflag15_click() throws Exception{
_flipcard((int) (15));
return "";
}
public static String  _picflag2_click() throws Exception{
_flipcard((int) (2));
return "";
}
public static String  _picflag3_click() throws Exception{
_flipcard((int) (3));
return "";
}
public static String  _picflag4_click() throws Exception{
_flipcard((int) (4));
return "";
}
public static String  _picflag5_click() throws Exception{
_flipcard((int) (5));
return "";
}
public static String  _picflag6_click() throws Exception{
_flipcard((int) (6));
return "";
}
public static String  _picflag7_click() throws Exception{
_flipcard((int) (7));
return "";
}
public static String  _picflag8_click() throws Exception{
_flipcard((int) (8));
return "";
}
public static String  _picflag9_click() throws Exception{
_flipcard((int) (9));
return "";
}
/**
 * Makes the card with the given index invisible so it can no longer be clicked; an index outside 0
 * to 15 changes nothing.
 */
public static String  _hideflagcard(int _cardindex) throws Exception{
switch (_cardindex) {
case 0: {
mostCurrent._picflag0.setVisible(false);
 break; }
case 1: {
mostCurrent._picflag1.setVisible(false);
 break; }
case 2: {
mostCurrent._picflag2.setVisible(false);
 break; }
case 3: {
mostCurrent._picflag3.setVisible(false);
 break; }
case 4: {
mostCurrent._picflag4.setVisible(false);
 break; }
case 5: {
mostCurrent._picflag5.setVisible(false);
 break; }
case 6: {
mostCurrent._picflag6.setVisible(false);
 break; }
case 7: {
mostCurrent._picflag7.setVisible(false);
 break; }
case 8: {
mostCurrent._picflag8.setVisible(false);
 break; }
case 9: {
mostCurrent._picflag9.setVisible(false);
 break; }
case 10: {
mostCurrent._picflag10.setVisible(false);
 break; }
case 11: {
mostCurrent._picflag11.setVisible(false);
 break; }
case 12: {
mostCurrent._picflag12.setVisible(false);
 break; }
case 13: {
mostCurrent._picflag13.setVisible(false);
 break; }
case 14: {
mostCurrent._picflag14.setVisible(false);
 break; }
case 15: {
mostCurrent._picflag15.setVisible(false);
 break; }
}
;
return "";
}
/**
 * Creates the shared player object; it is not usable until _activity_create initializes it on
 * first create.
 */
public static String  _process_globals() throws Exception{
_sound = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
return "";
}
/**
 * Reads the whole map file and scans its keys in order, returning the first matching value as a
 * string, or "" when the key is absent or the map is empty.
 */
public static String  _readmapvalue(String _key,String _directory,String _filename) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapdata = Common.File.ReadMap(_directory,_filename);
final int limit = _mapdata.getSize()-1;
for (int _i = 0;_i <= limit ;_i++ ) {
if ((_mapdata.GetKeyAt(_i)).equals(_key)) { 
return BA.ObjectToString(_mapdata.GetValueAt(_i));
 };
 }
return "";
}
/**
 * Gives every button main's hidden bitmap, including matched cards that are already invisible.
 */
public static String  _set_up_blanks() throws Exception{
// turns every card face down
mostCurrent._picflag0.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag1.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag2.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag3.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag4.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag5.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag6.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag7.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag8.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag9.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag10.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag11.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag12.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag13.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag14.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
mostCurrent._picflag15.SetBackgroundImage(mostCurrent._main._hiddenbitmap.getObject());
return "";
}
/**
 * Sets the target label's text to the flag file name of the card with the given index; an index
 * outside 0 to 15 leaves the target unchanged. _shuffleflags uses it for the copy step of a swap.
 */
public static String  _copyflagname(int _cardindex,anywheresoftware.b4a.objects.LabelWrapper _target) throws Exception{
switch (_cardindex) {
case 0: {
_target.setText(mostCurrent._lblflagname0.getText());
 break; }
case 1: {
_target.setText(mostCurrent._lblflagname1.getText());
 break; }
case 2: {
_target.setText(mostCurrent._lblflagname2.getText());
 break; }
case 3: {
_target.setText(mostCurrent._lblflagname3.getText());
 break; }
case 4: {
_target.setText(mostCurrent._lblflagname4.getText());
 break; }
case 5: {
_target.setText(mostCurrent._lblflagname5.getText());
 break; }
case 6: {
_target.setText(mostCurrent._lblflagname6.getText());
 break; }
case 7: {
_target.setText(mostCurrent._lblflagname7.getText());
 break; }
case 8: {
_target.setText(mostCurrent._lblflagname8.getText());
 break; }
case 9: {
_target.setText(mostCurrent._lblflagname9.getText());
 break; }
case 10: {
_target.setText(mostCurrent._lblflagname10.getText());
 break; }
case 11: {
_target.setText(mostCurrent._lblflagname11.getText());
 break; }
case 12: {
_target.setText(mostCurrent._lblflagname12.getText());
 break; }
case 13: {
_target.setText(mostCurrent._lblflagname13.getText());
 break; }
case 14: {
_target.setText(mostCurrent._lblflagname14.getText());
 break; }
case 15: {
_target.setText(mostCurrent._lblflagname15.getText());
 break; }
}
;
return "";
}
/**
 * switchObjectToInt gives the position of the name among the eight listed file names, and pick1
 * gets the same name without ".png". A name not in the list leaves pick1 as it was, which
 * _flipcard has just cleared to "".
 */
public static String  _setfirstpickname(String _imgname) throws Exception{
switch (BA.switchObjectToInt(_imgname,"denmark.png","england.png","france.png","italy.png","spain.png","unitedstates.png","southafrica.png","southkorea.png")) {
case 0: {
mostCurrent._pick1.setText("denmark");
 break; }
case 1: {
mostCurrent._pick1.setText("england");
 break; }
case 2: {
mostCurrent._pick1.setText("france");
 break; }
case 3: {
mostCurrent._pick1.setText("italy");
 break; }
case 4: {
mostCurrent._pick1.setText("spain");
 break; }
case 5: {
mostCurrent._pick1.setText("unitedstates");
 break; }
case 6: {
mostCurrent._pick1.setText("southafrica");
 break; }
case 7: {
mostCurrent._pick1.setText("southkorea");
 break; }
}
;
return "";
}
/**
 * Same mapping as _setfirstpickname but writes _pick2; both must use the same eight names and
 * spellings or the tick's comparison would fail for a real pair.
 */
public static String  _setsecondpickname(String _imgname) throws Exception{
switch (BA.switchObjectToInt(_imgname,"denmark.png","england.png","france.png","italy.png","spain.png","unitedstates.png","southafrica.png","southkorea.png")) {
case 0: {
mostCurrent._pick2.setText("denmark");
 break; }
case 1: {
mostCurrent._pick2.setText("england");
 break; }
case 2: {
mostCurrent._pick2.setText("france");
 break; }
case 3: {
mostCurrent._pick2.setText("italy");
 break; }
case 4: {
mostCurrent._pick2.setText("spain");
 break; }
case 5: {
mostCurrent._pick2.setText("unitedstates");
 break; }
case 6: {
mostCurrent._pick2.setText("southafrica");
 break; }
case 7: {
mostCurrent._pick2.setText("southkorea");
 break; }
}
;
return "";
}
/**
 * Clears pairs, pick labels and the second counter, makes all sixteen cards visible again and
 * shuffles the names. The time label itself is left untouched until the next Timer2 tick.
 */
public static String  _resetgame() throws Exception{
_matchedpairs = 0;
mostCurrent._pick1.setText("");
mostCurrent._pick2.setText("");
_seconds = 0L;
mostCurrent._picflag0.setVisible(true);
mostCurrent._picflag1.setVisible(true);
mostCurrent._picflag2.setVisible(true);
mostCurrent._picflag3.setVisible(true);
mostCurrent._picflag4.setVisible(true);
mostCurrent._picflag5.setVisible(true);
mostCurrent._picflag6.setVisible(true);
mostCurrent._picflag7.setVisible(true);
mostCurrent._picflag8.setVisible(true);
mostCurrent._picflag9.setVisible(true);
mostCurrent._picflag10.setVisible(true);
mostCurrent._picflag11.setVisible(true);
mostCurrent._picflag12.setVisible(true);
mostCurrent._picflag13.setVisible(true);
mostCurrent._picflag14.setVisible(true);
mostCurrent._picflag15.setVisible(true);
_shuffleflags();
return "";
}
/**
 * Each round draws a and b from 0 to 15, since Rnd excludes its upper bound, then saves card a's
 * name, copies card b's name into a and writes the saved name into b. Because it is a swap, every
 * flag still sits on exactly two cards, and when a equals b nothing changes. Example: a=2 holding
 * france.png and b=9 holding england.png end up as england.png and france.png.
 */
public static String  _shuffleflags() throws Exception{
String _tempname = "";
// sixteen random swaps of two card names
for (int _i = 1;_i <= 16 ;_i++ ) {
int _a = Common.Rnd(0,16);
int _b = Common.Rnd(0,16);
switch (_a) {
case 0: {
 _tempname = mostCurrent._lblflagname0.getText();
 break; }
case 1: {
 _tempname = mostCurrent._lblflagname1.getText();
 break; }
case 2: {
 _tempname = mostCurrent._lblflagname2.getText();
 break; }
case 3: {
 _tempname = mostCurrent._lblflagname3.getText();
 break; }
case 4: {
 _tempname = mostCurrent._lblflagname4.getText();
 break; }
case 5: {
 _tempname = mostCurrent._lblflagname5.getText();
 break; }
case 6: {
 _tempname = mostCurrent._lblflagname6.getText();
 break; }
case 7: {
 _tempname = mostCurrent._lblflagname7.getText();
 break; }
case 8: {
 _tempname = mostCurrent._lblflagname8.getText();
 break; }
case 9: {
 _tempname = mostCurrent._lblflagname9.getText();
 break; }
case 10: {
 _tempname = mostCurrent._lblflagname10.getText();
 break; }
case 11: {
 _tempname = mostCurrent._lblflagname11.getText();
 break; }
case 12: {
 _tempname = mostCurrent._lblflagname12.getText();
 break; }
case 13: {
 _tempname = mostCurrent._lblflagname13.getText();
 break; }
case 14: {
 _tempname = mostCurrent._lblflagname14.getText();
 break; }
case 15: {
 _tempname = mostCurrent._lblflagname15.getText();
 break; }
}
;
switch (_a) {
case 0: {
 _copyflagname(_b,mostCurrent._lblflagname0);
 break; }
case 1: {
 _copyflagname(_b,mostCurrent._lblflagname1);
 break; }
case 2: {
 _copyflagname(_b,mostCurrent._lblflagname2);
 break; }
case 3: {
 _copyflagname(_b,mostCurrent._lblflagname3);
 break; }
case 4: {
 _copyflagname(_b,mostCurrent._lblflagname4);
 break; }
case 5: {
 _copyflagname(_b,mostCurrent._lblflagname5);
 break; }
case 6: {
 _copyflagname(_b,mostCurrent._lblflagname6);
 break; }
case 7: {
 _copyflagname(_b,mostCurrent._lblflagname7);
 break; }
case 8: {
 _copyflagname(_b,mostCurrent._lblflagname8);
 break; }
case 9: {
 _copyflagname(_b,mostCurrent._lblflagname9);
 break; }
case 10: {
 _copyflagname(_b,mostCurrent._lblflagname10);
 break; }
case 11: {
 _copyflagname(_b,mostCurrent._lblflagname11);
 break; }
case 12: {
 _copyflagname(_b,mostCurrent._lblflagname12);
 break; }
case 13: {
 _copyflagname(_b,mostCurrent._lblflagname13);
 break; }
case 14: {
 _copyflagname(_b,mostCurrent._lblflagname14);
 break; }
case 15: {
 _copyflagname(_b,mostCurrent._lblflagname15);
 break; }
}
;
switch (_b) {
case 0: {
 mostCurrent._lblflagname0.setText(_tempname);
 break; }
case 1: {
 mostCurrent._lblflagname1.setText(_tempname);
 break; }
case 2: {
 mostCurrent._lblflagname2.setText(_tempname);
 break; }
case 3: {
 mostCurrent._lblflagname3.setText(_tempname);
 break; }
case 4: {
 mostCurrent._lblflagname4.setText(_tempname);
 break; }
case 5: {
 mostCurrent._lblflagname5.setText(_tempname);
 break; }
case 6: {
 mostCurrent._lblflagname6.setText(_tempname);
 break; }
case 7: {
 mostCurrent._lblflagname7.setText(_tempname);
 break; }
case 8: {
 mostCurrent._lblflagname8.setText(_tempname);
 break; }
case 9: {
 mostCurrent._lblflagname9.setText(_tempname);
 break; }
case 10: {
 mostCurrent._lblflagname10.setText(_tempname);
 break; }
case 11: {
 mostCurrent._lblflagname11.setText(_tempname);
 break; }
case 12: {
 mostCurrent._lblflagname12.setText(_tempname);
 break; }
case 13: {
 mostCurrent._lblflagname13.setText(_tempname);
 break; }
case 14: {
 mostCurrent._lblflagname14.setText(_tempname);
 break; }
case 15: {
 mostCurrent._lblflagname15.setText(_tempname);
 break; }
}
;
 }
return "";
}
/**
 * Loads the asset image named by the card's label, decoded at a reduced size with 70 by 70 as the
 * target, and sets it as that button's background. An index outside 0 to 15 changes nothing, and
 * the label must name an existing asset for the load to succeed.
 */
public static String  _showflagcard(int _cardindex) throws Exception{
switch (_cardindex) {
case 0: {
mostCurrent._picflag0.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname0.getText(),70,70).getObject());
 break; }
case 1: {
mostCurrent._picflag1.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname1.getText(),70,70).getObject());
 break; }
case 2: {
mostCurrent._picflag2.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname2.getText(),70,70).getObject());
 break; }
case 3: {
mostCurrent._picflag3.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname3.getText(),70,70).getObject());
 break; }
case 4: {
mostCurrent._picflag4.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname4.getText(),70,70).getObject());
 break; }
case 5: {
mostCurrent._picflag5.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname5.getText(),70,70).getObject());
 break; }
case 6: {
mostCurrent._picflag6.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname6.getText(),70,70).getObject());
 break; }
case 7: {
mostCurrent._picflag7.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname7.getText(),70,70).getObject());
 break; }
case 8: {
mostCurrent._picflag8.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname8.getText(),70,70).getObject());
 break; }
case 9: {
mostCurrent._picflag9.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname9.getText(),70,70).getObject());
 break; }
case 10: {
mostCurrent._picflag10.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname10.getText(),70,70).getObject());
 break; }
case 11: {
mostCurrent._picflag11.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname11.getText(),70,70).getObject());
 break; }
case 12: {
mostCurrent._picflag12.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname12.getText(),70,70).getObject());
 break; }
case 13: {
mostCurrent._picflag13.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname13.getText(),70,70).getObject());
 break; }
case 14: {
mostCurrent._picflag14.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname14.getText(),70,70).getObject());
 break; }
case 15: {
mostCurrent._picflag15.SetBackgroundImage(Common.LoadBitmapSample(Common.File.getDirAssets(),mostCurrent._lblflagname15.getText(),70,70).getObject());
 break; }
}
;
return "";
}
/**
 * Creates an empty map file when none exists, then reads the whole map, sets or replaces the one
 * key and writes the whole map back, so other keys are kept.
 */
public static String  _writemapvalue(String _key,String _value,String _directory,String _filename) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata.Initialize();
if (!Common.File.Exists(_directory,_filename)) { 
Common.File.WriteMap(_directory,_filename,_mapdata);};
_mapdata = Common.File.ReadMap(_directory,_filename);
_mapdata.Put(_key,_value);
Common.File.WriteMap(_directory,_filename,_mapdata);
return "";
}
}
