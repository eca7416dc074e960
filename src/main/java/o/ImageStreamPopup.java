/*
 * Full-screen popup window that shows a media stream inside a bottom sheet and implements the view
 * side of an image-stream presenter. The static factory inflates the layout and shows the window
 * at the top of the parent. The constructor binds the views and builds the adapter, viewport
 * helper and presenter, then starts the presenter. show wires the grid, toolbar, sheet and
 * outside-touch handling. The toolbar's coordinator behaviour reads bottomSheetBehavior, which is
 * only assigned in setupBottomSheet. Dismissing resets the status bar and stops the presenter.
 */
package o;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;
import java.util.Locale;

import zendesk.belvedere.BelvedereUi;
import zendesk.belvedere.FloatingActionMenu;
import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.MediaResult;
import zendesk.belvedere.ui.R;

public class ImageStreamPopup extends PopupWindow implements ImageStreamContract.View {
    private View compatShadow;
    private Activity activity;
    private FloatingActionMenu floatingActionMenu;
    private final ImageStreamAdapter adapter;
    private RecyclerView recyclerView;
    private View bottomSheet;

    /**
     * Inflates without attaching to the parent, because PopupWindow hosts the view itself. It then
     * shows the popup at the top of the parent's window with no offset, so the returned popup is
     * already on screen.
     */
    public static ImageStreamPopup create(Activity activity2, ViewGroup parent, HelperFactory engine, BelvedereUi.UiConfig config) {
        View view = LayoutInflater.from(activity2).inflate(R.layout.belvedere_image_stream, parent, false);
        ImageStreamPopup stream = new ImageStreamPopup(activity2, view, engine, config);
        stream.showAtLocation(parent, Gravity.TOP, 0, 0);
        return stream;
    }

    private ImageStreamPopup(Activity activity2, View view, HelperFactory engine, BelvedereUi.UiConfig config) {
        // Both dimensions are MATCH_PARENT, so the popup covers the parent window; focusability is
        // passed as false here and switched on just below.
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        setFocusable(true);
        setTouchable(true);
        // A non-null background drawable is what lets PopupWindow react to outside touches on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        bindViews(view);
        activity = activity2;
        adapter = new ImageStreamAdapter();
        viewportHelper = engine.createViewportHelper();
        // These are the activity view IDs whose touches are passed through rather than dismissing
        // the popup; see setupTouchOutside.
        touchableIds = config.getActivityToken();
        ImageStreamOptions options = new ImageStreamOptions(view.getContext(), config);
        presenter = new ImageStreamPresenter(options, this, engine);
        // Started last, after every field is assigned, so any call back into this view during
        // start finds them set.
        presenter.start();
    }

    @Override
    public void show(boolean transparentStatusBar) {
        // setupToolbar installs ImageStreamBehavior, which dereferences bottomSheetBehavior; that
        // field is only assigned by setupBottomSheet two lines later.
        setupRecyclerView(adapter);
        setupToolbar(transparentStatusBar);
        setupBottomSheet(transparentStatusBar);
        setupTouchOutside(activity, touchableIds);
    }

