/*
 * Scrolling-text screen whose onEnter splits its setup into four load steps so the loading
 * painter, which delegates to Game.paint, can show progress. game is taken from core before the
 * first step because paintLoading reads it; onExit drops that reference.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameplayScreen extends ScrollingText {

    public Game game;

    public GameplayScreen(String text, TextFont font, Screen nextScreen) {
        super(text, font, nextScreen);
    }

    public final void onEnter() {
        game = (Game) core;
        core.setLoadSteps(4);

        core.loadStep();
        setBackgroundColor(black);
        core.loadStep();
        // Five-pixel margins on each side, with text starting one font line down.
        setOrigin(5, game.font.lineHeight(), screenWidth - 10, screenHeight);
        setSpeeds(80, 20, 5);

        core.loadStep();
        super.onEnter();
        core.loadStep();
    }

    public final void onExit() {
        super.onExit();
        game = null;
    }

    public final void paintLoading(Graphics graphics) {
        game.paint(graphics);
    }

    public final void paintContent(Graphics graphics) {
        super.paintContent(graphics);
    }
}
