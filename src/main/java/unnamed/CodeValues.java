package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** Code and its values. */
public final class CodeValues {
  public final int code;
  public final ImmutableList<Integer> values;

  public CodeValues(int code, List<Integer> values) {
    this.code = code;
    this.values = ImmutableList.copyOf(values);
  }
}
