package unnamed;

import java.util.Vector;

/**
 * One block of wrapped lines; the lines are copied, since the wrapper empties its Vector next.
 */
public final class TextBlock {

	public TextLine[] entries;
	public int count;

	public TextBlock(Vector lines) {
		count = lines.size();
		// copyInto needs an array at least as long as the Vector, so the array is sized to it
		// first.
		entries = new TextLine[count];
		lines.copyInto(entries);
	}

	public final void release() {
		entries = null;
		count = 0;
	}
}
