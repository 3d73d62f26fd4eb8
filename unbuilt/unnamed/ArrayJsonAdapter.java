package unnamed;

import com.squareup.moshi.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public final class ArrayJsonAdapter extends JsonAdapter<Object> {
  public static final JsonAdapter.Factory FACTORY =
      new JsonAdapter.Factory() {
        @Override
        public @Nullable JsonAdapter<?> create(
            Type type, Set<? extends Annotation> annotations, Moshi moshi) {
          Type elementType = Types.arrayComponentOf(type);
          if (elementType == null) return null;
          if (!annotations.isEmpty()) {
            return null;
          }
          Class<?> elementClass = Types.rawType(elementType);
          JsonAdapter<Object> elementAdapter = moshi.adapter(elementType);
          return new ArrayJsonAdapter(elementClass, elementAdapter).nullSafe();
        }
      };

  private final Class<?> componentType;
  private final JsonAdapter<Object> elementAdapter;

  public ArrayJsonAdapter(Class<?> componentType, JsonAdapter<Object> elementAdapter) {
    this.componentType = componentType;
    this.elementAdapter = elementAdapter;
  }

  @Override
  public String toString() {
    return elementAdapter + ".array()";
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writer.beginArray();
    int size = Array.getLength(value);
    for (int i = 0; i < size; i++) {
      elementAdapter.toJson(writer, Array.get(value, i));
    }
    writer.endArray();
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    List<Object> list = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      list.add(elementAdapter.fromJson(reader));
    }
    reader.endArray();
    Object array = Array.newInstance(componentType, list.size());
    for (int i = 0; i < list.size(); i++) {
      Array.set(array, i, list.get(i));
    }
    return array;
  }
}
