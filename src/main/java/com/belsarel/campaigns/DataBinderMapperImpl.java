/*
 * Resolves Android data binding requests for the campaign screens: given a layout resource id and
 * an inflated root view, it picks the binding class for that layout and constructs it. A layout id
 * is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 58, and that
 * number selects a switch case that checks the root view's tag before building the binding. The
 * reverse direction, from a tag string back to a layout id, goes through InnerLayoutIdLookup, and
 * numeric binding-variable ids are turned into names through InnerBrLookup. The constants, both
 * tables and the switch have to agree: each layout needs its constant, its lookup entry, its case
 * with the exact tag string and its tag entry. Unknown layouts, tags and ids yield null or 0
 * rather than errors, and collectDependencies hands the caller the androidx base adapters mapper
 * so that it can be consulted as well.
 */
package com.belsarel.campaigns;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import o.CampaignActivityCreateBinding;
import o.CampaignActivityExampleUiBinding;
import o.CampaignAdapterAudienceUserBindingImpl;
import o.CampaignDialogAdDurationBinding;
import o.CampaignDialogFollowPromotedProfileBinding;
import o.CampaignExploreNewPreviewBillboardPostBindingImpl;
import o.CampaignExploreNewPreviewCarouselPostBindingImpl;
import o.CampaignExploreNewPreviewRegularBindingImpl;
import o.CampaignExplorePreviewBillboardPostBinding;
import o.CampaignFollowAnimationPopupBinding;
import o.CampaignFragmentAdPerformanceResultDetailBinding;
import o.CampaignFragmentAdPerformanceViewpagerBinding;
import o.CampaignFragmentAddBudgetBinding;
import o.CampaignFragmentAdditionalBudgetDetailsBinding;
import o.CampaignFragmentAudienceBinding;
import o.CampaignFragmentAudiencesNewBinding;
import o.CampaignBasicDetailsBinding;
import o.CampaignFragmentBudgetBinding;
import o.CampaignFragmentBudgetSummaryBinding;
import o.CampaignFragmentCreateSectionTypeBinding;
import o.CampaignFragmentDurationBinding;
import o.CampaignFragmentInsufficientFundsBinding;
import o.CampaignFragmentListTabsBinding;
import o.CampaignFragmentMaxPostsBinding;
import o.CampaignFragmentNewDetailsBinding;
import o.CampaignFragmentPostListBinding;
import o.CampaignFragmentPosterPickerBinding;
import o.CampaignFragmentPosterPreviewBindingImpl;
import o.CampaignFragmentPreviewBinding;
import o.CampaignFragmentPrivacyBinding;
import o.CampaignFragmentReviewBinding;
import o.CampaignFragmentSectionCategoryBinding;
import o.CampaignFragmentSelectUsersBinding;
import o.CampaignFragmentTargetInterestsBinding;
import o.LocationSearchBinding;
import o.TermsBinding;
import o.CampaignItemCampaignBinding;
import o.CampaignItemImageBinding;
import o.CampaignItemLocationBinding;
import o.CampaignItemLocationHeaderBinding;
import o.CampaignItemLocationResultBinding;
import o.CampaignPostItemBinding;
import o.CampaignItemReviewPostBindingImpl;
import o.CampaignItemReviewTagBinding;
import o.CampaignItemSectionBinding;
import o.CampaignItemSelectedUserBinding;
import o.CampaignItemTagBinding;
import o.CampaignItemUserBinding;
import o.CampaignButtonBinding;
import o.CampaignPageIndicatorBinding;
import o.ChipBinding;
import o.CampaignPopupFollowRewardReceivedBinding;
import o.CampaignPopupRewardReceivedBindingImpl;
import o.CampaignPopupWindowWatchedVideoBindingImpl;
import o.CampaignPreviewPostBindingImpl;
import o.CampaignPreviewProfileBindingImpl;
import o.CampaignTargetAudienceCertainBinding;
import o.CampaignTargetAudienceSpecificBindingImpl;

