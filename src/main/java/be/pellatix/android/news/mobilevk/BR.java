package be.pellatix.android.news.mobilevk;

/**
 * The ids of the app's bindable properties that its Kotlin code notifies (the data binding compiler writes this
 * class; there is none here). Where the committed *BindingImpl classes listen for a property, its id is the one
 * they test (ActivityWebcareSupportBindingImpl: canSend 8, emailError 18, ...; EomViewModel notifies edition as 10);
 * the others take free ids. 0 stands for every property.
 */
public class BR {
    public static final int _all = 0;

    public static final int canSend = 8;
    public static final int edition = 10;
    public static final int emailError = 18;
    public static final int emailText = 19;
    public static final int messageError = 35;
    public static final int messageText = 36;
    public static final int nameError = 38;
    public static final int nameText = 39;

    public static final int editionBasePath = 101;
    public static final int editionWithCurrentPage = 102;
    public static final int goalAlertMainFeatureEnabled = 103;
    public static final int justScroll = 104;
    public static final int left = 105;
    public static final int leftIndicatorPosition = 106;
    public static final int localBaseFolderPath = 107;
    public static final int loggedIn = 108;
    public static final int reactNativeBalconyTeaserLeftVisible = 109;
    public static final int reactNativeBalconyTeaserRightVisible = 110;
    public static final int right = 111;
    public static final int rightIndicatorPosition = 112;
    public static final int scrollProgress = 113;
    public static final int showingPaywall = 114;
    public static final int swipeEffectHandler = 115;
}
