package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

public interface KeyProvider {
  @NonNull
  Set<KeyEntry> getKeys();
}
