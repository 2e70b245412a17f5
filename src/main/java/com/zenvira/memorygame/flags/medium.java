/*
 * Runs a memory game on a grid of twelve tiles: the player matches six pairs of flag images, and
 * the screen also passes Android activity events to the BA runtime. onCreate sets up the
 * process-wide BA once. WaitForLayout then polls until the layout has a width and calls
 * afterFirstLayout, which raises globals, activity_create and activity_resume in that order. Game
 * state is kept in static fields, while the views belong to mostCurrent, so the static game
 * methods reach every view through it. A tile click goes through _flipcard; after a second pick,
 * timer1's tick judges the pair, and after six matches it saves best times to score.ini and opens
 * the completion screen, sometimes after an interstitial ad.
 */
package com.zenvira.memorygame.flags;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mobi.mindware.admob.interstitial.AdmobInterstitialsAds;

public class medium extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static game methods use. It is set in onCreate and onResume,
	 * and onPause clears it only if the pausing instance is still the current one.
	 */
	public static medium mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured layout. onCreate resets it so that each new
	 * instance waits for its own first layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It selects the
	 * one-time BA setup in onCreate and is passed to activity_create as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built on the first onCreate and reused by later instances. Every raiseEvent
	 * call, and therefore every static sub below, is dispatched through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, built in afterFirstLayout. It stays null before that, and onResume tests
	 * for this to decide whether to post a resume event.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Lazily cached results of subExists for the key handlers. Null means the check has not run
     * yet; it runs on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance so that two game screens never stay stacked; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide sound player, created in _process_globals and initialized only on the first
     * activity_create. A sound file is loaded into it before each Play.
     */
    public static MediaPlayerWrapper _mediaplayer1 = null;
/**
 * Number of pairs found so far. When it reaches 6, _timer1_tick ends the game.
 */
public static int _matchedpairs = 0;
/**
 * True means the next tap is the first of a pair and false means a first card is already face up.
 */
public static boolean _waitingforfirstpick = false;
/**
 * Set when the second card is turned and cleared on the next timer1 tick. While it is set,
 * _flipcard ignores taps, so a third card can't be turned during the 700 ms reveal.
 */
public static boolean _isbusy = false;
/**
 * Tile indices (0 to 11) of the first and second face-up cards. _timer1_tick hides both of these
 * tiles on a match.
 */
public static int _pick1index = 0;
public static int _pick2index = 0;
/**
 * The tile tapped as the second pick. It is compared with _pick1index to reject a second tap on
 * the same tile.
 */
public static int _picked = 0;
/**
 * Seconds elapsed since the first tap of the game. Each timer2 tick adds one, and _reset_board
 * sets it back to 0.
 */
public static long _counter = 0L;

public Common __c = null;
/**
 * Set just before the interstitial is shown. The next activity_resume clears it and starts the
 * completion screen instead of running its normal checks.
 */
public static boolean _ad2openflag = false;
/**
 * Labels whose text is the flag image file name for tiles 0 to 11. Tile i shows the image named by
 * label i, and the shuffle moves these names between tiles.
 */
public LabelWrapper _lblflagname0 = null;
public LabelWrapper _lblflagname1 = null;
public LabelWrapper _lblflagname2 = null;
public LabelWrapper _lblflagname3 = null;
public LabelWrapper _lblflagname4 = null;
public LabelWrapper _lblflagname5 = null;
public LabelWrapper _lblflagname6 = null;
public LabelWrapper _lblflagname7 = null;
public LabelWrapper _lblflagname8 = null;
public LabelWrapper _lblflagname9 = null;
public LabelWrapper _lblflagname10 = null;
public LabelWrapper _lblflagname11 = null;
/**
 * Hold the flag name without its ".png" suffix for the first and second pick. _timer1_tick detects
 * a match by comparing the text of these two labels.
 */
public LabelWrapper _pick1 = null;
public LabelWrapper _pick2 = null;
/**
 * Shows "Time: mm:ss". The score code drops the first six characters ("Time: ") to get mm:ss.
 */
public LabelWrapper _lbltime = null;
/**
 * Tile buttons. Each shows the shared hidden bitmap while face down and its flag while face up,
 * and it is made invisible once matched.
 */
public ButtonWrapper _picflag0 = null;
public ButtonWrapper _picflag1 = null;
public ButtonWrapper _picflag2 = null;
public ButtonWrapper _picflag3 = null;
public ButtonWrapper _picflag4 = null;
public ButtonWrapper _picflag5 = null;
public ButtonWrapper _picflag6 = null;
public ButtonWrapper _picflag7 = null;
public ButtonWrapper _picflag8 = null;
public ButtonWrapper _picflag9 = null;
public ButtonWrapper _picflag10 = null;
public ButtonWrapper _picflag11 = null;
/**
 * timer1 fires 700 ms after a second pick to judge the pair; timer2 ticks every second to run the
 * clock. Both are created disabled.
 */
