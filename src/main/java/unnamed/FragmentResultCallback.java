package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentResultCallback {
    void onResult(Fragment fragment, int resultCode);
}
