/*
 * Sets a record and turns sound off, then picks EXIT from the main menu. It checks that the loop
 * has stopped and that a fresh load gets both back.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitSavesTheRecordsAndQuitsAndTheNextStartLoadsThem() {
        Game game = boot();
        MainMenu menu = toMenu();
        game.highScores.addSuicideScore("KEEPER", 77);
        // sound off, then EXIT
        press(DOWN);
        press(DOWN);
        press(FIRE);
        press(FIRE);
        assertFalse(GameState.soundOn);
        press(DOWN);
        press(DOWN);
        press(DOWN);
        press(FIRE);
        assertEquals(0, menu.mode);
        press(DOWN);
        press(DOWN);
        // Pressed without a release, because the game stops and cannot run the frames that press
        // waits for.
        core().keyPressed(FIRE);
        sleep(500);

        long tick = core().tick;
        sleep(300);
        // An unchanged tick shows the frame loop has ended.
        assertEquals(tick, core().tick);

        HighScores next = new HighScores();
        GameState.soundOn = true;
        next.loadRecords();
        assertEquals("KEEPER", next.suicideNames[0]);
        assertEquals(77, next.suicideScores[0]);
        assertFalse(GameState.soundOn);
    }
}
