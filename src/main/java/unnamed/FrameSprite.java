/*
 * Treats a sheet image as a grid of equal frames and plays them over time. setSheet records the
 * frame size, derives the grid's columns and rows from the sheet size, and calls buildFrames,
 * which stores one Point per cell in row-major order. paintFrame looks up a frame's Point, clips
 * to one frame-sized rectangle and draws the whole sheet shifted so that cell lands in the clip.
 * onUpdate turns accumulated time into a new frameIndex, wrapping into the loop range or stopping
 * on the last frame. For example, a 64x32 sheet with 16x16 frames gives 4 columns, 2 rows and 8
 * frames.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FrameSprite extends Sprite {
   /**
    * Grid cells as Point objects, indexed by frameIndex; set to null by release, so the sprite
    * cannot be drawn or given frames afterwards.
    */
   public Vector frames;
   public int frameIndex, frameCount, frameDuration, elapsed, loopStart, columns, rows;
   public boolean finished, looping;

   public FrameSprite() {       
      this.frameDuration = 0;
      this.frameIndex = 0;
      finished = false;
      elapsed = 0;
      loopStart = 0;
      frames = new Vector();
      columns = 0;
      rows = 0;
   }

   public FrameSprite(String filename, int width, int height) {
      this();
      setSheet(loadImage(filename), width, height);
   }

   public final void release() {
      super.release();
      frames.removeAllElements();
      frames = null;
   }

   /**
    * Keeps frameCount equal to the vector size after every add.
    */
   public final void addFrame(final int x, final int y) {
      frames.addElement(new Point(x, y));
      frameCount = frames.size();
   }

   public final void clearFrames() {
      frameCount = 0;
      frames.removeAllElements();
   }

   /**
    * Adds columns across each row before moving down, so with 4 columns frame 5 is Point(1,1).
    */
   public final void buildFrames() {
      int x, y;

      clearFrames();

      for (y = 0; y < rows; y++)
         for (x = 0; x < columns; x++)
            addFrame(x, y);
   }

   public final void drawAtPosition(final Graphics g) {
      // Positions are stored scaled by core.fixedScale and are divided back when drawn.
      draw(g, x / core.fixedScale, y / core.fixedScale);
   }

   public final void draw(final Graphics g, final int transX, final int transY) {
      paintFrame(g, transX, transY, frameIndex);
   }

   public final void paintFrame(final Graphics g, final int transX, final int transY, final int targetFrame) {
      final int mapX = transX + anchorX;
      final int mapY = transY + anchorY;

      // Frame 5 on a 4-column sheet of 16x16 frames gives Point(1,1), so frameX and frameY are
      // both 16 and the sheet is drawn 16 pixels up and left of the clip.
      Point p = (Point) frames.elementAt(targetFrame);
      frameX = p.x * width;
      frameY = p.y * height;
      
      core.setClip(g, mapX, mapY, width, height);
      g.drawImage(image, mapX - frameX, mapY - frameY, Graphics.TOP | Graphics.LEFT);
      core.resetClip(g);
   }

   public final void reset() {
      finished = false;
      frameIndex = 0;
   }

   /**
    * Ignored when toFrame is not an existing frame index; otherwise turns looping on.
    */
   public final void setLoopStart(final int toFrame) {
      if (toFrame >= frameCount) {
         return;
      }

      looping = true;
      loopStart = toFrame;
   }

   /**
    * Elapsed time carries over between calls, and a frameDuration of 0 keeps the frame fixed;
    * returns finished, which only reset clears.
    */
   public final boolean onUpdate(final int delta) {
      int i;
      elapsed += delta;
      int advance = 0;

      if (frameDuration > 0) {
         // Strictly greater, so with frameDuration 100 and delta 250 the frame advances by 2 and
         // 50 is kept; an elapsed of exactly 100 does not advance.
         while (elapsed > frameDuration) {
            advance++;
            elapsed -= frameDuration;
         }

         i = frameIndex + advance;
         if (i >= frameCount) {
            if (looping) {
               // Overflow wraps within the loop, the frames from loopStart to the last.
               i = loopStart + (i - loopStart) % (frameCount - loopStart);
            } else {
               finished = true;
               i = frameCount - 1;
            }
         }

         frameIndex = i;
      }

      return finished;
   }

   public final void setSheet(final Image sheet, final int frameWidth, final int frameHeight) {
      this.looping = false;

      this.image = sheet;
      this.frameCount = 0;
      this.width = frameWidth;
      this.height = frameHeight;

      // Integer division drops partial cells at the right and bottom edges.
      columns = this.image.getWidth() / frameWidth;
      rows = this.image.getHeight() / frameHeight;

      buildFrames();
   }
}
