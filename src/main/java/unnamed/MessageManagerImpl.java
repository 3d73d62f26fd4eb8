package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The user's message center (AppInitializer.getUserListener): the account server's messages are not
 * rebuilt, so there is no unread message and the center has nothing to open.
 */
public class MessageManagerImpl implements MessageApi {

    @Override
    public void observeUnread(Function1<? super Boolean, Unit> observer) {
        observer.invoke(false);
    }

    @Override
    public void openMessageCenter(Context context) {
    }
}
