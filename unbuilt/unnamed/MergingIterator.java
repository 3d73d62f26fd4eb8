package unnamed;

public class MergingIterator extends ExtendedIterators.BaseIterator {

    private final PrimitiveIterators.LongIterator sourceIterator;
    private final LongCombiner combiner;

    public MergingIterator(PrimitiveIterators.LongIterator sourceIterator, LongCombiner combiner) {
        this.sourceIterator = sourceIterator;
        this.combiner = combiner;
    }

    @Override
    public void advance() {
        if (hasNextFlag = sourceIterator.hasNext()) {
            long value = sourceIterator.nextLong();
            // Once the flag is set, fold the new value into the previous one
            if (hasCombiner) {
                current = combiner.combine(current, value);
            } else {
                current = value;
            }
        }
    }
}
