/*
 * Plays races on one booted game: winning all three tournament rounds, losing on hard, winning one
 * survival round and losing the next, pausing with star, and the opponent speed rule. Wins and
 * losses both end at name entry and the records.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class RaceTest {

    static Game game;

    @BeforeClass
    public static void start() {
        game = boot();
    }

    /** Rows the whole course: forty fire presses, each taken by one frame. */
    static void rowToTheFinish() {
        for (int i = 0; i < 40; i++) {
            core().keyPressed(FIRE);
            // Waits until a frame has consumed the press, so each of the 40 presses counts as
            // exactly one stroke.
            waitUntil(() -> !core().firePressed, 2000);
            core().keyReleased(FIRE);
        }
    }

    static void typeNameAB() {
        NameEntryScreen entry = waitFor(NameEntryScreen.class);
        press(UP);
        press(RIGHT);
        press(UP);
        // '*' clears the name, and letters can be typed after it
        press(STAR);
        press(UP);
        press(RIGHT);
        press(UP);
        press(UP);
        press(FIRE);
        // The letters typed before star are gone, leaving AB.
        assertEquals("AB", entry.name);
        press(FIRE);
        waitFor(MainMenu.class);
    }

    @Test
    public void winningTheTournamentLeadsToVictoryNameEntryAndTheRecords() {
        toMenu();
        choose(0, 0);
        waitFor(CharacterSelect.class);
        press(FIRE);
        waitFor(GameOverScreen.class);
        press(FIRE);
        for (int round = 0; round < 3; round++) {
            waitFor(StageScreen.class);
            assertEquals(round, GameState.stage);
            assertEquals(GameState.picks[round], GameState.opponent);
            press(KEY_7);
            RaceScreen race = waitFor(RaceScreen.class);
            Sprite opponent = race.opponent;
            // For example, with goalX 170 and the opponent at 61440, which is 60 px, the win
            // scores 110.
            int before = GameState.score;
            rowToTheFinish();
            // a win scores the pixels the opponent still had to go
            assertEquals(race.goalX - opponent.x / core().fixedScale, GameState.score - before);
            assertTrue(GameState.score > before);
        }
        StartScreen victory = waitFor(StartScreen.class);
        assertEquals("VICTORY", victory.title);
        assertFalse(GameState.gameOver);
        int points = GameState.score;
        press(FIRE);
        typeNameAB();

        assertEquals("AB", game.highScores.historyNames[0]);
        assertEquals(points, game.highScores.historyScores[0]);
        HighScores stored = new HighScores();
        stored.loadRecords();
        assertEquals("AB", stored.historyNames[0]);
        assertEquals(points, stored.historyScores[0]);
    }

    @Test
    public void losingARaceLeadsToGameOverAndNameEntry() {
        toMenu();
        // HARD gives opponent speed 24, and without rowing the opponent arrives first, so the race
        // ends in game over.
        choose(0, 2);
        waitFor(CharacterSelect.class);
        press(FIRE);
        waitFor(GameOverScreen.class);
        press(FIRE);
        waitFor(StageScreen.class);
        press(KEY_7);
        waitFor(RaceScreen.class);
        GameplayScreen over = waitFor(GameplayScreen.class);
        assertEquals(GameState.messages[11], over.title);
        assertTrue(GameState.gameOver);
        press(FIRE);
        waitFor(NameEntryScreen.class);
        press(FIRE);
        press(FIRE);
        waitFor(MainMenu.class);
    }

    @Test
    public void survivalWinsARoundThenLosesToTheSurvivalTable() {
        toMenu();
        choose(1);
        waitFor(CharacterSelect.class);
        press(RIGHT);
        press(FIRE);
        MatchScreen first = waitFor(MatchScreen.class);
        rowToTheFinish();
        // A won round enters a new MatchScreen, so this waits for the first one to go.
        waitUntil(() -> screen() != first, 5000);
        waitFor(MatchScreen.class);
        assertEquals(1, GameState.stage);
        assertNotEquals(1, GameState.opponent);
        int points = GameState.score;
        assertTrue(points > 0);

        // Without rowing, the second round's opponent arrives, and the loss leads to the game-over
        // text.
        waitFor(GameplayScreen.class);
        press(FIRE);
        typeNameAB();
        // Survival scores go to the suicide table.
        assertEquals("AB", game.highScores.suicideNames[0]);
        assertEquals(points, game.highScores.suicideScores[0]);
    }

    @Test
    public void starStopsTheRaceAndPoundLeavesItForTheMenu() {
        toMenu();
        choose(1);
        waitFor(CharacterSelect.class);
        press(FIRE);
        RaceScreen race = waitFor(MatchScreen.class);
        press(STAR);
        assertTrue(race.softKeyHeld);
        int x = race.opponent.x;
        // Pressed while paused: the opponent must not move, and the press adds no stroke.
        core().keyPressed(FIRE);
        sleep(300);
        assertEquals(x, race.opponent.x);
        assertEquals(0, race.strokes);

        press(STAR);
        sleep(200);
        // Once unpaused, the opponent moves again.
        assertTrue(race.opponent.x > x);
        press(STAR);
        press(POUND);
        waitFor(MainMenu.class);
    }

    @Test
    public void opponentSpeedByDifficultyAndSurvivalRound() {
        RaceScreen race = new RaceScreen();
        int[] expected = {12, 18, 24};
        // Phases 0 to 2 give 12 + 6 * phase whatever the stage; phase 3 gives 12 + 3 * stage, so
        // stage 4 gives 24.
        for (int phase = 0; phase < 3; phase++) {
            GameState.phase = phase;
            GameState.stage = 2;
            assertEquals(expected[phase], race.opponentSpeed());
        }
        GameState.phase = 3;
        GameState.stage = 0;
        assertEquals(12, race.opponentSpeed());
        GameState.stage = 4;
        assertEquals(24, race.opponentSpeed());
    }
}
