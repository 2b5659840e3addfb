/*
 * Name-entry screen shown at the end of a game, which records the score under the entered name.
 * onEnter builds the title image, background, boxed input field and two gradient text boxes,
 * calling loadStep five times to match setLoadSteps(5). The input calls back into this screen
 * through its listener. On fire, onKey stores the score in the history table, or in the suicide
 * table when phase is 3, and returns to the main menu. justEntered separates the first display,
 * with the input box and hint, from the display with the prompt.
 */
package unnamed;

import static unnamed.GameState.*;

import javax.microedition.lcdui.Graphics;

public final class NameEntryScreen extends Screen {
   public String name;
   public Game game;
   public Sprite titleImage;
   public NameEntry input;
   public TextScroller promptText, hintText;
   public boolean justEntered;

   public int iconX, iconY;

   public final void onEnter() {
      game = (Game) GameScreenBase.core;
      core.setLoadSteps(5);
      justEntered = true;
      core.loadStep();

      // Each pirate selects its image; a pirate outside 0 to 3 leaves it null and width
      // below fails.
      switch (pirate) {
         case 0:
            titleImage = new Sprite("21");
            break;

         case 1:
            titleImage = new Sprite("22");
            break;

         case 2:
            titleImage = new Sprite("23");
            break;

         case 3:
            titleImage = new Sprite("24");
            break;
      }

      // The background depends on whether the game ended in game over.
      setBackground( gameOver ? Utils.loadImage("28") : Utils.loadImage("26") );
      core.loadStep();


      // Centers the title image horizontally; this needs one of the four pirate cases above to
      // have set titleImage.
      iconX = (screenWidth - titleImage.width) / 2;
      iconY = Utils.scaleHeight(690);

      input = new BoxedNameEntry(game.font, game.font, 8, phase);
      core.loadStep(); 
      input.centerOnScreen();

      input.listener = this;
      input.setText("");
      hintText = new GradientBox(messages[8], game.font, 128, Utils
            .rgb(85, 85, 85), Utils.rgb(0xBE, 0xBE, 0xBE));
      core.loadStep();
      hintText.setPosition(Utils.scaleWidth(150), Utils.scaleHeight(30));

      // This position replaces the one set just before it.
      hintText.setPosition(screenWidth / 2, Utils.scaleHeight(250));
      hintText.advance(0);
      hintText.setAnchor(Graphics.HCENTER | Graphics.VCENTER);

      promptText = new GradientBox(messages[9], game.font, 128, Utils.rgb(85, 85, 85), Utils
            .rgb(0xBE, 0xBE, 0xBE));
      promptText.advance(0);
      // Centers the 128-pixel-wide prompt box; a 240-pixel-wide screen gives x = 56.
      promptText.setPosition((screenWidth - 128) >> 1, 2);
      core.loadStep();
   }

   public final void onExit() {
      releaseImage();
      input.release();
      titleImage.release();
      input = null;
      game = null;
      titleImage = null;
      hintText = null;
      promptText = null;
      name = null;
   }

   public final void paintLoading(final Graphics g) {
      game.paint(g);
   }

   public final void onKey(final int delta) throws Exception {
      if (core.firePressed) {
         // The first fire press after entering only clears justEntered, which hides the input box
         // and hint and shows the prompt; firePressed is not cleared on that path.
         if (!justEntered) {
            core.firePressed = false;

            if (phase != 3) {
               // Stores whatever setName last put into name.
               game.highScores.addHistoryScore(name, score);
               recordsChanged = true;
               gameOver = false;
               core.setScreen(new MainMenu());
            } else {
               game.highScores.addSuicideScore(name, score);
               recordsChanged = true;
               gameOver = false;
               core.setScreen(new MainMenu());
            }
         }

         justEntered = false;
      }

      input.onUpdate(delta);
   }

   public final void paintContent(final Graphics g) throws Exception {
      if (!gameOver) {
         if (!justEntered)
            promptText.drawAtPosition(g);
         game.font.drawCentered(g, messages[10] + ": " + score, screenHeight
               - 15);
      } else {
         game.font.drawCentered(g, messages[10] + ": " + score, screenHeight
               - 15);
         g.setColor(Utils.black);
         // Draws a one-pixel black frame around the title image, which is drawn 20 pixels above
         // iconY.
         g.drawRect(iconX - 1, iconY - 21, 31, 31);
         titleImage.draw(g, iconX, iconY - 20);
      }

      if (justEntered) {
         input.drawAtPosition(g);
         hintText.drawAtPosition(g);
      }
   }

   /**
    * Both branches drop every space, so "A B C" is stored as "ABC".
    */
   public final void setName(final int input, final String name) {
      String newName = "";

      switch (input) {
         default:
            for (int i = 0; i < name.length(); i++) {
               final char c = name.charAt(i);
               if (c != ' ') {
                  newName = newName + c;
               }
            }
            break;

         case 3:
            for (int i = 0; i < name.length(); i++) {
               final char c = name.charAt(i);
               if (c != ' ') {
                  newName = newName + c;
               }
            }
            break;
      }

      this.name = newName;
   }
}
