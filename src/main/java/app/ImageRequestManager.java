package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.io.File;

import o.AudioAttributesImplApi21Parcelizer;
import o.getQueueTitle;
import o.getVolumeAttributes;
import o.removeQueueItem;

/**
 * Narrows the return types of the inherited request methods to ImageRequest, so callers can chain
 * options without casting.
 */
public class ImageRequestManager extends AudioAttributesImplApi21Parcelizer {
    public ImageRequestManager(@NonNull Glide glide, @NonNull getQueueTitle lifecycle, @NonNull getVolumeAttributes requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> ImageRequest<ResourceType> ClientTransaction(@NonNull Class<ResourceType> resourceClass) {
        // The new request is built from this manager, the requested resource class and the
        // inherited state.
        return new ImageRequest<>(TargetApi, this, resourceClass, value);
    }

    @NonNull
    @Override
    public ImageRequest<Bitmap> getActivityToken() {
        // Each of these casts relies on the superclass building its requests through the
        // overridden factory above, which returns ImageRequest.
        return (ImageRequest<Bitmap>) super.getActivityToken();
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> TargetApi() {
        return (ImageRequest<Drawable>) super.TargetApi();
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> getActivityToken(@Nullable Bitmap bitmap) {
        return (ImageRequest<Drawable>) super.getActivityToken(bitmap);
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> ClientTransaction(@Nullable Drawable drawable) {
        return (ImageRequest<Drawable>) super.ClientTransaction(drawable);
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> getActivityToken(@Nullable String string) {
        return (ImageRequest<Drawable>) super.getActivityToken(string);
    }

    @NonNull
    @Override
    public ImageRequest<Drawable> getActivityToken(@Nullable File file) {
        return (ImageRequest<Drawable>) super.getActivityToken(file);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequest<Drawable> getActivityToken(@Nullable Integer resourceId) {
        return (ImageRequest<Drawable>) super.getActivityToken(resourceId);
    }

    @Override
    @CheckResult
    public ImageRequest<Drawable> SuppressLint(@Nullable Object model) {
        return (ImageRequest<Drawable>) super.SuppressLint(model);
    }

    @Override
    public void ClientTransaction(@NonNull removeQueueItem options) {
        // Options that are not already CustomRequestTarget are wrapped in one, so the stored
        // options always have that type.
        if (options instanceof CustomRequestTarget) {
            super.ClientTransaction(options);
        } else {
            super.ClientTransaction(new CustomRequestTarget().value(options));
        }
    }
}
