/*
 * Scrolling text on dark gray that fills the screen less a five-pixel margin, scrolls with speeds
 * 100, 0 and -100, and returns to the previous screen on fire or key flag 5. It draws half of a
 * marker sprite at the right edge, near the top and the bottom, each shown or hidden by state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextScreen extends ScrollingText {

	public Sprite header;
	public Game game;

	public TextScreen(String textData, TextFont font, Screen nextScreen) {
		super(textData, font, nextScreen);
	}

	public final void onEnter() {
		game = (Game) core;
		core.setLoadSteps(3);
		core.loadStep();
		setBackgroundColor(Utils.darkGray);
		core.loadStep();
		header = new Sprite("53");
		setOrigin(5, 5, screenWidth - 10, screenHeight - 10);
		setSpeeds(100, 0, -100);
		super.onEnter();
		core.loadStep();
	}

	public final void paintLoading(Graphics g) {
		game.paint(g);
	}

	public final void onExit() {
		super.onExit();
		header.release();
		header = null;
		game = null;
		System.gc();
	}

	public final void onKey(int elapsedTime) {
		if (core.firePressed || core.keyFlags[5]) {
			core.firePressed = false;
			core.keyFlags[5] = false;
			core.goBack();
		}
		super.onKey(elapsedTime);
	}

	public final void paintContent(Graphics g) {
		super.paintContent(g);
		// each marker shows only half of the sprite through a clip
		if (state != 0) {
			header.setPosition(screenWidth - 10, 27);
			core.setClip(g, screenWidth - 10, 27, header.width, header.height / 2);
			header.drawAtPosition(g);
			core.resetClip(g);
		}
		if (state != 2) {
			header.setPosition(screenWidth - 10, screenHeight - 43);
			// The bottom clip begins 9 pixels into the sprite rather than at its top, so a
			// different slice shows than at the top.
			core.setClip(g, screenWidth - 10, screenHeight - 34, header.width, header.height / 2);
			header.drawAtPosition(g);
			core.resetClip(g);
		}
	}
	
	
}
