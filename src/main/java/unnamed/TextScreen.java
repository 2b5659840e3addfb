package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Scrolling text on dark grey, closed with fire or key 5.
 */
public final class TextScreen extends ScrollingText {

	public Sprite header;
	public Game game;

	public TextScreen(String textData, TextFont font, Screen nextScreen) {
		super(textData, font, nextScreen);
	}

	public final void onEnter() {
		game = (Game) Engine.core;
		Engine.core.setMode(3);
		Engine.core.stepLoading();
		setBackgroundColor(Utils.darkGray);
		Engine.core.stepLoading();
		header = new Sprite("53");
		setOrigin(5, 5, Engine.screenWidth - 10, Engine.screenHeight - 10);
		setSpeeds(100, 0, -100);
		super.onEnter();
		Engine.core.stepLoading();
	}

	public final void paintLoading(Graphics g) {
		game.paint(g);
	}

	public final void onExit() {
		super.onExit();
		// The header is released after the base teardown.
		header.release();
		header = null;
		game = null;
		System.gc();
	}

	public final void onKey(int keyState) {
		// Both flags are cleared before goBack so the press is not seen again by the next screen.
		if (Engine.core.firePressed || Engine.core.keyFlags[5]) {
			Engine.core.firePressed = false;
			Engine.core.keyFlags[5] = false;
			Engine.core.goBack();
		}
		super.onKey(keyState);
	}

	public final void paintContent(Graphics g) {
		super.paintContent(g);
		// each marker shows only half of the sprite through a clip
		if (state != 0) {
			header.setPosition(Engine.screenWidth - 10, 27);
			Engine.core.setClip(g, Engine.screenWidth - 10, 27, header.width, header.height / 2);
			header.drawAtPosition(g);
			Engine.core.resetClip(g);
		}
		if (state != 2) {
			header.setPosition(Engine.screenWidth - 10, Engine.screenHeight - 43);
			// The clip starts 9 pixels below the sprite position, so a lower part of the sprite
			// shows.
			Engine.core.setClip(g, Engine.screenWidth - 10, Engine.screenHeight - 34, header.width, header.height / 2);
			header.drawAtPosition(g);
			Engine.core.resetClip(g);
		}
	}
	
	
}
