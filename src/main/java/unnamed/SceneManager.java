package unnamed;

/**
 * Maps sound names to indices up to 64 entries and loads each sound lazily on first use.
 */
public abstract class SceneManager extends GameScreenBase{

  public final Object getPlayer(int index) {
    if (players[index] == null) {
      players[index] = loadPlayer(soundNames[index]);
    }

    return players[index];
  }

  public final void select(int id) {
    switchTo(id, true);
  }

  public final void switchTo(int id, boolean loop) {
    // Reselecting the current sound does nothing, and nothing switches while playback is disabled
    // or no sound is registered.
    if (id != current && core.playbackEnabled && soundCount > 0) {
      deselect();
      current = id;
      activate(id, loop);
    }
  }

  /**
   * Returns the existing index for a known name, so registering the same name twice adds no
   * duplicate; a 65th new name overflows the array.
   */
  public final int register(String name) {
    for (int i = 0; i < soundNames.length; i++) {
      if (soundNames[i] != null && soundNames[i].equals(name)) {
        return i;
      }
    }

    soundNames[soundCount] = name;
    return soundCount++;
  }

  public final void deselect() {
    if (current != -1) {
      unload();
    }

    current = -1;
  }
  
  public String[] soundNames = new String[64];
  public Object[] players = new Object[64];
  public int current = -1;
  public int soundCount = 0;
  
  public abstract Object loadPlayer(String name);
  public abstract void activate(int id, boolean loop);
  public abstract void unload();
}
