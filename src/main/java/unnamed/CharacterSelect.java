/*
 * Runs the pirate selection screen. onEnter loads the background, four buttons, four animated
 * portraits and two text boxes while advancing the loading bar. onKey moves a selection index
 * between 0 and 3 with left and right, and on fire records the choice in GameState, draws
 * opponents and switches screens. paintContent draws the chosen portrait, its name and the button
 * row. onExit releases what onEnter created, so the two must stay paired.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CharacterSelect extends Screen {

  public GradientBox hintBox, infoBox;
  public TileMap[] pirates;
  public TitledLabel selector;
  public int portraitX, portraitY, selected, buttonGap, buttonsX, buttonsY, textY, timer, randomPick;
  public boolean retry, blink;
  public String pirateName;
  public Game game;
  public Sprite[] buttons;
  public Sprite headerImage;

  public final void onEnter() {
    game = (Game) GameScreenBase.core;

    // The count of nine matches the loadStep calls in this method: five single calls plus one for
    // each pass of the four-pass portrait loop.
    GameScreenBase.core.setLoadSteps(9);
    GameScreenBase.core.loadStep();

    GameState.score = 0;
    timer = 0;
    // retry must start true because the opponent draw in onKey only enters its retry loop while it
    // is true; it is set back to true after each pick.
    retry = true;
    blink = true;
    portraitX = -22;
    portraitY = 142;
    textY = 20;
    selected = 0;

    GameScreenBase.core.loadStep();

    setBackground(Utils.loadImage("52"));
    headerImage = new Sprite("51");

    buttons = new Sprite[4];
    buttons[0] = new Sprite("17");
    buttons[1] = new Sprite("18");
    buttons[2] = new Sprite("19");
    buttons[3] = new Sprite("20");

    // Spaces four equal buttons with five equal gaps, and buttonsX then centres the block of four
    // buttons and three gaps. For a 176-pixel screen and 32-pixel buttons, gap = 48 / 5 = 9 and
    // buttonsX = (176 - 155) >> 1 = 10.
    buttonGap = (GameScreenBase.screenWidth - buttons[0].width * 4) / 5;
    buttonsX = (GameScreenBase.screenWidth - (buttons[0].width * 4 + buttonGap * 3)) >> 1;
    buttonsY = GameScreenBase.screenHeight - buttons[0].height - 7;

    GameScreenBase.core.loadStep();

    // configure the font
    game.font.setColor(Utils.white);

    // select pirate
    selector = new TitledLabel("42", "41");
    pirates = new TileMap[4];

    GameScreenBase.core.loadStep();

    System.gc();

    for(int i = 0; i < 4; i++){
         // Each portrait gets frames 0 to 3, added with its own index i, and loops back to frame
         // 0.
         pirates[i] = new TileMap(selector);
         pirates[i].reset();
         pirates[i].addFrame(0, i);
         pirates[i].addFrame(1, i);
         pirates[i].addFrame(2, i);
         pirates[i].addFrame(3, i);
         pirates[i].setLoopStart(0);
         pirates[i].x = 120;
         
         GameScreenBase.core.loadStep();
    }
    
    infoBox = new GradientBox(GameState.pauseText, game.font, 127, Utils.black, Utils.blue);
    infoBox.setPosition((GameScreenBase.screenWidth - 128) >> 1, (GameScreenBase.screenHeight - 116) >> 1);
    infoBox.advance(0);

    hintBox = new GradientBox(Utils.readTextResource("38"), game.font, 100, Utils.black, Utils.blue);
    hintBox.setPosition(GameScreenBase.screenWidth - 101, 100);
    hintBox.advance(0);

    if (GameState.soundOn) {
      game.sound.select(GameState.sound[0]);
    }

    GameScreenBase.core.loadStep();

    game.font.setOutlineColor(Utils.maroon);
  }// fim do método onEnter()

  public final void paintLoading(Graphics g) {
    game.paint(g);
  }

  public final void onExit() {
    // Undoes the maroon outline set at the end of onEnter, because the font object is shared
    // through game.
    game.font.setOutlineColor(0);
    releaseImage();

    if (GameState.soundOn) {
      game.sound.deselect();
    }

    // The four passes match the four portraits and four buttons allocated in onEnter.
    int i = 0;

    while (i < 4) {
      pirates[i].release();
      pirates[i] = null;
      buttons[i].release();
      buttons[i] = null;

      i++;
    }

    headerImage.release();

    selector = null;
    pirates = null;
    pirateName = null;
    buttons = null;
    headerImage = null;
    infoBox = null;
    hintBox = null;

    game = null;

    System.gc();
  }// fim do método onExit()

  public final void onKey(int elapsedTime) throws Exception {
    if (this.consumeConfirm()) {
      game.setScreen(new MainMenu());
    }

    // While the soft key is held, paintContent shows the pause box, and selection, animation and
    // the blink timer are frozen.
    if (softKeyHeld) {
      return;
    }

    timer += elapsedTime;

    // blink flips every 300 ms. Subtracting 300 instead of zeroing keeps the leftover time, so a
    // 350 ms total leaves timer at 50.
    if (timer >= 300) {
      blink = !blink;
      timer -= 300;
    }

    // Zeroing pressedDirection consumes the press, so one press moves the selection by at most
    // one. At either end the index stays clamped, but the hint box is still refreshed.
    if (GameScreenBase.core.pressedDirection == -1) {
      GameScreenBase.core.pressedDirection = 0;

      if (selected > 0) {
        timer = 0;
        blink = true;

        selected--;
      }

      hintBox.advance(selected);
    }
    if (GameScreenBase.core.pressedDirection == 1) {
      GameScreenBase.core.pressedDirection = 0;

      if (selected < 3) {
        timer = 0;
        blink = true;

        selected++;
      }

      hintBox.advance(selected);
    }

    // Only the selected portrait animates; the others hold their frame until they are selected.
    pirates[selected].updateBehavior(elapsedTime);
    
    if (GameScreenBase.core.firePressed) {
      GameScreenBase.core.firePressed = false;
      
      int i = 0;

      // A new run starts at stage 0; the score was already reset in onEnter.
      GameState.stage = 0;
      GameState.subIndex = 0;
      GameState.pirate = selected;

      if(GameState.phase != 3){
        // pick distinct opponents, none equal to the player's pirate
        while (i < GameState.picks.length) {
        if (i != 0) {
          // Redraws until the candidate differs from the player's pirate and from every earlier
          // pick. With four pirates and three picks, the picks end up as exactly the other three
          // pirates in random order.
          while (retry) {
            randomPick = Utils.randomRange(0, 3);            

            for (int j = 0; j < i; j++) {
              if (randomPick == GameState.pirate || randomPick == GameState.picks[j]) {
                retry = true;
                break;
              } else {
                retry = false;
              }
            }
          }
        } else {
          // The first pick only has to avoid the player's pirate, because there are no earlier
          // picks to compare with.
          do {
            randomPick = Utils.randomRange(0, 3);
          } while (randomPick == GameState.pirate);
        }

        GameState.picks[i] = randomPick;
        retry = true;

        i++;
      }

      // stage was just set to 0, so the first opponent is chosen.
      GameState.opponent = GameState.picks[GameState.stage];

      pirateName = Utils.readTextResource("31");

      GameScreenBase.core.setScreen(new GameOverScreen(pirateName, game.font, new StageScreen()));
      
      }else{
        // When phase is 3, no opponent list is built: a single opponent other than the player is
        // drawn, and play goes straight to MatchScreen.
        do{
            randomPick = Utils.randomRange(0, 3);
          } while (randomPick == GameState.pirate);
          
      GameState.opponent = randomPick;
      GameScreenBase.core.setScreen(new MatchScreen());
      }
    }
  }// fim do método onKey()

  public final void paintContent(Graphics g) throws Exception {

    pirates[selected].drawView(g, portraitX, portraitY);

    game.font.drawCentered(g, GameState.pirateNames[selected], textY);

    hintBox.drawAtPosition(g);

    int i = 0;

    while (i < 4) {
      // Button i sits at buttonsX + i × (width + gap), the same step the highlight below uses.
      buttons[i].draw(g, buttonsX + (buttons[0].width + buttonGap) * i, buttonsY);
      i++;
    }

    // Highlights the selected button, one pixel inside its left edge.
    headerImage.draw(g, buttonsX + ((buttons[0].width + buttonGap) * selected) + 1, buttonsY + 2);

    if (softKeyHeld) {
      infoBox.drawAtPosition(g);
    }
  }// fim do método paintContent(Graphics)
}
