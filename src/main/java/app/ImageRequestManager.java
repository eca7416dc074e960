/*
 * Subclass of Glide's RequestManager whose request builders are all ImageRequest instances and
 * whose default request options are wrapped in CustomRequestTarget. as() is the only place an
 * ImageRequest is constructed. asBitmap, asDrawable and the load overloads defer to the
 * superclass, which builds its builders through as(), so each cast back to ImageRequest holds.
 * setRequestOptions sits on the path Glide uses to store default options, and converts them before
 * the superclass keeps them.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> ImageRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the typed builder from the manager's glide and context fields and hands it this
        // manager, so every request, Bitmap or Drawable, starts here.
        return new ImageRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public ImageRequest<Bitmap> asBitmap() {
        // The superclass creates this builder by calling the overridden as() above, which is why
        // the narrowing cast is valid.
        return (ImageRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> asDrawable() {
        return (ImageRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Drawable loads go through asDrawable(), so the builder returned here is also the custom
        // type.
        return (ImageRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> load(@Nullable String string) {
        return (ImageRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> load(@Nullable File file) {
        return (ImageRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequest<Drawable> load(@Nullable Integer resourceId) {
        return (ImageRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable Object model) {
        return (ImageRequest<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options that are already CustomRequestTarget are stored as given; any other options are
        // applied onto a fresh CustomRequestTarget first, so an already converted instance is not
        // wrapped a second time.
        if (options instanceof CustomRequestTarget) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new CustomRequestTarget().apply(options));
        }
    }
}
