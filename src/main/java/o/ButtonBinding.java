/*
 * Data-binding base class that holds the Button from the bound layout, passed in by subclasses.
 */
package o;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
   public final Button button;

   protected ButtonBinding(Object bindingComponent, View root, int localFieldCount, Button button) {
      super(bindingComponent, root, localFieldCount);
      this.button = button;
   }
}
