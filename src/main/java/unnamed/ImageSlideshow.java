/*
 * Shows a list of images one at a time, then hands control to another screen. onEnter sets index
 * to -1 so that loadNext shows the first image; onKey adds the time delta and moves on once the
 * interval is exceeded or a key is pressed. Once the last image has been passed, loadNext returns
 * false and the listener screen takes over.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSlideshow extends Screen {
   public String imageNames[]; 
   public int interval;
   public int elapsed;
   public int index;
   public int imageX, imageY;
   public Image currentImage = null;
   /**
    * Per-image background colors; magenta means leave the current background unchanged, and every
    * entry starts as magenta.
    */
   public int backgroundColors[];
   public Screen listener;

   public ImageSlideshow(final String imageNames[], final int interval,
         final Screen listener) {
      this.imageNames = imageNames;
      this.listener = listener;
      this.interval = interval;

      backgroundColors = new int[imageNames.length];
      for (int i = 0; i < backgroundColors.length; i++)
         backgroundColors[i] = magenta;
   }

   public final void onEnter() {
      elapsed = 0;
      index = -1;
      loadNext();
   }

   public final void onExit() {
      currentImage = null;
   }

   public final void paintContent(final Graphics g) throws Exception {
      core.clearScreen(g);
      g.drawImage(currentImage, imageX, imageY, Graphics.TOP | Graphics.LEFT);
   }

   public final void onKey(final int delta) throws Exception {
      elapsed += delta;
      // Any key skips ahead at once; elapsed restarts from zero after each change.
      if (elapsed > interval || core.anyKeyPressed()) {
         elapsed = 0;

         if (!loadNext())
            core.setScreen(listener);
      }
   }

   private boolean loadNext() {
      // Drops the previous image and runs the collector before loading the next one, so only one
      // image is held at a time.
      currentImage = null;
      System.gc();
      
      index++;
      if (index == imageNames.length)
         // quit showing images, let the other screen take over here
         return false;

      if (backgroundColors[index] != magenta)
         setBackgroundColor(backgroundColors[index]);
      
      currentImage = loadImage(imageNames[index]);
      // Centers the image; a 240-pixel-wide screen and a 200-pixel-wide image give imageX 20, and
      // an image larger than the screen gets a negative offset.
      imageX = (screenWidth - currentImage.getWidth()) / 2;
      imageY = (screenHeight - currentImage.getHeight()) / 2;

      return true;
   }
}
