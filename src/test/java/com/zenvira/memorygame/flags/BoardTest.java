/*
 * Runs the same checks on each board, opened from main's menu. The medium board has 12 cards and
 * score keys m1 to m5; the hard board has 16 cards and keys h1 to h5. Every test opens a board in
 * openBoard and drives it through Screens. The tests cover dealing, matching, mismatches and
 * ignored taps, the banner's place, a stale pause, the score file and leaving the board. Some
 * tests call openBoard again themselves to play a second board from the same menu.
 */
package com.zenvira.memorygame.flags;

import static com.zenvira.memorygame.flags.Screens.faceDown;
import static com.zenvira.memorygame.flags.Screens.flag;
import static com.zenvira.memorygame.flags.Screens.idle;
import static com.zenvira.memorygame.flags.Screens.partner;
import static com.zenvira.memorygame.flags.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each board, opened from main's menu.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BoardTest {
    @Parameters(name = "{0}")
    public static Collection<Object[]> boards() {
        // Each row holds the menu button id, the card count, the score-key prefix and the expected
        // time. The time is shown in whole seconds with the fraction dropped, so 5.6 s shows as
        // "00:05".
        return Arrays.asList(new Object[][] {{"cmdmedium", 12, "m", "00:04"}, {"cmdhard", 16, "h", "00:05"}});
    }

    private final String button;
    private final int cards;
    private final String scoreKey;
    // 700 ms a pair: six pairs take 4.2 s, eight 5.6 s
    private final String finishingTime;
    /**
     * JUnit makes a new instance for each test, so menu is null at the start of every test. The
     * else branch in openBoard serves only tests that call openBoard again: it closes the last
     * board and resumes the same menu.
     */
    private ActivityController<? extends Activity> menu;
    private ActivityController<? extends Activity> board;

    public BoardTest(String button, int cards, String scoreKey, String finishingTime) {
        this.button = button;
        this.cards = cards;
        this.scoreKey = scoreKey;
        this.finishingTime = finishingTime;
    }

    @Before
    public void openBoard() throws Exception {
        Screens.acceptSounds();
        if (menu == null)
            menu = Screens.startMain();
        else
            Screens.close(board, menu);
        Screens.click(menu.get(), button);
        board = Screens.open(menu);
    }

    private View card(int card) {
        return Screens.card(board.get(), card);
    }

    /**
     * Card 1 or 2, whichever has another flag than card 0.
     */
    private int mismatchOfCard0() {
        // Each flag appears exactly twice, so if card 1 shares card 0's flag, card 2 cannot.
        return flag(board.get(), 1).equals(flag(board.get(), 0)) ? 2 : 1;
    }

    private int shownColour(int card) {
        // Compares faces by their top-left pixel; the mismatch check needs two different flags to
        // differ there.
        return ((BitmapDrawable) card(card).getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void dealsFaceDownPairsAndHidesAMatchedPair() {
        HashMap<String, Integer> count = new HashMap<>();
        for (int card = 0; card < cards; card++) {
            assertTrue(faceDown(board.get(), card));
            count.merge(flag(board.get(), card), 1, Integer::sum);
        }
        // Exactly cards/2 distinct flags, each dealt twice: 12 cards give 6 flags.
        assertEquals(cards / 2, count.size());
        assertTrue(count.values().stream().allMatch(n -> n == 2));
        // No view numbered cards exists, so the board deals exactly that many, for example no
        // picflag12 on medium.
        assertNull(card(cards));

        int first = 0;
        int second = partner(board.get(), first);
        tap(board.get(), first);
        assertFalse(faceDown(board.get(), first));
        tap(board.get(), second);
        assertEquals(shownColour(first), shownColour(second));
        // Waits for the 700 ms pair check, which hides a matched pair.
        idle(700);
        assertEquals(View.INVISIBLE, card(first).getVisibility());
        assertEquals(View.INVISIBLE, card(second).getVisibility());
    }

    @Test
    public void aMismatchTurnsBackAndTapsThatCannotPickAreIgnored() {
        int first = 0;
        int other = mismatchOfCard0();
        // Card 0 is tapped twice. Had the second tap counted as a pick, the pair check would have
        // turned the card back or hidden it by the end of the wait.
        tap(board.get(), first, first);
        idle(700);
        assertFalse("the same card twice is not a second pick", faceDown(board.get(), first));

        tap(board.get(), other);
        assertNotEquals(shownColour(first), shownColour(other));
        int partner = partner(board.get(), first);
        tap(board.get(), partner);
        // A third card tapped while a pair is showing stays face down.
        assertTrue("a tap while a pair is shown is ignored", faceDown(board.get(), partner));
        idle(700);
        for (int card : new int[] {first, other}) {
            assertTrue(faceDown(board.get(), card));
            assertEquals(View.VISIBLE, card(card).getVisibility());
        }
        // About 1.42 s have passed (20 ms at start and two 700 ms waits), which shows as one whole
        // second.
        assertEquals("Time: 00:01", Screens.text(board.get(), "lbltime"));
    }

    @Test
    public void showsTheBannerAtTheBottomCentre() {
        // AddView put the banner last into the board's layout, over the loaded one.
        ViewGroup screen = (ViewGroup) ((ViewGroup) board.get().findViewById(android.R.id.content)).getChildAt(0);
        TextView banner = (TextView) screen.getChildAt(screen.getChildCount() - 1);
        assertEquals("Ad", banner.getText().toString());
        assertEquals(320, banner.getWidth());
        assertEquals(50, banner.getHeight());
        // A 320-wide banner on a 480-pixel-wide screen would sit at a left edge of 80.
        assertEquals((screen.getWidth() - 320) / 2, banner.getLeft());
        assertEquals(screen.getHeight(), banner.getBottom());
    }

    /**
     * An older board paused after a newer one has become current leaves the newer one in play.
     */
    @Test
    public void aStaleBoardsPauseLeavesTheCurrentBoardInPlay() throws Exception {
        ActivityController<? extends Activity> older = board;
        // The second board becomes current, so pausing the older one must leave the module
        // resumed; otherwise the tap would be dropped and card 0 would stay face down.
        board = Screens.start(older.get().getIntent());
        older.pause();
        tap(board.get(), 0);
        assertFalse(faceDown(board.get(), 0));
    }

    /**
     * With no score file yet, the assets' copy (59:59 each) is the start; then a faster time
     * pushes out the slowest, and one slower than all five changes nothing.
     */
    @Test
    public void finishingKeepsTheFiveShortestTimes() throws Exception {
        java.io.File scores = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "score.ini");
        // Needs a fresh files folder at the start of the test, with no score file written by
        // earlier tests.
        assertFalse(scores.exists());
        Screens.finishGame(board.get(), cards);
        assertEquals(Arrays.asList(finishingTime, "59:59", "59:59", "59:59", "59:59"), read(scores));

        String[][] seeds = {{"00:01", "00:02", "00:03", "00:08", "00:09"}, {"00:01", "00:01", "00:02", "00:02", "00:03"}};
        // With seeds[0], 00:04 (or 00:05) fits after 00:03, and the slowest time, 00:09, drops
        // out. Every time in seeds[1] is no slower than 00:03, so that list stays unchanged.
        String[][] kept = {{"00:01", "00:02", "00:03", finishingTime, "00:08"}, seeds[1]};
        for (int i = 0; i < seeds.length; i++) {
            try (Writer writer = new FileWriter(scores)) {
                for (int n = 1; n <= 5; n++)
                    writer.write(scoreKey + n + "=" + seeds[i][n - 1] + "\n");
            }
            openBoard();
            Screens.finishGame(board.get(), cards);
            assertEquals(Arrays.asList(kept[i]), read(scores));
        }
    }

    private java.util.List<String> read(java.io.File scores) throws Exception {
        Properties properties = new Properties();
        try (Reader reader = new FileReader(scores)) {
            properties.load(reader);
        }
        java.util.List<String> times = new java.util.ArrayList<>();
        for (int n = 1; n <= 5; n++)
            times.add(properties.getProperty(scoreKey + n));
        return times;
    }

    /**
     * With a pair shown and the clock running, leaving stops both timers: nothing ticks after.
     */
    @Test
    public void theBackKeyAndTheBackButtonStopBothTimersAndClose() throws Exception {
        for (int way = 0; way < 2; way++) {
            if (way == 1)
                openBoard();
            // Leaves a mismatched pair showing, with its 700 ms check pending and the clock
            // running.
            tap(board.get(), 0, mismatchOfCard0());
            if (way == 0)
                board.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            else
                Screens.click(board.get(), "cmdback");
            // 1500 ms is longer than the pair check and a clock tick. Had either timer kept
            // running, card 0 would be face down or the clock would read 00:01.
            idle(1500);
            assertTrue(board.get().isFinishing());
            assertFalse(faceDown(board.get(), 0));
            assertEquals("Time: 00:00", Screens.text(board.get(), "lbltime"));
        }
    }
}
