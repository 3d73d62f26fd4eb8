package unnamed;

/** The two texts of a message event that AppInitializer.postMessageEvent posts on the event bus. */
public class EventPayload {
    public final String first;
    public final String second;

    public EventPayload(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
