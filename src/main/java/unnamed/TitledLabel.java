package unnamed;

/**
 * TileMap built with no third argument.
 */
public final class TitledLabel extends TileMap {

	public TitledLabel(String title, String anim) {
		super(title, anim, null);
	}
	
	
}
