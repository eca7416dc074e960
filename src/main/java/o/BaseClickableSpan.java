/*
 * Empty abstract clickable span; subclasses must supply the click handling.
 */
package o;

import android.text.style.ClickableSpan;

public abstract class BaseClickableSpan extends ClickableSpan {

}
