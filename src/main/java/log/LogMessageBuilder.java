/*
 * Hands back a new StringBuilder that already holds the prefix, for callers to append to.
 */
package log;

public class LogMessageBuilder {

    public static StringBuilder create(String prefix) {
        return new StringBuilder(prefix);
    }
}
