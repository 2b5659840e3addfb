/*
 * Integer x/y pair used as a frame's grid cell; toString gives, for example, "x=1 y=2".
 */
package unnamed;

public final class Point extends GameScreenBase {
   public int x;
   public int y;

   public Point() {
      x = 0;
      y = 0;
   }

   public Point(final int x, final int y) {
      this.x = x;
      this.y = y;
   }

   public final String toString() {
      return "x=" + x + " y=" + y;
   }
}