    @Override
    public void update(List<MediaResult> media, List<MediaResult> newMediaAdded, boolean visible, boolean expanded, ImageStreamAdapter.Selection selection) {
        // The keyboard attached to the viewport helper's focus view is hidden whenever the stream
        // is not visible.
        if (!visible) {
            ViewportHelper.hideKeyboard(viewportHelper.getFocusView());
        }

        // The sheet is forced to MATCH_PARENT height on every update so that it can expand to the
        // full screen.
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(params);
        // A header built from the current selection is added only in the expanded case, before the
        // item list is replaced.
        if (expanded) {
            adapter.addHeader(ImageItems.createHeader(selection));
        }

        // Items are rebuilt from the full media list, and notifyDataSetChanged rebinds every row
        // instead of animating individual changes.
        adapter.setItems(ImageItems.createItems(media, selection, bottomSheet.getContext()));
        adapter.setSelectedItems(newMediaAdded);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDocumentsClickListener(View.OnClickListener listener) {
        // findViewById returns null when the layout has no menu view, and in that case the
        // listener is dropped without error.
        if (floatingActionMenu != null) {
            floatingActionMenu.SuppressLint(R.drawable.belvedere_ic_file, R.id.belvedere_fam_item_documents, R.string.belvedere_fam_desc_open_gallery, listener);
        }
    }

    @Override
    public void setGooglePhotosClickListener(View.OnClickListener listener) {
        if (floatingActionMenu != null) {
            floatingActionMenu.SuppressLint(R.drawable.belvedere_ic_collections, R.id.belvedere_fam_item_google_photos, R.string.belvedere_fam_desc_open_google_photos, listener);
        }
    }

    @Override
    public void handleIntent(MediaIntent intent, HelperFactory engine) {
        intent.ClientTransaction(engine);
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTitleCount(int size) {
        // With a positive count the title becomes the base title plus the count in parentheses;
        // for example, 3 gives "(3)" after the title. Zero or a negative count falls back to the
        // plain title.
        if (size > 0) {
            String base = activity.getString(R.string.belvedere_image_stream_title);
            toolbar.setTitle(String.format(Locale.getDefault(), "%s (%d)", base, size));
        } else {
            toolbar.setTitle(R.string.belvedere_image_stream_title);
        }
    }

    /**
     * Returns true when the popup should be fullscreen. That is the case for multi-window or
     * picture-in-picture on API 24+, any keyboard type other than none, or at least one enabled
     * accessibility service matching the mask passed in.
     */
    @Override
    public boolean requiresFullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // check for split-screen
            // or pip-mode
            //noinspection SimplifiableIfStatement
            if (activity.isInMultiWindowMode() || activity.isInPictureInPictureMode()) {
                return true;
            }
        }

        // keyboard check
        Configuration configuration = activity.getResources().getConfiguration();
        if (configuration.keyboard != Configuration.KEYBOARD_NOKEYS) {
            return true;
        }

        // check if [talk|touch] to explore is on
        AccessibilityManager am = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A missing AccessibilityManager or a null service list falls through to false.
        if (am != null) {
            List<AccessibilityServiceInfo> services = am.getEnabledAccessibilityServiceList(47);
            if (services != null) {
                // An empty list gives false, and one or more enabled services gives true.
                return services.size() > 0;
            }
        }

        return false;
    }

    /**
     * Each lookup yields null if its ID is absent from the inflated layout. The later setup
     * methods dereference every field except floatingActionMenu without checking.
     */
    private void bindViews(View view) {
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        dismissArea = view.findViewById(R.id.dismiss_area);
        recyclerView = view.findViewById(R.id.image_list);
        toolbar = view.findViewById(R.id.image_stream_toolbar);
        toolbarContainer = view.findViewById(R.id.image_stream_toolbar_container);
        compatShadow = view.findViewById(R.id.image_stream_compat_shadow);
        floatingActionMenu = view.findViewById(R.id.floating_action_menu);
    }

