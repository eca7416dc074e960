/*
 * Dagger-style factory whose get builds an announcement prompt through the module on every call.
 */
package common;

import com.belsarel.commons.ui.announcements.di.AnnouncementModule;
import dagger.internal.Preconditions;

public final class AnnouncementPromptProvider
implements ValueFactory {
    private AnnouncementModule module;

    public static AnnouncementPrompt promptOf(AnnouncementModule announcementModule) {
        // checkNotNullFromProvides throws if providePrompt returns null, so no null prompt is ever
        // handed out.
        return Preconditions.checkNotNullFromProvides(announcementModule.providePrompt());
    }

    @Override
    public Object get() {
        return this.getPrompt();
    }

    public AnnouncementPrompt getPrompt() {
        return AnnouncementPromptProvider.promptOf(this.module);
    }
}
