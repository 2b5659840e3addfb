/*
 * Moves through the main menu, its submenus and the help, about and records screens on one booted
 * game. It checks that each screen returns to the menu as it left it and that the sound item
 * toggles the menu music.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    static Game game;
    static MainMenu menu;

    @BeforeClass
    public static void start() {
        game = boot();
        menu = toMenu();
    }

    @Test
    public void upDownAndSubmenus() {
        choose(0);
        assertEquals(1, menu.mode);
        assertEquals(4, menu.itemCount);
        // Five DOWN presses stop at 3, the last of four items, which is the back item.
        for (int i = 0; i < 5; i++) {
            press(DOWN);
        }
        assertEquals(3, menu.selected);
        press(FIRE);
        assertEquals(0, menu.mode);
        assertEquals(5, menu.itemCount);
        for (int i = 0; i < 6; i++) {
            press(DOWN);
        }
        assertEquals(4, menu.selected);

        // The submenu opens on item 0, and its back item returns to the main menu on item 2, which
        // opened it.
        choose(2);
        assertEquals(2, menu.mode);
        assertEquals(0, menu.selected);
        choose(3);
        assertEquals(0, menu.mode);
        assertEquals(2, menu.selected);
    }

    @Test
    public void helpScrollsAndFireReturnsToTheMenuAsItWas() {
        choose(3);
        InfoScreen help = waitFor(InfoScreen.class);
        assertEquals("HELP", help.title);
        assertTrue(help.lines.count > 20);

        // Holding DOWN scrolls and sets state 1; holding UP long enough returns to offset -1 and
        // state 0.
        hold(DOWN, 600);
        int down = help.scrollOffset;
        assertTrue(down > 0);
        assertEquals(1, help.state);
        hold(UP, 1000);
        assertEquals(-1, help.scrollOffset);
        assertEquals(0, help.state);

        press(FIRE);
        assertSame(menu, waitFor(MainMenu.class));
        assertEquals(0, menu.mode);
        assertEquals(3, menu.selected);
        assertEquals(1, menu.state);
    }

    @Test
    public void aboutShowsItsTextAndFiveReturns() {
        choose(2, 2);
        TextScreen about = waitFor(TextScreen.class);
        assertEquals("ABOUT", about.title);
        assertTrue(about.lines.count > 0);
        press(KEY_5);
        assertSame(menu, waitFor(MainMenu.class));
        assertEquals(2, menu.mode);
        assertEquals(2, menu.selected);
        // The back item returns to the main menu for the next test.
        choose(3);
    }

    @Test
    public void recordsSwitchTabsAndNineReturns() {
        choose(2, 1);
        StatsScreen records = waitFor(StatsScreen.class);
        assertEquals(0, records.tab);
        press(RIGHT);
        assertEquals(1, records.tab);
        // Records have two tabs, so a second RIGHT stays on 1.
        press(RIGHT);
        assertEquals(1, records.tab);
        press(LEFT);
        assertEquals(0, records.tab);
        press(KEY_9);
        assertSame(menu, waitFor(MainMenu.class));
        assertEquals(2, menu.mode);
        choose(3);
    }

    @Test
    public void soundOnOffStartsAndStopsTheMenuMusic() {
        // a fresh record store means sound on, so the menu plays 29
        assertTrue(GameState.soundOn);
        assertEquals(GameState.sound[0], game.sound.current);
        assertEquals("29", game.sound.soundNames[game.sound.current]);

        // Item 0 of this submenu turns sound off and stops the music (current -1); fire on it
        // again restarts the menu music.
        choose(2, 0);
        assertFalse(GameState.soundOn);
        assertEquals(-1, game.sound.current);
        press(FIRE);
        assertTrue(GameState.soundOn);
        assertEquals(GameState.sound[0], game.sound.current);
        assertNotNull(game.sound.players[game.sound.current]);
        choose(3);
    }
}