public Timer _timer1 = null;
public Timer _timer2 = null;
public AdViewWrapper _ad = null;
public AdmobInterstitialsAds _mwadi = null;
/**
 * References to other screen modules. _main supplies the bitmaps and the shared temptext and
 * movecount fields, and _completed is the screen started when a game ends.
 */
public com.zenvira.memorygame.flags.main _main = null;
public com.zenvira.memorygame.flags.level _level = null;
public com.zenvira.memorygame.flags.easy _easy = null;
public com.zenvira.memorygame.flags.hard _hard = null;
public com.zenvira.memorygame.flags.completed _completed = null;
public com.zenvira.memorygame.flags.score _score = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance in the process builds processBA and loads the event subs; a
        // later instance instead finishes the previous paused one.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.zenvira.memorygame.flags", "com.zenvira.memorygame.flags.medium");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (medium).");
                previous.finish();
            }
        }
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Cleared so that no per-instance BA is reachable until afterFirstLayout publishes the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The views can't be sized until the layout has been measured, so WaitForLayout polls
        // every 5 ms and continues the startup once the layout has a width.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // A newer instance may have become current during the layout wait; in that case this one
        // does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.zenvira.memorygame.flags", "com.zenvira.memorygame.flags.medium");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter is reset before any views are created for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.zenvira.memorygame.flags.medium", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals (through main), then this module's globals, which
        // recreate the view wrappers, then activity_create, which loads the layout into them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (medium) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create, so later instances receive firsttime false and the sound
        // player is not initialized again.
        isFirst = false;
        // mostCurrent is checked again after activity_create has run; if another instance has
        // become current, this one raises no resume event.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (medium) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // invalidateOptionsMenu is called through reflection so that menu items added
                // during create appear. A failure is only printed.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily. onCreateOptionsMenu turns each stored item into a real menu
        // entry.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // With no items added, returning false means no menu is shown.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with BA.cul, so a click raises "<name>_click" through
            // processBA.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus event is raised only if a handler sub exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
        return medium.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On this API level and above, the back key is posted to the handler and consumed at
            // once; the activity_keypress handler then runs after this call returns.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // Other keys run the handler synchronously, and the key is consumed if runDirectly
            // reports it handled.
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null or true result from the handler consumes the key; false passes it to the
            // default handling.
            if (res == null || res)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launch
        // intent.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null if afterFirstLayout never ran; there is then nothing to pause.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (medium) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // An older instance paused after a newer one became current leaves the newer one's events
        // and mostCurrent alone.
        if (mostCurrent == this) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A pause that is not finishing records this instance so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // On the very first resume activityBA is still null, and afterFirstLayout raises the
        // resume event itself. Later resumes post a ResumeMessage, which checks again that this
        // instance is current.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    private static void initializeGlobals() {
        // Raising "globals" runs _globals, which resets the game state and creates new view
        // wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls main's initializeProcessGlobals through reflection; any failure is rethrown as
            // an unchecked exception.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Builds the screen: loads the layout, places a banner and loads an interstitial, creates both
 * timers disabled, resets the pick state, then fills, blanks and shuffles the board.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_mediaplayer1.Initialize();
_mediaplayer1.setLooping(false);
 };
