package unnamed;

/**
 * Text wrapped into blocks that a subclass reveals a character at a time through advance.
 */
public abstract class TextScroller extends Sprite {
   public boolean finished;
   public int charIndex;
   public int maxWidth = 0;
   public int lineCount;
   public int lineHeight;

   public TextFont font;
   public TextBlock segments[];

   public TextScroller(final String text, final TextFont font,
         final int maxLineWidth, final int margin) {
      this.width = maxLineWidth;
      this.font = font;

      // The wrap width excludes a margin on both sides, e.g. 128 wide with margin 4 leaves 120.
      this.segments = TextWrapper.wrap(text, '|', '^', font, maxLineWidth - 2
            * margin);
      lineCount = segments.length;
      lineHeight = font.lineHeight();

      for (int seg = 0; seg < lineCount; seg++)
         maxWidth = Math.max(maxWidth, segments[seg].count * lineHeight);

      // The height is the tallest block's line count times the line height, not the sum of all
      // blocks.
      height = maxWidth;

      finished = false;
   }

   public final void release() {
      int i;

      for (i = 0; i < segments.length; i++) {
         segments[i].release();
         segments[i] = null;
      }
   }

   public abstract boolean advance(final int charCount);

   public final boolean onUpdate(final int delta) {
      // advance text?
      if (core.anyKeyPressed() && !finished && animating) {
         finished = advance(charIndex + 1);
         core.clearKeys();
         core.resetInput();
      }

      return finished;
   }
}
