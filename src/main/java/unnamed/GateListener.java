package unnamed;

public interface GateListener {

    void setEnabled(boolean enabled);

    void onStart();

}
