package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The data-binding base of the bottom-sheet search layout (o.BottomSheetSearchBinding): its views by id.
 */
public abstract class BaseBottomSheetSearchBinding extends ViewDataBinding {
    public final AppCompatButton addButton;
    public final LinearLayout bottomSheetLayout;
    public final SearchView searchView;
    public final TextView title;
    public final RecyclerView userList;

    protected BaseBottomSheetSearchBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton addButton,
            LinearLayout bottomSheetLayout, SearchView searchView, TextView title, RecyclerView userList) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.bottomSheetLayout = bottomSheetLayout;
        this.searchView = searchView;
        this.title = title;
        this.userList = userList;
    }
}
