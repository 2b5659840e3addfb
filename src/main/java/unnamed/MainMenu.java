/*
 * Title screen and menu. A new menu starts in state 0, showing a logo and a prompt until any key
 * moves it to state 1, where up and down move an animated pair of cursors and fire acts on the
 * selected row. The mode field, 0, 1 or 2, picks the row of GameState.menuEntries shown and sets
 * its own itemCount. A choice either switches mode, starts CharacterSelect with GameState.phase
 * set, pushes a help, stats or about screen, toggles sound, or saves records and quits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MainMenu extends Screen {

	public FrameSprite leftCursor;
	public FrameSprite rightCursor;
	public int selected;
	public int itemCount;
	public Game game;
	public Sprite logo;
	public int mode;
	public int leftX;
	public int rightX;
	public int itemY;
	public int itemX;
	public int itemGap;
	public String helpText;
	public int state;
	public String aboutText;
	
	public final void onEnter() {
		game = (Game) core;
		core.setLoadSteps(4);
		core.loadStep();
		// Pending high-score changes are written first and the flag cleared, so they are saved
		// once.
		if (GameState.recordsChanged) {
			game.highScores.saveRecords();
			GameState.recordsChanged = false;
		}
		mode = 0;
		selected = 0;
		itemCount = 5;
		itemX = 150;
		leftX = 75;
		rightX = 155;
		itemY = 148;
		// The rows fill 140 pixels at 12 each: with 5 items (140 - 60) / 5 = 16, so rows step by
		// 28.
		itemGap = (140 - 12 * itemCount) / itemCount;
		core.loadStep();
		// Each cursor gets the same four-frame loop from its own image, advanced in onKey only in
		// state 1.
		leftCursor = new FrameSprite("34", 10, 15);
		leftCursor.clearFrames();
		leftCursor.addFrame(0, 0);
		leftCursor.addFrame(0, 1);
		leftCursor.addFrame(0, 2);
		leftCursor.addFrame(0, 3);
		leftCursor.setLoopStart(0);
		leftCursor.frameDuration = 120;
		rightCursor = new FrameSprite("35", 10, 15);
		rightCursor.clearFrames();
		rightCursor.addFrame(0, 0);
		rightCursor.addFrame(0, 1);
		rightCursor.addFrame(0, 2);
		rightCursor.addFrame(0, 3);
		rightCursor.setLoopStart(0);
		rightCursor.frameDuration = 120;
		core.loadStep();
		setBackground(Utils.loadImage("27"));
		logo = new Sprite("56");
		helpText = Utils.readTextResource("30");
		aboutText = Utils.readTextResource("0");
		core.loadStep();
		// Music only starts when the sound is on.
		if (GameState.soundOn) {
			game.sound.select(GameState.sound[0]);
		}
		// onExit sets the outline colour back to 0.
		game.font.setOutlineColor(Utils.maroon);
	}

	public final void paintLoading(Graphics g) {
		game.paint(g);
	}

	public final void onExit() {
		game.font.setOutlineColor(0);
		if (GameState.soundOn) {
			game.sound.deselect();
		}
		releaseImage();
		leftCursor.release();
		rightCursor.release();
		logo.release();
		leftCursor = null;
		game = null;
		rightCursor = null;
		logo = null;
		helpText = null;
		aboutText = null;
		System.gc();
	}

	public final void onKey(int elapsedTime) throws Exception {
		if (state == 1) {
			leftCursor.updateBehavior(elapsedTime);
			rightCursor.updateBehavior(elapsedTime);
		}
		// Each direction input is zeroed once used, so one input moves one row, and selected stops
		// at 0 and itemCount - 1 without wrapping.
		if (core.verticalInput == -1 && state == 1) {
			core.verticalInput = 0;
			if (selected > 0) {
				selected--;
			}
		}
		if (core.verticalInput == 1 && state == 1) {
			core.verticalInput = 0;
			if (selected < itemCount - 1) {
				selected++;
			}
		}
		if (core.firePressed && state == 1) {
			core.firePressed = false;
			// Entry 0 opens mode 1 without resetting selected, which is 0 in this case, so the
			// cursor stays on the first row.
			if (mode == 0) {
				switch (selected) {
				case 0  :
					mode = 1;
					itemCount = 4;
					break;

				case 1  :
					// Entry 1 goes straight to character select with phase 3; the rows of mode 1
					// pick phases 0 to 2.
					GameState.phase = 3;
					core.setScreen(new CharacterSelect());
					break;

				case 2  :
					mode = 2;
					selected = 0;
					itemCount = 4;
					break;

				case 3  :
					core.pushScreen(new InfoScreen(helpText, game.font, this));
					break;

				case 4  :
					game.highScores.saveRecords();
					core.quit();
					break;
				}
			} else if (mode == 1) {
				switch (selected) {
				case 0  :
					GameState.phase = 0;
					core.setScreen(new CharacterSelect());
					break;

				case 1  :
					GameState.phase = 1;
					core.setScreen(new CharacterSelect());
					break;

				case 2  :
					GameState.phase = 2;
					core.setScreen(new CharacterSelect());
					break;

				// The last row returns to mode 0 with the cursor on its first row.
				case 3  :
					selected = 0;
					itemCount = 5;
					mode = 0;
					break;
				}
			} else {
				switch (selected) {
				case 0  :
					// Toggling turns the music off at once or starts GameState.sound[0].
					if (GameState.soundOn) {
						GameState.soundOn = false;
						game.sound.deselect();
					} else {
						GameState.soundOn = true;
						game.sound.select(GameState.sound[0]);
					}
					break;

				case 1  :
					core.pushScreen(new StatsScreen());
					break;

				case 2  :
					core.pushScreen(new TextScreen(aboutText, game.font, this));
					break;

				// Back to mode 0 with selected 2, the row that opened mode 2.
				case 3  :
					mode = 0;
					selected = 2;
					itemCount = 5;
					break;
				}
			}
		}
		// The first key only leaves the title: every input is cleared and the method returns, so
		// that press does not also act on the menu in a later call.
		if (core.anyKeyPressed() && state == 0) {
			state = 1;
			core.firePressed = false;
			core.horizontalInput = 0;
			core.verticalInput = 0;
			core.softLeftPressed = false;
			core.softRightPressed = false;
			for (int key = 0; key < core.keyFlags.length; key++) {
				core.keyFlags[key] = false;
			}
			return;
		}
	}

	public final void paintContent(Graphics g) throws Exception {
		switch (state) {
		case 0  :
			logo.drawAtPosition(g);
			game.font.drawCentered(g, GameState.messages[2], screenHeight - 15);
			break;

		case 1  :
			for (int i = 0; i < itemCount; i++) {
				game.font.drawCentered(g, GameState.menuEntries[mode][i],
						itemX + i * (itemGap + 12));
			}
			// The sound status message is drawn at itemX, the same y as the first row.
			if (mode == 2) {
				if (GameState.soundOn) {
					game.font.drawCentered(g, GameState.messages[3], itemX);
				} else {
					game.font.drawCentered(g, GameState.messages[4], itemX);
				}
			}
			// The cursor y steps by the same itemGap + 12 as the rows, but from itemY rather than
			// itemX.
			leftCursor.draw(g, leftX, itemY + selected * (itemGap + 12));
			rightCursor.draw(g, rightX, itemY + selected * (itemGap + 12));
			break;
		}
	}
	
	
}
