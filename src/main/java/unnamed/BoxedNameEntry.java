/*
 * Draws a name entry inside a black box with a white frame; the size grows by six so three pixels
 * of margin surround the letters, which are drawn offset by three.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BoxedNameEntry extends NameEntry {

    public BoxedNameEntry(TextFont cursorFont, TextFont glyphFont, int length, int listenerId) {
        super(cursorFont, glyphFont, length, listenerId);
        height += 6;
        width += 6;
    }

    public final void draw(Graphics g, int ox, int oy) {
        int lx, ly;
        lx = ox + anchorX;
        ly = oy + anchorY;
        g.setColor(black);
        g.fillRect(lx, ly, width, height);
        g.setColor(white);
        g.drawRect(lx, ly, width, height);
        super.draw(g, ox + 3, oy + 3);
    }
}
