/*
 * Wraps text to a box width and lets a subclass reveal it block by block. The constructor wraps
 * text with TextWrapper into TextBlock segments and sizes the sprite to the width and the tallest
 * block's height. onUpdate responds to a key press by asking the subclass to advance to the next
 * block and stores the answer as finished.
 */
package unnamed;

/**
 * Text wrapped into blocks that a subclass reveals a block at a time through advance.
 */
public abstract class TextScroller extends Sprite {
   public boolean finished;
   public int blockIndex;
   public int maxHeight = 0;
   public int blockCount;
   public int lineHeight;

   public TextFont font;
   public TextBlock segments[];

   public TextScroller(final String text, final TextFont font,
         final int maxLineWidth, final int margin) {
      this.width = maxLineWidth;
      this.font = font;

      // Wraps within the width less the margin on both sides, so a width of 128 with a margin of 4
      // wraps at 120.
      this.segments = TextWrapper.wrap(text, '|', '^', font, maxLineWidth - 2
            * margin);
      blockCount = segments.length;
      lineHeight = font.lineHeight();

      // The height fits the block with the most lines: blocks of 3 and 5 lines with a line height
      // of 12 give 60.
      for (int seg = 0; seg < blockCount; seg++)
         maxHeight = Math.max(maxHeight, segments[seg].count * lineHeight);

      height = maxHeight;

      finished = false;
   }

   public final void release() {
      int i;

      for (i = 0; i < segments.length; i++) {
         segments[i].release();
         segments[i] = null;
      }
   }

   public abstract boolean advance(final int blockIndex);

   public final boolean onUpdate(final int delta) {
      // advance text?
      if (core.anyKeyPressed() && !finished && animating) {
         // Only requests the next index; blockIndex itself is not incremented here, and the key
         // state is cleared so that one press advances one block.
         finished = advance(blockIndex + 1);
         core.clearKeys();
         core.resetInput();
      }

      return finished;
   }
}
