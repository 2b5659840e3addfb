/*
 * Plays MIDI tracks through the Mobile Media API. loadPlayer builds a Player from a resource
 * stream, activate starts a track once or endlessly, and unload stops the current track's player
 * without closing it; closePlayer releases it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MidiPlayer extends SceneManager {
   
   public static void closePlayer (Object sound) {
      Player player = (Player) sound;
      player.close();
   }

   /**
    * Returns null when the resource cannot be read or no MIDI player can be created, after
    * printing the stack trace.
    */
   public final Object loadPlayer(final String resName) {
      Player player = null;

      try {
         InputStream midiStream = openResource(resName);
         player = Manager.createPlayer(midiStream, "audio/midi");

      } catch (IOException ex) {
         ex.printStackTrace();
      } catch (MediaException ex) {
         ex.printStackTrace();
      }

      return player;
   }

   public final void activate(final int track, final boolean loop) {
      final Player mp = (Player) getPlayer(track);

      // In the Media API a loop count of -1 repeats without end, and 1 plays the track once.
      mp.setLoopCount(loop ? -1 : 1);

      try {
         mp.start();
      } catch (MediaException ex) {
      }
   }

   public void unload() {
      final Player mp = (Player) getPlayer(current);
      
      try {
         mp.stop();
      } catch (MediaException ex) {
      }
   }
}
