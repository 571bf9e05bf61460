/*
 * Holds Glide resources in an LRU cache, weighing each one by its own getSize. Every evicted
 * resource is reported to an optional listener so it can be released or reused.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

public class ImageMemoryCache extends LruCache<Key, Resource<?>> implements ImageProcessor {

    private ResourceRemovedListener listener;

    @Override
    public Resource remove(Key key) {
        return super.remove(key);
    }

    public ImageMemoryCache(int size) {
        super(size);
    }

    @Override
    public void setResourceRemovedListener(ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onItemEvicted(Key key, Resource<?> value) {
        // With no listener set, evicted resources are simply dropped.
        if (listener != null) {
            listener.onResourceRemoved(value);
        }
    }

    @Override
    protected int getSize(Resource<?> value) {
        return value.getSize();
    }

    @Override
    @SuppressLint("InlinedApi")
    public void trimMemory(int level) {
        // TRIM_MEMORY_MODERATE and higher empty the cache. Levels from BACKGROUND up to MODERATE
        // halve it, so 8 MB in use is trimmed to 4 MB. Lower levels leave it untouched.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(getCurrentSize() / 2);
        }
    }
}
