/*
 * Callback pair used by QrFrameAnalyzer to report each decoded QR text or a decode that found
 * nothing readable.
 */
package app.scan;

public interface ResultListener {
    void onSuccess(String result);

    void onFailure();
}
