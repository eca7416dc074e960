/*
 * Abstract data-binding base for a toolbar item layout that exposes fifteen views as public final
 * fields. A generated subclass looks the views up and passes them all to the protected
 * constructor, which only stores them. The field names are ordinal, so each field's meaning comes
 * only from the constructor parameter assigned to it.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ToolbarItemsBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;

    public final CircleImageView circleImageView;

    public final LinearLayout firstLayout;

    public final TextView firstText;

    public final ImageView imageView;

    public final TextView secondText;

    public final TextView thirdText;

    public final AppCompatCheckBox checkBox;

    public final TextView fourthText;

    public final LinearLayout secondLayout;

    public final TextView fifthText;

    public final LinearLayout thirdLayout;

    public final TextView sixthText;

    public final LinearLayout fourthLayout;

    public final TextView seventhText;

    /**
     * Parameters arrive in layout order and map one-to-one onto the fields, e.g. tv_customer_name
     * to firstText and ll_customer_id to secondLayout; changing this order means changing the
     * subclass call too.
     */
    protected ToolbarItemsBinding(Object obj, View view, int i,FrameLayout fl_arrow, CircleImageView civ_profile, LinearLayout ll_customer_name, TextView tv_customer_name, ImageView iv_post_type, TextView tv_post_type, TextView tv_time, AppCompatCheckBox cb_selected, TextView tv_customer_id, LinearLayout ll_customer_id, TextView tv_description_1, LinearLayout ll_description_1, TextView tv_description_2,LinearLayout ll_description_2, TextView tv_description_3) {
        // The binding component, root view and local field count go straight to ViewDataBinding.
        super(obj, view, i);
        this.frameLayout = fl_arrow;
        this.circleImageView = civ_profile;
        this.firstLayout = ll_customer_name;
        this.firstText = tv_customer_name;
        this.imageView = iv_post_type;
        this.secondText = tv_post_type;
        this.thirdText = tv_time;
        this.checkBox = cb_selected;
        this.fourthText = tv_customer_id;
        // Layout and text fields are not paired by their numbers: secondLayout holds the customer
        // id row, whose text is fourthText.
        this.secondLayout = ll_customer_id;
        this.fifthText = tv_description_1;
        this.thirdLayout = ll_description_1;
        this.sixthText = tv_description_2;
        this.fourthLayout = ll_description_2;
        this.seventhText = tv_description_3;
    }
}
