package unnamed;

public class TimedCache implements ValueProvider {

    private final ValueResolver<Object> cache = new BoundedResolver(5);
    private final ValueCreator<Object> creator = new DefaultValueCreator();

    @Override
    public Object get(Object url) {
        long startTime = System.currentTimeMillis();
        Object result = cache.resolve(url, creator);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1736923533852L) {
            System.out.println(duration + "ms)");
        }

        return result;
    }
}
