/*
 * Keeps ranked score tables in memory and moves them to and from the device record store.
 * addHistoryScore and addSuicideScore apply the same ranking rules, each to its own arrays.
 * saveRecords serializes every table plus GameState.soundOn into one record, and loadRecords reads
 * it back through restoreState, so serialize and restoreState must agree on the layout. Scores sit
 * highest first, and unused slots hold the dash placeholder with a score of 0.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Keeps two six-entry score tables plus a third six-entry name/value table, and persists all three
 * with the sound flag as record 1 of the "FoC2.rec" record store.
 */
public final class HighScores {

  public String[] historyNames;
  public String[]   suicideNames;
  public String[]             extraNames = null;
  
  public int[]        historyScores;
  public int[]          suicideScores;
  public int[] extraValues = null;

  /**
   * Holds the outcome of the last addHistoryScore call; addSuicideScore uses a local flag and
   * leaves this field alone.
   */
  public boolean updated = false;

  public HighScores() {
    
    historyNames = new String[6];
    suicideNames = new String[6];
    extraNames = new String[6];
    
    historyScores = new int[6];
    suicideScores = new int[6];
    extraValues = new int[6];

    // Every slot starts with a placeholder name and a score of 0, so any positive score ranks
    // above an empty slot and serialize never meets a null name.
    for (int i = 0; i < 6; i++) {
      historyNames[i] = "--------";
      suicideNames[i] = "--------";
      extraNames[i] = "--------";
      
      historyScores[i] = 0;
      suicideScores[i] = 0;
      extraValues[i] = 0;
    }
  }

  public final void addHistoryScore(String name, int score) {
    updated = false;
    int i = 0;

    // First pass: if the name is already listed with a lower score, that score is raised in place.
    // The i-- cancels the i++ that follows, so i still points at that slot when the loop stops.
    while (i < 6 && updated == false) {
      if (historyNames[i].equals(name) && score > historyScores[i]) {
        historyNames[i] = name;
        historyScores[i] = score;

        updated = true;

        i--;
      }

      i++;
    }
    // Bubbles the raised entry upward past every entry with a smaller score. With scores 50, 40,
    // 30 and the third raised to 45, it swaps once with 40 and stops below 50.
    if (updated && i != 0) {
      while (i > 0 && historyScores[i - 1] < historyScores[i]) {
        String sName = historyNames[i - 1];
        int sScore = historyScores[i - 1];

        historyNames[i - 1] = historyNames[i];
        historyScores[i - 1] = historyScores[i];

        historyNames[i] = sName;
        historyScores[i] = sScore;

        i--;
      }
    }
        
    // Second pass, taken when no entry with this name was raised, which includes a name already
    // listed with an equal or higher score. The entry goes before the first strictly lower score,
    // lower entries shift down, and the sixth entry drops off. Adding 35 to 50, 40, 30, 0, 0, 0
    // gives 50, 40, 35, 30, 0, 0. A score not above any listed score is not inserted.
    if (updated == false) {
      i = 0;

      while (i < 6) {
        if (score > historyScores[i]) {
          if (i != 5) {
            for (int p = 5; p > i; p--) {
              historyNames[p] = historyNames[p - 1];
              historyScores[p] = historyScores[p - 1];
            }
          }

          historyNames[i] = name;
          historyScores[i] = score;
          
          // Setting i to 6 ends the loop after a single insertion.
          i = 6;
          
          updated = true;
        }
        i++;
      }
    }

    System.out.println("Atualizou Recordes História: " + updated);
  }

  /**
   * Applies the same two passes as addHistoryScore to the second table.
   */
  public final void addSuicideScore(String name, int score) {
    boolean updated = false;
    int i = 0;

    while (i < 6 && updated == false) {
      if (suicideNames[i].equals(name) && score > suicideScores[i]) {
        suicideNames[i] = name;
        suicideScores[i] = score;

        updated = true;

        i--;
      }

      i++;
    }
    if (updated && i != 0) {
      while (i > 0 && suicideScores[i - 1] < suicideScores[i]) {
        String sName = suicideNames[i - 1];
        int sScore = suicideScores[i - 1];

        suicideNames[i - 1] = suicideNames[i];
        suicideScores[i - 1] = suicideScores[i];

        suicideNames[i] = sName;
        suicideScores[i] = sScore;

        i--;
      }
    }

    if (updated == false) {
      i = 0;

      while (i < 6) {
        if (score > suicideScores[i]) {
          if (i != 5) {
            for (int p = 5; p > i; p--) {
              suicideNames[p] = suicideNames[p - 1];
              suicideScores[p] = suicideScores[p - 1];
            }
          }

          suicideNames[i] = name;
          suicideScores[i] = score;
          
          i = 6;
          
          updated = true;
        }
        i++;
      }
    }

    System.out.println("Atualizou Recordes Suicida: " + updated);
  } // fim do método addSuicideScore(String, int)

