package io.dorlevia.android.avs.component;

/**
 * Singleton which transforms the un-boxed {@link Long} value of the given {@link Long}.
 */
public final class LongValueFunction implements io.reactivex.functions.Function {

    private static final LongValueFunction INSTANCE = new LongValueFunction();

    private LongValueFunction() {
    }

    /**
     * Gets instance of {@link LongValueFunction}
     *
     * @return {@link LongValueFunction}
     */
    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object value) {
        // Throws ClassCastException for input that is not a Long; the result is boxed again by the
        // Object return type.
        return ((Long) value).longValue();
    }
}
