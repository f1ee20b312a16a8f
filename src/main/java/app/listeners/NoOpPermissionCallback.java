package app.listeners;

import android.content.Context;

import app.scan.BoostListener;

import com.ixvilin.phonebooster.activity.BatterySaverSaveActivity;

/**
  Callback used by BatterySaverSaveActivity that ignores both results.
 */
public class NoOpPermissionCallback implements BoostListener {

    /**
     * The activity is not kept. Progress and completion are both ignored.
     */
    public NoOpPermissionCallback(BatterySaverSaveActivity activity) {
    }

    @Override
    public void onProgress(Object[] args) {
    }

    @Override
    public void onCompleted(Context context, Object[] args) {
    }
}
