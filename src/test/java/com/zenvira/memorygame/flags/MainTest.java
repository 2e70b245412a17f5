/*
 * Checks the menu's title, its button labels and the board each button starts. It also checks that
 * pausing an older menu leaves the newer menu's clicks working.
 */
package com.zenvira.memorygame.flags;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void theMenuOpensEachBoard() throws Exception {
        ActivityController<? extends Activity> menu = Screens.startMain();
        assertEquals("Memory Game - Flags", menu.get().getTitle().toString());
        assertEquals("Medium", Screens.text(menu.get(), "cmdmedium"));
        Screens.click(menu.get(), "cmdmedium");
        // started consumes the intent it returns, so each click is checked on its own.
        assertEquals(medium.class.getName(), Screens.started(menu).getComponent().getClassName());
        assertEquals("Hard", Screens.text(menu.get(), "cmdhard"));
        Screens.click(menu.get(), "cmdhard");
        assertEquals(hard.class.getName(), Screens.started(menu).getComponent().getClassName());
    }

    @Test
    public void aStaleMenusPauseLeavesTheCurrentMenuWorking() throws Exception {
        ActivityController<? extends Activity> older = Screens.startMain();
        ActivityController<? extends Activity> menu = Screens.startMain();
        // The newer menu is already current, so this pause leaves the module resumed and the click
        // still raises its sub.
        older.pause();
        Screens.click(menu.get(), "cmdhard");
        assertEquals(hard.class.getName(), Screens.started(menu).getComponent().getClassName());
    }
}
