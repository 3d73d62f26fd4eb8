package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentVisibilityListener {

    void onFragmentChanged(
            Fragment fragment, int visibility, int currentState);
}
