package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A memory cache of Resources by Key; a ResourceRemovedListener hears of each Resource evicted.
 */
public interface ImageProcessor {

    public Resource<?> remove(Key key);

    public Resource<?> put(Key key, Resource<?> resource);

    public void clearMemory();

    public interface ResourceRemovedListener{
        void onResourceRemoved(Resource<?> removed);
    }

    public void setResourceRemovedListener(ResourceRemovedListener listener);

    void trimMemory(int level);
}
