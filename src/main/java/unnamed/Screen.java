/*
 * Base for every screen: holds a background image and color, a next-screen link and the default
 * font, and declares the enter, exit, per-frame key and paint hooks subclasses implement.
 * paintBackground only fills while needsRedraw is set, which setBackground and setBackgroundColor
 * raise. paintLoading draws a generic progress display that GameplayScreen and StageScreen replace
 * with Game.paint. The constructor reads core.defaultFont, so core must be set before any screen
 * is created.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import jbase.core.GameBase;

public abstract class Screen extends GameScreenBase {

    public TextFont font = null;
    public boolean initialized;
    public boolean finished;
    public Image background;
    public Screen nextScreen;
    public boolean needsRedraw;
    public int backgroundColor;
    public long lastFrameTime;
    public boolean softKeyHeld = false;

    public Screen() {
        initialized = false;
        finished = false;
        nextScreen = null;
        needsRedraw = false;
        font = core.defaultFont;
    }

    // [PONTO CENTRAL]: CHAMADO QUANDO ENTRA NA TELA
    public abstract void onEnter() throws Exception;

    // [PONTO CENTRAL]: CHAMADO QUANDO SAI DA TELA
    public abstract void onExit() throws Exception;

    public abstract void onKey(int elapsedTime) throws Exception;

    public abstract void paintContent(Graphics g) throws Exception;

    /**
     * Each key flag is cleared when read here so one press acts once, and confirmation stays armed
     * after returning true.
     */
    public final boolean consumeConfirm() {
        // A TECLA SOFT ARMA/DESARMA A CONFIRMAÇÃO; COM ELA ARMADA, A TECLA DE CONFIRMAR RETORNA true
        if (softKeyHeld) {
            if (core.softKeyPressed) {
                softKeyHeld = false;
                core.softKeyPressed = false;
            }
            if (core.confirmPressed) {
                core.confirmPressed = false;
                return true;
            }
        } else {
            if (core.softKeyPressed) {
                softKeyHeld = true;
                core.softKeyPressed = false;
            }
        }
        return false;
    }

    public void paintLoading(Graphics canvas) {
        clipToScreen(canvas);
        canvas.setColor(black);
        canvas.fillRect(0, 0,  screenWidth, screenHeight);

        int bw = scaleWidth(800);
        int bh = scaleHeight(80);
        int bx = (screenWidth - bw) >> 1;
        // The bar is centered, with the count label above it and the percentage below.
        int by = (screenHeight - bh) >> 1;
        // Integer percentage; loadTotal must be non-zero.
        int percent = (100 * core.loadedCount) / core.loadTotal;
        core.drawProgressBar(canvas, bx, by, bw, bh, core.loadedCount, core.loadTotal, black, white, lightGray, darkGray);

        int fontHeight = font.lineHeight();

        // This recolors the shared default font.
        font.setColor(white);
        font.drawCentered(canvas, "Carregando... (" + core.loadedCount + "/" + core.loadTotal + ")", by - fontHeight - 2);
        font.drawCentered(canvas, percent + "%", by + bh + 2);

        if (core.hasError) {
            String msg = GameBase.describeError(core.lastError);
            font.drawCentered(canvas, msg, by + bh + fontHeight + 4);
        }
    }

    public final void clearBackground() {
        // Unlike releaseImage, this also marks the screen as not initialized and requests no
        // collection.
        background = null;
        initialized = false;
    }

    public final void releaseImage() {
        background = null;
        System.gc();
    }

    public final void setBackgroundColor(int color) {
        needsRedraw = true;
        backgroundColor = color;
    }

    public final void setBackground(Image image) {
        // The old image is dropped and a collection requested before the new one is kept.
        releaseImage();
        needsRedraw = true;
        background = image;
    }

    public final void paintBackground(Graphics canvas) {
        if (needsRedraw) {
            clipToScreen(canvas);
            canvas.setColor(backgroundColor);
            canvas.fillRect(0, 0, screenWidth, screenHeight);
            if (background != null) {
                // Centers the image, e.g. a 200-wide image on a 240-wide screen starts at x 20.
                int x = (screenWidth - background.getWidth()) / 2;
                int y = (screenHeight - background.getHeight()) / 2;
                canvas.drawImage(background, x, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public static void clipToScreen(Graphics g) {
        // Uses the core's current canvas size, not the values copied into screenWidth and
        // screenHeight at construction.
        g.setClip(0, 0, core.canvasWidth, core.canvasHeight);
    }
}
