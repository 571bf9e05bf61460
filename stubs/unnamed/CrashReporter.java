package unnamed;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for the crash-reporting service's start: there is no such service here, so it keeps
 * nothing and sends nothing.
 */
public class CrashReporter {

    public static void init(Context context, Crashlytics kit) {
    }
}
