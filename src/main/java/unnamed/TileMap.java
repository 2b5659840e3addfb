/*
 * Tile-based map drawn from 8x8 tiles of a single image. The file constructor takes an image or
 * loads one from a resource, then reads a binary data file: six little-endian 4-byte header
 * values, followed by columns2 * rows2 cells in row-major order, each a 2-byte tile count and a
 * TileStrip. drawView uses the current frame's Point, inherited from FrameSprite, as the map cell
 * to draw, and drawCell draws that cell plainly or mirrored depending on simpleMode. The copy
 * constructor shares the source's image and arrays by reference.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TileMap extends TiledImage {
   public int tileSize, tileCount, transform;
   public TileStrip cells[];

   public TileMap(TitledLabel source) {
      tileSize = source.tileSize;
      tileCount = source.tileCount;
      tiles = source.tiles;
      image2 = source.image2;
      columns2 = source.columns2;
      rows2 = source.rows2;
      cellSize = source.cellSize;
      frameSize = source.frameSize;
      cells = source.cells;
      transform = source.transform;
      simpleMode = source.simpleMode;
   }

   public TileMap( final String imageName, final String dataName,
         Image image ) {
      // File-loaded maps always draw unmirrored, since simpleMode is set here.
      this.simpleMode = true;
      // The transform is later passed to drawMirrored for drawRegion.
      this.transform = javax.microedition.lcdui.game.Sprite.TRANS_MIRROR;

      if (image == null) {
         try {
            this.image2 = Image.createImage("/" + imageName);
         } catch (IOException ex) {
            ex.printStackTrace();
         }
      } else
         this.image2 = image;

      System.gc();
      // Logs total, free and used memory after a collection.
      System.out.println("MEM 2 " + java.lang.Runtime.getRuntime().totalMemory() + " " + java.lang.Runtime.getRuntime().freeMemory() + " " + (java.lang.Runtime.getRuntime().totalMemory() - java.lang.Runtime.getRuntime().freeMemory()));

      image2.getHeight();

      try {
         InputStream dataIS = this.getClass().getResourceAsStream("/" + dataName);

         byte[] num = new byte[4];

         dataIS.read(num, 0, 4);
         // Header values read into short fields are cut to 16 bits.
         columns2 = (short) TiledImage.readInt(num);

         dataIS.read(num, 0, 4);
         rows2 = (short) TiledImage.readInt(num);

         dataIS.read(num, 0, 4);
         tileSize = TiledImage.readInt(num);

         dataIS.read(num, 0, 4);
         tileCount = TiledImage.readInt(num);

         dataIS.read(num, 0, 4);
         cellSize = (short) TiledImage.readInt(num);

         dataIS.read(num, 0, 4);
         frameSize = (short) TiledImage.readInt(num);

         // Any exception while reading leaves the cells read so far and null in the rest, and only
         // prints a message.
         cells = new TileStrip[columns2 * rows2];

         int i, j;

         for (i = 0; i < rows2; i++) {
            for (j = 0; j < columns2; j++) {
               dataIS.read(num, 0, 2);
               // Cells are stored row-major; with 10 columns, row 2 and column 3 go to index 23.
               // tileSize is passed as the divisor that TileStrip uses to split each packed tile
               // position.
               this.cells[j + columns2 * i] = new TileStrip(
                     (short) TiledImage.readShort(num), dataIS, tileSize);
            }
         }

         dataIS.close();

         System.gc();
         System.out.println("MEM 3 " + java.lang.Runtime.getRuntime().totalMemory() + " " + java.lang.Runtime.getRuntime().freeMemory() + " " + (java.lang.Runtime.getRuntime().totalMemory() - java.lang.Runtime.getRuntime().freeMemory()));
      } catch (Exception ex) {
         System.out.println(ex.getMessage() + "  abreaMapaPau!!!");
      }
   }


   public final void drawCell(final Graphics g, final int x, final int y,
         final int ox, final int oy) {
      if (simpleMode) {
         cells[ox + oy * columns2].draw(g, x, y, image2);
      } else {
         // max = cellSize - 8 flips tile positions; with a cellSize of 32, a tile at offset 0
         // lands at x + 24 and one at 24 lands at x.
         cells[ox + oy * columns2].drawMirrored(g, x, y, image2, cellSize
               - 8, transform);

      }
   }

   public final void drawView(final Graphics g, final int x, final int y) {
      final int offsetX = x + anchorX;
      final int offsetY = y + anchorY;

      Point p = (Point) frames.elementAt(frameIndex);

      drawCell(g, offsetX, offsetY, p.x, p.y);
   }
}
