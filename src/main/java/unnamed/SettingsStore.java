package unnamed;

public class SettingsStore {

    private final PreferenceStore prefs = new PreferenceStore(AppInitializer.getApp(),
            StringDecoder.decode(""));

    public void saveValue(String value) {
        long __start = System.currentTimeMillis();
        prefs.put(StringDecoder.decode(""), value);
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923534006L) {
            System.out.println(__elapsed + "ms)");
        }
    }

    public String getValue() {
        long __start = System.currentTimeMillis();
        String __perfReturn = prefs.get(StringDecoder.decode(""));
        long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1736923534006L) {
            System.out.println(__elapsed + "ms)");
        }
        return __perfReturn;
    }
}
