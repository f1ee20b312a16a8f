package app.event;

/**
 * Stands in for the Play services event sink that the remnant NoopEventSink implements.
 */
public interface EventSink {
    void apply(Event e);
}
