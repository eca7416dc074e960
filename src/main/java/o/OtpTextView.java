package o;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** The confirmation screens' code field (four digits): hands each change, and the full code, to its {@link OtpCallback}. */
public class OtpTextView extends AppCompatEditText {
    private static final int LENGTH = 4;

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getOtp() {
        return getText() == null ? null : getText().toString();
    }

    public void setOtpListener(final OtpCallback listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onOtpChanged();
                if (s.length() == LENGTH) listener.onOtpEntered(s.toString());
            }
        });
    }
}
