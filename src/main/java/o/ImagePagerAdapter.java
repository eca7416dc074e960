/*
 * Feeds a ViewPager with image pages built on demand. Each page is a new SwipeToDismissImageView
 * that shares the one swipe callback, is added to the container and is filled by Picasso from the
 * item's url. The view itself serves as the page key, so isViewFromObject compares by identity and
 * destroyItem removes that same object.
 */
package o;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class ImagePagerAdapter extends PagerAdapter {

    final Context context;
    final SwipeToDismiss.Callback listener;
    final List<ImageItem> items = new ArrayList<ImageItem>();

    ImagePagerAdapter(final Context context, final SwipeToDismiss.Callback listener) {
        this.context = context;
        this.listener = listener;
    }

    void setItems(List<ImageItem> newItems) {
        // Appends rather than replaces, so two calls show both lists; notifyDataSetChanged makes
        // the pager re-read getCount.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SwipeToDismissImageView imageView = new SwipeToDismissImageView(context);
        imageView.setSwipeToDismissCallback(listener);
        container.addView(imageView);

        ImageItem item = items.get(position);
        Picasso.with(context).load(item.url).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