mostCurrent._activity.LoadLayout("medium",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage(mostCurrent._main._backgroundbitmap.getObject());
mostCurrent._activity.setTitle("Memory Game - Flags");
mostCurrent._ad.Initialize(mostCurrent.activityBA,"Ad","YOUR_BANNER_AD_UNIT_ID");
// Centres the 320x50 dip banner at the bottom. For example, on a 360 dip wide screen x is
// (360-320)/2 = 20 dip and y is the height minus 50 dip.
mostCurrent._activity.AddView(mostCurrent._ad.getObject(),(int) ((mostCurrent._activity.getWidth()-Common.DipToCurrent(320))/2.0),mostCurrent._activity.getHeight()-Common.DipToCurrent(50),Common.DipToCurrent(320),Common.DipToCurrent(50));
mostCurrent._ad.LoadAd();
mostCurrent._mwadi.Initialize(mostCurrent.activityBA,"mwadi","YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._mwadi.LoadAd(mostCurrent.activityBA);
mostCurrent._timer1.Initialize(processBA,"Timer1",700L);
mostCurrent._timer1.setEnabled(false);
mostCurrent._timer2.Initialize(processBA,"Timer2",1000L);
mostCurrent._timer2.setEnabled(false);
// _globals left this false; it must be true so that the first tap is handled as a first pick.
_waitingforfirstpick = true;
_isbusy = false;
_counter = 0L;
// temptext1 is cleared so the checks in activity_resume don't finish this screen right away;
// temptext2 is set to the level name "medium".
mostCurrent._main._temptext1 = "";
mostCurrent._main._temptext2 = "medium";
mostCurrent._main._temptext0 = "";
// The names must be loaded before _reset_board shuffles them. _set_up_blanks turns every tile face
// down.
_load_names();
_set_up_blanks();
_reset_board();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back stops both timers and finishes. Returning false then makes HandleKeyDelayed run its own
// back handling, which calls finish as well.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._timer1.setEnabled(false);
mostCurrent._timer2.setEnabled(false);
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ad.Pause();
return "";
}
/**
 * Resumes the banner, then either opens the completion screen after an interstitial or finishes
 * this screen when temptext1 holds "play" or "main".
 */
public static String  _activity_resume() throws Exception{
mostCurrent._ad.Resume();
// coming back from the interstitial: show the completion screen
if (_ad2openflag) { 
_ad2openflag = false;
Common.StartActivity(mostCurrent.activityBA,mostCurrent._completed.getObject());
 }else {
if ((mostCurrent._main._temptext1).equals("play")) { 
mostCurrent._timer1.setEnabled(false);
mostCurrent._timer2.setEnabled(false);
mostCurrent._activity.Finish();
 };
if ((mostCurrent._main._temptext1).equals("main")) { 
mostCurrent._timer1.setEnabled(false);
mostCurrent._timer2.setEnabled(false);
mostCurrent._activity.Finish();
 };
 };
return "";
}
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
 * Handles a tap on tile 0 to 11. A first pick records the flag name and shows the image; a second
 * pick, on a different tile, does the same, locks input with _isbusy and starts timer1 to judge
 * the pair.
 */
public static String  _flipcard(int _tile) throws Exception{
// The clock starts on the very first tap of the game, even if that tap is then ignored.
if (!mostCurrent._timer2.getEnabled()) { 
mostCurrent._timer2.setEnabled(true);
 };
// ignore taps while a pair is being shown
if (_isbusy) { 
return "";}
if (_waitingforfirstpick) { 
// Both pick labels are cleared at the start of a new pair, so the result of the previous pair no
// longer matters.
mostCurrent._pick1.setText("");
mostCurrent._pick2.setText("");
_waitingforfirstpick = false;
switch (_tile) {
case 0: {
_setpick1(mostCurrent._lblflagname0.getText());
 break; }
case 1: {
_setpick1(mostCurrent._lblflagname1.getText());
 break; }
case 2: {
_setpick1(mostCurrent._lblflagname2.getText());
 break; }
case 3: {
_setpick1(mostCurrent._lblflagname3.getText());
 break; }
case 4: {
_setpick1(mostCurrent._lblflagname4.getText());
 break; }
case 5: {
_setpick1(mostCurrent._lblflagname5.getText());
 break; }
case 6: {
_setpick1(mostCurrent._lblflagname6.getText());
 break; }
case 7: {
_setpick1(mostCurrent._lblflagname7.getText());
 break; }
case 8: {
_setpick1(mostCurrent._lblflagname8.getText());
 break; }
case 9: {
_setpick1(mostCurrent._lblflagname9.getText());
 break; }
case 10: {
_setpick1(mostCurrent._lblflagname10.getText());
 break; }
case 11: {
_setpick1(mostCurrent._lblflagname11.getText());
 break; }
}
;
_pick1index = _tile;
_set_flag_image(_tile);
// Loads flip.wav before every play because the same player is also used for click.wav.
_mediaplayer1.Load(File.getDirAssets(),"flip.wav");
_mediaplayer1.Play();
 }else 
{if (!_waitingforfirstpick) { 
_picked = _tile;
// the same card tapped twice does not count
if (_pick1index==_picked) { 
return "";}
_waitingforfirstpick = true;
switch (_tile) {
case 0: {
_setpick2(mostCurrent._lblflagname0.getText());
 break; }
case 1: {
_setpick2(mostCurrent._lblflagname1.getText());
 break; }
case 2: {
_setpick2(mostCurrent._lblflagname2.getText());
 break; }
case 3: {
_setpick2(mostCurrent._lblflagname3.getText());
 break; }
case 4: {
_setpick2(mostCurrent._lblflagname4.getText());
 break; }
case 5: {
_setpick2(mostCurrent._lblflagname5.getText());
 break; }
case 6: {
_setpick2(mostCurrent._lblflagname6.getText());
 break; }
case 7: {
_setpick2(mostCurrent._lblflagname7.getText());
 break; }
case 8: {
_setpick2(mostCurrent._lblflagname8.getText());
 break; }
case 9: {
_setpick2(mostCurrent._lblflagname9.getText());
 break; }
case 10: {
_setpick2(mostCurrent._lblflagname10.getText());
 break; }
case 11: {
_setpick2(mostCurrent._lblflagname11.getText());
 break; }
}
;
_pick2index = _tile;
_set_flag_image(_tile);
_mediaplayer1.Load(File.getDirAssets(),"flip.wav");
_mediaplayer1.Play();
// Input stays locked until timer1 fires 700 ms later and _timer1_tick clears _isbusy.
_isbusy = true;
mostCurrent._timer1.setEnabled(true);
 }}
;
return "";
}
/**
 * Keeps the five shortest times in score.ini under keys m1 to m5. Example: with saved times 00:50,
 * 01:00, 01:10, 01:20 and 01:30 and a new time of 00:55, the sorted seconds are 50, 55, 60, 70,
 * 80, 90, so 00:50, 00:55, 01:00, 01:10 and 01:20 are written back and 90 is dropped.
 */
public static String  _update_bestscores() throws Exception{
List _sortlist = new List();
String _saved1;
String _saved2;
String _saved3;
String _saved4;
String _saved5;
String _newtime;
int _savedseconds1;
int _savedseconds2;
int _savedseconds3;
int _savedseconds4;
int _savedseconds5;
int _newseconds;
String _bestone;
String _besttwo;
String _bestthree;
String _bestfour;
String _bestfive;
// On the first run, the default score file is copied from the assets so that all five keys can be
// read.
if (!File.Exists(File.getDirDefaultExternal(),"score.ini")) { 
File.Copy(File.getDirAssets(),"score.ini",File.getDirDefaultExternal(),"score.ini");
 };
_saved1 = _toseconds(_readscorevalue("m1",File.getDirDefaultExternal(),"score.ini"));
_saved2 = _toseconds(_readscorevalue("m2",File.getDirDefaultExternal(),"score.ini"));
_saved3 = _toseconds(_readscorevalue("m3",File.getDirDefaultExternal(),"score.ini"));
_saved4 = _toseconds(_readscorevalue("m4",File.getDirDefaultExternal(),"score.ini"));
_saved5 = _toseconds(_readscorevalue("m5",File.getDirDefaultExternal(),"score.ini"));
// substring(6) drops "Time: ", leaving "mm:ss". For example, "Time: 01:15" becomes "01:15", which
// is 75 seconds.
_newtime = _toseconds(mostCurrent._lbltime.getText().substring(6));
// Each value is parsed as a double because _toseconds returns a text number. The six values are
// then truncated to int so the list sorts numerically.
_savedseconds1 = (int)(Double.parseDouble(_saved1));
_savedseconds2 = (int)(Double.parseDouble(_saved2));
_savedseconds3 = (int)(Double.parseDouble(_saved3));
_savedseconds4 = (int)(Double.parseDouble(_saved4));
_savedseconds5 = (int)(Double.parseDouble(_saved5));
_newseconds = (int)(Double.parseDouble(_newtime));
_sortlist.Initialize();
_sortlist.Add(_savedseconds1);
_sortlist.Add(_savedseconds2);
_sortlist.Add(_savedseconds3);
_sortlist.Add(_savedseconds4);
_sortlist.Add(_savedseconds5);
_sortlist.Add(_newseconds);
// ascending: the five shortest times are kept
_sortlist.Sort(true);
_bestone = _formattime(BA.ObjectToString(_sortlist.Get(0)));
_besttwo = _formattime(BA.ObjectToString(_sortlist.Get(1)));
_bestthree = _formattime(BA.ObjectToString(_sortlist.Get(2)));
_bestfour = _formattime(BA.ObjectToString(_sortlist.Get(3)));
_bestfive = _formattime(BA.ObjectToString(_sortlist.Get(4)));
_writescorevalue("m1",_bestone,File.getDirDefaultExternal(),"score.ini");
_writescorevalue("m2",_besttwo,File.getDirDefaultExternal(),"score.ini");
_writescorevalue("m3",_bestthree,File.getDirDefaultExternal(),"score.ini");
_writescorevalue("m4",_bestfour,File.getDirDefaultExternal(),"score.ini");
_writescorevalue("m5",_bestfive,File.getDirDefaultExternal(),"score.ini");
return "";
}
/**
 * Writes the flag name of tile _index into _targetlabel. An index outside 0 to 11 leaves the
 * target unchanged.
 */
public static String  _copyflagtext(int _index,LabelWrapper _targetlabel) throws Exception{
switch (_index) {
case 0: {
_targetlabel.setText(mostCurrent._lblflagname0.getText());
 break; }
case 1: {
_targetlabel.setText(mostCurrent._lblflagname1.getText());
 break; }
case 2: {
_targetlabel.setText(mostCurrent._lblflagname2.getText());
 break; }
case 3: {
_targetlabel.setText(mostCurrent._lblflagname3.getText());
 break; }
case 4: {
_targetlabel.setText(mostCurrent._lblflagname4.getText());
 break; }
case 5: {
_targetlabel.setText(mostCurrent._lblflagname5.getText());
 break; }
case 6: {
_targetlabel.setText(mostCurrent._lblflagname6.getText());
 break; }
case 7: {
_targetlabel.setText(mostCurrent._lblflagname7.getText());
 break; }
case 8: {
_targetlabel.setText(mostCurrent._lblflagname8.getText());
 break; }
case 9: {
_targetlabel.setText(mostCurrent._lblflagname9.getText());
 break; }
case 10: {
_targetlabel.setText(mostCurrent._lblflagname10.getText());
 break; }
case 11: {
_targetlabel.setText(mostCurrent._lblflagname11.getText());
 break; }
}
;
return "";
}
public static String  _cmdback_click() throws Exception{
// The back button plays click.wav, stops both timers and finishes the screen.
_mediaplayer1.Load(File.getDirAssets(),"click.wav");
_mediaplayer1.Play();
mostCurrent._timer1.setEnabled(false);
mostCurrent._timer2.setEnabled(false);
mostCurrent._activity.Finish();
return "";
}
public static String  _toseconds(String _time) throws Exception{
// "mm:ss" -> total seconds
String _minutes = _time.substring(0,2);
String _seconds = _time.substring(3);
double _minuteseconds = Double.parseDouble(BA.NumberToString(Double.parseDouble(_minutes)*60.0));
return BA.NumberToString(Double.parseDouble(_seconds)+_minuteseconds);
}
public static String  _formattime(String _seconds) throws Exception{
// Example: "85" gives minutes (85/60)%60 = 1.41, truncated to 1, and seconds 85%60 = 25.
// NumberFormat pads both to two digits, so the result is "01:25".
long _minutesformatted = (long) ((Double.parseDouble(_seconds)/60.0)%60.0);
long _secondsformatted = (long) ((Double.parseDouble(_seconds))%60.0);
return Common.NumberFormat(_minutesformatted,2,0)+":"+Common.NumberFormat(_secondsformatted,2,0);
}
/**
 * Resets all static game state and replaces every view, timer and ad wrapper with a new, unbound
 * instance, before activity_create loads the layout.
 */
public static String  _globals() throws Exception{
_matchedpairs = 0;
_waitingforfirstpick = false;
_isbusy = false;
_pick1index = 0;
_pick2index = 0;
_picked = 0;
_counter = 0L;
mostCurrent._lblflagname0 = new LabelWrapper();
mostCurrent._lblflagname1 = new LabelWrapper();
mostCurrent._lblflagname2 = new LabelWrapper();
mostCurrent._lblflagname3 = new LabelWrapper();
mostCurrent._lblflagname4 = new LabelWrapper();
mostCurrent._lblflagname5 = new LabelWrapper();
mostCurrent._lblflagname6 = new LabelWrapper();
mostCurrent._lblflagname7 = new LabelWrapper();
mostCurrent._lblflagname8 = new LabelWrapper();
mostCurrent._lblflagname9 = new LabelWrapper();
mostCurrent._lblflagname10 = new LabelWrapper();
mostCurrent._lblflagname11 = new LabelWrapper();
mostCurrent._pick1 = new LabelWrapper();
mostCurrent._pick2 = new LabelWrapper();
mostCurrent._lbltime = new LabelWrapper();
mostCurrent._picflag0 = new ButtonWrapper();
mostCurrent._picflag1 = new ButtonWrapper();
mostCurrent._picflag2 = new ButtonWrapper();
mostCurrent._picflag3 = new ButtonWrapper();
mostCurrent._picflag4 = new ButtonWrapper();
mostCurrent._picflag5 = new ButtonWrapper();
mostCurrent._picflag6 = new ButtonWrapper();
mostCurrent._picflag7 = new ButtonWrapper();
mostCurrent._picflag8 = new ButtonWrapper();
mostCurrent._picflag9 = new ButtonWrapper();
mostCurrent._picflag10 = new ButtonWrapper();
mostCurrent._picflag11 = new ButtonWrapper();
mostCurrent._timer1 = new Timer();
mostCurrent._timer2 = new Timer();
mostCurrent._ad = new AdViewWrapper();
mostCurrent._mwadi = new AdmobInterstitialsAds();
_ad2openflag = false;
return "";
}
public static String  _load_names() throws Exception{
// Tile i and tile i+6 get the same file name, so the twelve tiles hold six pairs before the
// shuffle.
mostCurrent._lblflagname0.setText("unitedstates.png");
mostCurrent._lblflagname6.setText("unitedstates.png");
mostCurrent._lblflagname1.setText("england.png");
mostCurrent._lblflagname7.setText("england.png");
mostCurrent._lblflagname2.setText("italy.png");
mostCurrent._lblflagname8.setText("italy.png");
mostCurrent._lblflagname3.setText("france.png");
mostCurrent._lblflagname9.setText("france.png");
mostCurrent._lblflagname4.setText("southkorea.png");
mostCurrent._lblflagname10.setText("southkorea.png");
mostCurrent._lblflagname5.setText("southafrica.png");
mostCurrent._lblflagname11.setText("southafrica.png");
return "";
}
public static String  _mwadi_adclosed() throws Exception{
Common.Log("Ad dismissed by user.");
return "";
}
public static String  _mwadi_adfailedtoload(String _error) throws Exception{
Common.Log("failed to load ad: "+_error);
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
 * Each tile's click handler passes its own fixed index to _flipcard; the order of these handlers
 * has no effect.
 */
public static String  _picflag0_click() throws Exception{
_flipcard(0);
return "";
}
public static String  _picflag1_click() throws Exception{
_flipcard(1);
return "";
}
public static String  _picflag10_click() throws Exception{
_flipcard(10);
return "";
}
public static String  _picflag11_click() throws Exception{
_flipcard(11);
return "";
}
public static String  _picflag2_click() throws Exception{
_flipcard(2);
return "";
}
public static String  _picflag3_click() throws Exception{
_flipcard(3);
return "";
}
public static String  _picflag4_click() throws Exception{
_flipcard(4);
return "";
}
public static String  _picflag5_click() throws Exception{
_flipcard(5);
return "";
}
public static String  _picflag6_click() throws Exception{
_flipcard(6);
return "";
}
public static String  _picflag7_click() throws Exception{
_flipcard(7);
return "";
}
public static String  _picflag8_click() throws Exception{
_flipcard(8);
return "";
}
public static String  _picflag9_click() throws Exception{
_flipcard(9);
return "";
}
/**
 * Hides a matched tile. An index outside 0 to 11 is ignored.
 */
public static String  _hideflagbutton(int _tile) throws Exception{
switch (_tile) {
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
}
;
return "";
}
public static String  _process_globals() throws Exception{
// The process-wide player is created once here; its Initialize call happens only in the first
// activity_create.
_mediaplayer1 = new MediaPlayerWrapper();
return "";
}
/**
 * Reads the whole map file on every call and scans the keys in order. It returns "" if the key is
 * not present.
 */
public static String  _readscorevalue(String _keyname,String _directory,String _filename) throws Exception{
Map _scoremap = File.ReadMap(_directory,_filename);
int _limit = _scoremap.getSize()-1;
for (int _index = 0; _index <= _limit; _index++) {
if (_scoremap.GetKeyAt(_index).equals(_keyname)) { 
return BA.ObjectToString(_scoremap.GetValueAt(_index));
 };
 }
return "";
}
/**
 * Starts a new round: no matches, empty pick labels, the clock at 0, all twelve tiles visible,
 * then a shuffle. The pick indices are left as they were.
 */
public static String  _reset_board() throws Exception{
_matchedpairs = 0;
mostCurrent._pick1.setText("");
mostCurrent._pick2.setText("");
_counter = 0L;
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
_shuffleflagnames();
return "";
}
public static String  _set_flag_image(int _index) throws Exception{
switch (_index) {
case 0: {
// Loads the tile's flag from the assets, decoded for about 70x70, and shows it as the button
// background.
mostCurrent._picflag0.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname0.getText(),70,70).getObject());
 break; }
case 1: {
mostCurrent._picflag1.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname1.getText(),70,70).getObject());
 break; }
