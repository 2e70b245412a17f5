/*
 * Plays whole games from main's menu and follows the screens that follow a game. The first game
 * opens the interstitial, then completed, and "Play again" brings back the same level class. The
 * second game goes straight to completed, and "Main menu" leaves the menu starting nothing.
 * main._movecount is checked after each path, and the interstitial's log lines are checked as
 * well.
 */
package com.zenvira.memorygame.flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;

import mobi.mindware.admob.interstitial.AdmobInterstitialsAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Finished games, from main's menu to completed and back.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameFlowTest {
    @Parameters(name = "{0}")
    public static Collection<Object[]> boards() {
        return Arrays.asList(new Object[][] {{"cmdmedium", medium.class, 12, "00:04"}, {"cmdhard", hard.class, 16, "00:05"}});
    }

    private final String button;
    private final Class<?> level;
    private final int cards;
    private final String finishingTime;
    private ActivityController<? extends Activity> menu;
    private ActivityController<? extends Activity> board;

    public GameFlowTest(String button, Class<?> level, int cards, String finishingTime) {
        this.button = button;
        this.level = level;
        this.cards = cards;
        this.finishingTime = finishingTime;
    }

    @Before
    public void openBoard() throws Exception {
        Screens.acceptSounds();
        // The game count is process state, which the tests share: each starts with no game played.
        main._movecount = 0;
        menu = Screens.startMain();
        Screens.click(menu.get(), button);
        board = Screens.open(menu);
    }

    @Test
    public void theFirstGameShowsTheAdThenPlayAgainAndMainMenu() throws Exception {
        Screens.finishGame(board.get(), cards);
        // The first finished game starts the interstitial screen, not completed.
        ActivityController<? extends Activity> ad = Screens.open(board);
        assertEquals(AdmobInterstitialsAds.Screen.class, ad.get().getClass());
        ad.get().onBackPressed();
        // Closing the ad resumes the board, which then starts completed.
        Screens.close(ad, board);
        ActivityController<? extends Activity> done = Screens.open(board);
        assertEquals("Time: " + finishingTime, Screens.text(done.get(), "lbltime"));

        Screens.click(done.get(), "cmdplay");
        // After "Play again", completed closes and the board finishes itself.
        Screens.close(done, board);
        assertTrue(board.get().isFinishing());
        Screens.close(board, menu);
        // The menu's resume sub saw "play" and started the level again.
        board = Screens.open(menu);
        assertEquals(level, board.get().getClass());

        Screens.finishGame(board.get(), cards);
        done = Screens.open(board);
        assertEquals("the second game has no ad", completed.class, done.get().getClass());
        Screens.click(done.get(), "cmdmain");
        Screens.close(done, board);
        assertTrue(board.get().isFinishing());
        Screens.close(board, menu);
        // After "Main menu", the menu's resume sub starts nothing.
        assertNull(Screens.started(menu));
        assertEquals(2, main._movecount);
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().map(log -> log.msg).collect(Collectors.toList())
                .containsAll(Arrays.asList("ad loaded", "ad opened", "Ad dismissed by user.")));
    }

    @Test
    public void withNoAdLoadedCompletedOpensAtOnceAndTheCountStepsBack() throws Exception {
        (board.get() instanceof medium ? ((medium) board.get())._mwadi : ((hard) board.get())._mwadi).Status = 0;
        Screens.finishGame(board.get(), cards);
        assertEquals(completed.class.getName(), Screens.started(board).getComponent().getClassName());
        // The count is 0 again after a game that showed no ad.
        assertEquals(0, main._movecount);
    }
}
