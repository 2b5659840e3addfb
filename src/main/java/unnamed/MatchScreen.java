package unnamed;

public final class MatchScreen extends RaceScreen {
}
