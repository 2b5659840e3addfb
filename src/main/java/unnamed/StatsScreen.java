/*
 * Two-tab high-score screen that shows the history table or the suicide table, six rows each.
 * onEnter loads the labels, header, background and a two-frame arrow sprite, calling loadStep four
 * times to match setLoadSteps(4). onKey moves between tab 0 and tab 1 on horizontal input,
 * consumes and ignores fire, and returns to the previous screen on key flag 9. paintContent draws
 * the label, arrow and rows for the current tab.
 */
package unnamed;

import static unnamed.GameState.*;

import javax.microedition.lcdui.Graphics;

public final class StatsScreen extends Screen {
   public Game game;
   public int tab;
   public FrameSprite arrow;
   public Sprite leftLabel, rightLabel, header;

   public int titleY, footerY, contentY, leftX, rightX;
   public int rowSpacing;

   public final void onEnter() {
      game = (Game) GameScreenBase.core;
      core.setLoadSteps(4);
      core.loadStep();
      leftLabel = new Sprite("47");
      rightLabel = new Sprite("48");
      setBackground(Utils.loadImage("2"));
      header = new Sprite("46");
      // Centers the header on screen; titleY is its top edge, and the other rows are placed
      // relative to it.
      header.setPosition((screenWidth - header.width) >> 1,
            (screenHeight - header.height) >> 1);
      titleY = (screenHeight - header.height) >> 1;
      rowSpacing = 21;

      core.loadStep(); 

      // The sheet is cut into 16x16 frames, then the frames are replaced by just the first two
      // cells of its top row; with no frameDuration set, onUpdate never changes the frame, so
      // paintContent picks it directly.
      arrow = new FrameSprite("49", 16, 16);
      arrow.clearFrames();
      arrow.addFrame(0, 0);
      arrow.addFrame(1, 0);

      core.loadStep(); 
      
      footerY = screenHeight - 15;

      leftX = (screenWidth - leftLabel.width) / 2;
      rightX = (screenWidth - rightLabel.width) / 2;
      contentY = titleY + 4;
      leftLabel.setPosition(leftX, contentY);
      rightLabel.setPosition(rightX, contentY);

      tab = 0;
      
      core.loadStep(); 
   }

   public final void paintLoading(final Graphics g) {
      game.paint(g);
   }

   public final void onKey(final int delta) throws Exception {
      arrow.onUpdate(delta);

      // Each step consumes the horizontal input, so holding a direction moves at most one tab and
      // the tab stays within 0 to 1.
      if (core.horizontalInput == 1 && tab < 1) {
         tab++;
         core.horizontalInput = 0;
      }
      if (core.horizontalInput == -1 && tab > 0) {
         tab--;
         core.horizontalInput = 0;
      }
      // Fire has no action here but is cleared so it does not carry over.
      if (core.firePressed) {
         core.firePressed = false;
      }
      if (core.keyFlags[9]) {
         core.keyFlags[9] = false;
         core.goBack();
      }
   }

   public final void onExit() {
      releaseImage();
      arrow.release();
      leftLabel.release();
      rightLabel.release();
      header.release();
      leftLabel = null;
      arrow = null;
      rightLabel = null;
      header = null;
      game = null;
      System.gc();
   }

   public final void paintContent(final Graphics g) throws Exception {
      int i;
      header.drawAtPosition(g);
      game.font.drawCentered(g, messages[5], titleY + 24);

      switch (tab) {
         case 0:
            leftLabel.drawAtPosition(g);
            // Frame 1 is drawn 3 pixels to the right of the left label; tab 1 below uses frame 0
            // to the left of the right label.
            arrow.frameIndex = 1;
            arrow.draw(g, leftX + leftLabel.width + 3, contentY);

            // Six rows each way; the highScores arrays must hold at least six entries.
            for (i = 0; i < 6; i++)
               game.font.drawCentered(g, game.highScores.historyNames[i] + ": "
                     + game.highScores.historyScores[i], titleY + 43 + rowSpacing
                     * i);

            break;

         case 1:
            rightLabel.drawAtPosition(g);
            arrow.frameIndex = 0;
            arrow.draw(g, rightX - arrow.width - 3, contentY);

            for (i = 0; i < 6; i++)
               game.font.drawCentered(g, game.highScores.suicideNames[i] + ": "
                     + game.highScores.suicideScores[i], titleY + 43 + rowSpacing
                     * i);

            break;
      }

      game.font.drawCentered(g, messages[6], footerY);
   }
}
