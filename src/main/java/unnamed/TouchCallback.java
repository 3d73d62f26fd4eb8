package unnamed;

import android.view.View;

public interface TouchCallback {

    void onTouch(View view,float downX,float downY);

}
