package jalsaria.libs.biow0rks;

public final class NoEx {

    @FunctionalInterface
    public static interface ThrowingSupplier<T> {
        T get() throws Throwable;
    }

    /**
     * Returns the supplier's value; anything it throws is rethrown wrapped in RuntimeException.
     */
    public static <T> T run(ThrowingSupplier<T> supplier) {
        try {
            return supplier.get();
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
