package com.belsarel.core_lib.appsettings.model;

import app.MoshiProvider;

/**
 * The feature switches the server sends (AppSettingsV2Base.data). Each *Visibility holds the name of an
 * {@link AppSettingsType} ("ALLOW", "HIDDEN", ...), read through {@link #getSettings(String)}.
 */
public class AppSettingsV2Data {
    private String mallVisibility;
    private String buyGemVisibility;
    private String ultraRateVisibility;
    private String chatVisibility;
    private String communityVisibility;
    private String notificationsVisibility;
    private String highlightsVisibility;
    private String campaignsVisibility;
    private String campaignsCreatePostAdVisibility;
    private String campaignsGoldGiverVisibility;
    private String campaignsGoldDiggerVisibility;
    private String campaignsGoldInfluencerVisibility;
    private String campaignsRankingVisibility;
    private String campaignsRankingGoldGiverVisibility;
    private String campaignsRankingGoldDiggerVisibility;
    private String campaignsRankingGoldInfluencerVisibility;
    private String liveRankingsMostUltraRatedVisibility;
    private String liveRankingsMostViewedVisibility;
    private String profilePublicBioVisibility;
    private String profilePublicContactNumberVisibility;
    private String profilePublicWebsiteVisibility;

    public String getMallVisibility() {
        return mallVisibility;
    }

    public void setMallVisibility(String mallVisibility) {
        this.mallVisibility = mallVisibility;
    }

    public String getBuyGemVisibility() {
        return buyGemVisibility;
    }

    public void setBuyGemVisibility(String buyGemVisibility) {
        this.buyGemVisibility = buyGemVisibility;
    }

    public String getUltraRateVisibility() {
        return ultraRateVisibility;
    }

    public void setUltraRateVisibility(String ultraRateVisibility) {
        this.ultraRateVisibility = ultraRateVisibility;
    }

    public String getChatVisibility() {
        return chatVisibility;
    }

    public void setChatVisibility(String chatVisibility) {
        this.chatVisibility = chatVisibility;
    }

    public String getCommunityVisibility() {
        return communityVisibility;
    }

    public void setCommunityVisibility(String communityVisibility) {
        this.communityVisibility = communityVisibility;
    }

    public String getNotificationsVisibility() {
        return notificationsVisibility;
    }

    public void setNotificationsVisibility(String notificationsVisibility) {
        this.notificationsVisibility = notificationsVisibility;
    }

    public String getHighlightsVisibility() {
        return highlightsVisibility;
    }

    public void setHighlightsVisibility(String highlightsVisibility) {
        this.highlightsVisibility = highlightsVisibility;
    }

    public String getCampaignsVisibility() {
        return campaignsVisibility;
    }

    public void setCampaignsVisibility(String campaignsVisibility) {
        this.campaignsVisibility = campaignsVisibility;
    }

    public String getCampaignsCreatePostAdVisibility() {
        return campaignsCreatePostAdVisibility;
    }

    public void setCampaignsCreatePostAdVisibility(String campaignsCreatePostAdVisibility) {
        this.campaignsCreatePostAdVisibility = campaignsCreatePostAdVisibility;
    }

    public String getCampaignsGoldGiverVisibility() {
        return campaignsGoldGiverVisibility;
    }

    public void setCampaignsGoldGiverVisibility(String campaignsGoldGiverVisibility) {
        this.campaignsGoldGiverVisibility = campaignsGoldGiverVisibility;
    }

    public String getCampaignsGoldDiggerVisibility() {
        return campaignsGoldDiggerVisibility;
    }

    public void setCampaignsGoldDiggerVisibility(String campaignsGoldDiggerVisibility) {
        this.campaignsGoldDiggerVisibility = campaignsGoldDiggerVisibility;
    }

    public String getCampaignsGoldInfluencerVisibility() {
        return campaignsGoldInfluencerVisibility;
    }

    public void setCampaignsGoldInfluencerVisibility(String campaignsGoldInfluencerVisibility) {
        this.campaignsGoldInfluencerVisibility = campaignsGoldInfluencerVisibility;
    }

    public String getCampaignsRankingVisibility() {
        return campaignsRankingVisibility;
    }

    public void setCampaignsRankingVisibility(String campaignsRankingVisibility) {
        this.campaignsRankingVisibility = campaignsRankingVisibility;
    }

    public String getCampaignsRankingGoldGiverVisibility() {
        return campaignsRankingGoldGiverVisibility;
    }

    public void setCampaignsRankingGoldGiverVisibility(String campaignsRankingGoldGiverVisibility) {
        this.campaignsRankingGoldGiverVisibility = campaignsRankingGoldGiverVisibility;
    }

    public String getCampaignsRankingGoldDiggerVisibility() {
        return campaignsRankingGoldDiggerVisibility;
    }

    public void setCampaignsRankingGoldDiggerVisibility(String campaignsRankingGoldDiggerVisibility) {
        this.campaignsRankingGoldDiggerVisibility = campaignsRankingGoldDiggerVisibility;
    }

    public String getCampaignsRankingGoldInfluencerVisibility() {
        return campaignsRankingGoldInfluencerVisibility;
    }

    public void setCampaignsRankingGoldInfluencerVisibility(String campaignsRankingGoldInfluencerVisibility) {
        this.campaignsRankingGoldInfluencerVisibility = campaignsRankingGoldInfluencerVisibility;
    }

    public String getLiveRankingsMostUltraRatedVisibility() {
        return liveRankingsMostUltraRatedVisibility;
    }

    public void setLiveRankingsMostUltraRatedVisibility(String liveRankingsMostUltraRatedVisibility) {
        this.liveRankingsMostUltraRatedVisibility = liveRankingsMostUltraRatedVisibility;
    }

    public String getLiveRankingsMostViewedVisibility() {
        return liveRankingsMostViewedVisibility;
    }

    public void setLiveRankingsMostViewedVisibility(String liveRankingsMostViewedVisibility) {
        this.liveRankingsMostViewedVisibility = liveRankingsMostViewedVisibility;
    }

    public String getProfilePublicBioVisibility() {
        return profilePublicBioVisibility;
    }

    public void setProfilePublicBioVisibility(String profilePublicBioVisibility) {
        this.profilePublicBioVisibility = profilePublicBioVisibility;
    }

    public String getProfilePublicContactNumberVisibility() {
        return profilePublicContactNumberVisibility;
    }

    public void setProfilePublicContactNumberVisibility(String profilePublicContactNumberVisibility) {
        this.profilePublicContactNumberVisibility = profilePublicContactNumberVisibility;
    }

    public String getProfilePublicWebsiteVisibility() {
        return profilePublicWebsiteVisibility;
    }

    public void setProfilePublicWebsiteVisibility(String profilePublicWebsiteVisibility) {
        this.profilePublicWebsiteVisibility = profilePublicWebsiteVisibility;
    }

    /** The setting a value names; null when the value is missing or names none. */
    public AppSettingsType getSettings(String value) {
        if (value == null) {
            return null;
        }
        for (AppSettingsType type : AppSettingsType.values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }

    /** True when the server sent none of the settings. */
    public boolean isEmpty() {
        return toJson().equals("{}");
    }

    public String toJson() {
        return MoshiProvider.INSTANCE.getMoshi().adapter(AppSettingsV2Data.class).toJson(this);
    }
}
