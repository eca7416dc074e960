/*
 * Binds the activity_moment_image_editor layout to typed fields, so callers reach its views
 * without repeated lookups. inflate builds the view tree from the layout and passes it to bind.
 * bind can also wrap a tree inflated elsewhere. It looks up all twenty-two child views by id and
 * calls the private constructor only when every one is found. The constructor stores them with the
 * root in final fields. Once bind has returned, no field is null; a missing view ends in an
 * exception that names its id instead of a half-filled binding.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belsarel.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * ViewBinding asks only for getRoot; the public final fields are the rest of the API and are read
 * directly, with no getters.
 */
public final class ActivityMomentImageEditorBinding implements ViewBinding {
    /**
     * Like each public field below, this is assigned once by the constructor from the view that
     * bind found under the id of the same name, so it is non-null on any built instance.
     */
    @NonNull
    public final TextView brushDoneTextView;

    @NonNull
    public final FrameLayout brushFrameLayout;

    @NonNull
    public final ImageView brushImageView;

    /**
     * Declared as plain View, so bind accepts any kind of view carrying R.id.brushView, while the
     * other fields need a view of their declared class.
     */
    @NonNull
    public final View brushView;

    @NonNull
    public final LinearLayout colorLinearLayout;

    @NonNull
    public final RecyclerView colorRecyclerView;

    @NonNull
    public final LinearLayout downloadLinearLayout;

    @NonNull
    public final ImageView eraserImageView;

    @NonNull
    public final ImageView exitImageView;

    @NonNull
    public final TextView filterDoneTextView;

    @NonNull
    public final ImageView filterImageView;

    /**
     * This is the androidx.viewpager ViewPager; a view of another class under this id fails the
     * cast when bind assigns it.
     */
    @NonNull
    public final ViewPager filterViewPager;

    @NonNull
    public final LinearLayout mainMenuLinearLayout;

    @NonNull
    public final ImageView penImageView;

    /**
     * The class comes from the ja.burhanrashid52.photoeditor library, and the layout must declare
     * that class under R.id.photoEditorView for the assignment in bind to succeed.
     */
    @NonNull
    public final PhotoEditorView photoEditorView;

    @NonNull
    public final TextView sendTextView;

    @NonNull
    public final FrameLayout sizeFrameLayout;

    @NonNull
    public final SeekBar sizeSeekBar;

    @NonNull
    public final ImageView stickerImageView;

    @NonNull
    public final ImageView textImageView;

    @NonNull
    public final TextView toolLabelTextView;

    @NonNull
    public final ImageView undoImageView;

