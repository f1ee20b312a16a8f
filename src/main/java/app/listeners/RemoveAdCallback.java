/*
 * Holds the remove-ad screen for BillingManager's AdRemovalListener interface and declares no
 * methods of its own.
 */
package app.listeners;

import com.ixvilin.phonebooster.activity.RemoveAdActivity;

import app.purchase.BillingManager;

public class RemoveAdCallback implements BillingManager.AdRemovalListener {
    public final RemoveAdActivity activity;

    public RemoveAdCallback(RemoveAdActivity activity) {
        this.activity = activity;
    }
}
