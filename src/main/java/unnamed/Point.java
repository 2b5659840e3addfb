package unnamed;

import java.util.Vector;

public final class Point extends GameScreenBase {
   public int x;
   public int y;
   static {
      // Creates a Vector once when the class loads; the result is discarded.
      new Vector();
   }

   public Point() {
      x = 0;
      y = 0;
   }

   public Point(final int x, final int y) {
      this.x = x;
      this.y = y;
   }

   public final String toString() {
      return new StringBuffer().append("x=").append(x).append(" y=").append(y)
            .toString();
   }
}
