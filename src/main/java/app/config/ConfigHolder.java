/*
 * Provides a static, shared ConfigSource slot; building an instance only requires a non-null
 * Preferences argument.
 */
package app.config;

import app.prefs.Preferences;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigHolder implements ConfigSource {
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    public static volatile ConfigSource instance;

    public ConfigHolder(Preferences prefsWrapper) {
        Objects.requireNonNull(prefsWrapper, "null reference");

        // The map is created but not kept.
        new ConcurrentHashMap<>();
    }
}
