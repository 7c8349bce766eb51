package be.pellatix.android.news.mobilevk;

/**
 * The ids of the app's bindable properties that its Kotlin code notifies (the data binding compiler writes this
 * class; there is none here). Where the committed *BindingImpl classes listen for a property, its id is the one
 * they test (ActivityWebcareSupportBindingImpl: canSend 8, emailError 18, ...; EomViewModel notifies edition as 10;
 * ActivityEditionViewerBindingImpl: editionWithCurrentPage 12, justScroll 19, ...; ComponentGoalAlertOnboardingBindingImpl:
 * loggedIn 26; ListItemGaSettingsDivisionBindingImpl: goalAlertMainFeatureEnabled 14); the committed bindings come from
 * two builds, so some ids are shared by properties of different models. The others take free ids. 0 stands for
 * every property.
 */
public class BR {
    public static final int _all = 0;

    public static final int canSend = 8;
    public static final int edition = 10;
    public static final int editionWithCurrentPage = 12;
    public static final int goalAlertMainFeatureEnabled = 14;
    public static final int emailError = 18;
    public static final int emailText = 19;
    public static final int justScroll = 19;
    public static final int left = 21;
    public static final int loggedIn = 26;
    public static final int reactNativeBalconyTeaserLeftVisible = 32;
    public static final int reactNativeBalconyTeaserRightVisible = 33;
    public static final int messageError = 35;
    public static final int right = 35;
    public static final int messageText = 36;
    public static final int nameError = 38;
    public static final int scrollProgress = 38;
    public static final int nameText = 39;
    public static final int showingPaywall = 50;
    public static final int swipeEffectHandler = 51;

    public static final int editionBasePath = 101;
    public static final int leftIndicatorPosition = 106;
    public static final int localBaseFolderPath = 107;
    public static final int rightIndicatorPosition = 112;
}
