package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A race to the finish line between the player's pirate, moved by fire presses, and the opponent,
 * moved by a Seeker; the first to arrive wins.
 */
public class RaceScreen extends Screen {

    public Sprite player;
    public Sprite opponent;
    public GradientBox pauseBox;

    // The pirates' left edges run from startX to goalX, where their fronts touch the finish line.
    public int startX, goalX, finishX;
    public int playerY, opponentY;
    public int strokes;

    public Game game;

    public final void onEnter() {
        game = (Game) core;
        // Three steps are announced and exactly three loadStep calls follow in this method.
        core.setLoadSteps(3);
        core.loadStep();

        setBackground(loadImage("57"));
        // Images 21 to 24 are the pirates 0 to 3, as in StageScreen.
        player = new Sprite(String.valueOf(21 + GameState.pirate));
        opponent = new Sprite(String.valueOf(21 + GameState.opponent));
        core.loadStep();

        strokes = 0;
        startX = 10;
        finishX = screenWidth - 30;
        // On a 240-pixel screen finishX is 210, so a 30-pixel-wide pirate has goalX 180.
        goalX = finishX - player.width;
        playerY = 120;
        opponentY = 200;
        player.setPosition(startX, playerY);
        opponent.setPosition(startX, opponentY);
        // The speed is given in 1/1024 pixel per millisecond, as opponentSpeed returns it.
        opponent.setBehavior(new Seeker(goalX, opponentY, opponentSpeed()));

        pauseBox = new GradientBox(GameState.pauseText, game.font, 127, black, blue);
        pauseBox.setPosition((screenWidth - 128) >> 1, (screenHeight - 116) >> 1);
        pauseBox.advance(0);
        core.loadStep();
        // The font is shared, so onExit sets the outline colour back to 0.
        game.font.setOutlineColor(maroon);
    }

    /**
     * In 1/1024 pixel a millisecond: 12, 18 or 24 on EASY, NORMAL or HARD; in survival 12, and 3
     * more each round.
     */
    public final int opponentSpeed() {
        // Phase 3 is survival, where round 4 gives 12 + 12 = 24.
        if (GameState.phase == 3) {
            return 12 + 3 * GameState.stage;
        }
        return 12 + 6 * GameState.phase;
    }

    public final void onExit() {
        releaseImage();
        game.font.setOutlineColor(0);
        player.release();
        opponent.release();
        player = null;
        opponent = null;
        pauseBox = null;
        game = null;
        System.gc();
    }

    public final void onKey(int delta) throws Exception {
        // The change happens after onKey returns, so the rest of this frame still runs unless the
        // game is paused.
        if (consumeConfirm()) {
            core.setScreen(new MainMenu());
        }
        // While paused, the opponent stays still and no stroke is counted.
        if (softKeyHeld) {
            return;
        }

        opponent.updateBehavior(delta);

        // Each fire press rows a fortieth of the course.
        if (core.firePressed) {
            core.firePressed = false;
            strokes++;
            // The position is worked out from the stroke count, with the multiply before the
            // divide. Stroke 40 lands exactly on goalX, and 20 strokes from 10 towards 180 give
            // 95.
            player.setPosition(startX + (goalX - startX) * strokes / 40, playerY);
        }

        // The win is checked first, so if both pirates arrive on the same frame, the player wins.
        if (strokes >= 40) {
            // A win scores the pixels the opponent still had to go.
            GameState.score += goalX - opponent.x / core.fixedScale;
            GameState.stage++;
            nextRound();
        } else if (opponent.animating) {
            // Marks a loss. The game over text 59 is shown before the name entry.
            GameState.gameOver = true;
            core.setScreen(new GameplayScreen(readTextResource("59"), game.font, new NameEntryScreen()));
        }
    }

    /**
     * The tournament goes on to the next picked opponent; after the last one the victory text leads
     * to the name entry.
     */
    public void nextRound() {
        // stage has already been incremented, so picks.length is the number of rounds.
        if (GameState.stage < GameState.picks.length) {
            GameState.opponent = GameState.picks[GameState.stage];
            core.setScreen(new StageScreen());
        } else {
            // gameOver false tells the name entry that this was a victory.
            GameState.gameOver = false;
            core.setScreen(new StartScreen(readTextResource("58"), game.font, new NameEntryScreen()));
        }
    }

    public final void paintLoading(Graphics graphics) {
        game.paint(graphics);
    }

    public final void paintContent(Graphics graphics) throws Exception {
        // the two lanes and the finish line
        graphics.setColor(white);
        graphics.drawLine(0, playerY - 10, screenWidth, playerY - 10);
        // This line lies halfway between the two lanes.
        graphics.drawLine(0, (playerY + opponentY + player.height) >> 1, screenWidth, (playerY + opponentY + player.height) >> 1);
        graphics.drawLine(0, opponentY + opponent.height + 10, screenWidth, opponentY + opponent.height + 10);
        // The finish line is 3 pixels wide and runs from the top lane line down to the bottom lane
        // line.
        graphics.fillRect(finishX, playerY - 10, 3, opponentY - playerY + opponent.height + 20);

        player.drawAtPosition(graphics);
        opponent.drawAtPosition(graphics);
        // Rounds are shown counting from 1.
        game.font.drawCentered(graphics, GameState.messages[1] + " " + (GameState.stage + 1), 16);

        if (softKeyHeld) {
            pauseBox.drawAtPosition(graphics);
        }
    }
}
