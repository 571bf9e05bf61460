package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller
{
    /*
     * The factor by which scroll durations are scaled.
     */
    private double scaleFactor = 1;

    /*
     * Construct with the given interpolator.
     */
    public ScaledScroller (Context context, Interpolator pInterp)
    {
        super (context, pInterp);
    }

    /*
     * Set the factor by which scroll durations are scaled.
     */
    public void setScaleFactor (double pScaleFactor)
    {
        scaleFactor = pScaleFactor;
    }

    /*
     * Override in order to change the scroll duration.
     */
    @Override
    public void startScroll (int pStartX, int pStartY, int pDeltaX,
                             int pDeltaY, int pDuration)
    {
        // The cast truncates: 250 ms at factor 0.5 gives 125, and at 0.333 gives 83. Fling
        // durations are not changed by this class.
        super.startScroll (pStartX, pStartY, pDeltaX, pDeltaY, (int)(pDuration * scaleFactor));
    }
}
