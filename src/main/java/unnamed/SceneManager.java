package unnamed;

/**
 * Maps scene names to indices up to 64 entries and loads each scene lazily on first use.
 */
public abstract class SceneManager extends GameScreenBase{

  public final Object getScene(int index) {
    if (sceneCache[index] == null) {
      sceneCache[index] = loadScene(sceneNames[index]);
    }

    return sceneCache[index];
  }

  public final void select(int id) {
    switchTo(id, true);
  }

  public final void switchTo(int id, boolean animate) {
    // Reselecting the current scene does nothing, and nothing switches while playback is disabled
    // or no scene is registered.
    if (id != current && core.playbackEnabled && sceneCount > 0) {
      deselect();
      current = id;
      activate(id, animate);
    }
  }

  /**
   * Returns the existing index for a known name, so registering the same name twice adds no
   * duplicate; a 65th new name overflows the array.
   */
  public final int register(String name) {
    for (int i = 0; i < sceneNames.length; i++) {
      if (sceneNames[i] != null && sceneNames[i].equals(name)) {
        return i;
      }
    }

    sceneNames[sceneCount] = name;
    return sceneCount++;
  }

  public final void deselect() {
    if (current != -1) {
      unloadScene();
    }

    current = -1;
  }
  
  public String[] sceneNames = new String[64];
  public Object[] sceneCache = new Object[64];
  public int current = -1;
  public int sceneCount = 0;
  
  public abstract Object loadScene(String name);
  public abstract void activate(int id, boolean fadeIn);
  public abstract void unloadScene();
}
