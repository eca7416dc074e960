package app

/** What the app hands the explore feature at start-up (ExploreManager.initialize) to hear from it. */
interface ExploreListener
