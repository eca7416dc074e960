/*
 * Static helpers that first move focus to a view and then show or hide the soft keyboard through
 * the activity's InputMethodManager.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {

    public static void showKeyboard(Activity activity,EditText editText) {
        // A null EditText only skips the focus step; the keyboard is still toggled for whatever
        // view currently has focus.
        if (editText != null)
            editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(2, 0);
    }

    public static void hideKeyboard(Activity activity, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the input method which window's keyboard to close; focus
        // is requested on the same view first.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
