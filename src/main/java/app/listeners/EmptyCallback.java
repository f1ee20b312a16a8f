/*
 * A BoostListener that ignores both progress and completion. The constructor takes a BoostActivity
 * but keeps nothing from it.
 */
package app.listeners;

import android.content.Context;

import com.ixvilin.phonebooster.activity.BoostActivity;

import app.scan.BoostListener;

public class EmptyCallback implements BoostListener {
    @Override
    public void onProgress(Object[] params) {
    }

    @Override
    public void onCompleted(Context context, Object[] params) {
    }

    public EmptyCallback(BoostActivity boostActivity) {
    }
}
