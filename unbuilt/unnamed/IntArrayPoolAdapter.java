package unnamed;

public final class IntArrayPoolAdapter implements ArrayAdapter<int[]> {
    private static final String TAG = "IntegerArrayPool";


    @Override
    public int getLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int getElementSizeInBytes() {
        return 4;
    }
}
