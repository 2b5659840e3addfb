package unnamed;

/**
 * A survival race: each round won brings a new random opponent, who rows faster.
 */
public final class MatchScreen extends RaceScreen {

    public final void nextRound() {
        int randomPick;
        // Draws again until the opponent is not the player's own pirate.
        do {
            randomPick = randomRange(0, 3);
        } while (randomPick == GameState.pirate);

        GameState.opponent = randomPick;
        core.setScreen(new MatchScreen());
    }
}
