/*
 * Builds a media picker's item list, intents and selection state from a UI config and the device's
 * recent media. getMediaItems merges three lists by key through mergeResults, while addResult and
 * removeResult edit the held results list in place. Camera, document and Google Photos intents all
 * come from the config's intent list, matched by a numeric type.
 */
package o;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import zendesk.belvedere.BelvedereUi;
import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.MediaResult;

class BelvedereResultProvider implements MediaPickerContract.Model {
    private final MediaHelper helper;
    private final List<MediaIntent> intents;
    private final List<MediaResult> results;
    private final List<MediaResult> selectedResults;
    private final long limit;
    private final boolean enabled;

    BelvedereResultProvider(Context context, BelvedereUi.UiConfig uiConfig) {
        this.helper = new MediaHelper(context);
        this.intents = uiConfig.value();
        this.results = uiConfig.TargetApi();
        this.selectedResults = uiConfig.SuppressLint();
        this.limit = uiConfig.ClientTransaction();
        this.enabled = uiConfig.extraCallback();
    }

    @Override
    public List<MediaResult> getMediaItems() {
        // The inner merge keeps selectedResults and puts the results not among them in front; the
        // outer one keeps up to 500 latest device items and puts the remaining merged items in
        // front. Example: device [X], selected [A], results [B, X] gives [B, A, X].
        return mergeResults(helper.getLatestMedia(500), mergeResults(this.selectedResults, this.results));
    }

    @Override
    public boolean hasCameraIntent() {
        return getCameraIntent() != null;
    }

    @Override
    public boolean hasDocumentIntent() {
        return getDocumentIntent() != null;
    }

    @Override
    public boolean hasGooglePhotosIntent() {
        return getDocumentIntent() != null && helper.isAppInstalled("com.google.android.apps.photos");
    }

    @Override
    public MediaIntent getCameraIntent() {
        return findIntentOfType(2);
    }

    @Override
    public MediaIntent getDocumentIntent() {
        return findIntentOfType(1);
    }

    @Override
    public MediaIntent getGooglePhotosIntent() {
        final MediaIntent activityToken = this.getDocumentIntent();
        if (activityToken == null) {
            return null;
        }
        // Changes the Intent from ClientTransaction() and returns the same MediaIntent; unlike
        // hasGooglePhotosIntent, nothing here checks that the app is installed.
        final Intent ClientTransaction = activityToken.ClientTransaction();
        ClientTransaction.setPackage("com.google.android.apps.photos");
        ClientTransaction.setAction("android.intent.action.GET_CONTENT");
        return activityToken;
    }

    @Override
    public List<MediaResult> getResults() {
        return this.results;
    }

    @Override
    public List<MediaResult> addResult(final MediaResult mediaResult) {
        // Duplicates are kept, and the caller gets back the same list object that is held here.
        this.results.add(mediaResult);
        return this.results;
    }

    @Override
    public List<MediaResult> removeResult(final MediaResult mediaResult) {
        // Removes only the first equal item; with no match the list stays as it is.
        this.results.remove(mediaResult);
        return this.results;
    }

    @Override
    public long getLimit() {
        return this.limit;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    // Keeps the first list and puts in front of it the items of the second list whose key it does not contain yet.
    private List<MediaResult> mergeResults(final List<MediaResult> list, final List<MediaResult> list2) {
        // Only keys from the first list are collected, so two items of the second list with the
        // same key both get through.
        final HashSet set = new HashSet(list.size());
        for (final MediaResult mediaResult : list) {
            set.add(mediaResult.ICustomTabsCallback());
        }
        final ArrayList list3 = new ArrayList(list.size() + list2.size());
        list3.addAll(list);
        // Walking backward while inserting at index 0 keeps the second list's order: [A, B] merged
        // with [C, A, D] gives [C, D, A, B].
        for (int i = list2.size() - 1; i >= 0; --i) {
            final MediaResult mediaResult = list2.get(i);
            if (!set.contains(mediaResult.ICustomTabsCallback())) {
                list3.add(0, mediaResult);
            }
        }
        return list3;
    }

    /**
     * Returns the first match or null; callers pass 2 for camera and 1 for documents.
     */
    private MediaIntent findIntentOfType(final int n) {
        for (final MediaIntent mediaIntent : this.intents) {
            if (mediaIntent.TargetApi() == n) {
                return mediaIntent;
            }
        }
        return null;
    }
}
