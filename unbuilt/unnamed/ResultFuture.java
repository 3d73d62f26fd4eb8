package unnamed;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, ResultHolder<R> {}
