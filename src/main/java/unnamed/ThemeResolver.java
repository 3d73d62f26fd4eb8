package unnamed;

import android.content.Context;

public interface ThemeResolver {


    int resolve(Context activity, int type);
}
