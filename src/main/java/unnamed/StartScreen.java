/*
 * Opening scrolling text over a loaded background image, with the game drawn while its three load
 * steps run. onExit releases that image after the base exit and then hints a garbage collection.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StartScreen extends ScrollingText {

	public Game game;

	public StartScreen(String textData, TextFont font, Screen nextScreen) {
		super(textData, font, nextScreen);
	}

	public final void paintLoading(Graphics g) {
		game.paint(g);
	}

	public final void onEnter() {
		game = (Game) core;
		core.setLoadSteps(3);
		core.loadStep();
		setBackground(Utils.loadImage("2"));
		setSpeeds(80, 20, 5);
		core.loadStep();
		super.onEnter();
		core.loadStep();
	}

	public final void onExit() {
		super.onExit();
		game = null;
		releaseImage();
		System.gc();
	}

	public final void onKey(int elapsedTime) {
		super.onKey(elapsedTime);
	}

	public final void paintContent(Graphics g) {
		super.paintContent(g);
	}
	
	
}
