/*
 * Builds an announcement presenter by passing a view from the supplier to the module's presenter
 * method; get returns the same result to callers that only know the untyped supplier interface.
 */
package app;

import com.belsarel.commons.ui.announcements.di.AnnouncementModule;
import dagger.internal.Preconditions;

public final class AnnouncementPresenterFactory implements ObjectSupplier {
    private AnnouncementModule module;

    private TypedSupplier<AnnouncementView> viewProvider;

    public AnnouncementPresenterFactory(AnnouncementModule module, TypedSupplier<AnnouncementView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public AnnouncementPresenter provide() {
        // The view supplier is queried on every call, so each presenter gets whatever view it
        // yields at that moment.
        return provideFor(this.module, this.viewProvider.get());
    }

    @Override
    public Object get() {
        return provide();
    }

    public static AnnouncementPresenter provideFor(AnnouncementModule announcementModule, AnnouncementView view) {
        // A null presenter from the module fails here with a NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNull(announcementModule.providePresenter(view));
    }
}
