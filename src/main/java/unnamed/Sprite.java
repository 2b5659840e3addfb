/*
 * Positioned image whose x and y are kept in fixed point: setPosition shifts by core.fixedShift
 * and drawAtPosition divides by core.fixedScale. setAnchor turns Graphics anchor flags into pixel
 * offsets from the sprite size, which subclasses such as NameEntry add when drawing. An optional
 * TimedAction is attached with setBehavior, started at once, and advanced by updateBehavior before
 * the overridable onUpdate.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends GameScreenBase {

    public int x;
    public int y;
    public int anchorX;
    public int anchorY;
    public int anchor;
    public int width;
    public int height;
    public Image image;
    public int frameX;
    public int frameY;
    public boolean animating;
    public TimedAction behavior = null;

    public Sprite(String imageSrc) {
        // Size, anchor and position are all reset from the image, so anchors must be set after
        // construction.
        setImage(loadImage(imageSrc));
    }

    public Sprite(Image image) {
        setImage(image);
    }

    public Sprite() {
        setImage(null);
    }

    /**
     * The image is centered on the screen center point.
     */
    public final void centerOnScreen() {
        setPosition(screenWidth / 2, screenHeight / 2);
        setAnchor(Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * The behavior is cleared as well as detached.
     */
    public void release() {
        image = null;
        releaseBehavior();
        behavior = null;
    }

    public final void releaseBehavior() {
        if (behavior != null) {
            behavior.clear();
            behavior = null;
        }
    }

    public final void setBehavior(TimedAction action) {
        if (behavior != null) {
            behavior.clear(); // LIMPA AÇÃO ANTIGA
            behavior = null; // ANULA REFERENCIA
        }
        behavior = action;
        // The action must be non-null; binding it to this sprite lets it move this sprite's
        // coordinates.
        behavior.image = this;
        startBehavior();
    }

    public void draw(Graphics graphics, int x, int y) {
        graphics.drawImage(image, x, y, anchor);
    }

    public void drawAtPosition(Graphics graphics) {
        draw(graphics, x / core.fixedScale, y / core.fixedScale);
    }

    public final void startBehavior() {
        behavior.resetHit();
        animating = false;
        // One time unit, so the behavior applies its first step immediately.
        behavior.onStart(1);
    }

    public final void setAnchor(int anchors) {
        anchor = anchors;
        // If no horizontal or vertical flag matches, that offset keeps this large negative value.
        anchorX = -2000000000;
        anchorY = -2000000000;
        if ((anchor & Graphics.RIGHT) > 0) {
            // Offsets use the current size, e.g. HCENTER on a 30-wide sprite gives -15.
            anchorX = -width;
        } else if ((anchor & Graphics.LEFT) > 0) {
            anchorX = 0;
        } else if ((anchor & Graphics.HCENTER) > 0) {
            anchorX = -(width / 2);
        }
        if ((anchor & Graphics.TOP) > 0) {
            anchorY = 0;
        } else if ((anchor & Graphics.BOTTOM) > 0) {
            anchorY = -height;
        } else if ((anchor & Graphics.VCENTER) > 0) {
            anchorY = -(height / 2);
        }
    }

    public final void setPosition(int x, int y) {
        this.x = x << core.fixedShift;
        this.y = y << core.fixedShift;
    }

    public final boolean updateBehavior(int deltaTime) {
        if (behavior != null) {
            // The behavior's result goes into animating; the return value comes from onUpdate.
            animating = behavior.update(deltaTime);
        }
        return onUpdate(deltaTime);
    }

    public boolean onUpdate(int deltaTime) {
        return false;
    }

    private void setImage(Image image) {
        width = 0;
        height = 0;
        this.image = image;
        if (image != null) {
            width = image.getWidth();
            height = image.getHeight();
        }
        frameX = 0;
        frameY = 0;
        anchor = Graphics.LEFT | Graphics.TOP;
        anchorX = 0;
        anchorY = 0;
        x = 0;
        y = 0;
        animating = true;
    }
}
