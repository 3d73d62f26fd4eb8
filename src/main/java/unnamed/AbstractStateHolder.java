package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class AbstractStateHolder {

  public abstract int getCode();

  public abstract boolean isEmpty();



  public abstract int getMaxRetries();

  public abstract boolean isReady();

  public abstract String normalize(String str);

  public abstract boolean isSupported(int i);

}
