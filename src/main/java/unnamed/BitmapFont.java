/*
 * Renders text from a packed one-bit-per-pixel glyph sheet, turning each requested character into
 * a colored RGB image the first time it is drawn. The parsed sheet is shared through a static
 * table keyed by the source string, while each instance keeps its own glyph images, so two fonts
 * built from the same sheet can hold different colors. drawChar asks buildGlyph for the image;
 * buildGlyph unpacks the bits, optionally adds a one-pixel outline, crops to a bounding box and
 * records the crop offset, which drawChar adds back. Changing the fill or outline color discards
 * every cached glyph so the next draw rebuilds it.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont extends TextFont {

    public boolean outlined = false;
    public AnimationData data;
    public Image[] glyphs;
    /**
     * One entry per distinct source string, created by the first constructor call and reused by
     * later fonts from the same string.
     */
    public static Hashtable cache;
    /**
     * Grows by four bytes per pixel of each glyph buffer built; clearGlyphs does not subtract from
     * it.
     */
    public int memoryUsed;
    /**
     * Offsets of each cropped glyph inside its uncropped cell, indexed like glyphs.
     */
    public int[] glyphY;
    public int[] glyphX;

    public BitmapFont(String data) {
        if (cache == null) {
            cache = new Hashtable();
        }
        this.data = (AnimationData) cache.get(data);
        if (this.data == null) {
            this.data = new AnimationData(data);
            cache.put(data, this.data);
        }
        glyphs = new Image[this.data.count];
        glyphY = new int[this.data.count];
        glyphX = new int[this.data.count];
    }

    private boolean isSupported(char c) {
        if ((c < data.minIndex) || (c > data.maxIndex)) {
            return false;
        }
        return true;
    }

    /**
     * Supported characters advance by their stored width plus one pixel of spacing, others by
     * halfSize; index is only read after the range check passes.
     */
    public final int charWidth(char c) {
        int index = c - data.minIndex;
        if (isSupported(c)) {
            return data.indices[index] + 1;
        } else {
            return data.halfSize;
        }
    }

    private void clearGlyphs() {
        for (int i = 0; i < data.count; i++) {
            glyphs[i] = null;
        }
        // Glyphs are rebuilt lazily by the next drawChar of each character.
        System.gc();
    }

    public final void drawChar(Graphics g, char c, int x, int y) {
        int index, offX, offY;
        Image image;
        if (!isSupported(c)) {
            return;
        }
        image = buildGlyph(c);
        index = (c - data.minIndex);
        offX = glyphX[index];
        offY = glyphY[index];
        g.drawImage(image, x + offX, y + offY, Graphics.TOP | Graphics.LEFT);
    }

    public final int lineHeight() {
        return data.frameCount;
    }

    public final void setColor(int color) {
        // An unchanged color is a no-op, so calling this every frame keeps the cached images.
        if (color != this.color) {
            this.color = color;
            clearGlyphs();
        }
    }

    public final void setOutlineColor(int color) {
        if (color != outlineColor) {
            // Any change turns outlining on, which widens every later glyph by two pixels.
            outlined = true;
            outlineColor = color;
            clearGlyphs();
        }
    }

    private Image buildGlyph(char c) {
        int w, h, tx, ty, index, by, bx, bi_old, x, y, d;
        int[] pixels;
        boolean mask;
        int transparent = 0xFF00FF;
        index = (c - data.minIndex);
        if (glyphs[index] == null) {
            w = data.indices[index];
            if (outlined) {
                w += 2;
            }

            h = data.frameSize;
            if (outlined) {
                h += 2;
            }
            // Outlined glyphs get a buffer two pixels larger, so the copy shifted by one leaves a
            // free border on every side for the outline.
            pixels = new int[w * h];
            memoryUsed += w * h * 4;
            // Each glyph's bits start at index times frameCount bytes and are read most
            // significant bit first, so bit position 10 reads byte 1 with mask 0x20.
            bi_old = (index * data.frameCount) * 8;
            for (by = 0; by < data.frameSize; by++) {
                for (bx = 0; bx < data.frameSize; bx++) {
                    d = data.pixels[bi_old / 8] & (1 << (7 - bi_old % 8));
                    // The source cell is frameSize wide, so columns past the glyph width are still
                    // counted to keep bi_old aligned but are not stored.
                    if (bx < w) {
                        tx = bx + (outlined ? 1 : 0);
                        ty = by + (outlined ? 1 : 0);
                        pixels[tx + ty * w] = (d > 0 ? color : transparent);
                    }
                    bi_old++;
                }
            }
            // A non-fill pixel becomes outline when any of its eight neighbours holds the fill
            // color; written outline pixels no longer match color, so unless outlineColor equals
            // color the ring stays one pixel thick.
            if (outlined) {
                for (y = 0; y < h; y++) {
                    for (x = 0; x < w; x++) {
                        if ((pixels[x + (y * w)] == color)) {
                            continue;
                        }
                        mask = false;
                        for (by = -1; by <= 1; by++) {
                            for (bx = -1; bx <= 1; bx++) {
                                tx = x + bx;
                                ty = y + by;
                                if ((tx >= 0) && (tx < w) && (ty >= 0) && (ty < h) && (pixels[tx + (ty * w)] == color)) {
                                    mask = true;
                                }
                            }
                        }
                        if (mask) {
                            pixels[x + (y * w)] = outlineColor;
                        }
                    }
                }
            }
            int minX = w, maxX = 0, minY = h, maxY = 0;
            for (y = 0; y < h; y++) {
                for (x = 0; x < w; x++) {
                    if (pixels[x + (y * w)] > 0) {
                        continue;
                    }
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                }
            }
            tx = (maxX - minX) + 1;
            ty = (maxY - minY) + 1;

            // RECORTA O GLIFO PARA A AREA USADA (ORIGEM COM A LARGURA ORIGINAL)
            for (y = 0; y < ty; y++) {
                for (x = 0; x < tx; x++) {
                    // Copying in place works because, when a pixel was found, tx is at most w, so
                    // each destination index is no greater than its source index.
                    pixels[x + (y * tx)] = pixels[minX + x + ((minY + y) * w)];
                }
            }

            // drawChar adds these offsets so the cropped image lands where the full cell would
            // have been.
            glyphY[index] = minY;
            glyphX[index] = minX;
            // The buffer now has row stride tx, matching the width passed here.
            glyphs[index] = createRgbImage(pixels, tx, ty);
        }
        return glyphs[index];

    }
}
