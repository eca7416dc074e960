package core;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide factory that builds an AppImageLoader for each manager from the supplied glide, lifecycle,
 * tree and context.
 */
public final
class AppImageLoaderFactory implements GlideManagers.Factory {
    @Override // core.GlideManagers.Factory
    public ImageLoader create(Glide glide, LoaderLifecycle lifecycle, LoaderTree tree, Context context) {
        return new AppImageLoader(glide, lifecycle, tree, context);
    }
}
