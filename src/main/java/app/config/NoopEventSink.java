package app.config;

import app.event.Event;
import app.event.EventSink;

import java.util.Objects;

/**
 * An {@link EventSink} whose {@code apply} always ends in a {@link NullPointerException}.
 */
public final class NoopEventSink implements EventSink {
  public static final EventSink INSTANCE = new NoopEventSink();

  @Override
  public void apply(Event e) {
    // A null event fails here. Every other event fails on the next line.
    Objects.requireNonNull(e);
    Objects.requireNonNull(null);
    throw null;
  }
}
