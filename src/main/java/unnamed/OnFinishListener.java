package unnamed;

public interface OnFinishListener {

    void onFinished();
}