    /**
     * When finishOnNavigation is true, the close button dismisses the popup; when it is false, the
     * button collapses the sheet back to its peek height.
     */
    private void setupToolbar(final boolean finishOnNavigation) {
        toolbar.setNavigationIcon(R.drawable.belvedere_ic_close);
        toolbar.setNavigationContentDescription(R.string.belvedere_toolbar_desc_collapse);
        toolbar.setBackgroundColor(Color.WHITE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!finishOnNavigation) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    dismiss();
                }
            }
        });

        // Platforms below Lollipop have no elevation shadows, so a separate shadow view is shown
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            compatShadow.setVisibility(View.VISIBLE);
        }

        // This cast requires the toolbar container to sit in a CoordinatorLayout. The behaviour
        // forwards slide progress to the presenter only in the collapsible, non-finishing mode.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) toolbarContainer.getLayoutParams();
        if (params != null) {
            params.setBehavior(new ImageStreamBehavior(!finishOnNavigation));
        }
    }

    private void setupRecyclerView(ImageStreamAdapter adapter) {
        int spanCount = bottomSheet.getContext().getResources().getInteger(R.integer.belvedere_image_stream_column_count);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip remeasuring itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, a rebound item is not cross-faded.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(adapter);
    }

    private BottomSheetBehavior<View> bottomSheetBehavior;
    private final ImageStreamPresenter presenter;
    private void setupBottomSheet(boolean finishOnNavigation) {
        ViewCompat.setElevation(recyclerView, bottomSheet.getContext().getResources().getDimensionPixelSize(R.dimen.belvedere_bottom_sheet_elevation));

        // setup the bottom sheet (configure slide behavior)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Dragging the sheet fully hidden dismisses the popup; slide offsets are handled by
        // ImageStreamBehavior instead.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        // The popup starts non-fullscreen, and ImageStreamBehavior toggles the flag as the sheet
        // nears the top.
        WindowUtils.setFullscreenFlag(getContentView(), false);
        if (!finishOnNavigation) {
            // The peek height is the sheet's top padding plus the helper's offset; for example, 16
            // px of padding and a 300 px offset give a 316 px peek.
            bottomSheetBehavior.setPeekHeight(bottomSheet.getPaddingTop() + viewportHelper.getOffset());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            viewportHelper.addOnHeightChangedListener(new ViewportHelper.Listener() {
                @Override
                public void onHeightChanged(int height) {
                    // The peek is recomputed only when the reported height differs from the
                    // current peek. The new value comes from padding plus offset, not from the
                    // reported height.
                    if (height != bottomSheetBehavior.getPeekHeight()) {
                        bottomSheetBehavior.setPeekHeight(bottomSheet.getPaddingTop() + viewportHelper.getOffset());
                    }
                }
            });
        } else {
            // this prevents the sheet from snapping to STATE_COLLAPSED
            bottomSheetBehavior.setSkipCollapsed(true);
            // The sheet opens directly expanded, and the activity window is adjusted for the
            // fullscreen mode.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            ViewportHelper.adjustForWindow(activity);
        }

        recyclerView.setClickable(true);
        // The sheet is made visible only after its behaviour and initial state are configured.
        bottomSheet.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // An offset of 0 restores the theme's colorPrimaryDark status bar and clears the system UI
        // flags.
        updateStatusBar(0);
        presenter.stop();
    }

    /**
     * Each touch on the dismiss area is tested in raw screen coordinates against the on-screen
     * rectangle of each listed activity view.
     */
    private void setupTouchOutside(final Activity activity, final List<Integer> touchableIds) {
        dismissArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                boolean touchOutside = true;
                // IDs not found in the activity are skipped. The first view whose rectangle
                // contains the point wins, with the edges counted as inside.
                for (Integer id : touchableIds) {
                    View touchableView = activity.findViewById(id);
                    if (touchableView == null) {
                        continue;
                    }

                    Rect rect = new Rect();
                    touchableView.getGlobalVisibleRect(rect);

                    boolean containsX = rawX >= rect.left && rawX <= rect.right;
                    boolean containsY = rawY >= rect.top && rawY <= rect.bottom;
                    if (containsX && containsY) {
                        // if the motion was targeted for the given hit rect, pass on the event
                        touchOutside = false;
                        // A copy of the event is forwarded to the activity so that the view under
                        // the popup still receives the touch.
                        activity.dispatchTouchEvent(MotionEvent.obtain(event));
                        break;
                    }
                }

                // A touch that hits none of the views, or any touch when the ID list is empty,
                // dismisses the popup.
                if (touchOutside) {
                    dismiss();
                }

                // consume the event, so we stop propagating it
                return true;
            }
        });
    }

    private View toolbarContainer;

    // touch outside config
    private View dismissArea;
    private final List<Integer> touchableIds;

    // fullscreen config
    private ViewportHelper viewportHelper;

    // status bar config
    private Toolbar toolbar;

    /**
     * Coordinator behaviour for the toolbar container that tracks the bottom sheet's top edge. It
     * uses that position to fade the toolbar in, toggle fullscreen and update the status bar.
     */
    class ImageStreamBehavior extends CoordinatorLayout.Behavior<View> {
        /**
         * This flag is true only in the collapsible mode, and then slide progress is also reported
         * to the presenter.
         */
        private final boolean notifyPresenter;

        private ImageStreamBehavior(boolean notifyPresenter) {
            this.notifyPresenter = notifyPresenter;
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            // Only the view with the bottom_sheet ID is a dependency, so every move of the sheet
            // triggers onDependentViewChanged.
            return dependency.getId() == R.id.bottom_sheet;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
            // maxHeight is how far the sheet top travels from peek to the top, and miniOffset is
            // the fraction travelled. For example, with a parent of 2000, a peek of 500 and the
            // sheet top at 1000, maxHeight is 1500 and the offset is 500/1500, about 0.33.
            final int maxHeight = parent.getHeight() - bottomSheetBehavior.getPeekHeight();
            final float miniOffset = (parent.getHeight() - dependency.getY() - bottomSheetBehavior.getPeekHeight()) / maxHeight;
            final int minHeight = ViewCompat.getMinimumHeight(toolbar);

            applyOffset(maxHeight, miniOffset, minHeight, child);
            if (notifyPresenter) {
                presenter.onSlide(parent.getHeight(), maxHeight, miniOffset);
            }

            // Returning true tells CoordinatorLayout that the child's position or appearance
            // changed.
            return true;
        }

        private void applyOffset(int maxHeight, float miniOffset, int minHeight, View child) {
            // lower is the sheet top's remaining distance from the top; for example, maxHeight
            // 1500 and offset 0.9 give 150.
            final float lower = maxHeight - miniOffset * maxHeight;

            // Once that distance is at most the toolbar's minimum height, the window goes
            // fullscreen and the toolbar follows the sheet top while fading in. For example,
            // minHeight 150 and lower 75 give alpha 0.5 at y 75.
            if (lower <= minHeight) {
                WindowUtils.setFullscreenFlag(getContentView(), true);
                child.setAlpha(1 - (lower / minHeight));
                child.setY(lower);
            } else {
                WindowUtils.setFullscreenFlag(getContentView(), false);
            }

            updateStatusBar(miniOffset);
        }
    }

    /**
     * Only an offset of exactly 1 counts as fully expanded. That case animates the status bar from
     * colorPrimaryDark to the stream colour over 100 ms and sets light status-bar icons; any other
     * offset restores colorPrimaryDark and clears the flags.
     */
    private void updateStatusBar(float miniOffset) {
        // status bar config
        int statusBarFullscreenColor = toolbar.getResources().getColor(R.color.belvedere_image_stream_status_bar_color);
        int statusBarTranslucentColor = WindowUtils.getThemeColor(toolbar.getContext(), R.attr.colorPrimaryDark);
        boolean statusBarOverlaysToolbar = miniOffset == 1;

        final Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBarOverlaysToolbar) {
                // The animation starts only from the translucent colour, so repeated calls at
                // offset 1 do not restart it.
                if (window.getStatusBarColor() == statusBarTranslucentColor) {
                    ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), statusBarTranslucentColor, statusBarFullscreenColor);
                    valueAnimator.setDuration(100);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            window.setStatusBarColor((Integer) valueAnimator.getAnimatedValue());
                        }
                    });
                    valueAnimator.start();
                }
            } else {
                window.setStatusBarColor(statusBarTranslucentColor);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View decorView = window.getDecorView();
            if (statusBarOverlaysToolbar) {
                // setSystemUiVisibility replaces all the flags at once, not just the
                // light-status-bar bit.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(0);
            }
        }
    }
}
