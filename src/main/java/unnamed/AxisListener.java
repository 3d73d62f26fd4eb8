package unnamed;

public interface AxisListener {
    void onAxisChanged(float x, float y, float z);
}
