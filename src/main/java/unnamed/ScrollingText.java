/*
 * Shows a title and a clipped body of wrapped text that scrolls upward. onEnter splits the text
 * into a title and body lines. onKey advances a fixed-point offset from the held direction and
 * elapsed time, and handles leaving the screen. paintContent draws the lines that fall inside the
 * viewport. With a nonzero base speed the text runs by itself and ends in a "Press any key"
 * prompt; with base speed 0 it moves only under player control and stays within the text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollingText extends Screen{

  public ScrollingText(String text, TextFont font, Screen nextScreen) {
    this(text, font);

    this.nextScreen = nextScreen;
  }

  public ScrollingText(String text, TextFont font) {
    this.textFont = font;
    originX = 0;
    lineHeight = font.lineHeight();
    originY = lineHeight;
    width = screenWidth;
    offsetY = screenHeight - originY;
    // Speeds are in 1/1024 pixel per millisecond. At 25 (0x19), a 1000 ms frame adds 25000 to
    // scrollOffset, which becomes 24 pixels after the >> 10.
    baseSpeed = 0x19;
    fastSpeed = 0x2d;
    reverseSpeed = 0xa;
    this.text = text;
  }

  public void onEnter() {
    scrollOffset = 0;
    state = 0;
    finished = false;
    // Only the first line of the first wrapped block is used, as the title; the second block
    // becomes the scrolling body.
    TextBlock[] tempPage = TextWrapper.wrap(text, '\n', '^', textFont, width);
    title = tempPage[0].entries[0].text;
    lines = tempPage[1];
    // The body height plus the viewport height, so auto scrolling finishes only after the last
    // line has left the viewport.
    totalHeight = lines.count * (lineHeight + lineGap);
    totalHeight += offsetY;
  }

  public void onExit() {
    lines = null;    
  }

  public void paintContent(Graphics g) {

    if (finished) {
      textFont.drawCentered(g, "Press any key", screenHeight / 2);

      return;
    }

    int dx = originX;
    int dy = originY - (scrollOffset >> 10);

    // With auto scrolling the body starts below the viewport and rises into it.
    if (baseSpeed != 0) {
      dy += offsetY;
    }

    g.setColor(color);
    textFont.drawCentered(g, title, 0);

    core.setClip(g, originX, originY, width, offsetY);

    TextLine[] lines_i = lines.entries;

    for (int i = 0; i < lines.count; i++) {
      // Lines with y at or above 1 or at or below screenHeight are skipped; the clip set above
      // trims partial lines at the viewport edges.
      if (dy < screenHeight && dy > 1) {
        textFont.drawString(g, lines_i[i].text, dx + lines_i[i].offset, dy);
      }

      dy += textFont.lineHeight() + lineGap;
    }

    core.resetClip(g);
    
  }//fim do método paintContent(Graphics) 

  public final void setOrigin(int x, int y, int width, int offsetY) {
    this.originX = x;
    this.originY = y;
    this.width = width;
    this.offsetY = offsetY;
  }

  public final void setSpeeds(int reverse, int base, int fast) {
    this.reverseSpeed = reverse;
    this.baseSpeed = base;
    this.fastSpeed = fast;
  }

  public void onKey(int dt) {
    boolean move = false;

    if (!finished) {
      if (!scrollPaused) {
        // Later checks override earlier ones, so a direction press this frame stops the scroll
        // whatever is held. While scrollPaused is set, speed keeps its previous value and the
        // offset still advances.
        if (core.heldDirection == -1) {
            speed = fastSpeed;
            move = true;
        }

        if (core.heldDirection == 1) {
            speed = reverseSpeed;
            move = true;
        }

        if (core.heldDirection == 0) {
            speed = baseSpeed;
            move = true;
        }
        
        if(core.pressedDirection != 0){
           speed = 0;
           move = true;
        }
      } 
      
      scrollOffset += speed * dt;

      int scroll = scrollOffset >> 10;

      if (scroll > totalHeight) {
        if (baseSpeed != 0) {
          finished = true;
        }
      }

      // without automatic scrolling, keep the offset within the text
      if (baseSpeed == 0) {
        if (move == true) {
          // border is the furthest pixel offset that keeps the viewport on the text. state records
          // 0 at the top, 2 at the bottom and 1 in between.
          int border = totalHeight - (2 * offsetY);

          if (scrollOffset < 0) {
            scrollOffset = -1;
            state = 0;
          } else if (scroll > border) {
            state = 2;
            scrollOffset = (border + 1) << 10;
          } else {
            state = 1;
          }
        }
      }
    }

    // Fire leaves at any time; other keys leave only after auto scrolling has finished.
    if ((core.anyKeyPressed() && finished) || core.firePressed) {
        core.firePressed = false;

        if (nextScreen != null) {
            core.setScreen(nextScreen);
        } else {
            core.goBack();
        }
    }

  }//fim do método onKey()
  
  public TextFont textFont;
  public String text, title;
  public TextBlock lines;
  public int state = -1, speed, lineGap = 0, totalHeight, scrollOffset, baseSpeed, fastSpeed, reverseSpeed;
  public int originX, originY, width, lineHeight, offsetY, color;
  public boolean scrollPaused = false;
  
}
