package app.prefs;

/**
 * Stands in for the Play services preferences wrapper handed to the remnant ConfigHolder; no
 * member of it is called.
 */
public interface Preferences {
}
