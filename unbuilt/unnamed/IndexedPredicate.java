package unnamed;

/**
 * A predicate that also receives the index of the tested element.
 */
public interface IndexedPredicate<T> {
	boolean test(int index, T value);
	
	class Factory {
		/**
		 * No instantiations
		 */
		private Factory() {
		}
		
		/**
		 * Wraps a predicate, ignoring the index.
		 */
		public static <T> IndexedPredicate<T> of(final SimplePredicate<? super T> predicate) {
			NullChecks.requireNonNull(predicate);
			return new IndexedPredicate<T>() {
				@Override
				public boolean test(int index, T thing) {
					return predicate.test(thing);
				}
			};
		}
	}
}
