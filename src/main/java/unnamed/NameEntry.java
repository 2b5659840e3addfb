/*
 * Editable fixed-length name whose cells each hold an index into a 63-character set: '-', then A
 * to Z, a to z and 0 to 9. setText fills the cells and unlocks editing; onUpdate then reads and
 * consumes the core's direction, soft-key and fire inputs until fire locks the entry and passes
 * getText to the listener. draw lays the cells out at a 13-pixel pitch, drawing the cursor cell in
 * cursorFont with an underscore beneath. The letter set is written out in several methods and
 * every copy must match for indices to round-trip.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class NameEntry extends Sprite {

    public int listenerId;
    public NameEntryScreen listener;
    public TextFont cursorFont;
    public TextFont glyphFont;
    public int cursorIndex;
    public int cellWidth = 13;
    public int cursorOffset;
    public boolean active;
    public int[] letters;
    public int length; // NÚMERO DE LETRAS DO TEXTO

    public NameEntry(TextFont cursorFont, TextFont glyphFont, int length, int listenerId) {
        this.listenerId = listenerId;
        this.listener = null;

        this.length = length;
        this.glyphFont = glyphFont;
        this.cursorFont = cursorFont;

        letters = new int[length];

        // Starts locked, so onUpdate ignores input until setText is called.
        active = true;
        cursorIndex = 0;
        height = this.glyphFont.lineHeight();
        width = length * cellWidth;
        // Centers the underscore in a cell: a 7-pixel-wide '_' gives (13 - 7) / 2 = 3.
        cursorOffset = (cellWidth - this.glyphFont.charWidth('_')) / 2;
    }

    public final void setText(String string) {
        clearLetters();
        active = false;
        cursorIndex = 0;
        String letterSet = ("-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
        if (string != null) {
            for (int i = 0; i < string.length(); i++) {
                // Characters past length are dropped; cells beyond the string keep 0 from
                // clearLetters.
                if (i < length) {
                    // CARACTERES FORA DO CONJUNTO VIRAM '-' (ESPAÇO)
                    letters[i] = Math.max(0, letterSet.indexOf(string.charAt(i)));
                }
            }
        }
    }

    public final void clearLetters() {
        for (int i = 0; i < length; i++) {
            letters[i] = 0;
        }
    }

    public final String getText() {
        char[] chars = new char[length];
        String letterSet = ("-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
        for (int i = 0; i < length; i++) {
            chars[i] = letterSet.charAt(letters[i]);
        }
        String string = new String(chars);
        // '-' cells become spaces and trim removes the outer ones, so cells "-A-B-" give "A B"; a
        // typed '-' likewise turns into a space.
        string = string.replace('-', ' ');
        string = string.trim();
        return string;
    }

    public void draw(Graphics g, int ox, int oy) {
        int lx, ly, charWidth, charOffset;
        lx = ox + anchorX;
        ly = oy + anchorY;
        int xpos2 = lx;
        String letterSet = "-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < length; i++) {
            char letter = letterSet.charAt(letters[i]);
            charWidth = glyphFont.charWidth(letter);
            // Each letter is centered in its cell by its own width.
            charOffset = (cellWidth - charWidth) / 2;
            if (i == cursorIndex) {
                cursorFont.drawChar(g, '_', xpos2 + cursorOffset, ly);
                cursorFont.drawChar(g, letter, xpos2 + charOffset, ly);
            } else {
                glyphFont.drawChar(g, letter, xpos2 + charOffset, ly);
            }
            xpos2 += cellWidth;
        }
    }

    public final boolean onUpdate(int deltaTime) {
        // Once locked the entry reports done and leaves every input flag for others.
        if (active) {
            return true;
        }
        // The soft key wipes every letter and moves the cursor home, and is consumed.
        if (core.softKeyPressed) {
            core.softKeyPressed = false;
            cursorIndex = 0;
            for (int i = 0; i < length; i++) {
                letters[i] = 0;
            }
        }
        // Left and right wrap around the cells, e.g. moving left from cell 0 lands on cell length
        // - 1; each move clears the input so one press moves once.
        switch (core.horizontalInput) {
            case -1:
                cursorIndex--;
                if (cursorIndex < 0) {
                    cursorIndex = length - 1;
                }
                core.horizontalInput = 0;
                break;
            case 1:
                cursorIndex++;
                if (cursorIndex >= length) {
                    cursorIndex = 0;
                }
                core.horizontalInput = 0;
                break;
        }
        switch (core.verticalInput) {
            case -1:
                // Vertical -1 steps forward through the set and wraps 62 to 0; 1 steps back and
                // wraps 0 to 62.
                letters[cursorIndex]++;
                if (letters[cursorIndex] >= "-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".length()) {
                    letters[cursorIndex] = 0;
                }
                core.verticalInput = 0;
                break;
            case 1:
                letters[cursorIndex]--;
                if (letters[cursorIndex] < 0) {
                    letters[cursorIndex] = "-ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".length() - 1;
                }
                core.verticalInput = 0;
                break;
        }
        if (core.firePressed) {
            core.firePressed = false;
            // Locking before notifying means later updates return at once.
            active = true;
            if (listener != null) {
                listener.setName(listenerId, getText());
            }
        }
        return active;
    }
}
