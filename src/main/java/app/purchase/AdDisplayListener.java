/*
 * Four callbacks, one for each outcome of an app-open ad.
 */
package app.purchase;

/**
 * Told how an app-open ad went, so the caller can go on.
 */
public interface AdDisplayListener {
    void onAdFinished();

    void onDismissed();

    void onFailed();

    void onShown();
}
