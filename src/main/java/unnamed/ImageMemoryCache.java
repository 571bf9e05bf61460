package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

public class ImageMemoryCache extends SizedLruCache<CacheKey, BitmapValue<?>> implements ImageProcessor {

    private Listener listener;

    @Override
    public BitmapValue process(CacheKey key) {
        return super.remove(key);
    }

    public ImageMemoryCache(int size) {
        super(size);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onItemEvicted(CacheKey key, BitmapValue<?> value) {
        // Evicted bitmaps go to the listener; with none set they are dropped.
        if (listener != null) {
            listener.onResult(value);
        }
    }

    @Override
    protected int getSize(BitmapValue<?> value) {
        return value.getSize();
    }

    @Override
    @SuppressLint("InlinedApi")
    public void setQuality(int quality) {
        // TRIM_MEMORY_MODERATE and higher levels empty the cache. Levels from
        // TRIM_MEMORY_BACKGROUND up to that halve it, so a current size of 800 trims to 400. Lower
        // levels leave it as is.
        if (quality >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            release();
        } else if (quality >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(getCurrentSize() / 2);
        }
    }
}
