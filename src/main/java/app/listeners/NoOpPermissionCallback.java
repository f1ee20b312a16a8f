package app.listeners;

import android.content.Context;

import app.scan.BoostListener;

import com.ixvilin.phonebooster.activity.BatterySaverSaveActivity;

/**
  Callback used by BatterySaverSaveActivity that ignores both results.
 */
public class NoOpPermissionCallback implements BoostListener {

    /**
     * The activity is not kept. Both results are ignored, so nothing follows a grant or a denial.
     */
    public NoOpPermissionCallback(BatterySaverSaveActivity activity) {
    }

    @Override
    public void onPermissionGranted(Object[] args) {
    }

    @Override
    public void onPermissionDenied(Context context, Object[] args) {
    }
}
