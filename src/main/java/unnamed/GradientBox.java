/*
 * Draws one block of wrapped text at a time inside a bordered box filled line by line with a blend
 * from gradientFrom to gradientTo. advance chooses the block and sizes the box to its line count;
 * draw then paints the fill, the border and each centred line. The public constructor passes the
 * same colour for both ends.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GradientBox extends TextScroller {

	public int paddingX;
	public int paddingY;
	public int gradientFrom;
	public int gradientTo;
	public int borderColor;

	public GradientBox(String text, TextFont font, int lineWidth, int gradientFrom, int borderColor) {
		this(text, font, lineWidth, gradientFrom, gradientFrom, borderColor);
	}

	private GradientBox(String text, TextFont font, int lineWidth, int gradientFrom, int gradientTo, int borderColor) {
		super(text, font, lineWidth, 3);
		paddingX = 3;
		paddingY = 3;
		this.gradientFrom = gradientFrom;
		this.gradientTo = gradientTo;
		this.borderColor = borderColor;
	}

	public final void draw(Graphics g, int x, int y) {
		x += anchorX;
		y += anchorY;
		TextBlock paragraph;
		int lineTotal = (paragraph = segments[blockIndex]).count;
		int boxX = width;
		int boxY = height + paddingY;
		// fixed-point step: the ratio passed to blend runs from 0 to 1024
		int gradientAdd = 1048576 / boxY;
		int gradientRatio = 0;
		for (int gl = 0; gl < boxY; gl++) {
			g.setColor(Utils.blend(gradientFrom, gradientTo, gradientRatio >> 10));
			g.drawLine(x, y + gl, x + boxX - 1, y + gl);
			gradientRatio += gradientAdd;
		}

		g.setColor(borderColor);
		g.drawRect(x, y, boxX, boxY);
		for (int i = 0; i < lineTotal; i++) {
			int offsetY = i * lineHeight;
			font.drawString(g, paragraph.entries[i].text, x + paddingX
					+ paragraph.entries[i].offset, y + paddingY + offsetY);
		}
	}

	public final boolean advance(int index) {
		// An index past the last block returns true to signal the end and leaves the shown block
		// as it was.
		if (index >= blockCount)
			return true;
		blockIndex = index;
		// The height follows the new block's line count, and the anchor is reapplied with that
		// height.
		height = lineHeight * segments[blockIndex].count;
		setAnchor(anchor);
		return false;
	}

	
}