case 2: {
mostCurrent._picflag2.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname2.getText(),70,70).getObject());
 break; }
case 3: {
mostCurrent._picflag3.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname3.getText(),70,70).getObject());
 break; }
case 4: {
mostCurrent._picflag4.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname4.getText(),70,70).getObject());
 break; }
case 5: {
mostCurrent._picflag5.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname5.getText(),70,70).getObject());
 break; }
case 6: {
mostCurrent._picflag6.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname6.getText(),70,70).getObject());
 break; }
case 7: {
mostCurrent._picflag7.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname7.getText(),70,70).getObject());
 break; }
case 8: {
mostCurrent._picflag8.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname8.getText(),70,70).getObject());
 break; }
case 9: {
mostCurrent._picflag9.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname9.getText(),70,70).getObject());
 break; }
case 10: {
mostCurrent._picflag10.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname10.getText(),70,70).getObject());
 break; }
case 11: {
mostCurrent._picflag11.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(),mostCurrent._lblflagname11.getText(),70,70).getObject());
 break; }
}
;
return "";
}
/**
 * Maps a flag file name to the name without ".png". switchObjectToInt returns the position of the
 * matching string among the six names; an unknown name leaves pick1 unchanged.
 */
public static String  _setpick1(String _flagimageid) throws Exception{
switch (BA.switchObjectToInt(_flagimageid,"unitedstates.png","england.png","italy.png","france.png","southkorea.png","southafrica.png")) {
case 0: {
mostCurrent._pick1.setText("unitedstates");
 break; }
case 1: {
mostCurrent._pick1.setText("england");
 break; }
case 2: {
mostCurrent._pick1.setText("italy");
 break; }
case 3: {
mostCurrent._pick1.setText("france");
 break; }
case 4: {
mostCurrent._pick1.setText("southkorea");
 break; }
case 5: {
mostCurrent._pick1.setText("southafrica");
 break; }
}
;
return "";
}
/**
 * Same mapping as _setpick1, but written to pick2. _timer1_tick compares the two labels, so both
 * methods must produce identical text for the same file.
 */
