/*
 * Breaks a string into blocks of lines that fit a pixel width, using a shared Tokenizer that
 * reports line and paragraph separator counts with each token. Words are joined by single spaces
 * until the next would reach lineMaxW; each line becomes a TextLine centred in that width, and a
 * paragraph separator closes the current TextBlock. The tokenizer is static, so calls must not
 * overlap.
 */
package unnamed;

import java.util.Vector;

public final class TextWrapper {
    
    private static Tokenizer tokenizer = new Tokenizer();
    
    public static TextBlock[] wrap(String str,
                                   char newLineChar,
                                   char paragraphChar,
                                   TextFont font,
                                   int lineMaxW) {
        
        tokenizer.reset(str, newLineChar, paragraphChar);
        String lineStr = "";
        String toknStr = tokenizer.nextToken();
        Vector line = new Vector();
        Vector paragraph = new Vector();
        int tokenSize = 0;
        
        int blockOffset;
        
        for (tokenSize = 0; toknStr != null;) {
            // Each line separator closes the current line, so two in a row emit an empty line.
            for (blockOffset = 0; blockOffset < tokenizer.separatorCount; ++blockOffset) {
                addLine(line, lineStr, font, lineMaxW);
                lineStr = "";
            }

            // A paragraph break flushes the pending line, wraps the lines so far in a TextBlock
            // and clears the list for the next block.
            if (tokenizer.terminatorCount > 0) {
                addLine(line, lineStr, font, lineMaxW);
                paragraph.addElement(new TextBlock(line));
                line.removeAllElements();
                lineStr = "";
            }
            
            // tokenSize is the width of the line built so far; 0 means this word starts a line and
            // gets no leading space.
            tokenSize = font.measureWidth(lineStr);
            String lineBack = toknStr;
            if (tokenSize != 0) {
                toknStr = " " + toknStr;
            }
            
            blockOffset = font.measureWidth(toknStr);
            // Reaching lineMaxW exactly already forces a break; the word then starts the next line
            // without its space. A wide word on an empty line is kept there, not moved down.
            if (tokenSize != 0 && tokenSize + blockOffset >= lineMaxW) {
                addLine(line, lineStr, font, lineMaxW);
                lineStr = lineBack;
            } else {
                lineStr = lineStr + toknStr;
            }
            
            // the last token started a fresh line: emit it here, the tail check below skips it
            if ((toknStr = tokenizer.nextToken()) == null && blockOffset != 0 && tokenSize == 0) {
                addLine(line, lineBack, font, lineMaxW);
            }
        }

        // A pending line is flushed here when it held text before the last word was added, as with
        // "a b" on a wide line. The final block is always added, even with no lines.
        if (tokenSize != 0) {
            addLine(line, lineStr, font, lineMaxW);
        }
        
        paragraph.addElement(new TextBlock(line));
        TextBlock[] lineBlocks = new TextBlock[paragraph.size()];
        paragraph.copyInto(lineBlocks);
        
        return lineBlocks;
    }
    
    private static void addLine(Vector line, String lineStr, TextFont font, int lineMaxW) {
        line.addElement(new TextLine(lineStr, lineStr.length(), font.measureWidth(lineStr), lineMaxW));
    }
    
}
