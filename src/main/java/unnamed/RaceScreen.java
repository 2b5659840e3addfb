package unnamed;

import javax.microedition.lcdui.Graphics;

public class RaceScreen extends Screen {
    public void onEnter() {}
    public void onExit() {}
    public void onKey(int delta) {}
    public void paintContent(Graphics g) {}
}
