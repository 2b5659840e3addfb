/*
 * Holds one wrapped line and the offset that centres it: (w - strWidth) / 2.
 */
package unnamed;

public final class TextLine {

	public String text;
	public int offset;

	public TextLine(String str, int strLen, int strWidth, int w) {
		text = str;
		offset = w - strWidth >> 1;
	}
	
	
}
