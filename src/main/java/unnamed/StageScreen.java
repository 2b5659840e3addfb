/*
 * Intro scene before a race: a left and a right TileMap animation, with art chosen by
 * GameState.pirate and GameState.opponent, slide in from opposite edges, then a chain of timers
 * reveals side and center sprites before switching to RaceScreen. onEnter loads art over four load
 * steps while Game.paint draws progress, and onKey advances the flags and timers each frame. Each
 * side has two views of its road art, index 0 a single still frame and index 1 a seven-frame
 * animation, and leftLane and rightLane pick which one is updated and drawn. onExit restores the
 * font outline color and drops every reference.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StageScreen extends Screen {

    public Sprite leftSprite;
    public Sprite rightSprite;
    public Sprite centerSprite;
    public TitledLabel leftRoad;
    public TitledLabel rightRoad;
    public TileMap[] leftCars;
    public TileMap[] rightCars;

    /**
     * Elapsed-time accumulators for the three timed phases, each increased by the frame delta
     * while its flag is set.
     */
    public int leftDistance;
    public int rightDistance;
    public int bonusDistance;

    public int leftLane;
    public int rightLane;

    /**
     * Elapsed time driving each side's slide; the offsets are derived from these.
     */
    public int leftSpeed;
    public int rightSpeed;

    public int leftX;
    public int leftY;
    public int rightX;
    public int rightY;

    /**
     * Slide offsets added to leftX and the Y positions, and subtracted from rightX.
     */
    public int leftOffset, leftOffsetY;
    public int rightOffset, rightOffsetY;

    public boolean leftTimerRunning;
    public boolean rightTimerRunning;
    public boolean bonusRunning;

    public boolean leftFinished;
    /**
     * Starts true, which holds the right side still; rightSpeed only grows while it is false.
     */
    public boolean rightRunning;
    public boolean bonusReady;
    /**
     * Lets the left timer start only once per instance.
     */
    public boolean leftFinishedOnce = false;

    public Game game;

    public final void onEnter() {
        game = (Game) core;
        core.setLoadSteps(4);
        // This clears the glyph cache, and setOutlineColor at the end clears it again.
        game.font.setColor(white);
        
        leftTimerRunning = false;
        rightTimerRunning = false;
        bonusRunning = false;
        leftFinished = false;
        rightRunning = true;
        bonusReady = false;
        leftDistance = 0;
        rightDistance = 0;
        bonusDistance = 0;
        leftLane = 0;
        rightLane = 0;

        setBackground(loadImage("57"));
        core.loadStep();
        // The pirate picks the left vehicle and road art, and the opponent picks the right; a
        // value outside 0..3 leaves the sprite null and fails later.
        switch (GameState.pirate) {
            case 0:
                leftSprite = new Sprite("21");
                leftRoad = new TitledLabel("14", "13");
                break;
            case 1:
                leftSprite = new Sprite("22");
                leftRoad = new TitledLabel("12", "11");
                break;
            case 2:
                leftSprite = new Sprite("23");
                leftRoad = new TitledLabel("8", "7");
                break;
            case 3:
                leftSprite = new Sprite("24");
                leftRoad = new TitledLabel("10", "9");
                break;
        }
        // Index 0 shows only frame (0, 6); index 1 plays seven frames with frameDuration 200.
        leftCars = new TileMap[2];
        leftCars[0] = new TileMap(leftRoad);
        leftCars[0].clearFrames();
        leftCars[0].addFrame(0, 6);
        leftCars[1] = new TileMap(leftRoad);
        leftCars[1].clearFrames();
        leftCars[1].addFrame(1, 6);
        leftCars[1].addFrame(0, 0);
        leftCars[1].addFrame(1, 0);
        leftCars[1].addFrame(2, 0);
        leftCars[1].addFrame(3, 0);
        leftCars[1].addFrame(2, 6);
        leftCars[1].addFrame(3, 6);
        leftCars[1].frameDuration = 200;
        core.loadStep();

        switch (GameState.opponent) {
            case 0:
                rightSprite = new Sprite(loadImageMirrored("21", true));
                rightRoad = new TitledLabel("14", "13");
                break;
            case 1:
                rightSprite = new Sprite(loadImageMirrored("22", true));
                rightRoad = new TitledLabel("12", "11");
                break;
            case 2:
                rightSprite = new Sprite(loadImageMirrored("23", true));
                rightRoad = new TitledLabel("8", "7");
                break;
            case 3:
                rightSprite = new Sprite(loadImageMirrored("24", true));
                rightRoad = new TitledLabel("10", "9");
                break;
        }
        rightCars = new TileMap[2];
        rightCars[0] = new TileMap(rightRoad);
        rightCars[0].clearFrames();
        rightCars[0].addFrame(0, 6);
        // Only the right views have looping set to false.
        rightCars[0].looping = false;
        rightCars[1] = new TileMap(rightRoad);
        rightCars[1].looping = false;
        rightCars[1].clearFrames();
        rightCars[1].addFrame(1, 6);
        rightCars[1].addFrame(0, 0);
        rightCars[1].addFrame(1, 0);
        rightCars[1].addFrame(2, 0);
        rightCars[1].addFrame(3, 0);
        rightCars[1].addFrame(2, 6);
        rightCars[1].addFrame(3, 6);
        rightCars[1].frameDuration = 200;
        core.loadStep();

        centerSprite = new Sprite("61");

        // POSICIONA OS SPRITES EM TORNO DO CENTRO DA TELA
        centerSprite.setPosition(((screenWidth - centerSprite.width) >> 1), (screenHeight - centerSprite.height) >> 1);
        // Left sprite sits 40 pixels left of the center sprite and the right one 10 pixels past
        // its right edge, all at its top: with screen width 240 and center width 60, x is 90, 50
        // and 160.
        leftSprite.setPosition((((screenWidth - centerSprite.width) >> 1) - 40), (screenHeight - centerSprite.height) >> 1);
        rightSprite.setPosition((((screenWidth - centerSprite.width) >> 1) + centerSprite.width + 10), (screenHeight - centerSprite.height) >> 1);

        // The left side starts 100 pixels off-screen and the right 10 pixels inside the right
        // edge; both end 30 pixels lower at y 200.
        leftX = -100;
        rightX = screenWidth - 10;
        leftY = 170;
        rightY = 170;
        leftOffset = 0;
        leftOffsetY = 0;
        rightOffset = 0;
        rightOffsetY = 0;
        leftSpeed = 0;
        core.loadStep();
        // Set last so glyphs drawn on this screen are rebuilt with the outline.
        game.font.setOutlineColor(maroon);
    }

    public final void onExit() {
        releaseImage();
        // Outline color goes back to 0 when leaving.
        game.font.setOutlineColor(0);
        leftSprite.release();
        rightSprite.release();
        centerSprite.release();

        leftCars = null;
        rightCars = null;
        leftRoad = null;
        rightRoad = null;
        leftSprite = null;
        rightSprite = null;
        centerSprite = null;
        game = null;
        System.gc();

    }

    public final void onKey(int delta) throws Exception {
        // Phase order: once the left lane is 1 and its animation finishes, the left timer runs;
        // after 1000 bonusReady shows the center sprite and the right timer starts; after 1000
        // more rightRunning turns false and the right side slides; when it stops its lane becomes
        // 1, and after that animation finishes the bonus timer runs for 2000 before RaceScreen.
        if ((leftLane == 1) && (leftCars[1].finished) && (!leftFinishedOnce)) {
            leftTimerRunning = true;
            leftFinishedOnce = true;
        }
        if ((rightLane == 1) && (rightCars[1].finished)) {
            bonusRunning = true;
        }
        if (leftTimerRunning) {
            leftDistance += delta;
        }
        if (rightTimerRunning) {
            rightDistance += delta;
        }
        if (bonusRunning) {
            bonusDistance += delta;
        }
        if ((leftTimerRunning) && (leftDistance >= 1000)) {
            bonusReady = true;
            leftTimerRunning = false;
            rightTimerRunning = true;
        }
        if ((rightTimerRunning) && (rightDistance >= 1000)) {
            rightRunning = false;
            rightTimerRunning = false;
        }

        // Only the selected view on each side is advanced.
        leftCars[leftLane].updateBehavior(delta);
        rightCars[rightLane].updateBehavior(delta);

        if (!leftFinished) {
            leftSpeed += delta;
        }
        if (!rightRunning) {
            rightSpeed += delta;
        }

        if (leftX + leftOffset < 20) {
            // Offset is leftSpeed * 130 / 1024 truncated, e.g. leftSpeed 500 gives 63; the test
            // above uses last frame's offset.
            leftOffset = (leftSpeed * 130) >> 10;
        } else {
            // 120 is exactly the distance from leftX -100 to 20; the first time it is reached the
            // animated view takes over and leftSpeed stops growing.
            leftOffset = 120;
            if (!leftFinished) {
                leftFinished = true;
                leftLane = 1;
            }
        }
        if (leftY + leftOffsetY < 200) {
            // Vertical drift of 30 per 1024 units, pinned at 30.
            leftOffsetY = (leftSpeed * 30) >> 10;
        } else {
            leftOffsetY = 30;
        }
        // The right side moves left until rightX - rightOffset reaches screenWidth - 140, i.e. an
        // offset of 130, then pins there and switches rightLane to 1.
        if (rightX - rightOffset > screenWidth - 140) {
            rightOffset = (rightSpeed * 130) >> 10;
        } else {
            rightOffset = 130;
            if (!rightRunning) {
                rightRunning = true;
                rightLane = 1;
            }
        }
        if (rightY + rightOffsetY < 200) {
            rightOffsetY = (rightSpeed * 30) >> 10;
        } else {
            rightOffsetY = 30;
        }
        if ((bonusRunning) && (bonusDistance >= 2000)) {
            bonusRunning = false;
            core.setScreen(new RaceScreen());
        }
        // Key flag 7 skips straight to RaceScreen at any moment and is consumed.
        if (core.keyFlags[7]) {
            core.keyFlags[7] = false;
            core.setScreen(new RaceScreen());
        }
    }

    public final void paintLoading(Graphics graphics) {
        game.paint(graphics);
    }

    public final void paintContent(Graphics graphics) throws Exception {
        // The right view is drawn at rightX minus its offset, so it moves left as the offset
        // grows.
        leftCars[leftLane].drawView(graphics, leftX + leftOffset, leftY + leftOffsetY);
        rightCars[rightLane].drawView(graphics, rightX - rightOffset, rightY + rightOffsetY);
        // The title takes its stage number from stage but its name from the opponent, not the
        // pirate.
        game.font.drawCentered(graphics, "STAGE " + (GameState.stage + 1) + ": " + GameState.stageNames[GameState.opponent], 16);
        graphics.setColor(0);
        // Each side sprite appears only after its lane switched, and the center one only after
        // bonusReady.
        if (leftLane == 1) {
            leftSprite.drawAtPosition(graphics);
        }
        if (bonusReady) {
            centerSprite.drawAtPosition(graphics);
        }
        if (rightLane == 1) {
            rightSprite.drawAtPosition(graphics);
        }
        // Bottom message line, 15 pixels above the screen bottom.
        game.font.drawCentered(graphics, GameState.messages[7], screenHeight - 15);
    }
}
