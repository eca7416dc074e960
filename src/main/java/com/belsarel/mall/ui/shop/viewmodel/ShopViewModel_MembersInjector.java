package com.belsarel.mall.ui.shop.viewmodel;

import o.AnnouncementDialogManager;

/**
 * Generated member injection for ShopViewModel (DaggerAnnouncementComponent calls it): fills announcementManager.
 */
public final class ShopViewModel_MembersInjector {
    private ShopViewModel_MembersInjector() {
    }

    /**
     * Direct field write; renaming or making the field private breaks this class.
     */
    public static void injectAnnouncementManager(ShopViewModel instance, AnnouncementDialogManager announcementManager) {
        instance.announcementManager = announcementManager;
    }
}
