/*
 * BoostTask passes its progress values straight through and sends null params on completion.
 */
package app.scan;

import android.content.Context;

/**
 * Listener interface for BoostTask: progress while the background processes are stopped, then
 * completion.
 */
public interface BoostListener {
  void onProgress(Object[] params);

  void onCompleted(Context context, Object[] params);
}
