/*
 * Holds the tiles of one map cell, read from a stream as a 2-byte tile id and a 2-byte packed
 * position for each tile. The position is split by the given divisor into x and y in 8-pixel
 * units, and the draw methods copy 8x8 regions from an image laid out 8 tiles wide.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileStrip {
   public byte xOffsets[], yOffsets[];
   public short tileIds[];
   public short count;

   public TileStrip(final short count, final InputStream stream,
         final int frameSize) {
      short tileCoord;
      this.count = count;

      tileIds = new short[this.count];
      xOffsets = new byte[this.count];
      yOffsets = new byte[this.count];

      final byte bufferd[] = new byte[4];
      try {
         // A read error prints its trace and leaves the remaining entries at zero.
         for (int i = 0; i < this.count; i++) {
            stream.read(bufferd, 0, 2);
            tileIds[i] = (short) TiledImage.readShort(bufferd);

            stream.read(bufferd, 0, 2);
            tileCoord = (short) TiledImage.readShort(bufferd);

            // With a divisor of 4, a packed value of 13 gives x = 1 and y = 3, which places the
            // tile at (8, 24); both values are cut to a byte.
            xOffsets[i] = (byte) (tileCoord % frameSize);
            yOffsets[i] = (byte) (tileCoord / frameSize);
         }
      } catch (IOException ex) {
         ex.printStackTrace();
      }
   }

   public final void draw(final Graphics g, final int x, final int y,
         final Image image) {
      int frameX = 0, frameY = 0, frame = 0;
      for (int i = 0; i < count; i++) {
         frame = tileIds[i];
         // The source image is 8 tiles wide: tile id 19 is column 3, row 2, read from (24, 16).
         frameX = frame & 7;
         frameY = frame >> 3;

         // An anchor of 0 acts as top-left in MIDP drawing.
         g.drawRegion(image, frameX << 3, frameY << 3, 8, 8, 0, x
               + (xOffsets[i] << 3), y + (yOffsets[i] << 3), 0);
      }
   }

   public final void drawMirrored(final Graphics g, final int x, final int y,
         final Image image, final int max, final int effect) {
      int frameX = 0, frameY = 0, frame = 0;
      for (int i = 0; i < count; i++) {
         frame = tileIds[i];
         frameX = frame & 7;
         frameY = frame >> 3;

         g.drawRegion(image, frameX << 3, frameY << 3, 8, 8, effect, x
               + (max - (xOffsets[i] << 3)), y + (yOffsets[i] << 3), 0);
      }
   }
}
