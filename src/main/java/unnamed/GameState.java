/*
 * Holds the game's shared state as static fields that screens read and write directly, together
 * with the fixed menu, stage, message and pirate-name strings. CharacterSelect sets stage,
 * subIndex, pirate, picks, opponent and score when a run begins.
 */
package unnamed;

public final class GameState {

  public static int stage, subIndex, pirate, opponent, score;
  public static int mode = 0;
  public static int phase = 0;
  /**
   * Three opponent indices chosen by CharacterSelect, in order; the current opponent is taken as
   * picks[stage].
   */
  public static int[] picks = new int[3];
  public static int[] sound = new int[2];
  
  public static boolean recordsChanged, soundOn, gameOver;
  
  public static String[][] menuEntries = {{"TOURNAMENT", "SURVIVAL", "OPTIONS",      "HELP", "EXIT"},
                                          {    "EASY",     "NORMAL",  "HARD", "BACK"},
                                          {    "",         "RECORDS", "ABOUT", "BACK"}};
  
  public static String[] stageNames = {"SHIP", "CANYON", "VOLCANO", "BEACH"};
  
  public static String messages[] = {
      "CHOOSE YOUR PIRATE", 
      "LEVEL",
      "PRESS ANY BUTTON",
      "SOUND   ON",
      "SOUND   OFF",
      "Name      Points",
      "Press 9 to return",
      "Key 7: Skip intro",
      "Type a name with up to 8 letters",
      "Congratulations, you have finished the game^",
      "Points",
      "GAME OVER"};

  /**
   * Indexed by the pirate numbers 0 to 3 that are used in pirate, opponent and picks.
   */
  public static String[] pirateNames = {"SAM CUTLER",
                                        "JACKIE SAILS",
                                     "EZEKIEL DEADBONES",
                                  "FAUSTAIN SHARKTOOTH"};
  
  public static String pauseText = "Paused||Press:|'*' to return|to the game|'#' to return|to the menu^";
}
