package app;

/** Generated data-binding variable ids: _all, then every binding variable of the app in name order. */
public class BR {
    public static final int _all = 0;
    public static final int addUnderlinePadding = 1;
    public static final int available = 2;
    public static final int campaignSectionType = 3;
    public static final int campaignType = 4;
    public static final int category = 5;
    public static final int checked = 6;
    public static final int hideAction = 7;
    public static final int highlighted = 8;
    public static final int isFirstTimeGiver = 9;
    public static final int isMaxUserSelected = 10;
    public static final int isReview = 11;
    public static final int isTopUp = 12;
    public static final int item = 13;
    public static final int label = 14;
    public static final int location = 15;
    public static final int maxSelectedUsers = 16;
    public static final int needed = 17;
    public static final int optional = 18;
    public static final int pageIndex = 19;
    public static final int post = 20;
    public static final int selected = 21;
    public static final int showContinue = 22;
    public static final int tag = 23;
    public static final int termsAndConditionMessage = 24;
    public static final int title = 25;
    public static final int totalSteps = 26;
    public static final int ultraRatePlaque = 27;
    public static final int user = 28;
    public static final int userInfo = 29;
    public static final int validationResult = 30;
    public static final int viewModel = 31;
    public static final int viewer = 32;
    public static final int isEdit = 33;
}
