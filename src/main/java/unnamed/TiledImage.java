/*
 * Sprite base for tile maps, holding the tile image, grid sizes and a mode flag, plus helpers that
 * decode little-endian integers from byte buffers.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class TiledImage extends FrameSprite {
   public Image image2;
   public boolean simpleMode;
   
   public short tiles[][];
   public short columns2, rows2, cellSize, frameSize;
   
   public static int readShort(final byte bufferd[]) {
      // The high byte keeps its sign: {0x34, 0x12} gives 0x1234, and {0x00, 0xFF} gives -256.
      return bufferd[1] << 8 | bufferd[0] & 0xFF;
   }
   
   /**
    * Reads four bytes, lowest first, each masked: {0x10, 0, 0, 0} gives 16.
    */
   public static int readInt(final byte bufferd[]) {
      return (bufferd[3] & 0xFF) << 24 | (bufferd[2] & 0xFF) << 16 
              | (bufferd[1] & 0xFF) << 8 | bufferd[0] & 0xFF;
   }
}