public static String  _setpick2(String _flagimageid) throws Exception{
switch (BA.switchObjectToInt(_flagimageid,"unitedstates.png","england.png","italy.png","france.png","southkorea.png","southafrica.png")) {
case 0: {
mostCurrent._pick2.setText("unitedstates");
 break; }
case 1: {
mostCurrent._pick2.setText("england");
 break; }
case 2: {
mostCurrent._pick2.setText("italy");
 break; }
case 3: {
mostCurrent._pick2.setText("france");
 break; }
case 4: {
mostCurrent._pick2.setText("southkorea");
 break; }
case 5: {
mostCurrent._pick2.setText("southafrica");
 break; }
}
;
return "";
}
/**
 * Turns every tile face down, including matched tiles that are already invisible. It runs after
 * each judged pair, so an unmatched pair flips back.
 */
public static String  _set_up_blanks() throws Exception{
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
return "";
}
/**
 * Shuffles by doing twelve random swaps. Each swap only exchanges two names, so the board still
 * holds exactly two copies of each flag.
 */
public static String  _shuffleflagnames() throws Exception{
String _firsttile = "";
// twelve random swaps of two flag names
for (int _i = 1; _i <= 12; _i++) {
// Rnd(0,12) returns 0 to 11. If both indices are equal, that round leaves the board unchanged.
int _firstindex = Common.Rnd(0,12);
int _secondindex = Common.Rnd(0,12);
// The swap: save the first tile's name, copy the second tile's name into the first, then write the
// saved name into the second. Example with 2 and 9: "italy.png" and "france.png" trade places.
switch (_firstindex) {
case 0: {
_firsttile = mostCurrent._lblflagname0.getText();
 break; }
case 1: {
_firsttile = mostCurrent._lblflagname1.getText();
 break; }
case 2: {
_firsttile = mostCurrent._lblflagname2.getText();
 break; }
case 3: {
_firsttile = mostCurrent._lblflagname3.getText();
 break; }
case 4: {
_firsttile = mostCurrent._lblflagname4.getText();
 break; }
case 5: {
_firsttile = mostCurrent._lblflagname5.getText();
 break; }
case 6: {
_firsttile = mostCurrent._lblflagname6.getText();
 break; }
case 7: {
_firsttile = mostCurrent._lblflagname7.getText();
 break; }
case 8: {
_firsttile = mostCurrent._lblflagname8.getText();
 break; }
case 9: {
_firsttile = mostCurrent._lblflagname9.getText();
 break; }
case 10: {
_firsttile = mostCurrent._lblflagname10.getText();
 break; }
case 11: {
_firsttile = mostCurrent._lblflagname11.getText();
 break; }
}
;
switch (_firstindex) {
case 0: {
_copyflagtext(_secondindex,mostCurrent._lblflagname0);
 break; }
case 1: {
_copyflagtext(_secondindex,mostCurrent._lblflagname1);
 break; }
case 2: {
_copyflagtext(_secondindex,mostCurrent._lblflagname2);
 break; }
case 3: {
_copyflagtext(_secondindex,mostCurrent._lblflagname3);
 break; }
case 4: {
_copyflagtext(_secondindex,mostCurrent._lblflagname4);
 break; }
case 5: {
_copyflagtext(_secondindex,mostCurrent._lblflagname5);
 break; }
case 6: {
_copyflagtext(_secondindex,mostCurrent._lblflagname6);
 break; }
case 7: {
_copyflagtext(_secondindex,mostCurrent._lblflagname7);
 break; }
case 8: {
_copyflagtext(_secondindex,mostCurrent._lblflagname8);
 break; }
case 9: {
_copyflagtext(_secondindex,mostCurrent._lblflagname9);
 break; }
case 10: {
_copyflagtext(_secondindex,mostCurrent._lblflagname10);
 break; }
case 11: {
_copyflagtext(_secondindex,mostCurrent._lblflagname11);
 break; }
}
;
switch (_secondindex) {
case 0: {
mostCurrent._lblflagname0.setText(_firsttile);
 break; }
case 1: {
mostCurrent._lblflagname1.setText(_firsttile);
 break; }
case 2: {
mostCurrent._lblflagname2.setText(_firsttile);
 break; }
case 3: {
mostCurrent._lblflagname3.setText(_firsttile);
 break; }
case 4: {
mostCurrent._lblflagname4.setText(_firsttile);
 break; }
case 5: {
mostCurrent._lblflagname5.setText(_firsttile);
 break; }
case 6: {
mostCurrent._lblflagname6.setText(_firsttile);
 break; }
case 7: {
mostCurrent._lblflagname7.setText(_firsttile);
 break; }
case 8: {
mostCurrent._lblflagname8.setText(_firsttile);
 break; }
case 9: {
mostCurrent._lblflagname9.setText(_firsttile);
 break; }
case 10: {
mostCurrent._lblflagname10.setText(_firsttile);
 break; }
case 11: {
mostCurrent._lblflagname11.setText(_firsttile);
 break; }
}
;
 }
return "";
}
/**
 * Runs 700 ms after a second pick. If the two pick texts are equal, both tiles are hidden and the
 * match count goes up; then input is unlocked and all tiles are turned face down.
 */
