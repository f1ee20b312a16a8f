/*
 * Shares the application context, fetched when the class loads, and a global flag.
 */
package app.util;

import android.content.Context;

import com.ixvilin.phonebooster.App;

public class AppContextHolder {
  public static Context appContext = App.getInstance().getApplicationContext();

  public static boolean enabled = false;
}
