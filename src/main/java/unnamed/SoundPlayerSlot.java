/*
 * Stops and closes the player in the current slot, then empties that slot; a MediaException from
 * stop is ignored so closing still happens.
 */
package unnamed;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayerSlot extends MidiPlayer {

	public final void unload() {
		Player player = (Player) getPlayer(current);
                try {
                    player.stop();
                } catch (MediaException exception) {
                }
		closePlayer(player);
		players[current] = null;
	}

}
