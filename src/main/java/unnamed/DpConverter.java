/*
 * Converts dp to whole pixels with the display density, cached after the first call.
 */
package unnamed;

import android.content.Context;

public class DpConverter {

    private static float density = 0;

    public static int toPixels(float dp, Context context) {
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (dp * density);

    }

}
