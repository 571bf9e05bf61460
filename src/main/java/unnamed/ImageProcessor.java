package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Turns a Key into a Resource; a Listener receives results through onResult.
 */
public interface ImageProcessor {

    public Resource<?> process(Key key);

    public Resource<?> put(Key key, Resource<?> target);

    public void clearMemory();

    public interface Listener{
        void onResult(Resource<?> result);
    }

    public void setListener(Listener l);

    void setQuality(int i);
}
