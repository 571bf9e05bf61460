package unnamed;

/**
 * Turns a CacheKey into a BitmapValue; a Listener receives results through onResult.
 */
public interface ImageProcessor {

    public BitmapValue<?> process(CacheKey key);

    public BitmapValue<?> processWith(CacheKey key, BitmapValue<?> target);

    public void release();

    public interface Listener{
        void onResult(BitmapValue<?> result);
    }

    public void setListener(Listener l);

    void setQuality(int i);
}