public static String  _timer1_tick() throws Exception{
if ((mostCurrent._pick1.getText()).equals(mostCurrent._pick2.getText())) { 
_matchedpairs = _matchedpairs+1;
_hideflagbutton(_pick1index);
_hideflagbutton(_pick2index);
 };
_isbusy = false;
_set_up_blanks();
// After the sixth pair, the clock stops, the time is handed to main as temptext0, the best scores
// are updated, and main's finished-game count goes up by one.
if (_matchedpairs==6) { 
mostCurrent._timer2.setEnabled(false);
mostCurrent._main._temptext0 = mostCurrent._lbltime.getText().substring(6);
_update_bestscores();
mostCurrent._main._movecount = mostCurrent._main._movecount+1;
// the interstitial is offered only on the 1st, 6th, 11th and 16th finished game
if (mostCurrent._main._movecount!=1 && mostCurrent._main._movecount!=6 && mostCurrent._main._movecount!=11 && mostCurrent._main._movecount!=16) { 
// If this is not an ad game, the completion screen opens right away. timer1 is stopped before
// returning so that it does not fire again.
Common.StartActivity(mostCurrent.activityBA,mostCurrent._completed.getObject());
mostCurrent._timer1.setEnabled(false);
return "";
 };
// status 2: the interstitial has been loaded
if (mostCurrent._mwadi.Status==2) { 
_ad2openflag = true;
mostCurrent._mwadi.Show(mostCurrent.activityBA);
 }else {
// If the ad is not ready, the count is rolled back so that the next finished game tries the same
// count again. Example: 0 becomes 1, no ad is ready, it goes back to 0, and the next win reaches 1
// again.
mostCurrent._main._movecount = mostCurrent._main._movecount-1;
Common.StartActivity(mostCurrent.activityBA,mostCurrent._completed.getObject());
 };
 };
// Disabling timer1 makes it fire once per pair; _flipcard enables it again for the next pair.
mostCurrent._timer1.setEnabled(false);
return "";
}
public static String  _timer2_tick() throws Exception{
// Example: with the counter at 75, minutes are (75/60)%60 = 1 after truncation and seconds are
// 75%60 = 15, so the label reads "Time: 01:15".
_counter = _counter+1L;
long _minutesformatted = (long) ((_counter/60.0)%60.0);
long _secondsformatted = _counter%60L;
mostCurrent._lbltime.setText("Time: "+Common.NumberFormat(_minutesformatted,2,0)+":"+Common.NumberFormat(_secondsformatted,2,0));
return "";
}
/**
 * Creates an empty map file if needed, then reads the whole map, sets one key and writes all of it
 * back. The five calls in _update_bestscores each rewrite the file.
 */
