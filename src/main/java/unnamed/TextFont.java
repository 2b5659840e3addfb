package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextFont extends GameScreenBase {
   public int spacing = white;
   public int lastChar = -1;

   public abstract int charWidth(final char chr);

   public abstract void drawChar(final Graphics g, final char chr,
         final int x, final int y);

   /**
    * Characters are placed by summed charWidth, so the spacing field only matters if a subclass
    * includes it in charWidth.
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
      // Centring uses the same widths as drawString, e.g. width 100 on a 176 screen starts at x
      // 38.
      drawString(g, text, (screenWidth - measureWidth(text)) / 2, y);
   }

   public void setSpacing(final int spacing) {
      this.spacing = spacing;
   }

   public final void setSpacingFrom(final int x, final int magenta,
         final int right) {
      setSpacing(rgb(x, magenta, right));
   }

   public int measureWidth(final String text) {
      int width = 0;
      for (int i = 0; i < text.length(); i++)
         width += charWidth(text.charAt(i));
      return width;
   }
}
