/*
 * Sets up shared game resources and draws the loading screen shown while screens load. init loads
 * the splash sprite, the high scores, two sounds and a white bitmap font, and paint then draws the
 * splash, a centered progress bar with its percentage, any load error and two footer lines in that
 * font. GameplayScreen and StageScreen delegate their loading paint here, so paint needs init to
 * have run first.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import jbase.core.GameBase;

public class Game extends GameBase {

    public static final String[] splashImages = {
        "55",
        "54"
    };
    public Sprite splash;
    public BitmapFont font;
    public HighScores highScores;
    public SoundPlayerSlot sound;
    public int bw;
    public int bh;
    public int bx;
    public int by;
    public int percentDone;
    public int fontHeight;
    public int labelY;

    public final void paint(Graphics graphics) {

        // ============================================================================
        // TELA CARREGAMENTO DO JOGO
        splash.drawAtPosition(graphics);
        // ============================================================================
        bw = Utils.scaleWidth(800);
        bh = 25;
        // Centers the bar horizontally, e.g. a 240-wide canvas with a 200-wide bar gives bx 20; by
        // sits 20 pixels below the vertical center.
        bx = (canvasWidth - bw) >> 1;
        by = ((canvasHeight - bh) >> 1) + 20;

        fontHeight = defaultFont.lineHeight();
        // Offset that centers one text line inside the 25-pixel bar, e.g. 7 for an 11-pixel font.
        labelY = ((bh) - fontHeight) >> 1;

        // BARRA DE CARREGAMENTO
        percentDone = 100 * loadedCount / loadTotal;

        // The percentage is truncated by integer division, so 3 of 8 steps shows 37; loadTotal
        // must be non-zero.
        drawProgressBar(graphics, bx, by, bw, bh, loadedCount, loadTotal, Utils.black, Utils.white, Utils.lightGray, Utils.lightGray);
        
        // The default font draws the percentage in black.
        defaultFont.setColor(Utils.black);
        defaultFont.drawCentered(graphics, percentDone + "%", by + labelY + 1);

        if (hasError) {
            String msg = GameBase.describeError(lastError);
            // The error text sits one line plus four pixels below the bar.
            defaultFont.drawCentered(graphics, msg, (by + bh) + fontHeight + 4);
        }

        font.drawCentered(graphics, "Go to:", canvasHeight - 25);
        font.drawCentered(graphics, "www.studio.example", canvasHeight - 13);

    }

    public final int getLogicalHeight() {
        return 320;
    }

    public final int getLogicalWidth() {
        return 240;
    }

    public final Canvas createCanvas() {
        return new GameView(this);
    }

    public final SceneManager createSoundManager() {
        return new SoundPlayerSlot();
    }

    public final Screen createStartScreen() {
        ImageSlideshow slideshow = new ImageSlideshow(splashImages, 2500, new MainMenu());
        slideshow.setBackgroundColor(Utils.white);
        return slideshow;
    }

    public final void init() {
        
        splash = new Sprite("32");
        highScores = new HighScores();
        highScores.loadRecords();

        // INICIALIZA VALORES
        GameState.recordsChanged = true;
        GameState.gameOver = false;

        // CARREGA OS SONS
        sound = new SoundPlayerSlot();
        // Slots 0 and 1 of GameState.sound hold whatever register returns for the two sounds.
        GameState.sound[0] = sound.register("29");
        GameState.sound[1] = sound.register("25");

        // CRIA A FONTE BITMAP
        font = new BitmapFont("6");
        // Glyphs are built lazily in this color when first drawn.
        font.setColor(Utils.white);

    }
}
