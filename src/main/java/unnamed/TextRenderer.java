/*
 * Implements TextFont's measuring and drawing on a small, plain device system font, so text width
 * and height come from the platform font.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text with the small system font, in white until setColor changes it.
 */
public final class TextRenderer extends TextFont {

    public TextRenderer() {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        setColor(Utils.white);
    }

    public final int charWidth(char c) {
        return font.charWidth(c);
    }

    public final void drawChar(Graphics g, char c, int dx, int dy) {
        // Font and colour are set on every call because the Graphics object is shared and other
        // drawing may have changed them. TOP | LEFT makes dy the top edge of the text.
        g.setFont(font);
        g.setColor(color);
        g.drawChar(c, dx, dy, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawString(Graphics g, String str, int dx, int dy) {
        g.setFont(font);
        g.setColor(color);
        g.drawString(str, dx, dy, Graphics.TOP | Graphics.LEFT);
    }

    public final int lineHeight() {
        return font.getHeight();
    }

    public final int measureWidth(String str) {
        return font.stringWidth(str);
    }
    
    public Font font = null;
}
