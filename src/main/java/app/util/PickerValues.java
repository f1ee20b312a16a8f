/*
 * A shared constant table. The minute picker's value indexes it, so that value must stay between 0
 * and 11.
 */
package app.util;

/**
 * Values shown by the time pickers. MINUTES holds the twelve five-minute slots of an hour, so
 * slot n shows n * 5 minutes, zero-padded.
 */
public class PickerValues {

  public static final String[] MINUTES = {
      "00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"
  };
}
