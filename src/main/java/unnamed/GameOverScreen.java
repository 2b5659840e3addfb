/*
 * Shows scrolling text on a black background after a game, drawing the game itself while its three
 * load steps run; the text area starts one font line from the top and spans the screen width minus
 * ten.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameOverScreen extends ScrollingText {

	public Game game;

	public GameOverScreen(String str, TextFont font, Screen nextScreen) {
		super(str, font, nextScreen);
	}

	public final void paintLoading(Graphics g) {
		game.paint(g);
	}

	public final void onEnter() {
		game = (Game) core;
		core.setLoadSteps(3);
		core.loadStep();
		core.loadStep();
		setBackgroundColor(Utils.black);
		setSpeeds(80, 20, 5);
		setOrigin(5, game.font.lineHeight(), screenWidth - 10, screenHeight);
		// The base entry runs only after colour, speeds and origin are set, just before the last
		// load step.
		super.onEnter();
		core.loadStep();
	}

	public final void onExit() {
		super.onExit();
		game = null;
	}

	public final void onKey(int elapsedTime) {
		super.onKey(elapsedTime);
	}

	public final void paintContent(Graphics g) {
		super.paintContent(g);
	}
	
	
}
