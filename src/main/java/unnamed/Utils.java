/*
 * Gathers static helpers shared by the screens: packing and blending opaque ARGB colours, reading
 * classpath resources as streams, images or text, scaling lengths to the screen, and drawing
 * random integers. Paths without a leading slash get one, so names resolve from the classpath
 * root.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

public abstract class Utils {
  
  ///// COLOR UTILITIES
  public static final int magenta   = rgb(255,   0, 255); 

  public static final int blue      = rgb(  0,   0, 255);  

  public static final int black     = rgb(  0,   0,   0); 

  public static final int white     = rgb(255, 255, 255);

  public static final int lightGray = rgb(190, 190, 190); 

  public static final int darkGray  = rgb( 64,  64,  64);

  public static final int maroon    = rgb( 80,   0,   0);

  public static final int red       = rgb(255,   0,   0);
  
  public static int rgb(int r, int g, int b)
  { 
       // Packs components into opaque ARGB without masking, so each must be 0 to 255; rgb(255, 0,
       // 255) gives 0xffff00ff.
       return 0xff000000 | (r<<16) | (g<<8) | (b); 
  }
  
  public static Image createRgbImage(int[] r, int w, int h){ 
      return createRgbImageFlag(r,  w, h, true); 
  }
  
  public static Image createRgbImageFlag(int[] r, int w, int h, boolean p) { 
      return Image.createRGBImage(r,  w, h, p); 
  }
  
  /**
   * Blends on a 0 to 1024 scale: P = 0 returns A and P = 1024 returns B. blend(black, white, 512)
   * gives 127 per channel, 0xff7f7f7f.
   */
  public static int blend( int A, int B, int P ) { 
      return  lerpColor(  A, B, P, 1024 ); 
  }
  
  /**
   * Each channel is (c1 × (D - P) + c2 × P) / D with integer division; the input alpha is ignored,
   * and the result is always opaque.
   */
  public static int lerpColor( int A, int B, int P, int D ) { 
      int R1 = (A>> 16)&0xff; 
      int R2 = (B>> 16)&0xff;           
      
      int G1 = (A>>  8)&0xff; 
      int G2 = (B>>  8)&0xff; 
      
      int B1 = (A>>  0)&0xff; 
      int B2 = (B>>  0)&0xff; 
      
      int invP = D - P;           
      
      int r = (R1*invP + R2*P) / D;
      int g = (G1*invP + G2*P) / D;
      int b = (B1*invP + B2*P) / D;
      
      return rgb(r,g,b);
  } 
  
  ///// FILE IO 
  public static int countBytes(String filename) {
      InputStream in = Utils.openResource(filename);
      DataInputStream istream = new DataInputStream(in);
      boolean done = false;
      int bytes = 0;

      // Reads one byte at a time until readByte throws, which it does with an EOFException at end
      // of stream, so the count is the resource length.
      while (!done) {
          try {
              istream.readByte();
              bytes++;
          } catch (IOException e) {
              done = true;
          }
      }

      try {
          istream.close();
      } catch (IOException e) {
          e.printStackTrace();
      }

      return bytes;
  }

  public static InputStream openResource(String filepath) { 
    // An empty path throws here from charAt(0).
    if (filepath.charAt(0) != '/') filepath = "/" + filepath;
      
    return GameScreenBase.core.getClass().getResourceAsStream(filepath); 
  }
  
  public static Image loadImage(String filename) {
      Image img = null;

      if (filename.charAt(0) != '/') {
          filename = "/" + filename;
      }

      try {
          img = Image.createImage(filename);
      } catch (IOException e) {
          e.printStackTrace();
      }

      if (img == null) {
          // Any failure to load becomes an unchecked exception, so callers never receive null.
          throw new RuntimeException("LoadImage error");
      }

      return img;
  }
  
  public static Image loadImageMirrored(String filename, boolean mirror) {
      Image img = null;

      if (filename.charAt(0) != '/') {
          filename = "/" + filename;
      }

      try {
        img = Image.createImage(filename);
        
        if(mirror){
          // TRANS_MIRROR flips the image left to right; the original reference is dropped so that
          // only the mirrored copy stays referenced.
          Image mirrored = Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), javax.microedition.lcdui.game.Sprite.TRANS_MIRROR);
          img = null;
          System.gc();
          
          img = mirrored;
        }             
      } catch (IOException e) {
          e.printStackTrace();
      }

      if (img == null) {
          throw new RuntimeException("LoadImage error");
      }

      return img;
  }

  public static String readTextResource(String filepath) {
    String path = "/" + filepath;
    // The resource is opened twice: once to count its bytes for the buffer size, and once to read
    // them.
    int bytes = countBytes(path);
    byte[] data = new byte[bytes];
    InputStream istream = openResource("/" + filepath);

    try {
      new DataInputStream(istream).readFully(data, 0, bytes);
      istream.close();

    } catch (IOException e) {
      e.printStackTrace();
    }

    // Bytes are decoded with the platform's default character encoding.
    return new String(data);
  }
  
  ///// Scaling Helpers

  public static int scaleWidth(int prop)
  {
    // prop is in thousandths: on a 240-pixel-wide screen, scaleWidth(500) returns 120.
    return (GameScreenBase.screenWidth * prop / 1000);
  }

  public static int scaleHeight(int prop)
  {
    return (GameScreenBase.screenHeight * prop / 1000);
  }
  
  ///// RANDOM NUMBER GENERATOR 
  public static Random random = null;

  /**
   * random must be assigned before any call, because it starts as null.
   */
  public static int randomBelow(int limite) {
      return (Math.abs(random.nextInt()) % limite);
  }
  
  /**
   * Both limits are inclusive: randomRange(0, 3) calls randomBelow(4) and returns a value from 0
   * to 3.
   */
  public static int randomRange(int limInferior, int limSuperior) {
      int range = limSuperior - limInferior;
      return (limInferior + randomBelow(range+1));
  }
}
