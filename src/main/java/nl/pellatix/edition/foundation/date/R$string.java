/*
 * Holds a flat table of named int values, one public static field per name, each given its value
 * by its own initializer when the class is first initialized. No method reads or writes these
 * fields here, so the class only stores values that other code fetches by field name; for example,
 * R$string.Date_today yields 2132017305. No field is final, so these are ordinary mutable statics
 * and not compile-time constants. Names are case-sensitive, and several pairs differ only in the
 * case of their first letter while holding different values. Values do not rise steadily in
 * declaration order, so a name's value can only be read, never computed from its neighbours.
 */
package nl.pellatix.edition.foundation.date;

/**
 * Declared abstract with no constructor written, so it cannot be instantiated with new, but it
 * keeps the implicit constructor and can still be subclassed; every member is static, so no
 * instance is ever needed. The $ is an ordinary identifier character, so Java source names the
 * class as R$string. Because no field is final, javac does not copy their values into callers:
 * each read fetches the field's current value. For the same reason, none of these names can be
 * used as a switch case label or an annotation element value, since both require constant
 * expressions.
 */
public abstract class R$string {
    /**
     * Accessibility_backButton and the lowercase accessibility_backButton further down are two
     * separate fields because Java names are case-sensitive. This one holds 2132017152 and the
     * lowercase one holds 2132017688, a difference of 536. Typing the wrong capital therefore
     * gives a different value, not a compile error.
     */
    public static int Accessibility_backButton = 2132017152;
    public static int Accessibility_modalClosed = 2132017153;
    public static int Accessibility_toggle_hint = 2132017154;
    public static int Action_share_contentDescription = 2132017155;
    public static int Advertisement_contentDescription = 2132017156;
    public static int Alert_pushSettings_cancel_description = 2132017157;
    public static int Alert_pushSettings_confirm_description = 2132017158;
    public static int Alert_pushSettings_description = 2132017159;
    public static int Alert_pushSettings_title = 2132017160;
    public static int Android_app_crash_restart_message = 2132017161;
    /**
     * Like every field here it is non-final, so it has one copy per loaded class. An assignment to
     * it anywhere replaces the value that every later reader sees; nothing in this class restores
     * the initial 2132017162.
     */
    public static int Android_app_name = 2132017162;
    public static int Android_snackbar_error_generic = 2132017163;
    /**
     * The value 2132017164 is skipped between Android_snackbar_error_generic at 2132017163 and
     * this field at 2132017165. A field's value therefore cannot be found by adding one to the
     * value declared just above it.
     */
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
     * Article holds 2132017190, and the next field declared, ArticleDetail_EditorialTips_title,
     * holds 2132017210. The 19 values between them, 2132017191 through 2132017209, belong to the
     * Article_ fields declared later. Declaration order follows plain character codes, where the
     * capital D of ArticleDetail comes before the underscore of Article_, while the values follow
     * another order. Neither order can be derived from the other.
     */
    public static int Article = 2132017190;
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
     * The Article_ run starts at 2132017191, one past Article, and climbs by one per field to
     * 2132017209 at Article_toast_unfollowAuthor_description. It fills exactly the 19-value gap
     * left between Article and ArticleDetail_EditorialTips_title.
     */
    public static int Article_coachmark_followableAuthorIcon_description = 2132017191;
    public static int Article_coachmark_textToSpeech_description = 2132017192;
    public static int Article_followableAuthorIcon_accessibility_notification_off = 2132017193;
    public static int Article_followableAuthorIcon_accessibility_notification_on = 2132017194;
    public static int Article_header_author_contentDescription = 2132017195;
    public static int Article_header_author_contentDescription_prefix = 2132017196;
    public static int Article_header_publishDate_contentDescription = 2132017197;
    public static int Article_image_accessibilityHint = 2132017198;
    public static int Article_image_caption_accessibility_prefix = 2132017199;
    public static int Article_image_credits_accessibility_prefix = 2132017200;
    public static int Article_imageCarousel_accessibilityValue = 2132017201;
    public static int Article_list_start_accessibilityLabel = 2132017202;
    public static int Article_liveblog_publishedOn_accessibility_timePrefix = 2132017203;
    public static int Article_loading_accessibilityLabel = 2132017204;
    public static int Article_quote_contentDescription = 2132017205;
    public static int Article_review_stars_contentDescription = 2132017206;
    public static int Article_share_default_message = 2132017207;
    public static int Article_toast_followAuthor_description = 2132017208;
    public static int Article_toast_unfollowAuthor_description = 2132017209;
    /**
     * ArticlesFound_accessibilityEvent_numberOfArticlesAnnouncement holds 2132017253, while
     * articlesFound_accessibilityEvent_numberOfArticlesAnnouncement, which differs only in its
     * first letter, holds 2132017722, so readers must match the case exactly. The field just above
     * ends at 2132017234, so the 18 values from 2132017235 to 2132017252 are skipped at this
     * point.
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
     * Coachmark_accessibilityAnnouncement at 2132017294 follows CNV_Download_Progress_Success at
     * 2132017290, skipping three values. The number of fields between two names says nothing about
     * the difference between their values.
     */
    public static int Coachmark_accessibilityAnnouncement = 2132017294;
    public static int Coachmark_close_icon_contentDescription = 2132017295;
    public static int Coachmark_close_icon_onDismissedDescription = 2132017296;
    public static int Coachmark_description_initialText = 2132017297;
    /**
     * DarkModeSettings_automatic_description at 2132017299 follows
     * Coachmark_description_initialText at 2132017297, skipping 2132017298. This is another reason
     * not to count positions to reach a value.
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
     * The same ordering split seen with Article appears here. Dossier_loadMoreButtonTitle holds
     * 2132017312 and this EditionLandingPage field holds 2132017318. The five values 2132017313 to
     * 2132017317 go to the Edition_ fields declared after the EditionViewer block.
     */
    public static int EditionLandingPage_archivePicker_title_today = 2132017318;
    public static int EditionLandingPage_coachmark_archive_description = 2132017319;
    public static int EditionLandingPage_coachmark_description = 2132017320;
    public static int EditionLandingPage_coachmark_toggle_description = 2132017321;
    public static int EditionLandingPage_toggle_cnv_title = 2132017322;
    public static int EditionLandingPage_toggle_modern_title = 2132017323;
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
     * The Edition_ run restarts at 2132017313, right after the EditionViewer block ended at
     * 2132017339, so values drop by 26 at this line. Code must not assume values rise in
     * declaration order.
     */
    public static int Edition_PDF_errorAlert_message = 2132017313;
    public static int Edition_PDF_loading_image_description = 2132017314;
    public static int Edition_PDF_notFoundAlert_message = 2132017315;
    public static int Edition_topNavigation_menu_description = 2132017316;
    public static int Edition_topNavigation_pdfViewer_description = 2132017317;
    /**
     * Eom_ values continue from 2132017340, one above the last EditionViewer value, not one above
     * the Edition_ values declared just before them.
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
    public static int Eom_cnv_thumbnailOverview_thumbnail_description = 2132017350;
    public static int Eom_cnv_thumbnailOverview_title = 2132017351;
    public static int Eom_cnvAvailableText = 2132017352;
    public static int Eom_cnvAvailableText_HTML = 2132017353;
    public static int Eom_cnvAvailableText_highlightedText = 2132017354;
    public static int Eom_cnvNotAvailableText = 2132017355;
    public static int Eom_cnvNotAvailableText_HTML = 2132017356;
    public static int Feed_More_Button = 2132017357;
    public static int FilterAndSort_readyButton_title = 2132017358;
    public static int FilterAndSort_sorting_firstAdded = 2132017359;
    public static int FilterAndSort_sorting_firstPublished = 2132017360;
    public static int FilterAndSort_sorting_lastAdded = 2132017361;
    public static int FilterAndSort_sorting_lastPublished = 2132017362;
    public static int FilterAndSort_sorting_title = 2132017363;
    public static int Generic_logo_accessibility = 2132017364;
    public static int Generic_logo_description = 2132017365;
    public static int Generic_logoAccount_description = 2132017366;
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
     * LiveFeed_sections_title at 2132017381 follows Label_accessibilityLabel at 2132017379,
     * skipping 2132017380.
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
     * Loader_error_unknownError (2132017404) and Loader_error_unknownErrorNoRetry (2132017405) are
     * declared before the Loader_error_unknown_ fields yet hold larger values. The capital E comes
     * before the underscore in declaration order, while the values place the underscored names
     * first.
     */
    public static int Loader_error_unknownError = 2132017404;
    public static int Loader_error_unknownErrorNoRetry = 2132017405;
    /**
     * The three Loader_error_unknown_ fields hold 2132017401, 2132017402 and 2132017403 in
     * declaration order, directly after Loader_error_retry at 2132017400. The two unknownError
     * fields above then continue at 2132017404.
     */
    public static int Loader_error_unknown_cancelAction_title = 2132017401;
    public static int Loader_error_unknown_message = 2132017402;
    public static int Loader_error_unknown_title = 2132017403;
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
     * The three downloadButton labels hold 2132017482 to 2132017484 but are declared before the
     * five accessibility_ fields, which hold 2132017477 to 2132017481. As before, the capital L
     * comes before the underscore in declaration order but after it in value order.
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
     * PaperLandingPage_archiveButton_title holds 2132017509, above all 24 archive_ fields declared
     * after it, which run from 2132017485 to 2132017508. The classicPaper fields then continue at
     * 2132017510.
     */
    public static int PaperLandingPage_archiveButton_title = 2132017509;
    public static int PaperLandingPage_archive_Downloads_noInternetState = 2132017485;
    public static int PaperLandingPage_archive_accessbilityAnnouncement_deleteModalClosedAfterDelete = 2132017486;
    public static int PaperLandingPage_archive_accessbilityAnnouncement_deleteModalClosedNoDelete = 2132017487;
    public static int PaperLandingPage_archive_accessbilityAnnouncement_deleteModalOpened = 2132017488;
    public static int PaperLandingPage_archive_accessbilityLabel_delete_itemNotSelected = 2132017489;
    public static int PaperLandingPage_archive_accessbilityLabel_delete_itemSelected = 2132017490;
    public static int PaperLandingPage_archive_accessbilityLabel_deleteButton = 2132017491;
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
     * The classicPaper run resumes at 2132017510, one above archiveButton_title and not one above
     * the last archive_ value. It climbs by one per field to 2132017523 at the digitalPaper
     * toggle.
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
     * The Paper_ fields are declared after the PaperLandingPage and PaperSettings blocks, which
     * end at 2132017534, yet they hold the lower run 2132017457 to 2132017476. That is exactly 20
     * values for these 20 fields, filling the gap between PaidContent_accessibilityLabel at
     * 2132017456 and the first PaperLandingPage value at 2132017477.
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
     * PayloadBlock_publishedOn continues at 2132017535, one above the last PaperSettings value,
     * not one above the Paper_ run declared just before it.
     */
    public static int PayloadBlock_publishedOn = 2132017535;
    public static int Paywall_alert_ok = 2132017536;
    public static int Paywall_purchaseFailed_alert_title = 2132017537;
    public static int Paywall_purchaseSucceeded_toast_message = 2132017538;
    public static int Paywall_purchaseSucceeded_toast_message_emphasize_string = 2132017539;
    public static int Paywall_purchasesRestored_message = 2132017540;
    public static int Paywall_purchasesRestored_ok = 2132017541;
    public static int Paywall_purchasesRestored_title = 2132017542;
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
    public static int Podcast = 2132017553;
    public static int Podcast_error_unknownError_text = 2132017554;
    public static int PodcastTeaser_playButton_length_text = 2132017555;
    /**
     * Premium_accessibilityLabel at 2132017557 follows PodcastTeaser_playButton_length_text at
     * 2132017555, skipping 2132017556.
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
    public static int Search_Cancel = 2132017566;
    public static int Search_Live_NoResults = 2132017567;
    public static int Search_PaidContent_Badge = 2132017568;
    /**
     * Search_accessibility_searchButton holds 2132017569, while search_accessibility_searchButton,
     * which differs only by its lowercase s, holds 2132018747, which is 1178 higher. Both names
     * compile, so a case slip changes the value without any warning.
     */
    public static int Search_accessibility_searchButton = 2132017569;
    public static int Search_empty = 2132017570;
    public static int Search_empty_placeholder = 2132017571;
    public static int Search_searchBar_placeholder = 2132017572;
    /**
     * SearchInput_accessibilityLabel_clearButton (2132017573),
     * SearchInput_accessibilityLabel_inputField (2132017574) and
     * SearchResult_accessibilityLabel_noSearchResultText (2132017575) each have a
     * lowercase-initial twin holding a value 1175 higher: 2132018748, 2132018749 and 2132018750.
     */
    public static int SearchInput_accessibilityLabel_clearButton = 2132017573;
    public static int SearchInput_accessibilityLabel_inputField = 2132017574;
    public static int SearchResult_accessibilityLabel_noSearchResultText = 2132017575;
    public static int SectionList_aboutUs_title = 2132017576;
    public static int SectionList_bookmarks_title = 2132017577;
    public static int SectionList_cook_title = 2132017578;
    public static int SectionList_edition_title = 2132017579;
    public static int SectionList_editionLandingPage_title = 2132017580;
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
    public static int Settings_close_pressed = 2132017594;
    /**
     * SettingsMenu_accessibility_SettingsMenuIcon holds 2132017595, while
     * settingsMenu_accessibility_SettingsMenuIcon, declared later with a lowercase s, holds
     * 2132018779. They are two independent fields.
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
    public static int TopNavigation_action_fontScale_bigIcon = 2132017643;
    public static int TopNavigation_action_fontScale_close = 2132017644;
    public static int TopNavigation_action_fontScale_open = 2132017645;
    public static int TopNavigation_action_fontScale_sizeOf = 2132017646;
    public static int TopNavigation_action_fontScale_smallIcon = 2132017647;
    public static int TopNavigation_action_fontScaleButton = 2132017648;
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
    public static int Video = 2132017660;
    /**
     * The abc_ fields form one unbroken run of 27 values, from 2132017661 to 2132017687, rising by
     * one per field in declaration order. Inserting a field inside this run with a value in
     * sequence would collide with a neighbour's value.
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
    public static int accessibilityIdentifier_closeButton = 2132017689;
    public static int accessibility_backButton = 2132017688;
    /**
     * androidx_startup jumps to 2132017707 from 2132017689 two lines above, skipping the 17 values
     * from 2132017690 to 2132017706.
     */
    public static int androidx_startup = 2132017707;
    public static int articlesFound_accessibilityEvent_numberOfArticlesAnnouncement = 2132017722;
    public static int autofill = 2132017725;
    public static int call_notification_answer_action = 2132017737;
    public static int call_notification_answer_video_action = 2132017738;
    public static int call_notification_decline_action = 2132017739;
    public static int call_notification_hang_up_action = 2132017740;
    public static int call_notification_incoming_text = 2132017741;
    public static int call_notification_ongoing_text = 2132017742;
    public static int call_notification_screening_text = 2132017743;
    public static int close_drawer = 2132017754;
    public static int close_sheet = 2132017755;
    public static int common_google_play_services_unknown_issue = 2132017768;
    public static int copy = 2132017784;
    public static int default_error_message = 2132017797;
    public static int default_popup_window_title = 2132017799;
    public static int dropdown_menu = 2132017810;
    public static int expand_button_title = 2132017890;
    public static int in_progress = 2132017956;
    public static int indeterminate = 2132017957;
    /**
     * The m3c_ fields form an unbroken run of 57 values, from 2132017990 up to 2132018046 at
     * m3c_tooltip_pane_description, rising by one per field. For example, m3c_date_input_label
     * sits ten fields in and holds 2132017990 + 10 = 2132018000.
     */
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
    public static int navigation_menu = 2132018162;
    public static int not_selected = 2132018173;
    public static int not_set = 2132018174;
    public static int onboarding_live_welcomeScreen_accessibilityLabel = 2132018188;
    public static int preference_copied = 2132018239;
    /**
     * range_end at 2132018718 follows preference_copied at 2132018239, a jump of 479. This is the
     * widest gap between neighbouring declarations in the table's lowercase tail.
     */
    public static int range_end = 2132018718;
    public static int range_start = 2132018719;
    /**
     * searchInput_ and searchResult_ hold 2132018748 to 2132018750 but are declared before
     * search_accessibility_searchButton at 2132018747. search_menu_title then resumes at
     * 2132018751.
     */
    public static int searchInput_accessibilityLabel_clearButton = 2132018748;
    public static int searchInput_accessibilityLabel_inputField = 2132018749;
    public static int searchResult_accessibilityLabel_noSearchResultText = 2132018750;
    public static int search_accessibility_searchButton = 2132018747;
    public static int search_menu_title = 2132018751;
    public static int selected = 2132018755;
    /**
     * This lowercase-initial name holds 2132018779. Its capitalised twin
     * SettingsMenu_accessibility_SettingsMenuIcon holds 2132017595, so the two cannot be used in
     * place of each other.
     */
    public static int settingsMenu_accessibility_SettingsMenuIcon = 2132018779;
    public static int snackbar_pane_title = 2132018785;
    public static int state_empty = 2132018788;
    /**
     * state_empty, state_off and state_on hold the consecutive values 2132018788 to 2132018790.
     * They are separate fields from SwitchValue_enabled_off and SwitchValue_enabled_on, whose
     * values are 2132017633 and 2132017634.
     */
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
    public static int tooltip_description = 2132018822;
    public static int tooltip_label = 2132018823;
    /**
     * v7_preference_off and v7_preference_on close the table at 2132018878 and 2132018879. The
     * last value is 15464768 below Integer.MAX_VALUE (2147483647). Any new field here still needs
     * a literal that fits an int, because a larger literal does not compile.
     */
    public static int v7_preference_off = 2132018878;
    public static int v7_preference_on = 2132018879;
}
