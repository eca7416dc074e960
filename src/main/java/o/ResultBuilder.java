/*
 * Declares a hook that produces a Glide ModelLoader from a MultiModelLoaderFactory, plus a reset()
 * method.
 */
package o;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ResultBuilder<T, Y> {
    ModelLoader<T, Y> createBuilder(MultiModelLoaderFactory request);

    void reset();
}
