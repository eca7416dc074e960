package core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.ImageRequestManager;

/**
 * Glide factory that builds an AppImageLoader for each manager from the supplied glide, lifecycle,
 * tree and context.
 */
public final
class AppImageLoaderFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override // com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode tree, Context context) {
        return new ImageRequestManager(glide, lifecycle, tree, context);
    }
}