/**
 * Every public method overrides a DataBinderMapper method. The class keeps no instance state, so
 * any instance answers the same way from the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which leaves
   * 0 free to mean "not a layout handled here". The values only need to be distinct and to match
   * the switch cases in getDataBinder; they have no relation to the R.layout ids.
   */
  private static final int LAYOUT_CAMPAIGNACTIVITYCREATE = 1;

  private static final int LAYOUT_CAMPAIGNACTIVITYEXAMPLEUI = 2;

  private static final int LAYOUT_CAMPAIGNADAPTERAUDIENCEUSER = 3;

  private static final int LAYOUT_CAMPAIGNDIALOGADDURATION = 4;

  private static final int LAYOUT_CAMPAIGNDIALOGFOLLOWPROMOTEDPROFILE = 5;

  private static final int LAYOUT_CAMPAIGNEXPLORENEWPREVIEWBILLBOARDPOST = 6;

  private static final int LAYOUT_CAMPAIGNEXPLORENEWPREVIEWCAROUSELPOST = 7;

  private static final int LAYOUT_CAMPAIGNEXPLORENEWPREVIEWREGULAR = 8;

  private static final int LAYOUT_CAMPAIGNEXPLOREPREVIEWBILLBOARDPOST = 9;

  private static final int LAYOUT_CAMPAIGNFOLLOWANIMATIONPOPUP = 10;

  private static final int LAYOUT_CAMPAIGNFRAGMENTADPERFORMANCERESULTDETAIL = 11;

  private static final int LAYOUT_CAMPAIGNFRAGMENTADPERFORMANCEVIEWPAGER = 12;

  private static final int LAYOUT_CAMPAIGNFRAGMENTADDBUDGET = 13;

  private static final int LAYOUT_CAMPAIGNFRAGMENTADDITIONALBUDGETDETAILS = 14;

  private static final int LAYOUT_CAMPAIGNFRAGMENTAUDIENCE = 15;

  private static final int LAYOUT_CAMPAIGNFRAGMENTAUDIENCESNEW = 16;

  private static final int LAYOUT_CAMPAIGNFRAGMENTBASICDETAILS = 17;

  private static final int LAYOUT_CAMPAIGNFRAGMENTBUDGET = 18;

  private static final int LAYOUT_CAMPAIGNFRAGMENTBUDGETSUMMARY = 19;

  private static final int LAYOUT_CAMPAIGNFRAGMENTCREATESECTIONTYPE = 20;

  private static final int LAYOUT_CAMPAIGNFRAGMENTDURATION = 21;

  private static final int LAYOUT_CAMPAIGNFRAGMENTINSUFFICIENTFUNDS = 22;

  private static final int LAYOUT_CAMPAIGNFRAGMENTLISTTABS = 23;

  private static final int LAYOUT_CAMPAIGNFRAGMENTMAXPOSTS = 24;

  private static final int LAYOUT_CAMPAIGNFRAGMENTNEWDETAILS = 25;

  private static final int LAYOUT_CAMPAIGNFRAGMENTPOSTLIST = 26;

  private static final int LAYOUT_CAMPAIGNFRAGMENTPOSTERPICKER = 27;

  private static final int LAYOUT_CAMPAIGNFRAGMENTPOSTERPREVIEW = 28;

  private static final int LAYOUT_CAMPAIGNFRAGMENTPREVIEW = 29;

  private static final int LAYOUT_CAMPAIGNFRAGMENTPRIVACY = 30;

  private static final int LAYOUT_CAMPAIGNFRAGMENTREVIEW = 31;

  private static final int LAYOUT_CAMPAIGNFRAGMENTSECTIONCATEGORY = 32;

  private static final int LAYOUT_CAMPAIGNFRAGMENTSELECTUSERS = 33;

  private static final int LAYOUT_CAMPAIGNFRAGMENTTARGETINTERESTS = 34;

  private static final int LAYOUT_CAMPAIGNFRAGMENTTARGETLOCATION = 35;

  private static final int LAYOUT_CAMPAIGNFRAGMENTTERMSANDCONDITION = 36;

  private static final int LAYOUT_CAMPAIGNITEMCAMPAIGN = 37;

  private static final int LAYOUT_CAMPAIGNITEMIMAGE = 38;

  private static final int LAYOUT_CAMPAIGNITEMLOCATION = 39;

  private static final int LAYOUT_CAMPAIGNITEMLOCATIONHEADER = 40;

  private static final int LAYOUT_CAMPAIGNITEMLOCATIONRESULT = 41;

  private static final int LAYOUT_CAMPAIGNITEMPOST = 42;

  private static final int LAYOUT_CAMPAIGNITEMREVIEWPOST = 43;

  private static final int LAYOUT_CAMPAIGNITEMREVIEWTAG = 44;

  private static final int LAYOUT_CAMPAIGNITEMSECTION = 45;

  private static final int LAYOUT_CAMPAIGNITEMSELECTEDUSER = 46;

  private static final int LAYOUT_CAMPAIGNITEMTAG = 47;

  private static final int LAYOUT_CAMPAIGNITEMUSER = 48;

  private static final int LAYOUT_CAMPAIGNITEMUSERCATEGORY = 49;

  private static final int LAYOUT_CAMPAIGNPAGEINDICATOR = 50;

  private static final int LAYOUT_CAMPAIGNPERFORMANCEAUDIENCESCHIPSITEM = 51;

  private static final int LAYOUT_CAMPAIGNPOPUPFOLLOWREWARDRECEIVED = 52;

  private static final int LAYOUT_CAMPAIGNPOPUPREWARDRECEIVED = 53;

  private static final int LAYOUT_CAMPAIGNPOPUPWINDOWWATCHEDVIDEO = 54;

  private static final int LAYOUT_CAMPAIGNPREVIEWPOST = 55;

  private static final int LAYOUT_CAMPAIGNPREVIEWPROFILE = 56;

  private static final int LAYOUT_CAMPAIGNTARGETAUDIENCECERTAIN = 57;

  /**
   * The highest local number, 58, equals the count of layouts and the initial capacity given to
   * both lookup tables. Adding a layout therefore means a constant of 59, a new case, a lookup
   * entry and a tag entry.
   */
  private static final int LAYOUT_CAMPAIGNTARGETAUDIENCESPECIFIC = 58;

  /**
   * Maps an R.layout resource id to the local number above. This declaration has to stay above the
   * static block that fills it, because Java runs static initializers in textual order and the
   * block reads the field. A capacity of 58 holds every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // Each put links one layout to its local number. If two lines used the same R.layout id, the
    // later would silently replace the earlier. A layout left out here is never reached by the
    // switch, and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_activity_create, LAYOUT_CAMPAIGNACTIVITYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_activity_example_ui, LAYOUT_CAMPAIGNACTIVITYEXAMPLEUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_adapter_audience_user, LAYOUT_CAMPAIGNADAPTERAUDIENCEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_dialog_ad_duration, LAYOUT_CAMPAIGNDIALOGADDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_dialog_follow_promoted_profile, LAYOUT_CAMPAIGNDIALOGFOLLOWPROMOTEDPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_explore_new_preview_billboard_post, LAYOUT_CAMPAIGNEXPLORENEWPREVIEWBILLBOARDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_explore_new_preview_carousel_post, LAYOUT_CAMPAIGNEXPLORENEWPREVIEWCAROUSELPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_explore_new_preview_regular, LAYOUT_CAMPAIGNEXPLORENEWPREVIEWREGULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_explore_preview_billboard_post, LAYOUT_CAMPAIGNEXPLOREPREVIEWBILLBOARDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_follow_animation_popup, LAYOUT_CAMPAIGNFOLLOWANIMATIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_ad_performance_result_detail, LAYOUT_CAMPAIGNFRAGMENTADPERFORMANCERESULTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_ad_performance_viewpager, LAYOUT_CAMPAIGNFRAGMENTADPERFORMANCEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_add_budget, LAYOUT_CAMPAIGNFRAGMENTADDBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_additional_budget_details, LAYOUT_CAMPAIGNFRAGMENTADDITIONALBUDGETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_audience, LAYOUT_CAMPAIGNFRAGMENTAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_audiences_new, LAYOUT_CAMPAIGNFRAGMENTAUDIENCESNEW);
    // Local 17; its case builds CampaignBasicDetailsBinding, whose name leaves out "Fragment".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_basic_details, LAYOUT_CAMPAIGNFRAGMENTBASICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_budget, LAYOUT_CAMPAIGNFRAGMENTBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_budget_summary, LAYOUT_CAMPAIGNFRAGMENTBUDGETSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_create_section_type, LAYOUT_CAMPAIGNFRAGMENTCREATESECTIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_duration, LAYOUT_CAMPAIGNFRAGMENTDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_insufficient_funds, LAYOUT_CAMPAIGNFRAGMENTINSUFFICIENTFUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_list_tabs, LAYOUT_CAMPAIGNFRAGMENTLISTTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_max_posts, LAYOUT_CAMPAIGNFRAGMENTMAXPOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_new_details, LAYOUT_CAMPAIGNFRAGMENTNEWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_post_list, LAYOUT_CAMPAIGNFRAGMENTPOSTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_poster_picker, LAYOUT_CAMPAIGNFRAGMENTPOSTERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_poster_preview, LAYOUT_CAMPAIGNFRAGMENTPOSTERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_preview, LAYOUT_CAMPAIGNFRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_privacy, LAYOUT_CAMPAIGNFRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_review, LAYOUT_CAMPAIGNFRAGMENTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_section_category, LAYOUT_CAMPAIGNFRAGMENTSECTIONCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_select_users, LAYOUT_CAMPAIGNFRAGMENTSELECTUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_target_interests, LAYOUT_CAMPAIGNFRAGMENTTARGETINTERESTS);
    // Local 35; its case builds LocationSearchBinding, so the binding class does not carry this
    // layout's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_target_location, LAYOUT_CAMPAIGNFRAGMENTTARGETLOCATION);
    // Local 36; its case builds TermsBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_fragment_terms_and_condition, LAYOUT_CAMPAIGNFRAGMENTTERMSANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_campaign, LAYOUT_CAMPAIGNITEMCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_image, LAYOUT_CAMPAIGNITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_location, LAYOUT_CAMPAIGNITEMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_location_header, LAYOUT_CAMPAIGNITEMLOCATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_location_result, LAYOUT_CAMPAIGNITEMLOCATIONRESULT);
    // Local 42; its case builds CampaignPostItemBinding, with the words in a different order from
    // the layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_post, LAYOUT_CAMPAIGNITEMPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_review_post, LAYOUT_CAMPAIGNITEMREVIEWPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_review_tag, LAYOUT_CAMPAIGNITEMREVIEWTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_section, LAYOUT_CAMPAIGNITEMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_selected_user, LAYOUT_CAMPAIGNITEMSELECTEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_tag, LAYOUT_CAMPAIGNITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_user, LAYOUT_CAMPAIGNITEMUSER);
    // Local 49; its case builds CampaignButtonBinding, not a class named after the user-category
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_user_category, LAYOUT_CAMPAIGNITEMUSERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_page_indicator, LAYOUT_CAMPAIGNPAGEINDICATOR);
    // Local 51; its case builds ChipBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_performance_audiences_chips_item, LAYOUT_CAMPAIGNPERFORMANCEAUDIENCESCHIPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_popup_follow_reward_received, LAYOUT_CAMPAIGNPOPUPFOLLOWREWARDRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_popup_reward_received, LAYOUT_CAMPAIGNPOPUPREWARDRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_popup_window_watched_video, LAYOUT_CAMPAIGNPOPUPWINDOWWATCHEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_preview_post, LAYOUT_CAMPAIGNPREVIEWPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_preview_profile, LAYOUT_CAMPAIGNPREVIEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_target_audience_certain, LAYOUT_CAMPAIGNTARGETAUDIENCECERTAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_target_audience_specific, LAYOUT_CAMPAIGNTARGETAUDIENCESPECIFIC);
  }

  /**
   * Builds the binding for a layout with a single root view. Resolution takes two steps: the
   * resource id is turned into a local number, and that number picks the case. A resource id with
   * no entry yields 0, fails the > 0 test and returns null, which lets a caller holding several
   * mappers move on to another one. For a known layout, the root view's tag must equal the exact
   * string expected for that layout; otherwise an exception is thrown rather than null being
   * returned.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
      View view, int layoutId) {
    // For example, R.layout.campaign_fragment_budget yields 18, while a resource id never put into
    // the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other modules
      // never need to carry one for this mapper.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is a hard error (RuntimeException), not a miss
      // that falls through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with "layout/<layout name>_0", then either
      // construct the matching binding from the component and view or throw
      // IllegalArgumentException naming the layout and quoting the tag received. Trace: layoutId
      // R.layout.campaign_fragment_budget gives 18. Case 18 accepts only the tag
      // "layout/campaign_fragment_budget_0" and returns a new CampaignFragmentBudgetBinding. The
      // switch has no default, but each number from 1 to 58 has a case, and the lookup table
      // produces no other positive value.
      switch(localizedLayoutId) {
        case  LAYOUT_CAMPAIGNACTIVITYCREATE: {
          // The literal is the receiver of equals, so a tag that is not a String, such as an
          // Integer, simply fails to match. It then reaches the exception below instead of causing
          // a ClassCastException.
          if ("layout/campaign_activity_create_0".equals(tag)) {
            return new CampaignActivityCreateBinding(component, view);
          }
          // The message appends the received tag, so the log shows which tag the view actually
          // carried next to the layout that was asked for.
          throw new IllegalArgumentException("The tag for campaign_activity_create is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNACTIVITYEXAMPLEUI: {
          if ("layout/campaign_activity_example_ui_0".equals(tag)) {
            return new CampaignActivityExampleUiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_activity_example_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNADAPTERAUDIENCEUSER: {
          if ("layout/campaign_adapter_audience_user_0".equals(tag)) {
            // Classes ending in Impl, here and in the later cases, are constructed directly with
            // the same two arguments; only the class differs, and the tag check is the same.
            return new CampaignAdapterAudienceUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_adapter_audience_user is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNDIALOGADDURATION: {
          if ("layout/campaign_dialog_ad_duration_0".equals(tag)) {
            return new CampaignDialogAdDurationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_dialog_ad_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNDIALOGFOLLOWPROMOTEDPROFILE: {
          if ("layout/campaign_dialog_follow_promoted_profile_0".equals(tag)) {
            return new CampaignDialogFollowPromotedProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_dialog_follow_promoted_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNEXPLORENEWPREVIEWBILLBOARDPOST: {
          if ("layout/campaign_explore_new_preview_billboard_post_0".equals(tag)) {
            return new CampaignExploreNewPreviewBillboardPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_explore_new_preview_billboard_post is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNEXPLORENEWPREVIEWCAROUSELPOST: {
          if ("layout/campaign_explore_new_preview_carousel_post_0".equals(tag)) {
            return new CampaignExploreNewPreviewCarouselPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_explore_new_preview_carousel_post is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNEXPLORENEWPREVIEWREGULAR: {
          if ("layout/campaign_explore_new_preview_regular_0".equals(tag)) {
            return new CampaignExploreNewPreviewRegularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_explore_new_preview_regular is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNEXPLOREPREVIEWBILLBOARDPOST: {
          if ("layout/campaign_explore_preview_billboard_post_0".equals(tag)) {
            return new CampaignExplorePreviewBillboardPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_explore_preview_billboard_post is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFOLLOWANIMATIONPOPUP: {
          if ("layout/campaign_follow_animation_popup_0".equals(tag)) {
            return new CampaignFollowAnimationPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_follow_animation_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTADPERFORMANCERESULTDETAIL: {
          if ("layout/campaign_fragment_ad_performance_result_detail_0".equals(tag)) {
            return new CampaignFragmentAdPerformanceResultDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_ad_performance_result_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTADPERFORMANCEVIEWPAGER: {
          if ("layout/campaign_fragment_ad_performance_viewpager_0".equals(tag)) {
            return new CampaignFragmentAdPerformanceViewpagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_ad_performance_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTADDBUDGET: {
          if ("layout/campaign_fragment_add_budget_0".equals(tag)) {
            return new CampaignFragmentAddBudgetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_add_budget is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTADDITIONALBUDGETDETAILS: {
          if ("layout/campaign_fragment_additional_budget_details_0".equals(tag)) {
            return new CampaignFragmentAdditionalBudgetDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_additional_budget_details is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTAUDIENCE: {
          if ("layout/campaign_fragment_audience_0".equals(tag)) {
            return new CampaignFragmentAudienceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTAUDIENCESNEW: {
          if ("layout/campaign_fragment_audiences_new_0".equals(tag)) {
            return new CampaignFragmentAudiencesNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_audiences_new is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTBASICDETAILS: {
          if ("layout/campaign_fragment_basic_details_0".equals(tag)) {
            // This layout is bound by CampaignBasicDetailsBinding; a search for a class named
            // after campaign_fragment_basic_details will not find it.
            return new CampaignBasicDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_basic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTBUDGET: {
          if ("layout/campaign_fragment_budget_0".equals(tag)) {
            return new CampaignFragmentBudgetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_budget is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTBUDGETSUMMARY: {
          if ("layout/campaign_fragment_budget_summary_0".equals(tag)) {
            return new CampaignFragmentBudgetSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_budget_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTCREATESECTIONTYPE: {
          if ("layout/campaign_fragment_create_section_type_0".equals(tag)) {
            return new CampaignFragmentCreateSectionTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_create_section_type is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTDURATION: {
          if ("layout/campaign_fragment_duration_0".equals(tag)) {
            return new CampaignFragmentDurationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTINSUFFICIENTFUNDS: {
          if ("layout/campaign_fragment_insufficient_funds_0".equals(tag)) {
            return new CampaignFragmentInsufficientFundsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_insufficient_funds is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTLISTTABS: {
          if ("layout/campaign_fragment_list_tabs_0".equals(tag)) {
            return new CampaignFragmentListTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_list_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTMAXPOSTS: {
          if ("layout/campaign_fragment_max_posts_0".equals(tag)) {
            return new CampaignFragmentMaxPostsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_max_posts is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTNEWDETAILS: {
          if ("layout/campaign_fragment_new_details_0".equals(tag)) {
            return new CampaignFragmentNewDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_new_details is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTPOSTLIST: {
          if ("layout/campaign_fragment_post_list_0".equals(tag)) {
            return new CampaignFragmentPostListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_post_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTPOSTERPICKER: {
          if ("layout/campaign_fragment_poster_picker_0".equals(tag)) {
            return new CampaignFragmentPosterPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_poster_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTPOSTERPREVIEW: {
          if ("layout/campaign_fragment_poster_preview_0".equals(tag)) {
            return new CampaignFragmentPosterPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_poster_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTPREVIEW: {
          if ("layout/campaign_fragment_preview_0".equals(tag)) {
            return new CampaignFragmentPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTPRIVACY: {
          if ("layout/campaign_fragment_privacy_0".equals(tag)) {
            return new CampaignFragmentPrivacyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTREVIEW: {
          if ("layout/campaign_fragment_review_0".equals(tag)) {
            return new CampaignFragmentReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_review is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTSECTIONCATEGORY: {
          if ("layout/campaign_fragment_section_category_0".equals(tag)) {
            return new CampaignFragmentSectionCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_section_category is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTSELECTUSERS: {
          if ("layout/campaign_fragment_select_users_0".equals(tag)) {
            return new CampaignFragmentSelectUsersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_select_users is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTTARGETINTERESTS: {
          if ("layout/campaign_fragment_target_interests_0".equals(tag)) {
            return new CampaignFragmentTargetInterestsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_target_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTTARGETLOCATION: {
          if ("layout/campaign_fragment_target_location_0".equals(tag)) {
            // campaign_fragment_target_location is bound by LocationSearchBinding, although its
            // tag still follows the layout name.
            return new LocationSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_target_location is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNFRAGMENTTERMSANDCONDITION: {
          if ("layout/campaign_fragment_terms_and_condition_0".equals(tag)) {
            // campaign_fragment_terms_and_condition is bound by TermsBinding.
            return new TermsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_fragment_terms_and_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMCAMPAIGN: {
          if ("layout/campaign_item_campaign_0".equals(tag)) {
            return new CampaignItemCampaignBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_campaign is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMIMAGE: {
          if ("layout/campaign_item_image_0".equals(tag)) {
            return new CampaignItemImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMLOCATION: {
          if ("layout/campaign_item_location_0".equals(tag)) {
            return new CampaignItemLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_location is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMLOCATIONHEADER: {
          if ("layout/campaign_item_location_header_0".equals(tag)) {
            return new CampaignItemLocationHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_location_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMLOCATIONRESULT: {
          if ("layout/campaign_item_location_result_0".equals(tag)) {
            return new CampaignItemLocationResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_location_result is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMPOST: {
          if ("layout/campaign_item_post_0".equals(tag)) {
            // campaign_item_post is bound by CampaignPostItemBinding, with the words reordered
            // relative to the layout name.
            return new CampaignPostItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_post is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMREVIEWPOST: {
          if ("layout/campaign_item_review_post_0".equals(tag)) {
            return new CampaignItemReviewPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_review_post is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMREVIEWTAG: {
          if ("layout/campaign_item_review_tag_0".equals(tag)) {
            return new CampaignItemReviewTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_review_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMSECTION: {
          if ("layout/campaign_item_section_0".equals(tag)) {
            return new CampaignItemSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_section is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMSELECTEDUSER: {
          if ("layout/campaign_item_selected_user_0".equals(tag)) {
            return new CampaignItemSelectedUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_selected_user is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMTAG: {
          if ("layout/campaign_item_tag_0".equals(tag)) {
            return new CampaignItemTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMUSER: {
          if ("layout/campaign_item_user_0".equals(tag)) {
            return new CampaignItemUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_user is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNITEMUSERCATEGORY: {
          if ("layout/campaign_item_user_category_0".equals(tag)) {
            // campaign_item_user_category is bound by CampaignButtonBinding.
            return new CampaignButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_item_user_category is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNPAGEINDICATOR: {
          if ("layout/campaign_page_indicator_0".equals(tag)) {
            return new CampaignPageIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_page_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNPERFORMANCEAUDIENCESCHIPSITEM: {
          if ("layout/campaign_performance_audiences_chips_item_0".equals(tag)) {
            // campaign_performance_audiences_chips_item is bound by ChipBinding.
            return new ChipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_performance_audiences_chips_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNPOPUPFOLLOWREWARDRECEIVED: {
          if ("layout/campaign_popup_follow_reward_received_0".equals(tag)) {
            return new CampaignPopupFollowRewardReceivedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_popup_follow_reward_received is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNPOPUPREWARDRECEIVED: {
          if ("layout/campaign_popup_reward_received_0".equals(tag)) {
            return new CampaignPopupRewardReceivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_popup_reward_received is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNPOPUPWINDOWWATCHEDVIDEO: {
          if ("layout/campaign_popup_window_watched_video_0".equals(tag)) {
            return new CampaignPopupWindowWatchedVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_popup_window_watched_video is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNPREVIEWPOST: {
          if ("layout/campaign_preview_post_0".equals(tag)) {
            return new CampaignPreviewPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_preview_post is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNPREVIEWPROFILE: {
          if ("layout/campaign_preview_profile_0".equals(tag)) {
            return new CampaignPreviewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_preview_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMPAIGNTARGETAUDIENCECERTAIN: {
          if ("layout/campaign_target_audience_certain_0".equals(tag)) {
            return new CampaignTargetAudienceCertainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_target_audience_certain is invalid. Received: " + tag);
        }
        // This is the last local number. A new layout's case follows the same tag pattern and
        // needs matching entries in both lookup tables.
        case  LAYOUT_CAMPAIGNTARGETAUDIENCESPECIFIC: {
          if ("layout/campaign_target_audience_specific_0".equals(tag)) {
            return new CampaignTargetAudienceSpecificBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for campaign_target_audience_specific is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is missing from INTERNAL_LAYOUT_ID_LOOKUP. A known layout
    // either returns a binding or throws above.
    return null;
  }

  /**
   * Variant for a layout that inflates to several root views. No case here builds a binding from
   * several views, so every path that does not throw returns null. For a layout known here, it
   * still requires the first view to carry a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
      View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; a miss gives 0 and goes straight to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view path, a missing tag on a known layout is a RuntimeException rather
        // than a null result.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder. A tag string such as "layout/campaign_item_tag_0"
   * gives R.layout.campaign_item_tag, while null or unrecognised tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so that nested class is not
    // initialised for such a call.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static block, so the map of 58
    // entries is built only on the first non-null call.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss yields null from the map, which becomes 0 here instead of throwing a
    // NullPointerException on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Ids outside 0 to 22 give null
   * because SparseArray.get returns null for a missing key. For example, 12 gives "item" and 22
   * gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initialises InnerBrLookup and fills its table; later calls reuse it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh instance of the androidx base
   * adapters mapper. Requests that miss here can then be looked up there too.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class name is fully qualified because it is also DataBinderMapperImpl; the simple name
    // would refer to this class instead.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding-variable names keyed by numeric id. The ids run without gaps from 0 to 22,
   * and after the first entry the names are in alphabetical order.
   */
  static class InnerBrLookup {
    /**
     * A capacity of 23 matches the 23 entries, ids 0 through 22.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Id 0 is "_all", the name data binding uses to signal that every property changed, rather
      // than the name of a single variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "addUnderlinePadding");
      sKeys.put(2, "available");
      sKeys.put(3, "campaignSectionType");
      sKeys.put(4, "campaignType");
      sKeys.put(5, "category");
      sKeys.put(6, "checked");
      sKeys.put(7, "hideAction");
      sKeys.put(8, "isFirstTimeGiver");
      sKeys.put(9, "isMaxUserSelected");
      sKeys.put(10, "isReview");
      sKeys.put(11, "isTopUp");
      sKeys.put(12, "item");
      sKeys.put(13, "location");
      sKeys.put(14, "maxSelectedUsers");
      sKeys.put(15, "needed");
      sKeys.put(16, "post");
      sKeys.put(17, "selected");
      sKeys.put(18, "tag");
      sKeys.put(19, "termsAndConditionMessage");
      sKeys.put(20, "totalSteps");
      sKeys.put(21, "user");
      // Id 22 is the 23rd and last entry, so any id above it misses and convertBrIdToString
      // returns null.
      sKeys.put(22, "viewModel");
    }
  }

  /**
   * Maps each root-view tag string to its R.layout id for getLayoutId. Its keys are exactly the
   * strings the switch in getDataBinder compares against. A tag string changed in one place but
   * not the other would make getLayoutId and getDataBinder disagree about the layout.
   */
  static class InnerLayoutIdLookup {
    /**
     * This map is filled only when getLayoutId first reads it with a non-null tag, because a
     * nested class is initialised on first use.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Keys follow "layout/<layout name>_0", listed in the same layout order as
      // INTERNAL_LAYOUT_ID_LOOKUP. The order has no effect in a HashMap; it only makes the two
      // tables easy to compare.
      sKeys.put("layout/campaign_activity_create_0", R.layout.campaign_activity_create);
      sKeys.put("layout/campaign_activity_example_ui_0", R.layout.campaign_activity_example_ui);
      sKeys.put("layout/campaign_adapter_audience_user_0", R.layout.campaign_adapter_audience_user);
      sKeys.put("layout/campaign_dialog_ad_duration_0", R.layout.campaign_dialog_ad_duration);
      sKeys.put("layout/campaign_dialog_follow_promoted_profile_0", R.layout.campaign_dialog_follow_promoted_profile);
      sKeys.put("layout/campaign_explore_new_preview_billboard_post_0", R.layout.campaign_explore_new_preview_billboard_post);
      sKeys.put("layout/campaign_explore_new_preview_carousel_post_0", R.layout.campaign_explore_new_preview_carousel_post);
      sKeys.put("layout/campaign_explore_new_preview_regular_0", R.layout.campaign_explore_new_preview_regular);
      sKeys.put("layout/campaign_explore_preview_billboard_post_0", R.layout.campaign_explore_preview_billboard_post);
      sKeys.put("layout/campaign_follow_animation_popup_0", R.layout.campaign_follow_animation_popup);
      sKeys.put("layout/campaign_fragment_ad_performance_result_detail_0", R.layout.campaign_fragment_ad_performance_result_detail);
      sKeys.put("layout/campaign_fragment_ad_performance_viewpager_0", R.layout.campaign_fragment_ad_performance_viewpager);
      sKeys.put("layout/campaign_fragment_add_budget_0", R.layout.campaign_fragment_add_budget);
      sKeys.put("layout/campaign_fragment_additional_budget_details_0", R.layout.campaign_fragment_additional_budget_details);
      sKeys.put("layout/campaign_fragment_audience_0", R.layout.campaign_fragment_audience);
      sKeys.put("layout/campaign_fragment_audiences_new_0", R.layout.campaign_fragment_audiences_new);
      sKeys.put("layout/campaign_fragment_basic_details_0", R.layout.campaign_fragment_basic_details);
      sKeys.put("layout/campaign_fragment_budget_0", R.layout.campaign_fragment_budget);
      sKeys.put("layout/campaign_fragment_budget_summary_0", R.layout.campaign_fragment_budget_summary);
      sKeys.put("layout/campaign_fragment_create_section_type_0", R.layout.campaign_fragment_create_section_type);
      sKeys.put("layout/campaign_fragment_duration_0", R.layout.campaign_fragment_duration);
      sKeys.put("layout/campaign_fragment_insufficient_funds_0", R.layout.campaign_fragment_insufficient_funds);
      sKeys.put("layout/campaign_fragment_list_tabs_0", R.layout.campaign_fragment_list_tabs);
      sKeys.put("layout/campaign_fragment_max_posts_0", R.layout.campaign_fragment_max_posts);
      sKeys.put("layout/campaign_fragment_new_details_0", R.layout.campaign_fragment_new_details);
      sKeys.put("layout/campaign_fragment_post_list_0", R.layout.campaign_fragment_post_list);
      sKeys.put("layout/campaign_fragment_poster_picker_0", R.layout.campaign_fragment_poster_picker);
      sKeys.put("layout/campaign_fragment_poster_preview_0", R.layout.campaign_fragment_poster_preview);
      sKeys.put("layout/campaign_fragment_preview_0", R.layout.campaign_fragment_preview);
      sKeys.put("layout/campaign_fragment_privacy_0", R.layout.campaign_fragment_privacy);
      sKeys.put("layout/campaign_fragment_review_0", R.layout.campaign_fragment_review);
      sKeys.put("layout/campaign_fragment_section_category_0", R.layout.campaign_fragment_section_category);
      sKeys.put("layout/campaign_fragment_select_users_0", R.layout.campaign_fragment_select_users);
      sKeys.put("layout/campaign_fragment_target_interests_0", R.layout.campaign_fragment_target_interests);
      // The key still follows the layout name, even though getDataBinder builds
      // LocationSearchBinding for this layout.
      sKeys.put("layout/campaign_fragment_target_location_0", R.layout.campaign_fragment_target_location);
      sKeys.put("layout/campaign_fragment_terms_and_condition_0", R.layout.campaign_fragment_terms_and_condition);
      sKeys.put("layout/campaign_item_campaign_0", R.layout.campaign_item_campaign);
      sKeys.put("layout/campaign_item_image_0", R.layout.campaign_item_image);
      sKeys.put("layout/campaign_item_location_0", R.layout.campaign_item_location);
      sKeys.put("layout/campaign_item_location_header_0", R.layout.campaign_item_location_header);
      sKeys.put("layout/campaign_item_location_result_0", R.layout.campaign_item_location_result);
      sKeys.put("layout/campaign_item_post_0", R.layout.campaign_item_post);
      sKeys.put("layout/campaign_item_review_post_0", R.layout.campaign_item_review_post);
      sKeys.put("layout/campaign_item_review_tag_0", R.layout.campaign_item_review_tag);
      sKeys.put("layout/campaign_item_section_0", R.layout.campaign_item_section);
      sKeys.put("layout/campaign_item_selected_user_0", R.layout.campaign_item_selected_user);
      sKeys.put("layout/campaign_item_tag_0", R.layout.campaign_item_tag);
      sKeys.put("layout/campaign_item_user_0", R.layout.campaign_item_user);
      // The key follows the layout name, even though the binding built for it is
      // CampaignButtonBinding.
      sKeys.put("layout/campaign_item_user_category_0", R.layout.campaign_item_user_category);
      sKeys.put("layout/campaign_page_indicator_0", R.layout.campaign_page_indicator);
      sKeys.put("layout/campaign_performance_audiences_chips_item_0", R.layout.campaign_performance_audiences_chips_item);
      sKeys.put("layout/campaign_popup_follow_reward_received_0", R.layout.campaign_popup_follow_reward_received);
      sKeys.put("layout/campaign_popup_reward_received_0", R.layout.campaign_popup_reward_received);
      sKeys.put("layout/campaign_popup_window_watched_video_0", R.layout.campaign_popup_window_watched_video);
      sKeys.put("layout/campaign_preview_post_0", R.layout.campaign_preview_post);
      sKeys.put("layout/campaign_preview_profile_0", R.layout.campaign_preview_profile);
      sKeys.put("layout/campaign_target_audience_certain_0", R.layout.campaign_target_audience_certain);
      // Last of 58 entries, matching the 58 constants and the switch cases in getDataBinder.
      sKeys.put("layout/campaign_target_audience_specific_0", R.layout.campaign_target_audience_specific);
    }
  }
}
