package unnamed;

public interface CacheKeys {

    String cacheName = StringDecoder.decode("");

    String cacheKey = StringDecoder.decode("");


}
