package app;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type ImageRequestManager stores: Glide's RequestOptions, into which other options are applied.
 */
public final class CustomRequestTarget extends RequestOptions {
}
