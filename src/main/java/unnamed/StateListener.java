package unnamed;

public interface StateListener {
    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;

    void onStateChanged(int state);
}
