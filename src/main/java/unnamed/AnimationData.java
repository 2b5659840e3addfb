/*
 * Loads an indexed animation table from a classpath resource. The data is read in this order: four
 * unsigned header bytes (min index, max index, frame size, frame count), twelve skipped bytes, one
 * index byte per entry, then count × frameCount pixel bytes. On a read error the stack trace is
 * printed and the fields not yet read keep their defaults.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AnimationData {

  public AnimationData(String file) {

    try {
      InputStream stream = this.getClass().getResourceAsStream("/" + file);
      DataInputStream dataStream = new DataInputStream(stream);

      byte[] frames = new byte[13];

      minIndex = dataStream.readUnsignedByte();
      maxIndex = dataStream.readUnsignedByte();
      // Both ends are inclusive, so a min of 10 and a max of 14 give five entries.
      count = maxIndex - minIndex + 1;
      frameSize = dataStream.readUnsignedByte();
      frameCount = dataStream.readUnsignedByte();

      //skip the slop bytes
      dataStream.readFully(frames, 0, 12);

      indices = new byte[count];
      //get the frameIndices
      dataStream.readFully(indices, 0, count);

      pixels = new byte[count * frameCount];
      dataStream.readFully(pixels, 0, pixels.length);

      dataStream.close();

    } catch (IOException ioe) {
      ioe.printStackTrace();
    }

    // This runs even after a read failure; if the header was never read, frameSize is still 0 and
    // halfSize is 0.
    halfSize = frameSize >> 1;
  }
  
  public byte[] pixels;
  public byte[] indices;
  public int minIndex, maxIndex, halfSize, frameSize, frameCount, count;
}
