/*
 * Runs the game as a MIDlet. startApp sizes the buffer, makes the font and canvas and starts a
 * thread. That thread's run method calls init, builds the sound manager and enters the start
 * screen, then loops one frame about every 40 ms. In each frame the current screen handles keys,
 * any screen change asked for meanwhile is applied, and the screen paints before the canvas is
 * flushed. The canvas forwards key events from the phone's event thread into volatile fields that
 * screens read and clear. Screens kept by pushScreen wait on a stack until goBack resumes them,
 * and any exception stops the game logic so that only the loading view is painted.
 */
package jbase.core;

import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreenBase;
import unnamed.SceneManager;
import unnamed.Screen;
import unnamed.TextFont;
import unnamed.TextRenderer;
import unnamed.Utils;

/**
 * The MIDlet: starts the game, runs its screens about every 40 ms and keeps the key input.
 */
public abstract class GameBase extends MIDlet implements Runnable {

    /**
     * Fixed-point positions carry 10 fraction bits, so fixedScale is 1024: a pixel x of 60 is
     * stored as 61440, and x / fixedScale turns it back.
     */
    public static final int fixedShift = 10;
    public static final int fixedScale = 1 << fixedShift;

    public int canvasWidth, canvasHeight, bufferWidth, bufferHeight;
    public boolean doubleBuffered = false;
    public Image bufferImage;
    public Graphics drawGraphics;
    public TextFont defaultFont;
    public boolean playbackEnabled = true;
    /**
     * Counts frames, advancing only while no error is recorded; it is volatile because other
     * threads poll it to wait a number of frames.
     */
    public volatile long tick;

    // Loading view: loadStep counts towards loadTotal.
    public int loadedCount, loadTotal = 1;
    public boolean hasError;
    public Throwable lastError;

    // Input, set on the phone's event thread: a screen consumes a value by setting it back.
    public volatile int verticalInput, horizontalInput, heldDirection, pressedDirection;
    public volatile boolean firePressed, softKeyPressed, confirmPressed, softLeftPressed, softRightPressed;
    /**
     * One flag per digit key 0 to 9, indexed by the key code less KEY_NUM0.
     */
    public boolean[] keyFlags = new boolean[10];
    private volatile boolean anyKey;

    public GameCanvas canvas;
    public SceneManager soundManager;
    public volatile Screen current;
    private Screen pending;
    private boolean pendingPush, pendingBack;
    private volatile boolean running;
    private Stack stack = new Stack();

    public abstract int getLogicalWidth();

    public abstract int getLogicalHeight();

    public abstract Canvas createCanvas();

    public abstract SceneManager createSoundManager();

    public abstract Screen createStartScreen();

    public abstract void init();

    protected void startApp() {
        // startApp can be called again after a pause; a canvas already set means setup ran, so no
        // second game thread is started.
        if (canvas != null) {
            return;
        }
        GameScreenBase.core = this;
        canvasWidth = bufferWidth = getLogicalWidth();
        canvasHeight = bufferHeight = getLogicalHeight();
        defaultFont = new TextRenderer();
        canvas = (GameCanvas) createCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        running = true;
        new Thread(this).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        running = false;
    }

    public void run() {
        try {
            init();
            soundManager = createSoundManager();
            enter(createStartScreen());
        } catch (Throwable e) {
            fail(e);
        }
        long last = System.currentTimeMillis();
        while (running) {
            long now = System.currentTimeMillis();
            try {
                if (!hasError) {
                    tick++;
                    // The flag is read before onKey and cleared afterwards only if it was set
                    // then, so a key pressed while onKey runs still counts next frame.
                    boolean any = anyKey;
                    current.onKey((int) (now - last));
                    if (any) {
                        anyKey = false;
                    }
                    // Changes asked for during onKey take effect here, so this frame paints the
                    // screen switched to.
                    changeScreen();
                    current.paintBackground(drawGraphics);
                    current.paintContent(drawGraphics);
                } else {
                    // After an error, no keys or screen changes are handled.
                    current.paintLoading(drawGraphics);
                }
            } catch (Throwable e) {
                fail(e);
            }
            canvas.flushGraphics();
            last = now;
            try {
                // Sleeps the rest of a 40 ms frame: a frame that took 15 ms sleeps 25, and one
                // that took 50 ms still sleeps 1.
                Thread.sleep(Math.max(1, 40 - (System.currentTimeMillis() - now)));
            } catch (InterruptedException e) {
            }
        }
        destroyApp(true);
        notifyDestroyed();
    }

    private void fail(Throwable e) {
        e.printStackTrace();
        hasError = true;
        lastError = e;
    }

    public static String describeError(Throwable e) {
        String name = e.getClass().getName();
        // Keeps the simple class name: java.lang.NullPointerException gives NullPointerException,
        // and a name without a dot is kept whole.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public final void quit() {
        running = false;
    }

