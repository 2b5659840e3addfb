package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Test;

public class StartTest {

    @Test
    public void slideshowThenLogoThenMenu() {
        boot();
        ImageSlideshow show = waitFor(ImageSlideshow.class);
        assertEquals(0, show.index);

        // any key shows the next image at once; then it stays 2.5 s
        press(FIRE);
        assertEquals(1, show.index);
        long shown = System.currentTimeMillis();
        MainMenu menu = waitFor(MainMenu.class);
        // Checks 2300 rather than 2500 ms, leaving slack for time spent between the key press and
        // this reading.
        assertTrue(System.currentTimeMillis() - shown >= 2300);

        // the logo with PRESS ANY BUTTON waits for a key, which only dismisses it
        sleep(300);
        assertEquals(0, menu.state);
        press(FIRE);
        assertEquals(1, menu.state);
        assertEquals(0, menu.mode);
        assertEquals(0, menu.selected);
        assertSame(menu, screen());
    }
}
