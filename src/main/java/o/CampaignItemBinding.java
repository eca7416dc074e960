/*
 * Abstract holder of direct references to the views of a campaign item layout: two cards, two
 * plain views, and ten numbered image and text pairs. The constructor passes only the object, root
 * and count to ViewDataBinding and stores each view in its final field. The views and any binding
 * logic come from a subclass.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CampaignItemBinding extends ViewDataBinding {
    public final CardView cardBottom;
    public final CardView cardTop;
    public final ImageView imageEight;
    public final ImageView imageFive;
    public final ImageView imageFour;
    public final ImageView imageNine;
    public final ImageView imageOne;
    public final ImageView imageSeven;
    public final ImageView imageSix;
    public final ImageView imageTen;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final AppCompatTextView textEight;
    public final AppCompatTextView textFive;
    public final AppCompatTextView textFour;
    /**
     * textNine, textSeven, textTen and textTwo are plain TextView, while the other six texts are
     * AppCompatTextView, so subclasses must pass matching types.
     */
    public final TextView textNine;
    public final AppCompatTextView textOne;
    public final TextView textSeven;
    public final AppCompatTextView textSix;
    public final TextView textTen;
    public final AppCompatTextView textThree;
    public final TextView textTwo;
    public final View viewBottom;
    public final View viewTop;

    /**
     * Parameter order differs from field order: the third parameter becomes viewTop and the
     * seventeenth becomes viewBottom. Images go in alphabetical order of their number words. Texts
     * follow that order except that textNine comes before textFour and textSeven before textOne,
     * so callers must pass views in exactly this sequence.
     */
    protected CampaignItemBinding(Object obj, View view, int i, CardView cardView, CardView cardView2, View view2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, View view3, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, TextView textView, AppCompatTextView appCompatTextView3, TextView textView2, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, TextView textView3, AppCompatTextView appCompatTextView6, TextView textView4) {
        super(obj, view, i);
        this.cardBottom = cardView;
        this.cardTop = cardView2;
        this.viewTop = view2;
        this.imageEight = imageView;
        this.imageFive = imageView2;
        this.imageFour = imageView3;
        this.imageNine = imageView4;
        this.imageOne = imageView5;
        this.imageSeven = imageView6;
        this.imageSix = imageView7;
        this.imageTen = imageView8;
        this.imageThree = imageView9;
        this.imageTwo = imageView10;
        this.viewBottom = view3;
        this.textEight = appCompatTextView;
        this.textFive = appCompatTextView2;
        this.textNine = textView;
        this.textFour = appCompatTextView3;
        this.textSeven = textView2;
        this.textOne = appCompatTextView4;
        this.textSix = appCompatTextView5;
        this.textTen = textView3;
        this.textThree = appCompatTextView6;
        this.textTwo = textView4;
    }
}
