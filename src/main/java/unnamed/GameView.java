/*
 * Full-screen canvas that decides where frames are drawn and passes key events to the GameBase. A
 * double-buffered base gets an off-screen image of its buffer size, and that image's graphics
 * become the draw target; otherwise drawing goes straight to the canvas graphics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import jbase.core.GameBase;

/**
 * Full-screen canvas that shows the frames drawn into its buffer and forwards key events to the
 * GameBase.
 */
public final class GameView extends GameCanvas
{
    public GameBase base = null;
    
    public GameView(GameBase base)
    {
        // Passing false keeps the normal key callbacks, so keyPressed and keyReleased below
        // receive keys.
        super(false);
        setFullScreenMode(true);
        
        this.base = base;
        
        if (this.base.doubleBuffered)
        {
            this.base.bufferImage = Image.createImage(this.base.bufferWidth, this.base.bufferHeight);
            this.base.drawGraphics = this.base.bufferImage.getGraphics();
        }
        else
        {
            this.base.drawGraphics = this.getGraphics();
        }
    }
    
    public final void paint (Graphics g)
    {
        super.paint(g);
    }
    
    public final void keyPressed(int keyCode)
    {
        base.keyPressed(keyCode);
    }
    
    public final void keyReleased(int keyCode)
    {
        base.keyReleased(keyCode);
    }
}
