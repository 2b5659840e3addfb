/*
 * Provides a timer that a subclass starts through onStart; once its duration has passed, it
 * reports a hit and can give image a follow-up action.
 */
package unnamed;

public abstract class TimedAction extends GameScreenBase{

  public final void clear() {
    if (child != null) {
      child.clear();
      child = null;
    }

    image = null;
  }

  public final void resetHit() {
    hit = false;
  }

  public final void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public abstract boolean onStart(int dt);

  /**
   * Once elapsed reaches duration, each later call returns true while active stays set. While
   * inactive, onStart is tried at most once per core.tick, and lastTick starting at -1 lets the
   * first call try.
   */
  public final boolean update(int dt) {
    hit = false;

    if (active) {
      elapsed += dt;

      if (elapsed >= duration) {
        hit = true;

        if (child != null) {
          image.setBehavior(child);
        }
      }
    } else if (lastTick != core.tick) {
      // start at most once per tick
      lastTick = core.tick;

      if (onStart(dt)) {
        active = true;
        elapsed = 0;
      }
    }

    return hit;
  }

  public TimedAction child;
  public Sprite image;
  public long lastTick = -1;
  public boolean active = false;
  public int x, y, duration, elapsed;
  private boolean hit = false;
}
