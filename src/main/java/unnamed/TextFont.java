/*
 * Base for bitmap fonts whose subclasses supply per-character width, drawing and line height.
 * drawString places each character at the running sum of the previous widths, and measureWidth
 * sums the same widths, so drawCentered can center a string on screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextFont extends GameScreenBase {
   public int color = white;
   public int outlineColor = -1;

   public abstract int charWidth(final char chr);

   public abstract void drawChar(final Graphics g, final char chr,
         final int x, final int y);

   /**
    * Characters are placed by summed charWidth.
    */
   public void drawString(final Graphics g, final String text, final int x,
         final int y) {
      int offsetX = x;

      for (int i = 0; i < text.length(); i++) {
         final char chr = text.charAt(i);
         drawChar(g, chr, offsetX, y);
         offsetX += charWidth(chr);
      }
   }

   public abstract int lineHeight();

   public final void drawCentered(final Graphics g, final String text,
         final int y) {
      // A string 100 pixels wide on a 240-pixel-wide screen starts at x = 70; a string wider than
      // the screen gets a negative start.
      drawString(g, text, (screenWidth - measureWidth(text)) / 2, y);
   }

   public void setColor(final int color) {
      this.color = color;
   }

   public final void setColor(final int r, final int g,
         final int b) {
      // Packs the three components with rgb and goes through the overridable single-value setter.
      setColor(rgb(r, g, b));
   }

   public int measureWidth(final String text) {
      int width = 0;
      for (int i = 0; i < text.length(); i++)
         width += charWidth(text.charAt(i));
      return width;
   }
}
