package io.dorlevia.android.avs.component.audioplayer;

/**
 * One factory is shared, but get() builds a new StreamExtractor on every call, so extractors are
 * never shared.
 */
public final class StreamExtractorFactory implements dagger.internal.Factory {

    private final static StreamExtractorFactory instance = new StreamExtractorFactory();

    /**
     * Get the factory instance
     *
     * @return The factory instance
     */
    public final static dagger.internal.Factory<StreamExtractor> getFactory() {
        // Always returns the same instance.
        return instance;
    }

    /**
     * Create a new StreamExtractor instance
     *
     * @return A new StreamExtractor instance
     */
    @Override
    public final Object get() {
        return new StreamExtractor();
    }

}
