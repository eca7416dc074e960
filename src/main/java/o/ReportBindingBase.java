/*
 * Abstract binding that exposes a report layout's views as public final fields. These are a
 * button, cancel, message and title texts, a reasons RadioGroup, and a result image with a
 * progress bar. A subclass finds the views and passes them to the constructor, which assigns each
 * field once.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReportBindingBase extends ViewDataBinding {
    public final TextView cancelTextView;
    public final TextView messageTextView;
    public final androidx.appcompat.widget.AppCompatButton reportButton;
    public final RadioGroup reasonsRadioGroup;
    public final ImageView resultImageView;
    public final ProgressBar resultProgressBar;
    public final TextView titleTextView;

    /**
     * The title TextView is the last argument, after the progress bar, even though it is a
     * TextView like the cancel and message arguments.
     */
    protected ReportBindingBase(Object obj, View view, int i, androidx.appcompat.widget.AppCompatButton appCompatButton, TextView textView, TextView textView2, RadioGroup radioGroup, ImageView imageView, ProgressBar progressBar, TextView textView3) {
        super(obj, view, i);
        this.reportButton = appCompatButton;
        this.cancelTextView = textView;
        this.messageTextView = textView2;
        this.reasonsRadioGroup = radioGroup;
        this.resultImageView = imageView;
        this.resultProgressBar = progressBar;
        this.titleTextView = textView3;
    }
}
