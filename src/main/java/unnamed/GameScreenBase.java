package unnamed;

import java.util.Random;

import jbase.core.GameBase;

public abstract class GameScreenBase extends Utils {

    public static GameBase core;
    public static int screenHeight;
    public static int screenWidth;

    public GameScreenBase() {
        // Random is static and shared, so only the first screen or sprite seeds it with the clock.
        if (random == null) { // VERIFICA SE JÁ EXISTE UMA INSTANCIA DE Random.class PARA EVITAR CRIAR VARIAVEIS DESNECESSARIAS
            random = new Random();
            random.setSeed(System.currentTimeMillis());
        }
        // The canvas size is copied into statics on each construction, so core must be set before
        // any subclass is created.
        screenWidth = core.canvasWidth;
        screenHeight = core.canvasHeight;
    }
}
