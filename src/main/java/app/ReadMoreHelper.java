/*
 * Shortens a TextView's text to a prefix followed by "..." and a clickable more link, and expands
 * it back to the full text followed by a clickable less link. The Builder sets the limit, the
 * mode, the link texts, the colors and the listeners. Clicking either link switches to the other
 * form, unless a listener is set, in which case the listener receives the click instead. In mode 1
 * the limit is a number of laid-out lines, measured after a post. In mode 2, the default, the
 * limit is compared with the character count.
 */
package app;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ReadMoreHelper {

    private int maxLines;
    private int mode;
    private Context context;
    /**
     * applyMoreText sets this to true and applyLessText sets it to false.
     */
    private boolean expanded = false;
    private String moreText;
    private String lessText;
    private int moreColor;
    private int lessColor;
    private boolean underline;
    private boolean animateLayout;
    private Builder.MoreListener moreListener;
    private Builder.LessListener lessListener;

    private ReadMoreHelper(Builder builder) {
        context = builder.context;
        maxLines = builder.maxLines;
        mode = builder.mode;
        moreText = builder.moreText;
        lessText = builder.lessText;
        moreColor = builder.moreColor;
        lessColor = builder.lessColor;
        underline = builder.underline;
        animateLayout = builder.animateLayout;
        moreListener = builder.moreListener;
        lessListener = builder.lessListener;
    }

    public void setExpanded(Boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded(){
        return this.expanded;
    }

    /**
     * Shows the text shortened to the configured length, followed by a clickable "more" link.
     */
    public void applyMoreText(final TextView textView, final CharSequence text) {
        // In mode 2, maxLines is compared with the number of characters: with the default of 100,
        // an 80-character text is shown as it is, with no link.
        if (mode == 2) {
            if (text.length() <= maxLines) {
                textView.setText(text);
                return;
            }
        } else {
            // In other modes the text is set at a fixed line count first, so the posted runnable
            // has a layout to measure.
            textView.setLines(maxLines);
            textView.setText(text);
        }
        // Posted so that it runs after the TextView has laid out the text and getLayout can report
        // lines.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int endIndex = maxLines;
                if (mode == 1) {
                    // If there is no layout yet, or the text fits within the limit, the full text
                    // stays with no link.
                    if (textView.getLayout() == null) {
                        textView.setText(text);
                        return;
                    }
                    if (textView.getLayout().getLineCount() <= maxLines) {
                        textView.setText(text);
                        return;
                    }

                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                    int startIndex = textView.getLayout().getLineStart(0);
                    // End offset of line maxLines; with maxLines 3 this is getLineEnd(2).
                    endIndex = textView.getLayout().getLineEnd(maxLines - 1);
                    if(endIndex > text.toString().length()) {
                        return;
                    }
                    String shortText = text.toString().substring(startIndex, endIndex);
                    // Cuts back enough room for "..." and the link: the link length plus 4 plus
                    // rightMargin/6. Example: a 120-character prefix, "read more" (9) and a 24 px
                    // right margin give 120 - (9 + 4 + 4) = 103.
                    endIndex = shortText.length() - (moreText.length() + 4 + marginLayoutParams.rightMargin / 6);
                }

                // A negative cut (link longer than the lines) or one past the text's end leaves
                // the text as already set, with no link. Mode 2 example: 150 characters with
                // maxLines 100 show the first 100 followed by "...read more".
                if (endIndex > text.length() || endIndex < 0)
                    return;

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text.subSequence(0, endIndex)).append("...").append(moreText);
                SpannableString spannableString = SpannableString.valueOf(stringBuilder);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (moreListener != null) {
                            moreListener.onMore();
                        } else {
                            applyLessText(textView, text);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(underline);
                        ds.setColor(moreColor);
                    }
                }, spannableString.length() - moreText.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // When enabled, the parent animates its size change; the parent must be a
                // ViewGroup.
                if (Build.VERSION.SDK_INT >= 16 && animateLayout) {
                    LayoutTransition layoutTransition = new LayoutTransition();
                    layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
                    ViewGroup parent = (ViewGroup) textView.getParent();
                    parent.setLayoutTransition(layoutTransition);
                }

                textView.setText(spannableString);
                // LinkMovementMethod is what delivers touches to the ClickableSpan.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
        // Set at once, before the posted runnable has shortened the text.
        setExpanded(true);
    }

    /**
     * Shows the full text, followed by a clickable "less" link.
     */
    public void applyLessText(final TextView textView, final CharSequence text) {
        // Lifts any line limit set in the collapsed form so the full text and the link can show.
        textView.setMaxLines(Integer.MAX_VALUE);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text).append(lessText);
        SpannableString spannableString = SpannableString.valueOf(stringBuilder);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Posted so that the text swap happens after the current click handling, not
                // inside the span's own onClick.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (lessListener != null) {
                            lessListener.onLess();
                        } else {
                            applyMoreText(textView,text);
                        }
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(underline);
                ds.setColor(lessColor);
            }
        }, spannableString.length() - lessText.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        setExpanded(false);
    }

    public static class Builder {

        private Context context;
        /**
         * Default limit: 100, read as characters under the default mode 2.
         */
        private int maxLines = 100;
        private int mode = 2;
        private String moreText = "read more";
        private String lessText = "read less";
        private int moreColor = Color.parseColor("#ff00ff");
        private int lessColor = Color.parseColor("#ff00ff");
        private boolean underline = false;
        private boolean animateLayout = false;
        private MoreListener moreListener;
        private LessListener lessListener;

        public interface MoreListener {
            void onMore();
        }

        public interface LessListener {
            void onLess();
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Limit and mode are set together because the mode decides whether the limit counts lines
         * or characters.
         */
        public Builder setMaxLines(int maxLines,int mode) {
            this.maxLines = maxLines;
            this.mode = mode;
            return this;
        }

        public Builder setMoreText(String text) {
            this.moreText = text;
            return this;
        }

        public Builder setLessText(String text) {
            this.lessText = text;
            return this;
        }

        public Builder setMoreColor(int color) {
            this.moreColor = color;
            return this;
        }

        public Builder setLessColor(int color) {
            this.lessColor = color;
            return this;
        }

        public Builder setMoreListener(MoreListener listener) {
            this.moreListener = listener;
            return this;
        }

        public ReadMoreHelper build() {
            return new ReadMoreHelper(this);
        }

    }
}
