/*
 * A TileMap made from an image and a data resource, with null as the third argument.
 */
package unnamed;

public final class TitledLabel extends TileMap {

	public TitledLabel(String imageName, String dataName) {
		super(imageName, dataName, null);
	}
	
	
}
