/*
 * A Glide library module whose registerComponents adds nothing to the registry, left for
 * subclasses to extend.
 */
package o;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

public abstract class EmptyRegistryComponent extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
