package unnamed;

import java.util.Set;

public final class MultimapSetHelper {

    public static Set elementSet(ElementSetSource multimap) {

        return multimap.elementSet();
    }
}
