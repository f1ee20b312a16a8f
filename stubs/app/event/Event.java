package app.event;

/**
 * Stands in for the Play services event type taken by the remnant NoopEventSink.
 */
public interface Event {
}
