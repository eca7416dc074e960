/*
 * Builds a Glide Transition for a result from its DataSource and a flag.
 */
package o;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface ResultFactory<R> {
    Transition<R> create(DataSource dataSource, boolean z);
}
