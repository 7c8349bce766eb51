/*
 * Declares 860 public static int fields, each binding one name to a fixed positive number, so
 * other code can refer to an entry by field name instead of by its raw number. Nothing here
 * computes anything: every value comes from its own field initializer when the class is
 * initialized, and the class has no methods that read or change them. The fields are not final, so
 * callers read them at run time, and any code can assign a new value that every later reader then
 * sees. The numbers are not consecutive across the whole list, and they do not follow the order of
 * the declarations.
 */
package nl.pellatix.edition.component.review;

/**
 * Declared abstract, so new R$string() does not compile and no instance exists. Every member is
 * static and is read as R$string.Name. The dollar sign is an ordinary identifier character here,
 * so the class name must be written with it exactly as shown.
 */
public abstract class R$string {
    /**
     * This is the smallest value in the class, 2132017152. It differs from
     * accessibility_backButton, which holds 2132017688, only in the case of its first letter. Java
     * names are case-sensitive, so these are two separate fields with two separate numbers, and
     * picking the wrong spelling silently yields the other value.
     */
    public static int Accessibility_backButton = 2132017152;
    public static int Accessibility_modalClosed = 2132017153;
    /**
     * Like every field here, this one lacks final, so it is not a constant expression. It cannot
     * be used as a case label in a switch, and javac does not copy its value into the classes that
     * read it; each read goes back to this class at run time.
     */
    public static int Accessibility_toggle_hint = 2132017154;
    /**
     * Before this class's static initializer has run, each field reads as 0. The initializers all
     * run together the first time any field of the class is accessed, so an ordinary read from
     * other code sees the number written here, never the default.
     */
    public static int Action_share_contentDescription = 2132017155;
    /**
     * Writes to these fields use no volatile or locking. If one thread assigns a new value,
     * another thread is not guaranteed to see it. The initial values are visible to every thread,
     * because class initialization completes before any thread can read a field.
     */
    public static int Advertisement_contentDescription = 2132017156;
    public static int Alert_pushSettings_cancel_description = 2132017157;
    public static int Alert_pushSettings_confirm_description = 2132017158;
    public static int Alert_pushSettings_description = 2132017159;
    public static int Alert_pushSettings_title = 2132017160;
    public static int Android_app_crash_restart_message = 2132017161;
    /**
     * Since the field is public and not final, a statement such as R$string.Android_app_name = 0
     * anywhere in the program changes the single static copy. Every later read through any class
     * loaded by the same class loader then gets 0 instead of 2132017162.
     */
    public static int Android_app_name = 2132017162;
    public static int Android_snackbar_error_generic = 2132017163;
    public static int Android_snackbar_error_noConnection = 2132017164;
    public static int Android_snackbar_error_retryButton = 2132017165;
    public static int AppInfo_AdvertisementId_title = 2132017166;
    public static int AppInfo_AppName_title = 2132017167;
    public static int AppInfo_AppVersion_title = 2132017168;
    public static int AppInfo_DeviceName_title = 2132017169;
    public static int AppInfo_FirebaseId_title = 2132017170;
    public static int AppInfo_NotAvailable = 2132017171;
    public static int AppInfo_OSVersion_title = 2132017172;
    public static int AppInfo_PushToken_title = 2132017173;
    public static int AppInfo_Share_title = 2132017174;
    public static int AppInfo_Title = 2132017175;
    public static int AppInfo_UserId_title = 2132017176;
    public static int AppStore_FullSheet_ExternalPurchases_Action1 = 2132017177;
    public static int AppStore_FullSheet_ExternalPurchases_Action2 = 2132017178;
    public static int AppStore_FullSheet_ExternalPurchases_Body = 2132017179;
    public static int AppStore_FullSheet_ExternalPurchases_LearnMore = 2132017180;
    public static int AppStore_FullSheet_ExternalPurchases_Title = 2132017181;
    public static int AppUpdateRequired_message = 2132017182;
    public static int AppUpdateRequired_title = 2132017183;
    public static int AppUpdateRequired_toAppStore = 2132017184;
    public static int AppUpdateRequired_toPlayStore = 2132017185;
    public static int Archive_helpText = 2132017186;
    public static int Archive_list_offlineAvailable = 2132017187;
    public static int Archive_list_open = 2132017188;
    public static int Archive_list_opened = 2132017189;
    /**
     * Article holds 2132017190, and the declarations from Accessibility_backButton down to here
     * rise by exactly one each, 2132017152 to 2132017190 across 39 fields. The next number,
     * 2132017191, belongs to Article_coachmark_followableAuthorIcon_description further down, not
     * to the following declaration, so one field cannot be derived from its neighbour by adding
     * one.
     */
    public static int Article = 2132017190;
    /**
     * The value jumps from Article's 2132017190 to 2132017210 because the Article_ fields declared
     * below hold 2132017191 through 2132017209. This ArticleDetail_ run then rises by one per
     * field up to ArticleDetail_uam_source_label at 2132017234.
     */
    public static int ArticleDetail_EditorialTips_title = 2132017210;
    public static int ArticleDetail_LiveBlogBlock_ShowNewerMoments = 2132017211;
    public static int ArticleDetail_LiveBlogBlock_ShowNewerMoments_WithParameters = 2132017212;
    public static int ArticleDetail_LiveBlogBlock_ShowNewerMoments_accessibilityLabel = 2132017213;
    public static int ArticleDetail_LiveBlogBlock_ShowOlderMoments = 2132017214;
    public static int ArticleDetail_LiveBlogBlock_accessibilityEvent_loadingNewerMoments_announcement = 2132017215;
    public static int ArticleDetail_LiveBlogBlock_accessibilityEvent_loadingOlderMoments_announcement = 2132017216;
    public static int ArticleDetail_LiveBlogBlock_accessibilityEvent_newMomentsAdded_announcement = 2132017217;
    public static int ArticleDetail_LiveBlogBlock_accessibilityEvent_oldMomentsAdded_announcement = 2132017218;
    public static int ArticleDetail_LiveBlogBlock_title = 2132017219;
    public static int ArticleDetail_advertorial_intro = 2132017220;
    public static int ArticleDetail_author_imageCredit = 2132017221;
    public static int ArticleDetail_author_text = 2132017222;
    public static int ArticleDetail_bookmark_selected = 2132017223;
    public static int ArticleDetail_bookmark_unselected = 2132017224;
    public static int ArticleDetail_embeds_socialConsentNotGiven_text = 2132017225;
    public static int ArticleDetail_embeds_socialConsentNotGiven_title = 2132017226;
    public static int ArticleDetail_error_loadError = 2132017227;
    public static int ArticleDetail_label_premium = 2132017228;
    public static int ArticleDetail_liveBlog_highlights_title = 2132017229;
    public static int ArticleDetail_liveBlog_moment_close = 2132017230;
    public static int ArticleDetail_navigation_close = 2132017231;
    public static int ArticleDetail_navigation_share = 2132017232;
    public static int ArticleDetail_share_title = 2132017233;
    public static int ArticleDetail_uam_source_label = 2132017234;
    /**
     * The Article_ fields are declared after the ArticleDetail_ ones yet carry lower numbers,
     * starting at 2132017191. Where a field sits among the declarations therefore says nothing
     * about how its number ranks.
     */
    public static int Article_coachmark_followableAuthorIcon_description = 2132017191;
    public static int Article_coachmark_textToSpeech_description = 2132017192;
    public static int Article_followableAuthorIcon_accessibility_notification_off = 2132017193;
    public static int Article_followableAuthorIcon_accessibility_notification_on = 2132017194;
    public static int Article_header_author_contentDescription = 2132017195;
    public static int Article_header_author_contentDescription_prefix = 2132017196;
    public static int Article_header_publishDate_contentDescription = 2132017197;
    /**
     * Declared before Article_image_accessibilityHint, but numbered above the three fields that
     * follow it, which hold 2132017198 to 2132017200. Any lookup that assumes the numbers are
     * sorted in declaration order would misplace this field.
     */
    public static int Article_imageCarousel_accessibilityValue = 2132017201;
    public static int Article_image_accessibilityHint = 2132017198;
    public static int Article_image_caption_accessibility_prefix = 2132017199;
    public static int Article_image_credits_accessibility_prefix = 2132017200;
    /**
     * Resumes at 2132017202, directly after Article_imageCarousel_accessibilityValue's 2132017201,
     * which closes the short reordering above. The Article_ run ends at 2132017209 on
     * Article_toast_unfollowAuthor_description.
     */
    public static int Article_list_start_accessibilityLabel = 2132017202;
    public static int Article_liveblog_publishedOn_accessibility_timePrefix = 2132017203;
    public static int Article_loading_accessibilityLabel = 2132017204;
    public static int Article_quote_contentDescription = 2132017205;
    public static int Article_review_stars_contentDescription = 2132017206;
    public static int Article_share_default_message = 2132017207;
    public static int Article_toast_followAuthor_description = 2132017208;
    public static int Article_toast_unfollowAuthor_description = 2132017209;
    /**
     * Starts at 2132017253, after ArticleDetail_uam_source_label's 2132017234, so the 18 numbers
     * 2132017235 to 2132017252 belong to no field in this class. Code that walks a numeric range
     * would meet values that have no name here. The separate field
     * articlesFound_accessibilityEvent_numberOfArticlesAnnouncement differs only in the case of
     * its first letter and holds 2132017722.
     */
    public static int ArticlesFound_accessibilityEvent_numberOfArticlesAnnouncement = 2132017253;
    public static int AssetRepo_error_pleaseTryAgainLater = 2132017254;
    public static int AudioBundle_playButton_title = 2132017255;
    public static int Authentication_forcedlogout_error_text = 2132017256;
    public static int Authentication_forcedlogout_error_title = 2132017257;
    public static int Authentication_logout_confirmAlert_cancelButton = 2132017258;
    public static int Authentication_logout_confirmAlert_confirmButton = 2132017259;
    public static int Authentication_logout_confirmAlert_message = 2132017260;
    public static int Authentication_logout_confirmAlert_title = 2132017261;
    public static int Authorization_subscriptionInfo_header = 2132017262;
    public static int Authorization_subscriptionInfo_iTunes_steps = 2132017263;
    public static int Authorization_subscriptionInfo_iTunes_subTitle = 2132017264;
    public static int Authorization_subscriptionInfo_iTunes_text = 2132017265;
    public static int Authorization_subscriptionInfo_introText = 2132017266;
    public static int Authorization_subscriptionInfo_newsPaper_connectText = 2132017267;
    public static int Authorization_subscriptionInfo_newsPaper_contactDetails = 2132017268;
    public static int Authorization_subscriptionInfo_newsPaper_subTitle = 2132017269;
    /**
     * Bookmark_article_active and the Bookmarks_ fields after it differ by a single letter in
     * their prefix. They sit inside one unbroken run that rises by one per field from 2132017253
     * to 2132017290.
     */
    public static int Bookmark_article_active = 2132017270;
    public static int Bookmark_article_inactive = 2132017271;
    public static int Bookmarks_confirmation_bookmarkAdded = 2132017272;
    public static int Bookmarks_confirmation_bookmarkRemoved = 2132017273;
    public static int Bookmarks_emptyList_subtitle = 2132017274;
    public static int Bookmarks_emptyList_title = 2132017275;
    public static int Bookmarks_list_deleteButtonTitle = 2132017276;
    public static int Bookmarks_onboarding_closeButtonTitle = 2132017277;
    public static int Bookmarks_onboarding_header = 2132017278;
    public static int Bookmarks_onboarding_loginButtonTitle = 2132017279;
    public static int Bookmarks_onboarding_subtitle = 2132017280;
    public static int Bookmarks_onboarding_title = 2132017281;
    public static int BottomNavigation_coachmark_Edition_description = 2132017282;
    public static int CNV_CellularAlert_Button_allowAlways = 2132017283;
    public static int CNV_CellularAlert_Button_allowOnce = 2132017284;
    public static int CNV_CellularAlert_Button_cancel = 2132017285;
    public static int CNV_CellularAlert_message = 2132017286;
    public static int CNV_CellularAlert_title = 2132017287;
    public static int CNV_Download_Progress_Failure = 2132017288;
    public static int CNV_Download_Progress_Started = 2132017289;
    public static int CNV_Download_Progress_Success = 2132017290;
    /**
     * The numbers 2132017291 to 2132017293 are skipped after CNV_Download_Progress_Success's
     * 2132017290. The Coachmark_ fields then hold 2132017294 to 2132017297.
     */
    public static int Coachmark_accessibilityAnnouncement = 2132017294;
    public static int Coachmark_close_icon_contentDescription = 2132017295;
    public static int Coachmark_close_icon_onDismissedDescription = 2132017296;
    public static int Coachmark_description_initialText = 2132017297;
    /**
     * The single number 2132017298 is skipped between Coachmark_description_initialText and this
     * field. Even short runs of consecutive values can have one-number holes.
     */
    public static int DarkModeSettings_automatic_description = 2132017299;
    public static int DarkModeSettings_automatic_title = 2132017300;
    public static int DarkModeSettings_off = 2132017301;
    public static int DarkModeSettings_on = 2132017302;
    public static int DarkModeSettings_title = 2132017303;
    public static int Date_dayBeforeYesterday = 2132017304;
    public static int Date_today = 2132017305;
    public static int Date_yesterday = 2132017306;
    public static int Default_error_description = 2132017307;
    public static int Default_error_title = 2132017308;
    public static int Default_noConnection_Description = 2132017309;
    public static int Default_noConnection_title = 2132017310;
    public static int Default_retryButton = 2132017311;
    public static int Dossier_loadMoreButtonTitle = 2132017312;
    /**
     * Declared before the Edition_ fields further down, yet numbered after them.
     * Edition_PDF_errorAlert_message holds 2132017313 and this field holds 2132017318, filling the
     * five numbers that follow Dossier_loadMoreButtonTitle's 2132017312.
     */
    public static int EditionLandingPage_archivePicker_title_today = 2132017318;
    public static int EditionLandingPage_coachmark_archive_description = 2132017319;
    public static int EditionLandingPage_coachmark_description = 2132017320;
    public static int EditionLandingPage_coachmark_toggle_description = 2132017321;
    public static int EditionLandingPage_toggle_cnv_title = 2132017322;
    public static int EditionLandingPage_toggle_modern_title = 2132017323;
    /**
     * The four EditionRepository_error_ fields hold 2132017324 to 2132017327 in declaration order,
     * and the EditionViewer_ fields continue straight on from 2132017328 to 2132017339 without a
     * gap.
     */
    public static int EditionRepository_error_cancelled_errorDescription = 2132017324;
    public static int EditionRepository_error_invalidData_errorDescription = 2132017325;
    public static int EditionRepository_error_notFound_errorDescription = 2132017326;
    public static int EditionRepository_error_serverError_errorDescription = 2132017327;
    public static int EditionViewer_error_close = 2132017328;
    public static int EditionViewer_error_invalidTeaser_message = 2132017329;
    public static int EditionViewer_error_invalidTeaser_message_compact = 2132017330;
    public static int EditionViewer_error_loadError = 2132017331;
    public static int EditionViewer_error_ok = 2132017332;
    public static int EditionViewer_newEditionAvailableAlert_cancelButton = 2132017333;
    public static int EditionViewer_newEditionAvailableAlert_message = 2132017334;
    public static int EditionViewer_newEditionAvailableAlert_openButton = 2132017335;
    public static int EditionViewer_newEditionAvailableAlert_title = 2132017336;
    public static int EditionViewer_reloadEditionUpdatedAlert_message = 2132017337;
    public static int EditionViewer_reloadEditionUpdatedAlert_reloadButton = 2132017338;
    public static int EditionViewer_reloadEditionUpdatedAlert_title = 2132017339;
    /**
     * The Edition_ values, 2132017313 to 2132017317, fall between Dossier_loadMoreButtonTitle and
     * EditionLandingPage_archivePicker_title_today. In the declarations, however, they come after
     * the EditionViewer_ group, which ends at 2132017339.
     */
    public static int Edition_PDF_errorAlert_message = 2132017313;
    public static int Edition_PDF_loading_image_description = 2132017314;
    public static int Edition_PDF_notFoundAlert_message = 2132017315;
    public static int Edition_topNavigation_menu_description = 2132017316;
    public static int Edition_topNavigation_pdfViewer_description = 2132017317;
    /**
     * Continues from EditionViewer_reloadEditionUpdatedAlert_title's 2132017339, not from the
     * 2132017317 of Edition_topNavigation_pdfViewer_description declared just before it.
     */
    public static int Eom_Archive_CloseContentDescription = 2132017340;
    public static int Eom_Archive_Description = 2132017341;
    public static int Eom_Archive_Title = 2132017342;
    public static int Eom_CNV_articleDetail_textSizeButton_description = 2132017343;
    public static int Eom_Feed_Push_ConfirmOpen = 2132017344;
    public static int Eom_Feed_Push_Description = 2132017345;
    public static int Eom_Feed_Push_Dismiss = 2132017346;
    public static int Eom_Feed_Push_Title = 2132017347;
    public static int Eom_HeaderLarge_Title = 2132017348;
    public static int Eom_Tabbar_Title = 2132017349;
    /**
     * Eom_cnvAvailableText starts at 2132017352, three above Eom_Tabbar_Title's 2132017349. The
     * two Eom_cnv_thumbnailOverview_ fields, declared after this group, hold 2132017350 and
     * 2132017351.
     */
    public static int Eom_cnvAvailableText = 2132017352;
    public static int Eom_cnvAvailableText_HTML = 2132017353;
    public static int Eom_cnvAvailableText_highlightedText = 2132017354;
    public static int Eom_cnvNotAvailableText = 2132017355;
    public static int Eom_cnvNotAvailableText_HTML = 2132017356;
    /**
     * These two fields come last among the Eom_ declarations but hold the group's middle numbers,
     * 2132017350 and 2132017351. Both sit below the five Eom_cnvAvailable and Eom_cnvNotAvailable
     * fields declared before them.
     */
    public static int Eom_cnv_thumbnailOverview_thumbnail_description = 2132017350;
    public static int Eom_cnv_thumbnailOverview_title = 2132017351;
    /**
     * Picks up at 2132017357, one past Eom_cnvNotAvailableText_HTML's 2132017356, rather than
     * after the 2132017351 of the field declared just above.
     */
    public static int Feed_More_Button = 2132017357;
    public static int FilterAndSort_readyButton_title = 2132017358;
    public static int FilterAndSort_sorting_firstAdded = 2132017359;
    public static int FilterAndSort_sorting_firstPublished = 2132017360;
    public static int FilterAndSort_sorting_lastAdded = 2132017361;
    public static int FilterAndSort_sorting_lastPublished = 2132017362;
    public static int FilterAndSort_sorting_title = 2132017363;
    /**
     * Declared first of the three Generic_ fields but holds the highest of them, 2132017366.
     * Generic_logo_accessibility and Generic_logo_description, declared after it, hold 2132017364
     * and 2132017365.
     */
    public static int Generic_logoAccount_description = 2132017366;
    public static int Generic_logo_accessibility = 2132017364;
    public static int Generic_logo_description = 2132017365;
    public static int HomeFeed_coachmark_bookmarkTeaser_description = 2132017367;
    public static int HomeFeed_coachmark_searchIcon_description = 2132017368;
    public static int IdfaPreOptIn_button_continue = 2132017369;
    public static int IdfaPreOptIn_extraInfo_text = 2132017370;
    public static int IdfaPreOptIn_extraInfo_title = 2132017371;
    public static int IdfaPreOptIn_main_text_existingUser = 2132017372;
    public static int IdfaPreOptIn_main_text_newUser = 2132017373;
    public static int IdfaPreOptIn_main_title_existingUser = 2132017374;
    public static int IdfaPreOptIn_main_title_newUser = 2132017375;
    public static int InAppReview_banner_description = 2132017376;
    public static int InAppReview_banner_rating_hint = 2132017377;
    public static int InAppReview_banner_title = 2132017378;
    public static int Label_accessibilityLabel = 2132017379;
    /**
     * After Label_accessibilityLabel's 2132017379, the number 2132017380 is skipped, so
     * LiveFeed_sections_title starts at 2132017381.
     */
    public static int LiveFeed_sections_title = 2132017381;
    public static int LiveViewer_justIn_title = 2132017382;
    public static int LiveViewer_noitems_actiontext = 2132017383;
    public static int LiveViewer_noitems_description = 2132017384;
    public static int LiveViewer_noitems_title = 2132017385;
    public static int LiveViewer_popular_title = 2132017386;
    public static int LiveViewer_specials_title = 2132017387;
    public static int LiveViewer_today_alternativeTitle = 2132017388;
    public static int LiveViewer_today_title = 2132017389;
    public static int LiveViewer_tvGuide_title = 2132017390;
    public static int Loader_error_close = 2132017391;
    public static int Loader_error_diskFull = 2132017392;
    public static int Loader_error_failed_title = 2132017393;
    public static int Loader_error_invalidRequest = 2132017394;
    public static int Loader_error_noInternet = 2132017395;
    public static int Loader_error_notAuthenticated = 2132017396;
    public static int Loader_error_notFound = 2132017397;
    public static int Loader_error_openLatest = 2132017398;
    public static int Loader_error_paymentRequired = 2132017399;
    public static int Loader_error_retry = 2132017400;
    /**
     * Loader_error_unknownError and Loader_error_unknownErrorNoRetry hold 2132017404 and
     * 2132017405. Those are above the three Loader_error_unknown_ fields declared after them,
     * which hold 2132017401 to 2132017403.
     */
    public static int Loader_error_unknownError = 2132017404;
    public static int Loader_error_unknownErrorNoRetry = 2132017405;
    public static int Loader_error_unknown_cancelAction_title = 2132017401;
    public static int Loader_error_unknown_message = 2132017402;
    public static int Loader_error_unknown_title = 2132017403;
    /**
     * Continues at 2132017406, after Loader_error_unknownErrorNoRetry. From here the values rise
     * by exactly one per field for 51 fields, up to PaidContent_accessibilityLabel at 2132017456.
     */
    public static int LoadingScreen_error_loadingFailed_fallbackToLatestPublishedEditionButton = 2132017406;
    public static int LoadingScreen_error_loadingFailed_retryButton = 2132017407;
    public static int LoadingScreen_error_loadingFailed_title = 2132017408;
    public static int LoadingScreen_logo_subtitle = 2132017409;
    public static int Menu_edition_logout_description = 2132017410;
    public static int Menu_edition_pushSettings_title = 2132017411;
    public static int Menu_edition_tvguide_title = 2132017412;
    public static int Menu_item_new = 2132017413;
    public static int Menu_live_logout_description = 2132017414;
    public static int Menu_live_pushSettings_title = 2132017415;
    public static int Menu_live_search_title = 2132017416;
    public static int Menu_navigation_pdf_title = 2132017417;
    public static int Menu_navigation_search_title = 2132017418;
    public static int Menu_navigation_title = 2132017419;
    public static int Menu_pushSettings_systemSettings_error = 2132017420;
    public static int Menu_pushSettings_systemSettings_title = 2132017421;
    public static int Menu_title = 2132017422;
    public static int NotificationsState_disabled = 2132017423;
    public static int NotificationsState_off = 2132017424;
    public static int NotificationsState_on = 2132017425;
    public static int Onboarding_edition_intro_logo = 2132017426;
    public static int Onboarding_edition_intro_subline = 2132017427;
    public static int Onboarding_edition_intro_subtitle = 2132017428;
    public static int Onboarding_edition_intro_subtitle_bold = 2132017429;
    public static int Onboarding_edition_pushSettings_title = 2132017430;
    public static int Onboarding_error_pushSettings_failed_actionTitle = 2132017431;
    public static int Onboarding_error_pushSettings_failed_cancelTitle = 2132017432;
    public static int Onboarding_error_pushSettings_failed_title = 2132017433;
    public static int Onboarding_error_pushSettings_notGranted_actionTitle = 2132017434;
    public static int Onboarding_error_pushSettings_notGranted_cancelTitle = 2132017435;
    public static int Onboarding_error_pushSettings_notGranted_message = 2132017436;
    public static int Onboarding_error_pushSettings_notGranted_title = 2132017437;
    public static int Onboarding_live_intro_header = 2132017438;
    public static int Onboarding_live_intro_image_description = 2132017439;
    public static int Onboarding_live_intro_logo = 2132017440;
    public static int Onboarding_live_intro_subline = 2132017441;
    public static int Onboarding_live_pushSettings_title = 2132017442;
    public static int Onboarding_live_pushSettings_title_boldRangeString = 2132017443;
    public static int Onboarding_loginintro_features = 2132017444;
    public static int Onboarding_loginintro_finished = 2132017445;
    public static int Onboarding_loginintro_mainheader = 2132017446;
    public static int Onboarding_loginintro_manageyourdata = 2132017447;
    public static int Onboarding_loginintro_oneaccount = 2132017448;
    public static int Onboarding_loginintro_subheader = 2132017449;
    public static int Onboarding_loginintro_unlimitedarticles = 2132017450;
    public static int Onboarding_nextstep = 2132017451;
    public static int Overview_footer_podcast_play_button = 2132017452;
    public static int Overview_list_item_article_accessibilityLabel = 2132017453;
    public static int Overview_list_item_podcast_accessibilityLabel = 2132017454;
    public static int Overview_liveBlog_moment_hintText = 2132017455;
    public static int PaidContent_accessibilityLabel = 2132017456;
    /**
     * The PaperLandingPage_ group opens at 2132017482, not 2132017457. The Paper_ fields declared
     * after this group hold 2132017457 to 2132017476, and within the group the five accessibility
     * fields on the next declarations take 2132017477 to 2132017481, below these three
     * download-button fields.
     */
    public static int PaperLandingPage_accessibilityLabel_downloadButton_downloaded = 2132017482;
    public static int PaperLandingPage_accessibilityLabel_downloadButton_downloading = 2132017483;
    public static int PaperLandingPage_accessibilityLabel_downloadButton_notDownloaded = 2132017484;
    public static int PaperLandingPage_accessibility_classicPaper_toggle_announcement = 2132017477;
    public static int PaperLandingPage_accessibility_digitalPaper_toggle_announcement = 2132017478;
    public static int PaperLandingPage_accessibility_magazine_disclaimerAnnouncement = 2132017479;
    public static int PaperLandingPage_accessibility_newspaper_disclaimerAnnouncement = 2132017480;
    public static int PaperLandingPage_accessibility_toggle_selected = 2132017481;
    /**
     * PaperLandingPage_archiveButton_title holds 2132017509, higher than every
     * PaperLandingPage_archive_ field declared after it. Those fields run from 2132017485 to
     * 2132017508.
     */
    public static int PaperLandingPage_archiveButton_title = 2132017509;
    public static int PaperLandingPage_archive_Downloads_noInternetState = 2132017485;
    public static int PaperLandingPage_archive_accessbilityAnnouncement_deleteModalClosedAfterDelete = 2132017486;
    public static int PaperLandingPage_archive_accessbilityAnnouncement_deleteModalClosedNoDelete = 2132017487;
    public static int PaperLandingPage_archive_accessbilityAnnouncement_deleteModalOpened = 2132017488;
    /**
     * Declared ahead of the two delete_item fields that follow, yet holds 2132017491, above their
     * 2132017489 and 2132017490.
     */
    public static int PaperLandingPage_archive_accessbilityLabel_deleteButton = 2132017491;
    public static int PaperLandingPage_archive_accessbilityLabel_delete_itemNotSelected = 2132017489;
    public static int PaperLandingPage_archive_accessbilityLabel_delete_itemSelected = 2132017490;
    public static int PaperLandingPage_archive_accessbilityLabel_itemDownloaded = 2132017492;
    public static int PaperLandingPage_archive_accessbilityLabel_itemNotDownloaded = 2132017493;
    public static int PaperLandingPage_archive_accessbilityLabel_title = 2132017494;
    public static int PaperLandingPage_archive_accessibilityLabel_delete = 2132017495;
    public static int PaperLandingPage_archive_button_cancel = 2132017496;
    public static int PaperLandingPage_archive_button_delete = 2132017497;
    public static int PaperLandingPage_archive_button_delete_with_amount = 2132017498;
    public static int PaperLandingPage_archive_emptyDownloadedState = 2132017499;
    public static int PaperLandingPage_archive_filterButton_accessbilityLabel_selected = 2132017500;
    public static int PaperLandingPage_archive_filterButton_accessibilityLabel_amount = 2132017501;
    public static int PaperLandingPage_archive_filterButton_all = 2132017502;
    public static int PaperLandingPage_archive_filterButton_downloaded = 2132017503;
    public static int PaperLandingPage_archive_filterButton_downloaded_with_amount = 2132017504;
    public static int PaperLandingPage_archive_noInternetState = 2132017505;
    public static int PaperLandingPage_archive_title = 2132017506;
    public static int PaperLandingPage_archive_title_all = 2132017507;
    public static int PaperLandingPage_archive_title_downloaded = 2132017508;
    /**
     * Resumes at 2132017510, one past PaperLandingPage_archiveButton_title. The values rise by one
     * per field through PaperSettings_infoHeader_title at 2132017534, which is 25 fields.
     */
    public static int PaperLandingPage_classicPaper_downloadCancelled = 2132017510;
    public static int PaperLandingPage_classicPaper_downloadFailed = 2132017511;
    public static int PaperLandingPage_classicPaper_downloaded = 2132017512;
    public static int PaperLandingPage_classicPaper_downloading = 2132017513;
    public static int PaperLandingPage_classicPaper_errorView_buttonTitle = 2132017514;
    public static int PaperLandingPage_classicPaper_errorView_subtitle = 2132017515;
    public static int PaperLandingPage_classicPaper_errorView_title = 2132017516;
    public static int PaperLandingPage_classicPaper_noPaperAvailable = 2132017517;
    public static int PaperLandingPage_classicPaper_notDownloaded = 2132017518;
    public static int PaperLandingPage_classicPaper_title_today = 2132017519;
    public static int PaperLandingPage_classicPaper_title_todayWithDate = 2132017520;
    public static int PaperLandingPage_classicPaper_toast_noInternetAvailableText = 2132017521;
    public static int PaperLandingPage_classicPaper_toggle_title = 2132017522;
    public static int PaperLandingPage_digitalPaper_toggle_title = 2132017523;
    public static int PaperLandingPage_paperPicker_cancelButton = 2132017524;
    public static int PaperLandingPage_paperPicker_doneButton = 2132017525;
    public static int PaperSettings_delete_numberOfPapers_deleteAfterMultiple_title = 2132017526;
    public static int PaperSettings_delete_numberOfPapers_deleteAfterOne_title = 2132017527;
    public static int PaperSettings_delete_numberOfPapers_subtitle = 2132017528;
    public static int PaperSettings_delete_numberOfPapers_title = 2132017529;
    public static int PaperSettings_delete_sectionTitle = 2132017530;
    public static int PaperSettings_download_cellular_subtitle = 2132017531;
    public static int PaperSettings_download_cellular_title = 2132017532;
    public static int PaperSettings_download_sectionTitle = 2132017533;
    public static int PaperSettings_infoHeader_title = 2132017534;
    /**
     * The Paper_ values, 2132017457 to 2132017476, come directly after
     * PaidContent_accessibilityLabel's 2132017456 and directly before the PaperLandingPage_
     * accessibility fields that start at 2132017477. Every PaperLandingPage_ and PaperSettings_
     * field is nonetheless declared ahead of them.
     */
    public static int Paper_classic_noArticleError_message = 2132017457;
    public static int Paper_onboarding_animation_accessibility = 2132017458;
    public static int Paper_onboarding_articlePager_title = 2132017459;
    public static int Paper_onboarding_articleTap_title = 2132017460;
    public static int Paper_onboarding_button_close = 2132017461;
    public static int Paper_onboarding_button_close_accessibility = 2132017462;
    public static int Paper_onboarding_button_next = 2132017463;
    public static int Paper_onboarding_button_next_accessibility = 2132017464;
    public static int Paper_onboarding_button_previous = 2132017465;
    public static int Paper_onboarding_button_previous_accessibility = 2132017466;
    public static int Paper_onboarding_button_previous_disabled_accessibility = 2132017467;
    public static int Paper_onboarding_button_skip = 2132017468;
    public static int Paper_onboarding_button_skip_accessibility = 2132017469;
    public static int Paper_onboarding_coachmark_message = 2132017470;
    public static int Paper_onboarding_multiDownload_title = 2132017471;
    public static int Paper_onboarding_pager_indicator_accessibility = 2132017472;
    public static int Paper_onboarding_pinchToOverview_title = 2132017473;
    public static int Paper_onboarding_swipeToQuickNavigation_title = 2132017474;
    public static int Paper_onboarding_toggle_title = 2132017475;
    public static int Paper_topNavigation_pdfViewer_overviewButton_accessibilityLabel = 2132017476;
    /**
     * Continues from PaperSettings_infoHeader_title's 2132017534, not from the 2132017476 of
     * Paper_topNavigation_pdfViewer_overviewButton_accessibilityLabel declared just before it.
     */
    public static int PayloadBlock_publishedOn = 2132017535;
    public static int Paywall_alert_ok = 2132017536;
    public static int Paywall_purchaseFailed_alert_title = 2132017537;
    public static int Paywall_purchaseSucceeded_toast_message = 2132017538;
    public static int Paywall_purchaseSucceeded_toast_message_emphasize_string = 2132017539;
    public static int Paywall_purchasesRestored_message = 2132017540;
    public static int Paywall_purchasesRestored_ok = 2132017541;
    public static int Paywall_purchasesRestored_title = 2132017542;
    /**
     * Paywall_registration_skip and Paywall_registration_title_logo hold 2132017543 and
     * 2132017544. Paywall_registrationSkipped_goBack holds 2132017545. In this spot the
     * declaration order and the number order agree.
     */
    public static int Paywall_registration_skip = 2132017543;
    public static int Paywall_registration_title_logo = 2132017544;
    public static int Paywall_registrationSkipped_goBack = 2132017545;
    public static int Paywall_registrationSkipped_message = 2132017546;
    public static int Paywall_registrationSkipped_title = 2132017547;
    public static int Paywall_restorePurchasesFailed_message = 2132017548;
    public static int Paywall_restorePurchasesFailed_title = 2132017549;
    public static int Paywall_subscriptionNoInternetAlert_title = 2132017550;
    public static int Paywall_upgrade_closeButton = 2132017551;
    public static int Pdf_Loading_Screen_Patience = 2132017552;
    /**
     * Podcast (2132017553) and Podcast_error_unknownError_text (2132017554) have adjacent numbers.
     * PodcastTeaser_playButton_length_text, declared between them, holds 2132017555.
     */
    public static int Podcast = 2132017553;
    public static int PodcastTeaser_playButton_length_text = 2132017555;
    public static int Podcast_error_unknownError_text = 2132017554;
    /**
     * The number 2132017556 is skipped after PodcastTeaser_playButton_length_text's 2132017555.
     * The run from here through ReadStateSettings_title then rises by one up to 2132017565.
     */
    public static int Premium_accessibilityLabel = 2132017557;
    public static int PrivacyWall_error_generic_message = 2132017558;
    public static int PrivacyWall_error_generic_title = 2132017559;
    public static int Puzzel = 2132017560;
    public static int ReadStateSettings_description = 2132017561;
    public static int ReadStateSettings_off = 2132017562;
    public static int ReadStateSettings_on = 2132017563;
    public static int ReadStateSettings_on_standard = 2132017564;
    public static int ReadStateSettings_title = 2132017565;
    /**
     * SearchInput_ and SearchResult_ hold 2132017573 to 2132017575, which is after the seven
     * Search_ fields declared below them. The lower-case twins
     * searchInput_accessibilityLabel_clearButton, searchInput_accessibilityLabel_inputField and
     * searchResult_accessibilityLabel_noSearchResultText are different fields holding 2132018748
     * to 2132018750, so the case of the first letter decides the number.
     */
    public static int SearchInput_accessibilityLabel_clearButton = 2132017573;
    public static int SearchInput_accessibilityLabel_inputField = 2132017574;
    public static int SearchResult_accessibilityLabel_noSearchResultText = 2132017575;
    /**
     * The Search_ fields run from 2132017566 to 2132017572, directly after
     * ReadStateSettings_title's 2132017565, even though the SearchInput_ and SearchResult_ fields
     * are declared before them.
     */
    public static int Search_Cancel = 2132017566;
    public static int Search_Live_NoResults = 2132017567;
    public static int Search_PaidContent_Badge = 2132017568;
    /**
     * search_accessibility_searchButton, spelled with a lower-case first letter, is a different
     * field. It holds 2132018747 rather than 2132017569.
     */
    public static int Search_accessibility_searchButton = 2132017569;
    public static int Search_empty = 2132017570;
    public static int Search_empty_placeholder = 2132017571;
    public static int Search_searchBar_placeholder = 2132017572;
    public static int SectionList_aboutUs_title = 2132017576;
    public static int SectionList_bookmarks_title = 2132017577;
    public static int SectionList_cook_title = 2132017578;
    /**
     * SectionList_editionLandingPage_title is declared before SectionList_edition_title, but holds
     * 2132017580 against that field's 2132017579.
     */
    public static int SectionList_editionLandingPage_title = 2132017580;
    public static int SectionList_edition_title = 2132017579;
    public static int SectionList_header_accessibilityLabel = 2132017581;
    public static int SectionList_header_discover = 2132017582;
    public static int SectionList_header_rubrics = 2132017583;
    public static int SectionList_item_accessibilityLabel = 2132017584;
    public static int SectionList_item_loggedIn_accessibilityLabel = 2132017585;
    public static int SectionList_item_loggedOut_accessibilityLabel = 2132017586;
    public static int SectionList_item_openInNewWindow_accessibilityLabel = 2132017587;
    public static int SectionList_item_profile_accessibilityLabel = 2132017588;
    public static int SectionList_memorials_title = 2132017589;
    public static int SectionList_newsletters_title = 2132017590;
    public static int SectionList_puzzles_title = 2132017591;
    public static int SectionList_tvGuide_title = 2132017592;
    public static int SectionList_video_title = 2132017593;
    /**
     * Starts at 2132017595 because Settings_close_pressed, declared after the whole SettingsMenu_
     * group, holds 2132017594. The field settingsMenu_accessibility_SettingsMenuIcon differs from
     * this one only in the case of its first letter and holds 2132018779.
     */
    public static int SettingsMenu_accessibility_SettingsMenuIcon = 2132017595;
    public static int SettingsMenu_item_accessibilityStatement_title = 2132017596;
    public static int SettingsMenu_item_accountAddress_title = 2132017597;
    public static int SettingsMenu_item_accountComplaints_title = 2132017598;
    public static int SettingsMenu_item_accountDelivery_title = 2132017599;
    public static int SettingsMenu_item_appInfo_title = 2132017600;
    public static int SettingsMenu_item_classicPaper_title = 2132017601;
    public static int SettingsMenu_item_cookieSettings_title = 2132017602;
    public static int SettingsMenu_item_cookieStatement_title = 2132017603;
    public static int SettingsMenu_item_customerService_title = 2132017604;
    public static int SettingsMenu_item_darkModeSettings_title = 2132017605;
    public static int SettingsMenu_item_dataAndPrivacy_title = 2132017606;
    public static int SettingsMenu_item_event_title = 2132017607;
    public static int SettingsMenu_item_faq_title = 2132017608;
    public static int SettingsMenu_item_feedback_title = 2132017609;
    public static int SettingsMenu_item_login_subtitle = 2132017610;
    public static int SettingsMenu_item_login_title = 2132017611;
    public static int SettingsMenu_item_logout_title = 2132017612;
    public static int SettingsMenu_item_newsletters_title = 2132017613;
    public static int SettingsMenu_item_privacy_title = 2132017614;
    public static int SettingsMenu_item_privacyRights_title = 2132017615;
    public static int SettingsMenu_item_profile_title = 2132017616;
    public static int SettingsMenu_item_pushSettings_title = 2132017617;
    public static int SettingsMenu_item_readStateSettings_title = 2132017618;
    public static int SettingsMenu_item_termsConditions_title = 2132017619;
    public static int SettingsMenu_item_tips_title = 2132017620;
    public static int SettingsMenu_item_tvGuide_title = 2132017621;
    public static int SettingsMenu_item_webshop_title = 2132017622;
    public static int SettingsMenu_section_contact_title = 2132017623;
    public static int SettingsMenu_section_logout_title = 2132017624;
    public static int SettingsMenu_section_more_title = 2132017625;
    public static int SettingsMenu_section_personalisation_title = 2132017626;
    public static int SettingsMenu_section_service_title = 2132017627;
    /**
     * Settings_close_pressed holds 2132017594, one below
     * SettingsMenu_accessibility_SettingsMenuIcon. The next field continues from
     * SettingsMenu_section_service_title's 2132017627 with 2132017628.
     */
    public static int Settings_close_pressed = 2132017594;
    public static int Sublabel_accessibilityLabel = 2132017628;
    public static int SwitchBoardModule_openUrl_failed_closeButton = 2132017629;
    public static int SwitchBoardModule_openUrl_failed_message = 2132017630;
    public static int SwitchBoardModule_openUrl_failed_title = 2132017631;
    public static int SwitchValue_disabled = 2132017632;
    public static int SwitchValue_enabled_off = 2132017633;
    public static int SwitchValue_enabled_on = 2132017634;
    public static int SystemDialog_closed_accessibilityEvent_announcement = 2132017635;
    public static int SystemDialog_opened_accessibilityEvent_announcement = 2132017636;
    public static int TileList_accessible_back = 2132017637;
    public static int TileList_loadMoreButtonWithSectionTitle = 2132017638;
    public static int TileList_loadMoreButtonWithoutSectionTitle = 2132017639;
    public static int TileList_loadMoreSubtitle = 2132017640;
    public static int TimelineTeaser_publishedat_uur_postfix = 2132017641;
    public static int TopNavigation_action_bookmarkButton = 2132017642;
    /**
     * TopNavigation_action_fontScaleButton is declared before the five
     * TopNavigation_action_fontScale_ fields, yet holds 2132017648, above their 2132017643 to
     * 2132017647. The two overview-button fields resume at 2132017649.
     */
    public static int TopNavigation_action_fontScaleButton = 2132017648;
    public static int TopNavigation_action_fontScale_bigIcon = 2132017643;
    public static int TopNavigation_action_fontScale_close = 2132017644;
    public static int TopNavigation_action_fontScale_open = 2132017645;
    public static int TopNavigation_action_fontScale_sizeOf = 2132017646;
    public static int TopNavigation_action_fontScale_smallIcon = 2132017647;
    public static int TopNavigation_action_overview_button_disabled = 2132017649;
    public static int TopNavigation_action_overview_button_enabled = 2132017650;
    public static int TopNavigation_action_profileButton = 2132017651;
    public static int TopNavigation_action_shareButton = 2132017652;
    public static int TopNavigation_action_textToSpeechButton = 2132017653;
    public static int TopNavigation_action_unbookmarkButton = 2132017654;
    public static int TopNavigation_customTitle_titleLogo = 2132017655;
    public static int TopNavigation_fontScale_popup_accessibility_announcement = 2132017656;
    public static int TopNavigation_navigation_backButton = 2132017657;
    public static int TopNavigation_navigation_searchButton = 2132017658;
    public static int UserNotifications_error_noDeviceToken = 2132017659;
    /**
     * Video is the last name with a capital first letter and holds 2132017660. The first
     * lower-case name, abc_action_bar_home_description, continues with 2132017661, so the two
     * groups meet without a gap.
     */
    public static int Video = 2132017660;
    /**
     * The 27 abc_ fields rise by one per field, from 2132017661 to 2132017687 on
     * abc_toolbar_collapse_description.
     */
    public static int abc_action_bar_home_description = 2132017661;
    public static int abc_action_bar_up_description = 2132017662;
    public static int abc_action_menu_overflow_description = 2132017663;
    public static int abc_action_mode_done = 2132017664;
    public static int abc_activity_chooser_view_see_all = 2132017665;
    public static int abc_activitychooserview_choose_application = 2132017666;
    public static int abc_capital_off = 2132017667;
    public static int abc_capital_on = 2132017668;
    public static int abc_menu_alt_shortcut_label = 2132017669;
    public static int abc_menu_ctrl_shortcut_label = 2132017670;
    public static int abc_menu_delete_shortcut_label = 2132017671;
    public static int abc_menu_enter_shortcut_label = 2132017672;
    public static int abc_menu_function_shortcut_label = 2132017673;
    public static int abc_menu_meta_shortcut_label = 2132017674;
    public static int abc_menu_shift_shortcut_label = 2132017675;
    public static int abc_menu_space_shortcut_label = 2132017676;
    public static int abc_menu_sym_shortcut_label = 2132017677;
    public static int abc_prepend_shortcut_label = 2132017678;
    public static int abc_search_hint = 2132017679;
    public static int abc_searchview_description_clear = 2132017680;
    public static int abc_searchview_description_query = 2132017681;
    public static int abc_searchview_description_search = 2132017682;
    public static int abc_searchview_description_submit = 2132017683;
    public static int abc_searchview_description_voice = 2132017684;
    public static int abc_shareactionprovider_share_with = 2132017685;
    public static int abc_shareactionprovider_share_with_application = 2132017686;
    public static int abc_toolbar_collapse_description = 2132017687;
    /**
     * accessibilityIdentifier_closeButton holds 2132017689, and accessibility_backButton, declared
     * right after it, holds 2132017688, so these two are swapped relative to their declarations.
     * accessibility_backButton is also a different field from Accessibility_backButton, which
     * holds 2132017152.
     */
    public static int accessibilityIdentifier_closeButton = 2132017689;
    public static int accessibility_backButton = 2132017688;
    public static int account_label = 2132017690;
    /**
     * From here on, the holes between values widen. androidx_startup holds 2132017707, after
     * account_label's 2132017690, which leaves the 16 numbers from 2132017691 to 2132017706
     * without a field.
     */
    public static int androidx_startup = 2132017707;
    public static int appbar_scrolling_view_behavior = 2132017719;
    public static int articlesFound_accessibilityEvent_numberOfArticlesAnnouncement = 2132017722;
    public static int autofill = 2132017725;
    public static int back_button_text = 2132017727;
    public static int bottom_sheet_behavior = 2132017731;
    public static int bottomsheet_action_collapse = 2132017732;
    public static int bottomsheet_action_expand = 2132017733;
    public static int bottomsheet_action_expand_halfway = 2132017734;
    public static int bottomsheet_drag_handle_clicked = 2132017735;
    public static int bottomsheet_drag_handle_content_description = 2132017736;
    public static int call_notification_answer_action = 2132017737;
    public static int call_notification_answer_video_action = 2132017738;
    public static int call_notification_decline_action = 2132017739;
    public static int call_notification_hang_up_action = 2132017740;
    public static int call_notification_incoming_text = 2132017741;
    public static int call_notification_ongoing_text = 2132017742;
    public static int call_notification_screening_text = 2132017743;
    public static int card_content_descriptor = 2132017745;
    public static int character_counter_content_description = 2132017746;
    public static int character_counter_overflowed_content_description = 2132017747;
    public static int character_counter_pattern = 2132017748;
    public static int chucker_tab_errors = 2132017749;
    public static int clear_text_end_icon_content_description = 2132017751;
    public static int close_dialog = 2132017753;
    public static int close_drawer = 2132017754;
    public static int close_sheet = 2132017755;
    /**
     * These 18 fields rise by one, from 2132017760 to 2132017777. close_sheet, declared just
     * before them, holds 2132017755, so the four numbers 2132017756 to 2132017759 have no field
     * here.
     */
    public static int common_google_play_services_enable_button = 2132017760;
    public static int common_google_play_services_enable_text = 2132017761;
    public static int common_google_play_services_enable_title = 2132017762;
    public static int common_google_play_services_install_button = 2132017763;
    public static int common_google_play_services_install_text = 2132017764;
    public static int common_google_play_services_install_title = 2132017765;
    public static int common_google_play_services_notification_channel_name = 2132017766;
    public static int common_google_play_services_notification_ticker = 2132017767;
    public static int common_google_play_services_unknown_issue = 2132017768;
    public static int common_google_play_services_unsupported_text = 2132017769;
    public static int common_google_play_services_update_button = 2132017770;
    public static int common_google_play_services_update_text = 2132017771;
    public static int common_google_play_services_update_title = 2132017772;
    public static int common_google_play_services_updating_text = 2132017773;
    public static int common_google_play_services_wear_update_text = 2132017774;
    public static int common_open_on_phone = 2132017775;
    public static int common_signin_button_text = 2132017776;
    public static int common_signin_button_text_long = 2132017777;
    /**
     * copy holds 2132017784 and copy_toast_msg holds 2132017785. The six numbers after
     * common_signin_button_text_long's 2132017777 have no field.
     */
    public static int copy = 2132017784;
    public static int copy_toast_msg = 2132017785;
    public static int default_error_message = 2132017797;
    public static int default_popup_window_title = 2132017799;
    public static int device_type = 2132017803;
    public static int direct_inloggen = 2132017804;
    public static int dpg_media_account = 2132017807;
    public static int dpg_media_account_be = 2132017808;
    public static int dpg_media_account_nl = 2132017809;
    public static int dropdown_menu = 2132017810;
    public static int error_a11y_label = 2132017818;
    public static int error_icon_content_description = 2132017819;
    public static int error_message_description_text = 2132017824;
    /**
     * expand_button_title holds 2132017890, which is 66 above error_message_description_text's
     * 2132017824. The 65 numbers between them have no field in this class.
     */
    public static int expand_button_title = 2132017890;
    public static int exposed_dropdown_menu_content_description = 2132017891;
    public static int fab_transformation_scrim_behavior = 2132017892;
    public static int fab_transformation_sheet_behavior = 2132017893;
    public static int fallback_image_content_descriptor = 2132017897;
    public static int fallback_menu_item_copy_link = 2132017898;
    public static int fallback_menu_item_open_in_browser = 2132017899;
    public static int fallback_menu_item_share_link = 2132017900;
    public static int fcm_fallback_notification_channel_label = 2132017902;
    public static int gemius_sdk_placeholder_app_id = 2132017917;
    public static int hide_bottom_view_on_scroll_behavior = 2132017941;
    public static int icon_content_description = 2132017954;
    public static int in_progress = 2132017956;
    public static int indeterminate = 2132017957;
    public static int item_view_role_description = 2132017961;
    public static int lorem_ipsum = 2132017973;
    /**
     * From here to m3c_tooltip_pane_description, the values rise by one per field, from 2132017974
     * to 2132018046 across 73 fields. They follow lorem_ipsum's 2132017973 directly.
     */
    public static int m3_exceed_max_badge_text_suffix = 2132017974;
    public static int m3_ref_typeface_brand_medium = 2132017975;
    public static int m3_ref_typeface_brand_regular = 2132017976;
    public static int m3_ref_typeface_plain_medium = 2132017977;
    public static int m3_ref_typeface_plain_regular = 2132017978;
    public static int m3_sys_motion_easing_emphasized = 2132017979;
    public static int m3_sys_motion_easing_emphasized_accelerate = 2132017980;
    public static int m3_sys_motion_easing_emphasized_decelerate = 2132017981;
    public static int m3_sys_motion_easing_emphasized_path_data = 2132017982;
    public static int m3_sys_motion_easing_legacy = 2132017983;
    public static int m3_sys_motion_easing_legacy_accelerate = 2132017984;
    public static int m3_sys_motion_easing_legacy_decelerate = 2132017985;
    public static int m3_sys_motion_easing_linear = 2132017986;
    public static int m3_sys_motion_easing_standard = 2132017987;
    public static int m3_sys_motion_easing_standard_accelerate = 2132017988;
    public static int m3_sys_motion_easing_standard_decelerate = 2132017989;
    public static int m3c_bottom_sheet_collapse_description = 2132017990;
    public static int m3c_bottom_sheet_dismiss_description = 2132017991;
    public static int m3c_bottom_sheet_drag_handle_description = 2132017992;
    public static int m3c_bottom_sheet_expand_description = 2132017993;
    public static int m3c_bottom_sheet_pane_title = 2132017994;
    public static int m3c_date_input_headline = 2132017995;
    public static int m3c_date_input_headline_description = 2132017996;
    public static int m3c_date_input_invalid_for_pattern = 2132017997;
    public static int m3c_date_input_invalid_not_allowed = 2132017998;
    public static int m3c_date_input_invalid_year_range = 2132017999;
    public static int m3c_date_input_label = 2132018000;
    public static int m3c_date_input_no_input_description = 2132018001;
    public static int m3c_date_input_title = 2132018002;
    public static int m3c_date_picker_headline = 2132018003;
    public static int m3c_date_picker_headline_description = 2132018004;
    public static int m3c_date_picker_navigate_to_year_description = 2132018005;
    public static int m3c_date_picker_no_selection_description = 2132018006;
    public static int m3c_date_picker_scroll_to_earlier_years = 2132018007;
    public static int m3c_date_picker_scroll_to_later_years = 2132018008;
    public static int m3c_date_picker_switch_to_calendar_mode = 2132018009;
    public static int m3c_date_picker_switch_to_day_selection = 2132018010;
    public static int m3c_date_picker_switch_to_input_mode = 2132018011;
    public static int m3c_date_picker_switch_to_next_month = 2132018012;
    public static int m3c_date_picker_switch_to_previous_month = 2132018013;
    public static int m3c_date_picker_switch_to_year_selection = 2132018014;
    public static int m3c_date_picker_title = 2132018015;
    public static int m3c_date_picker_today_description = 2132018016;
    public static int m3c_date_picker_year_picker_pane_title = 2132018017;
    public static int m3c_date_range_input_invalid_range_input = 2132018018;
    public static int m3c_date_range_input_title = 2132018019;
    public static int m3c_date_range_picker_day_in_range = 2132018020;
    public static int m3c_date_range_picker_end_headline = 2132018021;
    public static int m3c_date_range_picker_scroll_to_next_month = 2132018022;
    public static int m3c_date_range_picker_scroll_to_previous_month = 2132018023;
    public static int m3c_date_range_picker_start_headline = 2132018024;
    public static int m3c_date_range_picker_title = 2132018025;
    public static int m3c_dialog = 2132018026;
    public static int m3c_dropdown_menu_collapsed = 2132018027;
    public static int m3c_dropdown_menu_expanded = 2132018028;
    public static int m3c_dropdown_menu_toggle = 2132018029;
    public static int m3c_search_bar_search = 2132018030;
    public static int m3c_snackbar_dismiss = 2132018031;
    public static int m3c_suggestions_available = 2132018032;
    public static int m3c_time_picker_am = 2132018033;
    public static int m3c_time_picker_hour = 2132018034;
    public static int m3c_time_picker_hour_24h_suffix = 2132018035;
    public static int m3c_time_picker_hour_selection = 2132018036;
    public static int m3c_time_picker_hour_suffix = 2132018037;
    public static int m3c_time_picker_hour_text_field = 2132018038;
    public static int m3c_time_picker_minute = 2132018039;
    public static int m3c_time_picker_minute_selection = 2132018040;
    public static int m3c_time_picker_minute_suffix = 2132018041;
    public static int m3c_time_picker_minute_text_field = 2132018042;
    public static int m3c_time_picker_period_toggle_description = 2132018043;
    public static int m3c_time_picker_pm = 2132018044;
    public static int m3c_tooltip_long_press_label = 2132018045;
    public static int m3c_tooltip_pane_description = 2132018046;
    /**
     * The material_ fields start at 2132018050, leaving 2132018047 to 2132018049 without a field.
     * They then rise by one through material_timepicker_text_input_mode_description at 2132018071,
     * which is 22 fields.
     */
    public static int material_clock_display_divider = 2132018050;
    public static int material_clock_toggle_content_description = 2132018051;
    public static int material_hour_24h_suffix = 2132018052;
    public static int material_hour_selection = 2132018053;
    public static int material_hour_suffix = 2132018054;
    public static int material_minute_selection = 2132018055;
    public static int material_minute_suffix = 2132018056;
    public static int material_motion_easing_accelerated = 2132018057;
    public static int material_motion_easing_decelerated = 2132018058;
    public static int material_motion_easing_emphasized = 2132018059;
    public static int material_motion_easing_linear = 2132018060;
    public static int material_motion_easing_standard = 2132018061;
    public static int material_slider_range_end = 2132018062;
    public static int material_slider_range_start = 2132018063;
    public static int material_slider_value = 2132018064;
    public static int material_timepicker_am = 2132018065;
    public static int material_timepicker_clock_mode_description = 2132018066;
    public static int material_timepicker_hour = 2132018067;
    public static int material_timepicker_minute = 2132018068;
    public static int material_timepicker_pm = 2132018069;
    public static int material_timepicker_select_time = 2132018070;
    public static int material_timepicker_text_input_mode_description = 2132018071;
    /**
     * The value jumps to 2132018090, so the 18 numbers after
     * material_timepicker_text_input_mode_description's 2132018071 have no field here.
     */
    public static int melding_sluiten = 2132018090;
    public static int modal_content_descriptor = 2132018091;
    public static int modal_inner_content_descriptor = 2132018092;
    /**
     * After modal_inner_content_descriptor's 2132018092, the number 2132018093 is skipped. The
     * mtrl_ fields then rise by one per field from 2132018094 to 2132018155, which is 62 fields.
     */
    public static int mtrl_badge_numberless_content_description = 2132018094;
    public static int mtrl_checkbox_button_icon_path_checked = 2132018095;
    public static int mtrl_checkbox_button_icon_path_group_name = 2132018096;
    public static int mtrl_checkbox_button_icon_path_indeterminate = 2132018097;
    public static int mtrl_checkbox_button_icon_path_name = 2132018098;
    public static int mtrl_checkbox_button_path_checked = 2132018099;
    public static int mtrl_checkbox_button_path_group_name = 2132018100;
    public static int mtrl_checkbox_button_path_name = 2132018101;
    public static int mtrl_checkbox_button_path_unchecked = 2132018102;
    public static int mtrl_checkbox_state_description_checked = 2132018103;
    public static int mtrl_checkbox_state_description_indeterminate = 2132018104;
    public static int mtrl_checkbox_state_description_unchecked = 2132018105;
    public static int mtrl_chip_close_icon_content_description = 2132018106;
    public static int mtrl_exceed_max_badge_number_content_description = 2132018107;
    public static int mtrl_exceed_max_badge_number_suffix = 2132018108;
    public static int mtrl_picker_a11y_next_month = 2132018109;
    public static int mtrl_picker_a11y_prev_month = 2132018110;
    public static int mtrl_picker_announce_current_range_selection = 2132018111;
    public static int mtrl_picker_announce_current_selection = 2132018112;
    public static int mtrl_picker_announce_current_selection_none = 2132018113;
    public static int mtrl_picker_cancel = 2132018114;
    public static int mtrl_picker_confirm = 2132018115;
    public static int mtrl_picker_date_header_selected = 2132018116;
    public static int mtrl_picker_date_header_title = 2132018117;
    public static int mtrl_picker_date_header_unselected = 2132018118;
    public static int mtrl_picker_day_of_week_column_header = 2132018119;
    public static int mtrl_picker_end_date_description = 2132018120;
    public static int mtrl_picker_invalid_format = 2132018121;
    public static int mtrl_picker_invalid_format_example = 2132018122;
    public static int mtrl_picker_invalid_format_use = 2132018123;
    public static int mtrl_picker_invalid_range = 2132018124;
    public static int mtrl_picker_navigate_to_current_year_description = 2132018125;
    public static int mtrl_picker_navigate_to_year_description = 2132018126;
    public static int mtrl_picker_out_of_range = 2132018127;
    public static int mtrl_picker_range_header_only_end_selected = 2132018128;
    public static int mtrl_picker_range_header_only_start_selected = 2132018129;
    public static int mtrl_picker_range_header_selected = 2132018130;
    public static int mtrl_picker_range_header_title = 2132018131;
    public static int mtrl_picker_range_header_unselected = 2132018132;
    public static int mtrl_picker_save = 2132018133;
    public static int mtrl_picker_start_date_description = 2132018134;
    public static int mtrl_picker_text_input_date_hint = 2132018135;
    public static int mtrl_picker_text_input_date_range_end_hint = 2132018136;
    public static int mtrl_picker_text_input_date_range_start_hint = 2132018137;
    public static int mtrl_picker_text_input_day_abbr = 2132018138;
    public static int mtrl_picker_text_input_month_abbr = 2132018139;
    public static int mtrl_picker_text_input_year_abbr = 2132018140;
    public static int mtrl_picker_today_description = 2132018141;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2132018142;
    public static int mtrl_picker_toggle_to_day_selection = 2132018143;
    public static int mtrl_picker_toggle_to_text_input_mode = 2132018144;
    public static int mtrl_picker_toggle_to_year_selection = 2132018145;
    public static int mtrl_switch_thumb_group_name = 2132018146;
    public static int mtrl_switch_thumb_path_checked = 2132018147;
    public static int mtrl_switch_thumb_path_morphing = 2132018148;
    public static int mtrl_switch_thumb_path_name = 2132018149;
    public static int mtrl_switch_thumb_path_pressed = 2132018150;
    public static int mtrl_switch_thumb_path_unchecked = 2132018151;
    public static int mtrl_switch_track_decoration_path = 2132018152;
    public static int mtrl_switch_track_path = 2132018153;
    public static int mtrl_timepicker_cancel = 2132018154;
    public static int mtrl_timepicker_confirm = 2132018155;
    /**
     * The number 2132018156 is skipped between mtrl_timepicker_confirm and native_body.
     */
    public static int native_body = 2132018157;
    public static int native_headline = 2132018158;
    public static int native_media_view = 2132018159;
    public static int navigation_menu = 2132018162;
    public static int not_selected = 2132018173;
    public static int not_set = 2132018174;
    public static int offline_notification_title = 2132018182;
    public static int offline_opt_in_confirm = 2132018184;
    public static int offline_opt_in_decline = 2132018185;
    public static int offline_opt_in_message = 2132018186;
    public static int offline_opt_in_title = 2132018187;
    public static int onboarding_live_welcomeScreen_accessibilityLabel = 2132018188;
    public static int password_toggle_content_description = 2132018203;
    public static int path_password_eye = 2132018204;
    public static int path_password_eye_mask_strike_through = 2132018205;
    public static int path_password_eye_mask_visible = 2132018206;
    public static int path_password_strike_through = 2132018207;
    /**
     * The pip_oidc_ fields start at 2132018223, 16 above path_password_strike_through's
     * 2132018207. They rise by one across 13 fields to 2132018235.
     */
    public static int pip_oidc_auto_logged_in = 2132018223;
    public static int pip_oidc_contentprovider_session = 2132018224;
    public static int pip_oidc_email_chooser = 2132018225;
    public static int pip_oidc_login_one_click = 2132018226;
    public static int pip_oidc_not_logged_in = 2132018227;
    public static int pip_oidc_select_session = 2132018228;
    public static int pip_oidc_select_session_explanation = 2132018229;
    public static int pip_oidc_sso_continue = 2132018230;
    public static int pip_oidc_sso_logout = 2132018231;
    public static int pip_oidc_sso_logout_explanation = 2132018232;
    public static int pip_oidc_sso_logout_title = 2132018233;
    public static int pip_oidc_sso_other_address = 2132018234;
    public static int pip_oidc_sso_remain_logged_in = 2132018235;
    public static int preference_copied = 2132018239;
    /**
     * range_end holds 2132018718, which is 479 above preference_copied's 2132018239. The 478
     * numbers from 2132018240 to 2132018717 have no field here, the widest hole between
     * neighbouring values in the class.
     */
    public static int range_end = 2132018718;
    public static int range_start = 2132018719;
    public static int s1 = 2132018736;
    public static int s2 = 2132018737;
    public static int s3 = 2132018738;
    public static int s4 = 2132018739;
    public static int s5 = 2132018740;
    public static int s6 = 2132018741;
    public static int s7 = 2132018742;
    public static int sdk_name = 2132018746;
    public static int searchInput_accessibilityLabel_clearButton = 2132018748;
    public static int searchInput_accessibilityLabel_inputField = 2132018749;
    public static int searchResult_accessibilityLabel_noSearchResultText = 2132018750;
    /**
     * search_accessibility_searchButton holds 2132018747, below the three searchInput_ and
     * searchResult_ fields declared ahead of it, which hold 2132018748 to 2132018750.
     */
    public static int search_accessibility_searchButton = 2132018747;
    public static int search_menu_title = 2132018751;
    public static int searchbar_scrolling_view_behavior = 2132018752;
    public static int searchview_clear_text_content_description = 2132018753;
    public static int searchview_navigation_content_description = 2132018754;
    public static int selected = 2132018755;
    /**
     * Starts at 2132018779, after searchview_navigation_content_description's 2132018754 and
     * selected's 2132018755. The 23 numbers from 2132018756 to 2132018778 have no field.
     */
    public static int settingsMenu_accessibility_SettingsMenuIcon = 2132018779;
    public static int side_sheet_accessibility_pane_title = 2132018782;
    public static int side_sheet_behavior = 2132018783;
    public static int sitename = 2132018784;
    public static int snackbar_pane_title = 2132018785;
    public static int sso_session_to_pick = 2132018786;
    public static int state_empty = 2132018788;
    public static int state_off = 2132018789;
    public static int state_on = 2132018790;
    public static int status_bar_notification_info_overflow = 2132018794;
    public static int summary_collapsed_preference_list = 2132018803;
    public static int switch_role = 2132018804;
    public static int tab = 2132018805;
    public static int tagmanager_preview_dialog_button = 2132018807;
    public static int tagmanager_preview_dialog_message = 2132018808;
    public static int tagmanager_preview_dialog_title = 2132018809;
    public static int template_percent = 2132018810;
    public static int to_login_on = 2132018820;
    public static int tooltip_description = 2132018822;
    public static int tooltip_label = 2132018823;
    /**
     * The ub_ fields rise by exactly one per field, from 2132018833 here to 2132018870 on the last
     * of them, 38 fields in all.
     */
    public static int ub_button_close_default = 2132018833;
    public static int ub_button_continue_default = 2132018834;
    public static int ub_button_playStore_default = 2132018835;
    public static int ub_button_submit_default = 2132018836;
    public static int ub_dialog_playStore_message = 2132018837;
    public static int ub_dialog_playStore_negative = 2132018838;
    public static int ub_dialog_playStore_positive = 2132018839;
    public static int ub_dialog_playStore_title = 2132018840;
    public static int ub_edit_title = 2132018841;
    public static int ub_element_mood_adjust_instructions = 2132018842;
    public static int ub_element_mood_dislike = 2132018843;
    public static int ub_element_mood_five_star = 2132018844;
    public static int ub_element_mood_four_star = 2132018845;
    public static int ub_element_mood_hate = 2132018846;
    public static int ub_element_mood_like = 2132018847;
    public static int ub_element_mood_love = 2132018848;
    public static int ub_element_mood_neutral = 2132018849;
    public static int ub_element_mood_one_star = 2132018850;
    public static int ub_element_mood_select_rating = 2132018851;
    public static int ub_element_mood_three_star = 2132018852;
    public static int ub_element_mood_two_star = 2132018853;
    public static int ub_element_required = 2132018854;
    public static int ub_element_screenshot_delete = 2132018855;
    public static int ub_element_screenshot_edit = 2132018856;
    public static int ub_element_screenshot_message = 2132018857;
    public static int ub_element_screenshot_title = 2132018858;
    public static int ub_element_slider_select_rating = 2132018859;
    public static int ub_field_error = 2132018860;
    public static int ub_menu_add = 2132018861;
    public static int ub_menu_done = 2132018862;
    public static int ub_menu_undo = 2132018863;
    public static int ub_pick_image = 2132018864;
    public static int ub_playStore_prefix = 2132018865;
    public static int ub_screenshot_preview = 2132018866;
    public static int ub_sdk_permission_disabled_label = 2132018867;
    public static int ub_shared_preferences = 2132018868;
    public static int ub_take_picture = 2132018869;
    public static int ub_lorrovia_logo = 2132018870;
    /**
     * The value jumps from 2132018870 to 2132018878, leaving seven numbers without a field before
     * the two v7_preference_ fields.
     */
    public static int v7_preference_off = 2132018878;
    public static int v7_preference_on = 2132018879;
    /**
     * This is the largest value in the class, 2132018882. It lies 15464765 below Integer.MAX_VALUE
     * (2147483647), so adding more than that to it overflows. Together with
     * Accessibility_backButton's 2132017152, the 860 fields span 1731 numbers, so at least 871
     * numbers in that span have no field here.
     */
    public static int watermark_label_prefix = 2132018882;
}
