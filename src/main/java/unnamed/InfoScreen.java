package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Scrolling text screen with a badge and up and down markers, closed with fire or key 5.
 */
public final class InfoScreen extends ScrollingText {

	public Sprite header;
	public Sprite badge;
	public Game game;

	public InfoScreen(String text, TextFont font, Screen nextScreen) {
		super(text, font, nextScreen);
	}

	public final void onEnter() {
		game = (Game) Engine.core;
		Engine.core.setMode(4);
		Engine.core.stepLoading();
		header = new Sprite("53");
		Engine.core.stepLoading();
		setBackgroundColor(Utils.black);
		setOrigin(5, 40, Engine.screenWidth - 10, Engine.screenHeight - 80);
		setSpeeds(100, 0, -100);
		Engine.core.stepLoading();
		badge = new Sprite("1");
		// Centres the badge horizontally; the subtraction is done before the shift.
		badge.setPosition(Engine.screenWidth - badge.width >> 1, 0);
		super.onEnter();
		Engine.core.stepLoading();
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

	public final void onKey(int keyState) {
		// Both flags are cleared before goBack so the press does not carry over to the screen
		// underneath.
		if (Engine.core.firePressed || Engine.core.keyFlags[5]) {
			Engine.core.firePressed = false;
			Engine.core.keyFlags[5] = false;
			Engine.core.goBack();
		}
		super.onKey(keyState);
	}

	public final void paintContent(Graphics g) {
		super.paintContent(g);
		badge.drawAtPosition(g);
		// each marker shows only half of the sprite through a clip
		if (state != 0) {
			header.setPosition(Engine.screenWidth - 10, 27);
			Engine.core.setClip(g, Engine.screenWidth - 10, 27, header.width, header.height / 2);
			header.drawAtPosition(g);
			Engine.core.resetClip(g);
		}
		if (state != 2) {
			header.setPosition(Engine.screenWidth - 10, Engine.screenHeight - 43);
			Engine.core.setClip(g, Engine.screenWidth - 10, Engine.screenHeight - 34, header.width, header.height / 2);
			header.drawAtPosition(g);
			Engine.core.resetClip(g);
		}
	}
	
	
}
