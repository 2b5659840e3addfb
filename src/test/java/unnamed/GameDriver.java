package unnamed;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import jbase.core.GameBase;

/**
 * Boots the real game headless in MicroEmulator on a thread and drives it with MIDP key codes.
 */
public final class GameDriver {

    /**
     * STAR and POUND equal Canvas.KEY_STAR and KEY_POUND, and KEY_5, KEY_7 and KEY_9 are the
     * characters '5', '7' and '9'.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, STAR = 42, POUND = 35;
    public static final int KEY_5 = 53, KEY_7 = 55, KEY_9 = 57;

    public static Game boot() {
        // Records are kept in memory, and the device is 240 by 320 pixels.
        new Thread(() -> org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--rms",
                "memory", "--resizableDevice", "240", "320", "unnamed.Game"})).start();
        // Returns once the MIDlet is running and its first screen has been entered.
        waitUntil(() -> GameScreenBase.core != null && GameScreenBase.core.current != null, 20000);
        return (Game) GameScreenBase.core;
    }

    public static GameBase core() {
        return GameScreenBase.core;
    }

    public static Screen screen() {
        return core().current;
    }

    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            // Stops waiting as soon as the game fails, and reports the game's own error as the
            // cause.
            if (core() != null && core().hasError) {
                throw new AssertionError("the game stopped on an error", core().lastError);
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; screen is " + (core() == null ? null : screen()));
            }
            sleep(5);
        }
    }

    /** Waits until the given number of frames has run. */
    public static void frames(int count) {
        long target = core().tick + count;
        waitUntil(() -> core().tick >= target, 10000);
    }

    public static <T extends Screen> T waitFor(Class<T> type) {
        waitUntil(() -> type.isInstance(screen()), 20000);
        // Two frames more let the new screen finish onEnter and be painted before the test touches
        // it.
        frames(2);
        return type.cast(screen());
    }

    /** Holds a key for two frames, as a finger does, then lets the game run two more. */
    public static void press(int keyCode) {
        // Held for two frames so that at least one onKey sees the key before it is released.
        core().keyPressed(keyCode);
        frames(2);
        core().keyReleased(keyCode);
        frames(2);
    }

    public static void hold(int keyCode, long ms) {
        core().keyPressed(keyCode);
        sleep(ms);
        core().keyReleased(keyCode);
        frames(2);
    }

    /** From anywhere before the menu: skips the slideshow and the logo. */
    public static MainMenu toMenu() {
        waitUntil(() -> {
            // State 1 is taken to mean the menu is ready. Until then every pass presses FIRE.
            if (screen() instanceof MainMenu && ((MainMenu) screen()).state == 1) {
                return true;
            }
            press(FIRE);
            return false;
        }, 20000);
        return (MainMenu) screen();
    }

    /** From the main menu: picks the given item of each level in turn. */
    public static void choose(int... items) {
        for (int item : items) {
            // Five presses up reach the first item from anywhere, because the selection stops at
            // the top.
            for (int i = 0; i < 5; i++) {
                press(UP);
            }
            for (int i = 0; i < item; i++) {
                press(DOWN);
            }
            press(FIRE);
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
