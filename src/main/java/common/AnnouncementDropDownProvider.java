/*
 * Dagger-style factory that builds an announcement drop-down from the module, using the style
 * currently supplied by its style source.
 */
package common;

import com.belsarel.commons.ui.announcements.di.AnnouncementModule;
import dagger.internal.Preconditions;

public final class AnnouncementDropDownProvider
implements ValueFactory {
    private AnnouncementModule module;
    private ValueSource<DropDownStyle> styleProvider;

    public static AnnouncementDropDown dropDownOf(AnnouncementModule announcementModule, DropDownStyle style) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null drop-down.
        return Preconditions.checkNotNullFromProvides(announcementModule.provideDropDown(style));
    }

    @Override
    public Object get() {
        return this.getDropDown();
    }

    public AnnouncementDropDown getDropDown() {
        // The style is fetched again on every call, so each drop-down reflects the source's
        // current value.
        return AnnouncementDropDownProvider.dropDownOf(this.module, this.styleProvider.get());
    }
}
