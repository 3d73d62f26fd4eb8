package unnamed;

/** The ad layer's debug log switch (AppInitializer sets it from the app's ad settings). */
public class LogSwitch {
    public static volatile boolean debugEnabled;
}
