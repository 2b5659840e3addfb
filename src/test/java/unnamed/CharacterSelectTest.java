/*
 * Drives one booted game from the main menu into pirate selection in each mode. It checks the
 * selection, the pause toggled by star, the way out with pound, and the screen that follows fire;
 * the game is shared, so each test starts with toMenu.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class CharacterSelectTest {

    @BeforeClass
    public static void start() {
        boot();
    }

    @Test
    public void choosePirateTogglePauseAndLeaveWithPound() {
        toMenu();
        choose(0, 0);
        CharacterSelect select = waitFor(CharacterSelect.class);
        assertEquals(0, GameState.phase);
        press(RIGHT);
        assertEquals(1, select.selected);
        assertEquals(1, select.hintBox.blockIndex);
        for (int i = 0; i < 3; i++) {
            press(RIGHT);
        }
        // From pirate 1, three RIGHT presses stop at 3, the last of the four.
        assertEquals(3, select.selected);
        press(LEFT);
        assertEquals(2, select.selected);
        assertEquals(2, select.hintBox.blockIndex);

        press(STAR);
        assertTrue(select.softKeyHeld);
        // While paused, LEFT does not move the selection.
        press(LEFT);
        assertEquals(2, select.selected);
        press(STAR);
        assertFalse(select.softKeyHeld);
        // Star pauses again before pound leaves for the menu.
        press(STAR);
        press(POUND);
        waitFor(MainMenu.class);
        // Leaving releases the screen, so its game field is null.
        assertNull(select.game);
    }

    @Test
    public void fireInTournamentShowsTheStoryThenTheStageThenTheRace() {
        toMenu();
        choose(0, 1);
        waitFor(CharacterSelect.class);
        assertEquals(1, GameState.phase);
        press(RIGHT);
        press(FIRE);
        GameOverScreen story = waitFor(GameOverScreen.class);
        assertEquals("THE RACE", story.title);
        assertEquals(1, GameState.pirate);
        assertEquals(0, GameState.stage);
        int[] picks = GameState.picks;
        assertEquals(picks[0], GameState.opponent);
        // The picked opponents exclude the player's pirate 1 and are all different.
        for (int i = 0; i < 3; i++) {
            assertNotEquals(1, picks[i]);
            for (int j = 0; j < i; j++) {
                assertNotEquals(picks[j], picks[i]);
            }
        }

        press(FIRE);
        waitFor(StageScreen.class);
        // the stage moves on by itself once both cars have driven in
        assertEquals(RaceScreen.class, waitFor(RaceScreen.class).getClass());
        press(STAR);
        press(POUND);
        waitFor(MainMenu.class);
    }

    @Test
    public void survivalGoesToAMatchAgainstAnotherPirate() {
        toMenu();
        choose(1);
        waitFor(CharacterSelect.class);
        assertEquals(3, GameState.phase);
        press(RIGHT);
        press(RIGHT);
        press(FIRE);
        waitFor(MatchScreen.class);
        assertEquals(2, GameState.pirate);
        // The survival opponent is any pirate but the player's.
        assertNotEquals(2, GameState.opponent);
        press(STAR);
        press(POUND);
        waitFor(MainMenu.class);
    }
}
