/*
 * Moves between the app's screens under Robolectric, and finds and taps views by their resource
 * names. start builds a screen and then advances the main looper, so the posted layout wait and
 * module setup run. open and close pause and resume screens in the order Android uses. The card
 * helpers read the board's views by name: picflag<n> for a card and lblflagname<n> for its flag.
 * faceDown, partner and finishGame build on those helpers and on main's hidden bitmap.
 */
package com.zenvira.memorygame.flags;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Moves between the app's screens under Robolectric as Android would: a started screen pauses the
 * one under it, and a closed one resumes it.
 */
final class Screens {
    private Screens() {
    }

    /**
     * Robolectric's MediaPlayer refuses a sound it knows nothing of; this lets it play any.
     */
    static void acceptSounds() {
        // Accepts every data source and gives it empty media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    static void idle(long millis) {
        // Advances the main looper's clock, which runs every posted runnable that falls due, such
        // as WaitForLayout, resume messages and game timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Starts a screen and waits out its first layout, after which the module has set it up.
     */
    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so a screen started by another screen can
        // be built.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup carries the screen through create, start and resume. The 20 ms wait then covers
        // WaitForLayout's 5 ms posting and a few re-posts.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        idle(20);
        return controller;
    }

    static ActivityController<? extends Activity> startMain() throws ClassNotFoundException {
        return start(new Intent().setClassName("com.zenvira.memorygame.flags", main.class.getName()));
    }

    /**
     * The screen that the current one started, or null.
     */
    static Intent started(ActivityController<? extends Activity> from) {
        // Each call takes the next started intent off the queue, and gives null when none is left.
        return shadowOf(from.get()).getNextStartedActivity();
    }

    /**
     * Opens the screen that the current one started, pausing the current one.
     */
    static ActivityController<? extends Activity> open(ActivityController<? extends Activity> from) throws ClassNotFoundException {
        Intent intent = started(from);
        // The current screen pauses before the new one starts, as on a device.
        from.pause();
        return start(intent);
    }

    /**
     * Finishes a closed screen's lifecycle and resumes the one under it.
     */
    static void close(ActivityController<? extends Activity> closed, ActivityController<? extends Activity> under) {
        // The closed screen pauses before the one under it resumes. It is destroyed only
        // afterwards, and the final wait runs the resume messages that were posted.
        closed.pause();
        under.resume();
        closed.stop().destroy();
        idle(20);
    }

    static View view(Activity screen, String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    static void click(Activity screen, String id) {
        view(screen, id).performClick();
    }

    static String flag(Activity board, int card) {
        return text(board, "lblflagname" + card);
    }

    static View card(Activity board, int card) {
        return view(board, "picflag" + card);
    }

    static void tap(Activity board, int... cards) {
        for (int card : cards)
            card(board, card).performClick();
    }

    static boolean faceDown(Activity board, int card) {
        // Compares object identity with the bitmap that main decoded, not pixels.
        return ((BitmapDrawable) card(board, card).getBackground()).getBitmap() == main._hiddenbitmap.getObject();
    }

    /**
     * The other card with the same flag.
     */
    static int partner(Activity board, int card) {
        // The loop has no bound, so the card must have a partner on the board.
        for (int i = 0; ; i++) {
            if (i != card && flag(board, i).equals(flag(board, card)))
                return i;
        }
    }

    /**
     * Matches every pair, each shown until Timer1 has run: 700 ms a pair.
     */
    static void finishGame(Activity board, int cards) {
        for (int card = 0; card < cards; card++) {
            // Skips cards already matched and hidden, so each pair is tapped once, from its first
            // still-visible card.
            if (card(board, card).getVisibility() == View.VISIBLE) {
                tap(board, card, partner(board, card));
                // 700 ms lets the pair check hide the pair before the next two taps.
                idle(700);
            }
        }
    }
}
