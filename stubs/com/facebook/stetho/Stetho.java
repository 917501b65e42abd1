// Stand-in for Facebook Stetho's entry point: the debug bridge to Chrome DevTools is not served,
// so initialising it has nothing to start.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
    }
}
