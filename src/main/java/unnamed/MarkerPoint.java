package unnamed;

public class MarkerPoint {
    public float positionX;
    public float positionY;
    public String tag;
    public MarkerPoint(float positionX, float positionY, String tag) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.tag = tag;
    }
}
