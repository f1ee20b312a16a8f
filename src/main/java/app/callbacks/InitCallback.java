/*
 * Holds one shared, stateless instance in INSTANCE.
 */
package app.callbacks;

/**
 * The completion listener App hands the ads initialisation; nothing waits for it.
 */
public final class InitCallback {
    public static final InitCallback INSTANCE = new InitCallback();
}