public static String  _writescorevalue(String _keyname,String _value,String _directory,String _filename) throws Exception{
Map _map1 = new Map();
_map1.Initialize();
if (!File.Exists(_directory,_filename)) { 
File.WriteMap(_directory,_filename,_map1);
 };
Map _scoremap = File.ReadMap(_directory,_filename);
_scoremap.Put(_keyname,_value);
File.WriteMap(_directory,_filename,_scoremap);
return "";
}

    /**
     * Raises activity_resume after onResume has finished. It holds only a weak reference, so a
     * queued message does not keep a closed screen alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            // The event is dropped if this instance is no longer current, for example when another
            // screen took over before the message ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (medium) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Raises activity_keypress for one key code. The posted form (run) is used for back on newer
     * API levels, and runDirectly is used for other keys.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result means the handler consumed the key. False with the back key
            // falls through to finish, and false with any other key leaves it unhandled, so
            // onKeyDown passes it to super.
            if (res == null || res)
                return true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Turns a native menu click into the "<eventName>_click" event, with the item title as the
     * sender. It always reports the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls until the layout has a non-zero width, then fixes its layout size to the measured
     * height and width and calls afterFirstLayout. The afterFirstLayout flag makes any repeated
     * run return early.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                // The layout has not been measured yet; the check runs again in 5 ms.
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
