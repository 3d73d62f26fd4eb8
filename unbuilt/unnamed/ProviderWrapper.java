package unnamed;

public final class ProviderWrapper implements InstanceProvider {
    public final Resource source;

    public ProviderWrapper(Resource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        ProvisionChecks.Nulls.checkNotNull(source);
        return source;
    }
}
