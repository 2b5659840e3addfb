/*
 * Splits a string into tokens made of allowed characters: codes from 0x20 to 255, except space,
 * the separator and the terminator. reset must be called before nextToken; each call skips
 * disallowed characters, then collects allowed ones up to the next disallowed character or the
 * end. For example, reset("ab cd", ',', ';') yields "ab", then "cd", then null. separatorCount and
 * terminatorCount count those characters skipped before the token just returned.
 */
package unnamed;

public final class Tokenizer {
   public String text;
   public int separatorCount, terminatorCount, length, tokenStart, position;
   public char terminator, separator;
   public boolean allowed[] = new boolean[256];
   public boolean finished;

   public Tokenizer() {
      // Codes below 0x20 are never part of a token; characters of 256 or above are outside this
      // table and cannot be looked up.
      for (int i = 0; i < 256; i++) 
         allowed[i] = (i >= 0x20);
      
      disallow(' ');
   }
   
   private void disallow(final char chr) {
      allowed[chr] = false;
   }
   
   public final String nextToken() {
      if (finished)
         return null;
      
      separatorCount = 0;
      terminatorCount = 0;
      
      char chr;
      do {
         // Expects non-empty text, since charAt is called before any length check.
         chr = text.charAt(position);
         
         if (!isAllowed(chr)) {
            position++;
            tokenStart = position;
            
            // Text ending in disallowed characters sets finished and returns null.
            if (position >= length) {
               finished = true;
               return null;
            }
            
            continue;
         }
         
         final int oldSeparatorCount = separatorCount;
         final int oldTerminatorCount = terminatorCount;
         
         // Reaching the end sets finished and steps position back to length, so the last token
         // runs to the end of the text.
         while (position >= length || isAllowed(text.charAt(position))) if ((++position) > length) {
            finished = true;
            position--;
            break;
         }
         
         // Restores the counts so the separators or terminators seen while scanning the token are
         // not included.
         separatorCount = oldSeparatorCount;
         terminatorCount = oldTerminatorCount;
         
         return text.substring(tokenStart, position);
      } while (true);
   }
   
   public final void reset(final String text, final char separator, final char terminator) {
      this.separator = separator;
      this.terminator = terminator;
      this.finished = false;
      
      this.text = text;
      this.position = tokenStart = 0;
      this.length = text.length();
   }
   
   private boolean isAllowed(final char chr) {
      boolean allowed = this.allowed[chr];

      if (chr == separator) {
         allowed = false;
         separatorCount++;
      }
      
      if (chr == terminator) {
         allowed = false;
         terminatorCount++;
      }
      
      return allowed;
   }
}
