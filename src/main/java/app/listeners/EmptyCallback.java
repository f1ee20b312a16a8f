package app.listeners;

import android.content.Context;

import com.ixvilin.phonebooster.activity.BoostActivity;

import app.scan.BoostListener;

/**
 * Both callbacks do nothing, and the activity passed to the constructor is not kept.
 */
public class EmptyCallback implements BoostListener {
    @Override
    public void onFinished(Object[] objArr) {
    }

    @Override
    public void onStarted(Context context, Object[] objArr) {
    }

    public EmptyCallback(BoostActivity boostActivity) {
    }
}
