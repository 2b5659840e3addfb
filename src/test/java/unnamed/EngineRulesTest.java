/*
 * Checks engine rules on one booted game left at the main menu: text wrapping, loading counts, the
 * screen stack, frame loops, the input reset on entry, and saving the records.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class EngineRulesTest {

    static Game game;

    @BeforeClass
    public static void start() {
        game = boot();
        toMenu();
    }

    static String[] lines(TextBlock block) {
        String[] texts = new String[block.count];
        for (int i = 0; i < block.count; i++) {
            texts[i] = block.entries[i].text;
        }
        return texts;
    }

    @Test
    public void wrapSplitsBlocksAtTheTerminatorAndLinesAtTheSeparator() {
        // '^' ends a block and '|' ends a line, so '||' gives an empty line.
        TextBlock[] blocks = TextWrapper.wrap("TITLE^one|two||three^last", '|', '^', game.font, 200);
        assertEquals(3, blocks.length);
        assertArrayEquals(new String[] {"TITLE"}, lines(blocks[0]));
        assertArrayEquals(new String[] {"one", "two", "", "three"}, lines(blocks[1]));
        assertArrayEquals(new String[] {"last"}, lines(blocks[2]));
    }

    @Test
    public void wrapBreaksLinesThatDoNotFitAndCentresThem() {
        // One pixel wider than "aaa bbb", so " ccc" cannot join that line and wraps.
        int width = game.font.measureWidth("aaa bbb") + 1;
        TextBlock[] blocks = TextWrapper.wrap("aaa bbb ccc dd", '|', '^', game.font, width);
        assertEquals(1, blocks.length);
        assertArrayEquals(new String[] {"aaa bbb", "ccc dd"}, lines(blocks[0]));
        // Offsets centre each line: the first is one pixel short of the width, so 1 >> 1 gives 0.
        assertEquals(0, blocks[0].entries[0].offset);
        assertEquals((width - game.font.measureWidth("ccc dd")) >> 1, blocks[0].entries[1].offset);

        // a last word that starts a fresh line is kept once
        blocks = TextWrapper.wrap("aaa bbb ccccccc", '|', '^', game.font, width);
        assertArrayEquals(new String[] {"aaa bbb", "ccccccc"}, lines(blocks[0]));
    }

    @Test
    public void everyScreenEndsItsLoadingWithTheCountItAnnounced() {
        // Once a screen has loaded, loadedCount must equal the loadTotal it set: 4 for the menu,
        // help and records, 3 for about, and 9 for pirate selection.
        assertLoaded(4);
        choose(3);
        waitFor(InfoScreen.class);
        assertLoaded(4);
        press(FIRE);
        choose(2, 2);
        waitFor(TextScreen.class);
        assertLoaded(3);
        press(FIRE);
        choose(1);
        waitFor(StatsScreen.class);
        assertLoaded(4);
        // 9 leaves the records, and the back item leaves the submenu.
        press(KEY_9);
        choose(3);
        choose(0, 0);
        waitFor(CharacterSelect.class);
        assertLoaded(9);
        press(STAR);
        press(POUND);
        toMenu();
    }

    static void assertLoaded(int steps) {
        assertEquals(steps, core().loadTotal);
        assertEquals(steps, core().loadedCount);
    }

    @Test
    public void pushKeepsTheScreenBelowAndGoBackResumesItWithoutEnteringAgain() {
        MainMenu menu = (MainMenu) screen();
        choose(3);
        InfoScreen help = waitFor(InfoScreen.class);
        assertNotNull(menu.game);
        // Changed while the menu is hidden; the value survives only if going back resumes the same
        // instance.
        menu.selected = 1;
        press(FIRE);
        assertSame(menu, waitFor(MainMenu.class));
        assertNull(help.game);
        assertEquals(1, menu.selected);
        // state still 1 shows onEnter was not run again.
        assertEquals(1, menu.state);
    }

    @Test
    public void fireLeavesAScrollingTextWithNoFollowUpScreenBackToTheOneBelow() {
        MainMenu menu = (MainMenu) screen();
        // Pushed straight onto the stack with no follow-up screen, so fire must go back.
        core().pushScreen(new ScrollingText("TITLE^a line", game.font));
        waitFor(ScrollingText.class);
        press(FIRE);
        assertSame(menu, waitFor(MainMenu.class));
    }

    @Test
    public void aLoopWithALaterStartStaysWithinItsFrames() {
        FrameSprite sprite = new FrameSprite();
        for (int i = 0; i < 5; i++) {
            sprite.addFrame(i, 0);
        }
        sprite.frameDuration = 100;
        // Frames 0 to 4 last 100 ms each and loop from frame 2. After 450 ms the sprite is on
        // frame 4, and 100 ms more passes the end and wraps to frame 2. A further 600 ms is two
        // full turns of the 300 ms loop, so it stays on 2 and never finishes.
        sprite.setLoopStart(2);
        sprite.onUpdate(450);
        assertEquals(4, sprite.frameIndex);
        sprite.onUpdate(100);
        assertEquals(2, sprite.frameIndex);
        sprite.onUpdate(600);
        assertEquals(2, sprite.frameIndex);
        assertFalse(sprite.finished);
    }

    @Test
    public void aKeyLeftUnreadDoesNotActOnTheNextScreen() {
        choose(0);
        // Star on the menu is never read there; entering the next screen resets it, so that screen
        // starts unpaused.
        press(STAR);
        press(FIRE);
        CharacterSelect select = waitFor(CharacterSelect.class);
        assertFalse(select.softKeyHeld);
        press(STAR);
        press(POUND);
        toMenu();
    }

    @Test
    public void recordsAreSavedOverRecordOneAndLoadedBack() throws Exception {
        HighScores scores = new HighScores();
        scores.addHistoryScore("FIRST", 10);
        GameState.soundOn = true;
        // Saved twice to check that a second save overwrites the one record rather than adding
        // another; the sound setting is saved too.
        scores.saveRecords();
        scores.addHistoryScore("SECOND", 20);
        scores.addSuicideScore("THIRD", 30);
        scores.extraNames[5] = "EXTRA";
        scores.extraValues[5] = 5;
        GameState.soundOn = false;
        scores.saveRecords();

        RecordStore store = RecordStore.openRecordStore("FoC2.rec", false);
        assertEquals(1, store.getNumRecords());
        GameState.soundOn = true;
        HighScores loaded = new HighScores();
        loaded.loadRecords();
        assertArrayEquals(scores.historyNames, loaded.historyNames);
        assertArrayEquals(scores.historyScores, loaded.historyScores);
        assertArrayEquals(scores.suicideNames, loaded.suicideNames);
        assertArrayEquals(scores.suicideScores, loaded.suicideScores);
        assertArrayEquals(scores.extraNames, loaded.extraNames);
        assertArrayEquals(scores.extraValues, loaded.extraValues);
        // Loading restores the saved sound-off setting.
        assertFalse(GameState.soundOn);
    }
}