    /**
     * Private and reached only through getRoot. Because it is declared as ConstraintLayout, bind
     * casts the tree's root, and a layout whose root is another class throws ClassCastException
     * there.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to build an instance. It checks nothing itself and relies
     * on bind having found every view. Its twenty-three parameters are positional, so a new view
     * has to go in the same slot here and in the call at the end of bind.
     */
    private ActivityMomentImageEditorBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull TextView brushDoneTextView, @NonNull FrameLayout brushFrameLayout, @NonNull ImageView brushImageView, @NonNull View brushView, @NonNull LinearLayout colorLinearLayout, @NonNull RecyclerView colorRecyclerView, @NonNull LinearLayout downloadLinearLayout, @NonNull ImageView eraserImageView, @NonNull ImageView exitImageView, @NonNull TextView filterDoneTextView, @NonNull ImageView filterImageView, @NonNull ViewPager filterViewPager, @NonNull LinearLayout mainMenuLinearLayout, @NonNull ImageView penImageView, @NonNull PhotoEditorView photoEditorView, @NonNull TextView sendTextView, @NonNull FrameLayout sizeFrameLayout, @NonNull SeekBar sizeSeekBar, @NonNull ImageView stickerImageView, @NonNull ImageView textImageView, @NonNull TextView toolLabelTextView, @NonNull ImageView undoImageView) {
        this.rootView = rootView;
        this.brushDoneTextView = brushDoneTextView;
        this.brushFrameLayout = brushFrameLayout;
        this.brushImageView = brushImageView;
        this.brushView = brushView;
        this.colorLinearLayout = colorLinearLayout;
        this.colorRecyclerView = colorRecyclerView;
        this.downloadLinearLayout = downloadLinearLayout;
        this.eraserImageView = eraserImageView;
        this.exitImageView = exitImageView;
        this.filterDoneTextView = filterDoneTextView;
        this.filterImageView = filterImageView;
        this.filterViewPager = filterViewPager;
        this.mainMenuLinearLayout = mainMenuLinearLayout;
        this.penImageView = penImageView;
        this.photoEditorView = photoEditorView;
        this.sendTextView = sendTextView;
        this.sizeFrameLayout = sizeFrameLayout;
        this.sizeSeekBar = sizeSeekBar;
        this.stickerImageView = stickerImageView;
        this.textImageView = textImageView;
        this.toolLabelTextView = toolLabelTextView;
        this.undoImageView = undoImageView;
    }

    /**
     * Returns the same root on every call: either the view inflate created or the view that was
     * passed to bind.
     */
    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot create layout params for the root, so the root's own
     * layout size attributes are not applied until a container later supplies params.
     */
    @NonNull
    public static ActivityMomentImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMomentImageEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. Passing parent still lets the
        // inflater build the root's layout params from it, and attaching by hand keeps root as the
        // inflated view itself rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_moment_image_editor, parent, false);
        // parent must be non-null whenever attachToParent is true, because it is dereferenced
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Resolves views one at a time in a fixed order, each lookup nested inside the success of the
     * previous one. The first lookup that returns null falls out of every if, with id still
     * holding that view's id for the error at the end. For example, if brushView is absent, the
     * first three lookups succeed, id becomes R.id.brushView, its check fails, and the exception
     * names that resource.
     */
    @NonNull
    public static ActivityMomentImageEditorBinding bind(@NonNull View rootView) {
        // Declared outside the nest so its last value survives to the error message; it is
        // reassigned just before each lookup.
        int id;
        id = R.id.brushDoneTextView;
        // findChildViewById searches the children of rootView and their subtrees, not rootView
        // itself, and returns null when rootView is not a ViewGroup or no view has the id. If two
        // views share an id, the one under the earliest child wins. The generic result is cast to
        // the local's type, so a view of the wrong class throws ClassCastException instead of
        // reaching the null check.
        TextView brushDoneTextView = ViewBindings.findChildViewById(rootView, id);
        if (brushDoneTextView != null) {
            id = R.id.brushFrameLayout;
            FrameLayout brushFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (brushFrameLayout != null) {
                id = R.id.brushImageView;
                ImageView brushImageView = ViewBindings.findChildViewById(rootView, id);
                if (brushImageView != null) {
                    id = R.id.brushView;
                    View brushView = ViewBindings.findChildViewById(rootView, id);
                    if (brushView != null) {
                        id = R.id.colorLinearLayout;
                        LinearLayout colorLinearLayout = ViewBindings.findChildViewById(rootView, id);
                        if (colorLinearLayout != null) {
                            id = R.id.colorRecyclerView;
                            RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (colorRecyclerView != null) {
                                id = R.id.downloadLinearLayout;
                                LinearLayout downloadLinearLayout = ViewBindings.findChildViewById(rootView, id);
                                if (downloadLinearLayout != null) {
                                    id = R.id.eraserImageView;
                                    ImageView eraserImageView = ViewBindings.findChildViewById(rootView, id);
                                    if (eraserImageView != null) {
                                        id = R.id.exitImageView;
                                        ImageView exitImageView = ViewBindings.findChildViewById(rootView, id);
                                        if (exitImageView != null) {
                                            id = R.id.filterDoneTextView;
                                            TextView filterDoneTextView = ViewBindings.findChildViewById(rootView, id);
                                            if (filterDoneTextView != null) {
                                                id = R.id.filterImageView;
                                                ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
                                                if (filterImageView != null) {
                                                    id = R.id.filterViewPager;
                                                    ViewPager filterViewPager = ViewBindings.findChildViewById(rootView, id);
                                                    if (filterViewPager != null) {
                                                        id = R.id.mainMenuLinearLayout;
                                                        LinearLayout mainMenuLinearLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (mainMenuLinearLayout != null) {
                                                            id = R.id.penImageView;
                                                            ImageView penImageView = ViewBindings.findChildViewById(rootView, id);
                                                            if (penImageView != null) {
                                                                id = R.id.photoEditorView;
                                                                PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
                                                                if (photoEditorView != null) {
                                                                    id = R.id.sendTextView;
                                                                    TextView sendTextView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (sendTextView != null) {
                                                                        id = R.id.sizeFrameLayout;
                                                                        FrameLayout sizeFrameLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (sizeFrameLayout != null) {
                                                                            id = R.id.sizeSeekBar;
                                                                            SeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
                                                                            if (sizeSeekBar != null) {
                                                                                id = R.id.stickerImageView;
                                                                                ImageView stickerImageView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (stickerImageView != null) {
                                                                                    id = R.id.textImageView;
                                                                                    ImageView textImageView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textImageView != null) {
                                                                                        id = R.id.toolLabelTextView;
                                                                                        TextView toolLabelTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (toolLabelTextView != null) {
                                                                                            id = R.id.undoImageView;
                                                                                            ImageView undoImageView = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (undoImageView != null) {
                                                                                                // Reached only when all twenty-two lookups
                                                                                                // succeeded. The root cast is the last check, so a
                                                                                                // tree that has every view but a different root
                                                                                                // class fails here with ClassCastException rather
                                                                                                // than with the missing-view error.
                                                                                                return new ActivityMomentImageEditorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, brushDoneTextView, brushFrameLayout, brushImageView, brushView, colorLinearLayout, colorRecyclerView, downloadLinearLayout, eraserImageView, exitImageView, filterDoneTextView, filterImageView, filterViewPager, mainMenuLinearLayout, penImageView, photoEditorView, sendTextView, sizeFrameLayout, sizeSeekBar, stickerImageView, textImageView, toolLabelTextView, undoImageView);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the stored id into
        // its package-qualified name, for example package:id/undoImageView, and the result goes
        // into a NullPointerException message rather than into a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
