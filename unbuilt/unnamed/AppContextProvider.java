package unnamed;

import android.content.Context;

public class AppContextProvider implements ContextSource {
    private static AppContextProvider instance;

    private ContextSource delegate;

    public static AppContextProvider getInstance() {
        if (instance == null) {
            synchronized (AppContextProvider.class) {
                if (instance == null) {
                    instance = new AppContextProvider();
                }
            }
        }
        return instance;
    }

    private AppContextProvider() {

    }

    public ContextSource getDelegate() {
        return delegate;
    }

    public void setDelegate(ContextSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public HostServices getHostServices() {
        return delegate == null ? null : delegate.getHostServices();
    }

    @Override
    public Context getContext() {
        return delegate == null ? null : delegate.getContext();
    }
}
