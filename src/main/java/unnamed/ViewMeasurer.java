package unnamed;

import android.view.View;

public interface ViewMeasurer {
    long measure(View view);
}
