// Stand-in for the mobile ads SDK, which is not served here: only what Home calls, and no ad is shown.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