    // ---- screens: a change asked for during onKey is carried out once onKey returns

    public final void setScreen(Screen screen) {
        pending = screen;
        pendingPush = false;
    }

    public final void pushScreen(Screen screen) {
        pending = screen;
        pendingPush = true;
    }

    public final void goBack() {
        pendingBack = true;
    }

    /**
     * A goBack wins over a setScreen or pushScreen made in the same frame, and that pending screen
     * is entered on the next frame. Going back calls onExit on the screen that leaves but not
     * onEnter on the one resumed. An empty stack makes pop throw, which run records as an error. A
     * push keeps the current screen on the stack without onExit, while a set calls onExit first.
     */
    private void changeScreen() throws Exception {
        if (pendingBack) {
            pendingBack = false;
            current.onExit();
            resetInput();
            current = (Screen) stack.pop();
        } else if (pending != null) {
            if (pendingPush) {
                stack.push(current);
            } else {
                current.onExit();
            }
            enter(pending);
        }
    }

    private void enter(Screen screen) throws Exception {
        // pending is cleared before onEnter, so a change asked for inside onEnter waits for the
        // next frame; input is reset so a key left unread does not act on the new screen.
        pending = null;
        resetInput();
        current = screen;
        screen.onEnter();
    }

    public final void setLoadSteps(int steps) {
        loadTotal = steps;
        loadedCount = 0;
    }

    public final void loadStep() {
        loadedCount++;
        // Paints and flushes at once, because onEnter runs on the game thread and the loop cannot
        // paint until it returns.
        current.paintLoading(drawGraphics);
        canvas.flushGraphics();
    }

    public final void drawProgressBar(Graphics g, int x, int y, int w, int h, int done, int total,
            int background, int border, int fillFrom, int fillTo) {
        g.setColor(background);
        g.fillRect(x, y, w, h);
        // total must not be zero or the division throws; done equal to total fills the whole width
        // w.
        int filled = w * done / total;
        for (int i = 0; i < h; i++) {
            // The blend weight grows from 0 towards 1024 down the bar, so with h = 8, row 4 uses
            // 512.
            g.setColor(Utils.blend(fillFrom, fillTo, (i << 10) / h));
            g.fillRect(x, y + i, filled, 1);
        }
        g.setColor(border);
        g.drawRect(x, y, w, h);
    }

    // ---- drawing

    public final void setClip(Graphics g, int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }

    public final void resetClip(Graphics g) {
        g.setClip(0, 0, canvasWidth, canvasHeight);
    }

    public final void clearScreen(Graphics g) {
        resetClip(g);
        g.setColor(current.backgroundColor);
        g.fillRect(0, 0, canvasWidth, canvasHeight);
    }

    // ---- input, forwarded by the canvas

    public void keyPressed(int keyCode) {
        // Runs on the event thread and only sets flags, which the game thread reads at its next
        // onKey.
        anyKey = true;
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            keyFlags[keyCode - Canvas.KEY_NUM0] = true;
        } else if (keyCode == Canvas.KEY_STAR) {
            softKeyPressed = true;
        } else if (keyCode == Canvas.KEY_POUND) {
            confirmPressed = true;
        } else if (keyCode == -6) {
            softLeftPressed = true;
        } else if (keyCode == -7) {
            softRightPressed = true;
        } else {
            switch (canvas.getGameAction(keyCode)) {
                case Canvas.UP:
                    verticalInput = heldDirection = -1;
                    break;
                case Canvas.DOWN:
                    verticalInput = heldDirection = 1;
                    break;
                case Canvas.LEFT:
                    horizontalInput = pressedDirection = -1;
                    break;
                case Canvas.RIGHT:
                    horizontalInput = pressedDirection = 1;
                    break;
                case Canvas.FIRE:
                    firePressed = true;
                    break;
            }
        }
    }

    public void keyReleased(int keyCode) {
        // Only negative key codes reach the mapping here, and only the held directions are
        // cleared; the one-shot values stay until a screen consumes them.
        if (keyCode < 0) {
            switch (canvas.getGameAction(keyCode)) {
                case Canvas.UP:
                case Canvas.DOWN:
                    heldDirection = 0;
                    break;
                case Canvas.LEFT:
                case Canvas.RIGHT:
                    pressedDirection = 0;
                    break;
            }
        }
    }

    public final boolean anyKeyPressed() {
        return anyKey;
    }

    public final void clearKeys() {
        anyKey = false;
    }

    public final void resetInput() {
        verticalInput = horizontalInput = heldDirection = pressedDirection = 0;
        firePressed = softKeyPressed = confirmPressed = softLeftPressed = softRightPressed = false;
        for (int i = 0; i < keyFlags.length; i++) {
            keyFlags[i] = false;
        }
        anyKey = false;
    }
}
