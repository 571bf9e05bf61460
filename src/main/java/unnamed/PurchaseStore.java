/*
 * Keeps purchase flags as booleans in a private SharedPreferences file, under keys of the form
 * purchased_ plus the flag number.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The purchase flags, kept in SharedPreferences: 2 watermark, 3 fonts, 4 logos, 5 remove ads,
 * 6 unlock all, 7 unlock all restored.
 */
public class PurchaseStore {

    private static PurchaseStore instance;
    private final SharedPreferences preferences;

    private PurchaseStore(Context context) {
        // The application context keeps the singleton from holding an activity.
        preferences = context.getApplicationContext().getSharedPreferences("purchases", Context.MODE_PRIVATE);
    }

    public static PurchaseStore getInstance(Context context) {
        if (instance == null) {
            instance = new PurchaseStore(context);
        }
        return instance;
    }

    public boolean isPurchased(int id) {
        // Flag 5 reads purchased_5; a key never written gives false.
        return preferences.getBoolean("purchased_" + id, false);
    }

    public void setPurchased(int id, boolean purchased) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean("purchased_" + id, purchased).apply();
    }

    public void setRestoreLogo(boolean restored) {
        preferences.edit().putBoolean("restore_logo", restored).apply();
    }
}
