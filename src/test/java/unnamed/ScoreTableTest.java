/*
 * Tests that HighScores keeps its history and suicide tables sorted from highest to lowest score,
 * with placeholder slots of "--------" and 0. Each test fills both tables with the same name and
 * score pairs and checks them slot by slot, along with the updated flag.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScoreTableTest {

    /**
     * Arguments alternate between a name and a score. An odd count throws an
     * ArrayIndexOutOfBoundsException when the missing score is read. Each pair goes into both
     * tables, so the two tables should come out the same.
     */
    static HighScores table(String... namesAndScores) {
        HighScores scores = new HighScores();
        for (int i = 0; i < namesAndScores.length; i += 2) {
            scores.addHistoryScore(namesAndScores[i], Integer.parseInt(namesAndScores[i + 1]));
            scores.addSuicideScore(namesAndScores[i], Integer.parseInt(namesAndScores[i + 1]));
        }
        return scores;
    }

    /**
     * Only as many leading slots as there are expected pairs are checked. For example, six strings
     * check slots 0 to 2.
     */
    static void assertTable(String[] names, int[] scores, String... expected) {
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], names[i / 2]);
            assertEquals(Integer.parseInt(expected[i + 1]), scores[i / 2]);
        }
    }

    @Test
    public void insertKeepsTheTableDescendingAndDropsTheLast() {
        HighScores scores = table("A", "30", "B", "50", "C", "40");
        assertTable(scores.historyNames, scores.historyScores, "B", "50", "C", "40", "A", "30", "--------", "0");
        assertTable(scores.suicideNames, scores.suicideScores, "B", "50", "C", "40", "A", "30", "--------", "0");

        // Seven entries go into six slots: G 45 lands between B 50 and C 40, and F 10 drops off
        // the end.
        scores = table("A", "60", "B", "50", "C", "40", "D", "30", "E", "20", "F", "10", "G", "45");
        assertTable(scores.historyNames, scores.historyScores, "A", "60", "B", "50", "G", "45", "C", "40", "D", "30",
                "E", "20");
        assertTable(scores.suicideNames, scores.suicideScores, "A", "60", "B", "50", "G", "45", "C", "40", "D", "30",
                "E", "20");
    }

    @Test
    public void aNameAlreadyListedIsRaisedInPlaceAndMovesUp() {
        // C 45 raises the existing C 30 entry in place, so the table still holds three names and
        // the fourth slot stays empty.
        HighScores scores = table("A", "50", "B", "40", "C", "30", "C", "45");
        assertTable(scores.historyNames, scores.historyScores, "A", "50", "C", "45", "B", "40", "--------", "0");
        assertTable(scores.suicideNames, scores.suicideScores, "A", "50", "C", "45", "B", "40", "--------", "0");
        assertTrue(scores.updated);

        // a lower score for a listed name is a new entry, not a raise
        scores = table("A", "50", "B", "40", "A", "45");
        assertTable(scores.historyNames, scores.historyScores, "A", "50", "A", "45", "B", "40");
    }

    @Test
    public void tiesDoNotDisplaceAndZeroNeverEnters() {
        // A tie goes below the earlier entry, and a score of 0 does not enter.
        HighScores scores = table("A", "50", "B", "40", "C", "40", "Z", "0");
        assertTable(scores.historyNames, scores.historyScores, "A", "50", "B", "40", "C", "40", "--------", "0");
        assertTable(scores.suicideNames, scores.suicideScores, "A", "50", "B", "40", "C", "40", "--------", "0");

        // G ties F for the last slot but does not displace it, and updated ends false.
        scores = table("A", "10", "B", "10", "C", "10", "D", "10", "E", "10", "F", "10", "G", "10");
        assertEquals("F", scores.historyNames[5]);
        assertFalse(scores.updated);
    }
}
