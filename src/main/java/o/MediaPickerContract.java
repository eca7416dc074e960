/*
 * Declares the two sides of a media picker over the picker library's MediaIntent and MediaResult
 * types: MediaContract is driven by a caller that installs click listeners, initializes it with
 * result lists and flags, toggles its list, shows messages, and asks it to launch a MediaIntent
 * with a MediaIntentHandler callback; Model supplies recent and selected MediaResult lists,
 * camera, document and photos intents, and a maximum file size.
 */
package o;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.MediaResult;

interface MediaPickerContract {



    interface MediaContract {

        void setDocumentButtonListener(@NonNull View.OnClickListener onClickListener);

        void setPhotosButtonListener(@NonNull View.OnClickListener onClickListener);

        void initViews(final List<zendesk.belvedere.MediaResult> mediaResults,
                       final List<zendesk.belvedere.MediaResult> permanentResults,
                       final boolean shouldHideButtonPanel,
                       final boolean preselectedShouldReturnResults,
                       final MediaAdapter.Listener desiredLoadSize);

        void openMediaIntent(final MediaIntent mediaIntent, final MediaIntentHandler callback);

        void setCameraButtonTitle(int cameraButtonTitle);

        void setListEnabled(boolean listEnabled);

        void showPermissionsMissingMessage(int permissionsMissingMessage);

        boolean isFullScreen();
    }


    /**
     * Each get...Intent method has a matching has... query a caller can check before fetching that
     * intent.
     */
    interface Model {

        List<MediaResult> getLatestMediaResults();

        List<MediaResult> getSelectedMediaResults();

        boolean hasCameraIntent();

        MediaIntent getCameraIntent();

        MediaIntent getDocumentIntent();

        MediaIntent getGooglePhotosIntent();

        List<MediaResult> addToSelection(MediaResult mediaResult);

        List<MediaResult> removeFromSelection(MediaResult newSet);

        long getMaxFileSize();

        boolean hasDocumentIntent();

        boolean hasGooglePhotosIntent();

        boolean isFullScreenOnly();
    }

}
