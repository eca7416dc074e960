/*
 * Maps layout resource ids to the binding objects that wrap views inflated from this module's
 * layouts. getDataBinder turns a resource id into a small local code through LAYOUT_ID_CODES,
 * checks the root view's tag against the exact string expected for that layout, and constructs the
 * matching binding class. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. The code table, the switch cases and the tag table must all list the same
 * 28 layouts, and collectDependencies supplies two further mapper instances.
 */
package com.belsarel.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import o.ChatMessageItemBinding;
import o.CountdownLayoutBinding;
import databinding.LiveDialogInviteListBinding;
import databinding.LiveDialogProfileBinding;
import databinding.LiveFragmentCreateMainBinding;
import databinding.LiveFragmentSelectTypeBinding;
import databinding.LiveLayoutItemInviteHeaderBinding;
import o.UserItemBinding;
import databinding.LiveLayoutStreamerBottomPanelBinding;
import databinding.LiveLayoutStreamerBottomPanelEmptyBinding;
import databinding.LiveLayoutStreamerTopPanelBinding;
import databinding.LiveLayoutViewerBottomPanelBinding;
import databinding.LiveLayoutViewerLiveEndedBinding;
import databinding.LiveLayoutViewerTopPanelBinding;
import databinding.LiveLoadingLayoutBinding;
import databinding.LiveUltrarateCounterBinding;
import databinding.LiveUltrarateInitialCardBinding;
import databinding.LiveViewerItemBinding;
import databinding.MultiguestStreamViewerFragmentBinding;
import databinding.ObsStreamerInfoDialogFragmentBinding;
import databinding.ReportDialogBinding;
import databinding.SoloStreamViewerFragmentBinding;
import databinding.StreamOptionsDialogBinding;
import o.MenuOptionBinding;
import databinding.StreamViewerActivityBinding;
import databinding.ViewMultiguestStreamItemBinding;
import databinding.ViewObsStreamInfoBinding;
import databinding.ViewerListDialogBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resource id to local code, 1 through 28 in the order the static block adds them;
   * SparseIntArray.get yields 0 for an id that is not present, so 0 is never used as a code.
   */
  private static final SparseIntArray LAYOUT_ID_CODES = new SparseIntArray(28);

  static {
    // Adding a layout needs a new positive code here, a matching case in both getDataBinder
    // switches where it applies, and a tag entry in InnerLayoutIdLookup.
    LAYOUT_ID_CODES.put(R.layout.countdown_layout, 1);
    LAYOUT_ID_CODES.put(R.layout.live_dialog_invite_list, 2);
    LAYOUT_ID_CODES.put(R.layout.live_dialog_profile, 3);
    LAYOUT_ID_CODES.put(R.layout.live_fragment_create_main, 4);
    LAYOUT_ID_CODES.put(R.layout.live_fragment_select_type, 5);
    LAYOUT_ID_CODES.put(R.layout.live_layout_item_chat_joined, 6);
    LAYOUT_ID_CODES.put(R.layout.live_layout_item_invite_header, 7);
    LAYOUT_ID_CODES.put(R.layout.live_layout_item_invite_viewer, 8);
    LAYOUT_ID_CODES.put(R.layout.live_layout_streamer_bottom_panel, 9);
    LAYOUT_ID_CODES.put(R.layout.live_layout_streamer_bottom_panel_empty, 10);
    LAYOUT_ID_CODES.put(R.layout.live_layout_streamer_top_panel, 11);
    LAYOUT_ID_CODES.put(R.layout.live_layout_viewer_bottom_panel, 12);
    LAYOUT_ID_CODES.put(R.layout.live_layout_viewer_live_ended, 13);
    LAYOUT_ID_CODES.put(R.layout.live_layout_viewer_top_panel, 14);
    LAYOUT_ID_CODES.put(R.layout.live_loading_layout, 15);
    LAYOUT_ID_CODES.put(R.layout.live_ultrarate_counter, 16);
    LAYOUT_ID_CODES.put(R.layout.live_ultrarate_initial_card, 17);
    LAYOUT_ID_CODES.put(R.layout.live_viewer_item, 18);
    LAYOUT_ID_CODES.put(R.layout.multiguest_stream_viewer_fragment, 19);
    LAYOUT_ID_CODES.put(R.layout.obs_streamer_info_dialog_fragment, 20);
    LAYOUT_ID_CODES.put(R.layout.report_dialog, 21);
    LAYOUT_ID_CODES.put(R.layout.solo_stream_viewer_fragment, 22);
    LAYOUT_ID_CODES.put(R.layout.stream_options_dialog, 23);
    LAYOUT_ID_CODES.put(R.layout.stream_options_dialog_item, 24);
    LAYOUT_ID_CODES.put(R.layout.stream_viewer_activity, 25);
    LAYOUT_ID_CODES.put(R.layout.view_multiguest_stream_item, 26);
    LAYOUT_ID_CODES.put(R.layout.view_obs_stream_info, 27);
    LAYOUT_ID_CODES.put(R.layout.viewer_list_dialog, 28);
  }

  /**
   * Builds the binding for one inflated root view; returns null when layoutId has no local code,
   * and throws when the layout is known but the tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.report_dialog yields 21, so the switch reaches case 21 and builds
    // ReportDialogBinding; an id not in the table yields 0 and skips straight to the final return.
    int localizedLayoutId = LAYOUT_ID_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails with a RuntimeException for
      // every known layout, ahead of the per-layout IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Binding class names do not always follow the layout name: codes 6, 8 and 24 build
      // ChatMessageItemBinding, UserItemBinding and MenuOptionBinding.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the constant string, so any tag object can be compared; a tag that
          // is not a String simply fails to match and reaches the throw.
          if ("layout/countdown_layout_0".equals(tag)) {
            return new CountdownLayoutBinding(component, view);
          }
          // The message names the expected layout and echoes whatever tag was received, which
          // points at the view that was inflated from a different layout.
          throw new IllegalArgumentException("The tag for countdown_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/live_dialog_invite_list_0".equals(tag)) {
            return new LiveDialogInviteListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_dialog_invite_list is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/live_dialog_profile_0".equals(tag)) {
            return new LiveDialogProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_dialog_profile is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/live_fragment_create_main_0".equals(tag)) {
            return new LiveFragmentCreateMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_fragment_create_main is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/live_fragment_select_type_0".equals(tag)) {
            return new LiveFragmentSelectTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_fragment_select_type is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/live_layout_item_chat_joined_0".equals(tag)) {
            return new ChatMessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_item_chat_joined is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/live_layout_item_invite_header_0".equals(tag)) {
            return new LiveLayoutItemInviteHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_item_invite_header is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/live_layout_item_invite_viewer_0".equals(tag)) {
            return new UserItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_item_invite_viewer is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/live_layout_streamer_bottom_panel_0".equals(tag)) {
            return new LiveLayoutStreamerBottomPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_streamer_bottom_panel is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/live_layout_streamer_bottom_panel_empty_0".equals(tag)) {
            return new LiveLayoutStreamerBottomPanelEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_streamer_bottom_panel_empty is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/live_layout_streamer_top_panel_0".equals(tag)) {
            return new LiveLayoutStreamerTopPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_streamer_top_panel is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/live_layout_viewer_bottom_panel_0".equals(tag)) {
            return new LiveLayoutViewerBottomPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_viewer_bottom_panel is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/live_layout_viewer_live_ended_0".equals(tag)) {
            return new LiveLayoutViewerLiveEndedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_viewer_live_ended is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/live_layout_viewer_top_panel_0".equals(tag)) {
            return new LiveLayoutViewerTopPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_layout_viewer_top_panel is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/live_loading_layout_0".equals(tag)) {
            return new LiveLoadingLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_loading_layout is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/live_ultrarate_counter_0".equals(tag)) {
            return new LiveUltrarateCounterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_ultrarate_counter is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/live_ultrarate_initial_card_0".equals(tag)) {
            return new LiveUltrarateInitialCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_ultrarate_initial_card is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/live_viewer_item_0".equals(tag)) {
            return new LiveViewerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_viewer_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/multiguest_stream_viewer_fragment_0".equals(tag)) {
            return new MultiguestStreamViewerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for multiguest_stream_viewer_fragment is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/obs_streamer_info_dialog_fragment_0".equals(tag)) {
            return new ObsStreamerInfoDialogFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for obs_streamer_info_dialog_fragment is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/report_dialog_0".equals(tag)) {
            return new ReportDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for report_dialog is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/solo_stream_viewer_fragment_0".equals(tag)) {
            return new SoloStreamViewerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for solo_stream_viewer_fragment is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/stream_options_dialog_0".equals(tag)) {
            return new StreamOptionsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_options_dialog is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/stream_options_dialog_item_0".equals(tag)) {
            return new MenuOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_options_dialog_item is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/stream_viewer_activity_0".equals(tag)) {
            return new StreamViewerActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_viewer_activity is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/view_multiguest_stream_item_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array; the View[] overload below passes its array through
            // as given.
            return new ViewMultiguestStreamItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_multiguest_stream_item is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/view_obs_stream_info_0".equals(tag)) {
            return new ViewObsStreamInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_obs_stream_info is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/viewer_list_dialog_0".equals(tag)) {
            return new ViewerListDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_list_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids with no local code, because every code from 1 to 28 has a case
    // that either returns or throws.
    return null;
  }

  /**
   * Variant for layouts bound through several root views. Only view_multiguest_stream_item (code
   * 26) is handled here; every other layout, known or not, returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the index views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Codes 1 to 25, 27 and 28 have no case here, so they fall through to return null rather
        // than throwing.
        case  26: {
          if ("layout/view_multiguest_stream_item_0".equals(tag)) {
            return new ViewMultiguestStreamItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_multiguest_stream_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its layout resource id; a null tag and an unknown tag
   * both return 0, which stands for not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call that touches InnerLayoutIdLookup is what initializes its static table; later
    // calls reuse it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so an unknown tag cannot raise a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local binding-variable id into its name; ids 0 to 5 resolve, and any other id returns
   * null because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A new list holding new mapper instances is built on every call, with the base adapters mapper
   * first and the ultrarate package's mapper second.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belsarel.ultrarate.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable names indexed by local id, filled once when the class is first used by
   * convertBrIdToString.
   */
  static class InnerBrLookup {
    /**
     * Capacity 6 matches the six ids, 0 through 5.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to "_all" rather than to a single variable; ids 1 to 5 follow the alphabetical
      // order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "selected");
      sKeys.put(2, "ultraRatePlaque");
      sKeys.put(3, "user");
      sKeys.put(4, "userInfo");
      sKeys.put(5, "viewer");
    }
  }

  /**
   * Tag string to layout resource id, the inverse of the check made in getDataBinder; each key is
   * "layout/" plus the layout name plus "_0", the same strings the switch cases compare against.
   */
  static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Keep these keys identical to the switch strings: a tag accepted here but spelled
      // differently there would resolve in getLayoutId yet be rejected when binding.
      sKeys.put("layout/countdown_layout_0", R.layout.countdown_layout);
      sKeys.put("layout/live_dialog_invite_list_0", R.layout.live_dialog_invite_list);
      sKeys.put("layout/live_dialog_profile_0", R.layout.live_dialog_profile);
      sKeys.put("layout/live_fragment_create_main_0", R.layout.live_fragment_create_main);
      sKeys.put("layout/live_fragment_select_type_0", R.layout.live_fragment_select_type);
      sKeys.put("layout/live_layout_item_chat_joined_0", R.layout.live_layout_item_chat_joined);
      sKeys.put("layout/live_layout_item_invite_header_0", R.layout.live_layout_item_invite_header);
      sKeys.put("layout/live_layout_item_invite_viewer_0", R.layout.live_layout_item_invite_viewer);
      sKeys.put("layout/live_layout_streamer_bottom_panel_0", R.layout.live_layout_streamer_bottom_panel);
      sKeys.put("layout/live_layout_streamer_bottom_panel_empty_0", R.layout.live_layout_streamer_bottom_panel_empty);
      sKeys.put("layout/live_layout_streamer_top_panel_0", R.layout.live_layout_streamer_top_panel);
      sKeys.put("layout/live_layout_viewer_bottom_panel_0", R.layout.live_layout_viewer_bottom_panel);
      sKeys.put("layout/live_layout_viewer_live_ended_0", R.layout.live_layout_viewer_live_ended);
      sKeys.put("layout/live_layout_viewer_top_panel_0", R.layout.live_layout_viewer_top_panel);
      sKeys.put("layout/live_loading_layout_0", R.layout.live_loading_layout);
      sKeys.put("layout/live_ultrarate_counter_0", R.layout.live_ultrarate_counter);
      sKeys.put("layout/live_ultrarate_initial_card_0", R.layout.live_ultrarate_initial_card);
      sKeys.put("layout/live_viewer_item_0", R.layout.live_viewer_item);
      sKeys.put("layout/multiguest_stream_viewer_fragment_0", R.layout.multiguest_stream_viewer_fragment);
      sKeys.put("layout/obs_streamer_info_dialog_fragment_0", R.layout.obs_streamer_info_dialog_fragment);
      sKeys.put("layout/report_dialog_0", R.layout.report_dialog);
      sKeys.put("layout/solo_stream_viewer_fragment_0", R.layout.solo_stream_viewer_fragment);
      sKeys.put("layout/stream_options_dialog_0", R.layout.stream_options_dialog);
      sKeys.put("layout/stream_options_dialog_item_0", R.layout.stream_options_dialog_item);
      sKeys.put("layout/stream_viewer_activity_0", R.layout.stream_viewer_activity);
      sKeys.put("layout/view_multiguest_stream_item_0", R.layout.view_multiguest_stream_item);
      sKeys.put("layout/view_obs_stream_info_0", R.layout.view_obs_stream_info);
      sKeys.put("layout/viewer_list_dialog_0", R.layout.viewer_list_dialog);
    }
  }
}