  public final void loadRecords() {
    try {
      // Passing true creates the store if it is missing, so a first run gets an empty store
      // instead of an exception.
      RecordStore recStore = RecordStore.openRecordStore("FoC2.rec", true);

      // An empty store means nothing was saved yet, so the sound starts on.
      if (recStore.getNumRecords() > 0) {
        // Record ids in a record store start at 1, and saveRecords only ever writes that single
        // record.
        restoreState(recStore.getRecord(1));
      } else {        
        GameState.soundOn = true;
      }
      recStore.closeRecordStore();
    } catch (RecordStoreFullException e) {
        System.out.println("Exeção 1");
        e.printStackTrace();
    } catch (RecordStoreNotFoundException e) {
        System.out.println("Exeção 2");
        e.printStackTrace();
    } catch (RecordStoreException e) {
        System.out.println("Exeção 3");
        e.printStackTrace();
    }
    System.out.println("Carregou Recordes");
  }

  public final void saveRecords() {
    try {
      RecordStore recStore = javax.microedition.rms.RecordStore.openRecordStore("FoC2.rec", true);

      //if recStore is empty, add to it
      if (recStore.getNumRecords() == 0) {
        // On an empty store, addRecord creates the first record with id 1, which is the id that
        // loadRecords reads and that later saves overwrite.
        byte[] byteStore = serialize();
        recStore.addRecord(byteStore, 0, byteStore.length);
        
      } else{ 
        //Record is already stored, so simply update
        byte[] byteStore = serialize();
        recStore.setRecord(1, byteStore, 0, byteStore.length);
        
      }
      recStore.closeRecordStore();
    } catch (RecordStoreException e) {
      e.printStackTrace();
    }
    System.out.println("Salvou Recordes");
  }// fim do método saveRecords()

  /**
   * Layout per slot: three UTF strings then three ints, six slots in order, then the sound
   * boolean. restoreState must read in exactly this order.
   */
  private byte[] serialize() {   
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    DataOutputStream dataStream = new DataOutputStream(byteStream);
    int i = 0;

    // An IOException in one slot is printed, and the loop goes on to the next slot.
    while (i < 6) {
      try {
        dataStream.writeUTF(historyNames[i]);
        dataStream.writeUTF(suicideNames[i]);
        dataStream.writeUTF(extraNames[i]);
        
        dataStream.writeInt(historyScores[i]);
        dataStream.writeInt(suicideScores[i]);
        dataStream.writeInt(extraValues[i]);
        
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
      i++;
    }

    try {
      dataStream.writeBoolean(GameState.soundOn);
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }

    byte[] tmp = byteStream.toByteArray();

    try {
      byteStream.close();
      dataStream.close();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }

    return tmp;
  }// fim do método serialize()

  /**
   * Reads the fields back in the order serialize wrote them. If the record is shorter, each
   * failing read prints its exception and leaves that field unchanged, including soundOn.
   */
  private void restoreState(byte[] stream) {    
    ByteArrayInputStream byteStream = new ByteArrayInputStream(stream);
    DataInputStream dataStream = new DataInputStream(byteStream);
    int i;

    // Arrays are reallocated only in pairs, and only when one array of a pair is null, which the
    // constructor never leaves.
    if (historyNames == null || historyScores == null) {
      historyNames = new String[6];
      historyScores = new int[6];
    }

    if (suicideNames == null || suicideScores == null) {
      suicideNames = new String[6];
      suicideScores = new int[6];
    }

    if (extraNames == null || extraValues == null) {
      extraNames = new String[6];
      extraValues = new int[6];
    }

    i = 0;

    while (i < 6) {
      try {
        historyNames[i] = dataStream.readUTF();
        suicideNames[i] = dataStream.readUTF();
        extraNames[i] = dataStream.readUTF();
        
        historyScores[i] = dataStream.readInt();
        suicideScores[i] = dataStream.readInt();
        extraValues[i] = dataStream.readInt();
        
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }

      i++;
    }

    try {
      GameState.soundOn = dataStream.readBoolean();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }

    try {
      byteStream.close();
      dataStream.close();
    } catch (Exception e) {
    }
  } // fim do método restoreState(byte[])
}
