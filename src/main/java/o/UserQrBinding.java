/*
 * Binds the user QR screen layout, which holds a barcode scanner view, a toolbar and its title
 * text under a LinearLayout root. inflate creates the layout, and bind resolves each child by id,
 * throwing with the resource name of the first id it cannot find.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.belsarel.profile.R;

public final class UserQrBinding implements ViewBinding {
    public final DecoratedBarcodeView barcodeScannerView;
    public final Toolbar toolbar;
    public final TextView toolbarTitleTextView;
    private final LinearLayout rootLayout;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    private UserQrBinding(LinearLayout linearLayout, DecoratedBarcodeView decoratedBarcodeView, Toolbar toolbar, TextView textView) {
        this.rootLayout = linearLayout;
        this.barcodeScannerView = decoratedBarcodeView;
        this.toolbar = toolbar;
        this.toolbarTitleTextView = textView;
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    public static UserQrBinding inflate(LayoutInflater layoutInflater) {
        // This overload passes no parent, so the layout is inflated without parent layout
        // parameters and is never attached.
        return inflate(layoutInflater, null, false);
    }

    public static UserQrBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, because the view is added here
        // rather than by the inflater.
        View root = layoutInflater.inflate(R.layout.profile_activity_user_qr, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static UserQrBinding bind(View view) {
        // Unlike the phone number bindings, this binding has no container field; the root is cast
        // to LinearLayout only when the binding is built, after all three children are found.
        int id = R.id.barcodeScannerView;
        DecoratedBarcodeView decoratedBarcodeView = (DecoratedBarcodeView) ViewBindings.findChildViewById(view, id);
        if (decoratedBarcodeView != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = R.id.toolbarTitleTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new UserQrBinding((LinearLayout) view, decoratedBarcodeView, toolbar, textView);
                }
            }
        }
        // getResourceName turns the integer id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
