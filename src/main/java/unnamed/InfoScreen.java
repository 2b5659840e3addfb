/*
 * Scrolling help text over black that returns to the previous screen on fire or key flag 5. Over
 * four load steps it loads a marker sprite and a badge centred at the top, drawing the game while
 * loading. After the text, it draws half-sprite markers above and below, each shown or hidden by
 * state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class InfoScreen extends ScrollingText {

	public Sprite header;
	public Sprite badge;
	public Game game;

	public InfoScreen(String text, TextFont font, Screen nextScreen) {
		super(text, font, nextScreen);
	}

	public final void onEnter() {
		game = (Game) core;
		core.setLoadSteps(4);
		core.loadStep();
		header = new Sprite("53");
		core.loadStep();
		setBackgroundColor(Utils.black);
		setOrigin(5, 40, screenWidth - 10, screenHeight - 80);
		setSpeeds(100, 0, -100);
		core.loadStep();
		badge = new Sprite("1");
		// Shift binds looser than minus, so this is (screenWidth - width) / 2, centring the badge.
		badge.setPosition(screenWidth - badge.width >> 1, 0);
		super.onEnter();
		core.loadStep();
	}

	public final void paintLoading(Graphics g) {
		game.paint(g);
	}

	public final void onExit() {
		badge.release();
		header.release();
		super.onExit();
		game = null;
		header = null;
		badge = null;
		System.gc();
	}

	public final void onKey(int elapsedTime) {
		// Both flags are cleared before goBack so the same press is not acted on again.
		if (core.firePressed || core.keyFlags[5]) {
			core.firePressed = false;
			core.keyFlags[5] = false;
			core.goBack();
		}
		super.onKey(elapsedTime);
	}

	public final void paintContent(Graphics g) {
		super.paintContent(g);
		badge.drawAtPosition(g);
		// each marker shows only half of the sprite through a clip
		if (state != 0) {
			header.setPosition(screenWidth - 10, 27);
			core.setClip(g, screenWidth - 10, 27, header.width, header.height / 2);
			header.drawAtPosition(g);
			core.resetClip(g);
		}
		if (state != 2) {
			header.setPosition(screenWidth - 10, screenHeight - 43);
			core.setClip(g, screenWidth - 10, screenHeight - 34, header.width, header.height / 2);
			header.drawAtPosition(g);
			core.resetClip(g);
		}
	}
	
	
}
