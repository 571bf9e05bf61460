package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

public class ImageMemoryCache extends LruCache<Key, Resource<?>> implements ImageProcessor {

    private Listener listener;

    @Override
    public Resource process(Key key) {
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
    protected void onItemEvicted(Key key, Resource<?> value) {
        // Evicted bitmaps go to the listener; with none set they are dropped.
        if (listener != null) {
            listener.onResult(value);
        }
    }

    @Override
    protected int getSize(Resource<?> value) {
        return value.getSize();
    }

    @Override
    @SuppressLint("InlinedApi")
    public void setQuality(int quality) {
        // TRIM_MEMORY_MODERATE and higher levels empty the cache. Levels from
        // TRIM_MEMORY_BACKGROUND up to that halve it, so a current size of 800 trims to 400. Lower
        // levels leave it as is.
        if (quality >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clearMemory();
        } else if (quality >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(getCurrentSize() / 2);
        }
    }
}
