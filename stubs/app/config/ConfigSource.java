package app.config;

/**
 * Stands in for the Play services configuration-source interface that the remnant ConfigHolder
 * implements; ConfigHolder calls no member of it.
 */
public interface ConfigSource {
}
