/*
 * Assigns each named string entry a fixed int identifier through one public static field per name,
 * so other code can refer to the entry by a Java name instead of a bare number. The class declares
 * no methods and no instance state, so every use is a static read of whatever value the field
 * holds at that moment. Values start at 2132017152 on the first field and end at 2132018898 on the
 * last. Most fields sit one above the field declared before them, but a few runs are declared out
 * of numeric order, so declaration order is not value order.
 */
package nl.pellatix.edition;

/**
 * Being abstract, the class cannot be instantiated with new, and nothing in it needs an instance.
 * Every field is public, static and not final, so these are not compile-time constants: the
 * compiler does not inline them, they cannot serve as case labels in a switch, and any code can
 * assign a new value that every later reader then sees.
 */
public abstract class R$string {
  /**
   * The three Accessibility_ fields hold 2132017152 through 2132017154. Java names are
   * case-sensitive, so this field and accessibility_backButton further down are two separate
   * fields with separate values: 2132017688 minus 2132017152 is 536.
   */
  public static int Accessibility_backButton = 2132017152;
  
  public static int Accessibility_modalClosed = 2132017153;
  
  public static int Accessibility_toggle_hint = 2132017154;
  
  public static int Action_share_contentDescription = 2132017155;
  
  public static int Advertisement_contentDescription = 2132017156;
  
  /**
   * The four Alert_pushSettings_ fields run from 2132017157 to 2132017160, one apart. They follow
   * Action_share_contentDescription at 2132017155 and Advertisement_contentDescription at
   * 2132017156, which keeps this opening stretch unbroken.
   */
  public static int Alert_pushSettings_cancel_description = 2132017157;
  
  public static int Alert_pushSettings_confirm_description = 2132017158;
  
  public static int Alert_pushSettings_description = 2132017159;
  
  public static int Alert_pushSettings_title = 2132017160;
  
  /**
   * The five Android_ fields hold 2132017161 through 2132017165. Code that compares a value
   * against one of them compares plain ints, so any two fields given the same number would become
   * indistinguishable.
   */
  public static int Android_app_crash_restart_message = 2132017161;
  
  public static int Android_app_name = 2132017162;
  
  public static int Android_snackbar_error_generic = 2132017163;
  
  public static int Android_snackbar_error_noConnection = 2132017164;
  
  public static int Android_snackbar_error_retryButton = 2132017165;
  
  /**
   * The eleven AppInfo_ fields run from 2132017166 to 2132017176, and 2132017176 minus 2132017166
   * plus one gives the count of eleven.
   */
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
  
  /**
   * The five AppStore_FullSheet_ExternalPurchases_ fields take 2132017177 through 2132017181, with
   * Action1 and Action2 one apart at 2132017177 and 2132017178.
   */
  public static int AppStore_FullSheet_ExternalPurchases_Action1 = 2132017177;
  
  public static int AppStore_FullSheet_ExternalPurchases_Action2 = 2132017178;
  
  public static int AppStore_FullSheet_ExternalPurchases_Body = 2132017179;
  
  public static int AppStore_FullSheet_ExternalPurchases_LearnMore = 2132017180;
  
  public static int AppStore_FullSheet_ExternalPurchases_Title = 2132017181;
  
  /**
   * The four AppUpdateRequired_ fields hold 2132017182 through 2132017185. The three
   * ArticleDetailSDK_AppUpdateRequired_ fields share their trailing names but are separate fields
   * at 2132017236 through 2132017238, so reassigning one group leaves the other unchanged.
   */
  public static int AppUpdateRequired_message = 2132017182;
  
  public static int AppUpdateRequired_title = 2132017183;
  
  public static int AppUpdateRequired_toAppStore = 2132017184;
  
  public static int AppUpdateRequired_toPlayStore = 2132017185;
  
  /**
   * The four Archive_ fields fill 2132017186 through 2132017189, directly below Article at
   * 2132017190.
   */
  public static int Archive_helpText = 2132017186;
  
  public static int Archive_list_offlineAvailable = 2132017187;
  
  public static int Archive_list_open = 2132017188;
  
  public static int Archive_list_opened = 2132017189;
  
  /**
   * Article holds 2132017190, but the next declared field jumps to 2132017236. The values
   * 2132017191 through 2132017235 are taken by the ArticleDetail_ and Article_ blocks declared
   * further down.
   */
  public static int Article = 2132017190;
  
  /**
   * The seventeen ArticleDetailSDK_ fields run from 2132017236 to 2132017252 and are declared
   * before the lower ArticleDetail_ block. Read in declaration order, the values climb to
   * 2132017252 and then fall back to 2132017210 at ArticleDetail_EditorialTips_title.
   */
  public static int ArticleDetailSDK_AppUpdateRequired_message = 2132017236;
  
  public static int ArticleDetailSDK_AppUpdateRequired_title = 2132017237;
  
  public static int ArticleDetailSDK_AppUpdateRequired_toPlayStore = 2132017238;
  
  /**
   * ArticleDetailSDK_Loader_error_close through ArticleDetailSDK_Loader_error_unknownNetworkError
   * cover 2132017239 to 2132017248. The plain Loader_error_ fields with similar suffixes sit at
   * 2132017391 to 2132017405, so the two groups are independent and neither stands in for the
   * other.
   */
  public static int ArticleDetailSDK_Loader_error_close = 2132017239;
  
  public static int ArticleDetailSDK_Loader_error_diskFull = 2132017240;
  
  public static int ArticleDetailSDK_Loader_error_invalidRequest = 2132017241;
  
  public static int ArticleDetailSDK_Loader_error_noInternet = 2132017242;
  
  public static int ArticleDetailSDK_Loader_error_notAuthenticated = 2132017243;
  
  public static int ArticleDetailSDK_Loader_error_notFound = 2132017244;
  
  public static int ArticleDetailSDK_Loader_error_paymentRequired = 2132017245;
  
  public static int ArticleDetailSDK_Loader_error_retry = 2132017246;
  
  public static int ArticleDetailSDK_Loader_error_unknownError = 2132017247;
  
  public static int ArticleDetailSDK_Loader_error_unknownNetworkError = 2132017248;
  
  /**
   * ArticleDetailSDK_error_loadError is 2132017249, and ArticleDetail_error_loadError is
   * 2132017227. Both names end the same way, but they hold different values 22 apart.
   */
  public static int ArticleDetailSDK_error_loadError = 2132017249;
  
  /**
   * The three ArticleDetailSDK_share_ fields close the block at 2132017250 through 2132017252. The
   * next field, ArticlesFound_accessibilityEvent_numberOfArticlesAnnouncement, is declared much
   * later and resumes the numbers at 2132017253.
   */
  public static int ArticleDetailSDK_share_default_message = 2132017250;
  
  public static int ArticleDetailSDK_share_email_subject = 2132017251;
  
  public static int ArticleDetailSDK_share_title = 2132017252;
  
  /**
   * The twenty-six ArticleDetail_ fields hold 2132017210 through 2132017235, which sits directly
   * below the ArticleDetailSDK_ block at 2132017236 even though they are declared after it.
   */
  public static int ArticleDetail_EditorialTips_title = 2132017210;
  
  /**
   * The nine ArticleDetail_LiveBlogBlock_ fields occupy 2132017211 through 2132017219 without a
   * gap, including the four accessibilityEvent announcement fields at 2132017215 through
   * 2132017218.
   */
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
  
  /**
   * ArticleDetail_bookmark_selected (2132017223) and ArticleDetail_bookmark_unselected
   * (2132017224) are separate entries one apart. The Bookmark_article_active and
   * Bookmark_article_inactive pair at 2132017270 and 2132017271 is a different pair again.
   */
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
  
  public static int ArticleDetail_webview_openUrl_failed_message = 2132017235;
  
  /**
   * The Article_ fields start here at 2132017191, one above Article at 2132017190, and run to
   * 2132017209. That closes the gap between Article and the ArticleDetail_ block at 2132017210.
   */
  public static int Article_coachmark_followableAuthorIcon_description = 2132017191;
  
  public static int Article_coachmark_textToSpeech_description = 2132017192;
  
  public static int Article_followableAuthorIcon_accessibility_notification_off = 2132017193;
  
  public static int Article_followableAuthorIcon_accessibility_notification_on = 2132017194;
  
  public static int Article_header_author_contentDescription = 2132017195;
  
  public static int Article_header_author_contentDescription_prefix = 2132017196;
  
  /**
   * Article_header_publishDate_contentDescription ends a run at 2132017197. The next field is
   * declared at 2132017201, and the three fields after it step back down to 2132017198, 2132017199
   * and 2132017200.
   */
  public static int Article_header_publishDate_contentDescription = 2132017197;
  
  /**
   * Article_imageCarousel_accessibilityValue holds 2132017201, yet it is declared before
   * Article_image_accessibilityHint at 2132017198. The values 2132017198 through 2132017201 are
   * all present, just not in ascending declaration order.
   */
  public static int Article_imageCarousel_accessibilityValue = 2132017201;
  
  public static int Article_image_accessibilityHint = 2132017198;
  
  public static int Article_image_caption_accessibility_prefix = 2132017199;
  
  public static int Article_image_credits_accessibility_prefix = 2132017200;
  
  /**
   * From Article_list_start_accessibilityLabel at 2132017202 to
   * Article_toast_unfollowAuthor_description at 2132017209, the values again rise by one per
   * field.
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
   * ArticlesFound_accessibilityEvent_numberOfArticlesAnnouncement holds 2132017253, one above the
   * top of the ArticleDetailSDK_ block. Its lower-case twin,
   * articlesFound_accessibilityEvent_numberOfArticlesAnnouncement, is a distinct field at
   * 2132017722, which is 469 higher.
   */
  public static int ArticlesFound_accessibilityEvent_numberOfArticlesAnnouncement = 2132017253;
  
  public static int AssetRepo_error_pleaseTryAgainLater = 2132017254;
  
  public static int AudioBundle_playButton_title = 2132017255;
  
  /**
   * The six Authentication_ fields hold 2132017256 through 2132017261. The four
   * logout_confirmAlert_ entries are the last four of these, at 2132017258 to 2132017261.
   */
  public static int Authentication_forcedlogout_error_text = 2132017256;
  
  public static int Authentication_forcedlogout_error_title = 2132017257;
  
  public static int Authentication_logout_confirmAlert_cancelButton = 2132017258;
  
  public static int Authentication_logout_confirmAlert_confirmButton = 2132017259;
  
  public static int Authentication_logout_confirmAlert_message = 2132017260;
  
  public static int Authentication_logout_confirmAlert_title = 2132017261;
  
  /**
   * The eight Authorization_subscriptionInfo_ fields span 2132017262 to 2132017269.
   */
  public static int Authorization_subscriptionInfo_header = 2132017262;
  
  public static int Authorization_subscriptionInfo_iTunes_steps = 2132017263;
  
  public static int Authorization_subscriptionInfo_iTunes_subTitle = 2132017264;
  
  public static int Authorization_subscriptionInfo_iTunes_text = 2132017265;
  
  public static int Authorization_subscriptionInfo_introText = 2132017266;
  
  public static int Authorization_subscriptionInfo_newsPaper_connectText = 2132017267;
  
  public static int Authorization_subscriptionInfo_newsPaper_contactDetails = 2132017268;
  
  public static int Authorization_subscriptionInfo_newsPaper_subTitle = 2132017269;
  
  /**
   * Bookmark_ (two fields, 2132017270 and 2132017271) and Bookmarks_ (ten fields, 2132017272
   * through 2132017281) differ in name by a single letter. They are unrelated fields with their
   * own values, so picking the wrong prefix still compiles but yields a different number.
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
  
  /**
   * The eight CNV_ fields hold 2132017283 through 2132017290, and the three CNVSettings_ fields
   * continue at 2132017291 through 2132017293. The five CNV_CellularAlert_ entries are the first
   * five of the CNV_ run.
   */
  public static int CNV_CellularAlert_Button_allowAlways = 2132017283;
  
  public static int CNV_CellularAlert_Button_allowOnce = 2132017284;
  
  public static int CNV_CellularAlert_Button_cancel = 2132017285;
  
  public static int CNV_CellularAlert_message = 2132017286;
  
  public static int CNV_CellularAlert_title = 2132017287;
  
  public static int CNV_Download_Progress_Failure = 2132017288;
  
  public static int CNV_Download_Progress_Started = 2132017289;
  
  public static int CNV_Download_Progress_Success = 2132017290;
  
  public static int CNVSettings_Download_cellularTitle = 2132017291;
  
  public static int CNVSettings_Download_sectionFooter = 2132017292;
  
  public static int CNVSettings_Download_title = 2132017293;
  
  /**
   * The four Coachmark_ fields take 2132017294 through 2132017297. They are followed by
   * CronetProviderClassName at 2132017298.
   */
  public static int Coachmark_accessibilityAnnouncement = 2132017294;
  
  public static int Coachmark_close_icon_contentDescription = 2132017295;
  
  public static int Coachmark_close_icon_onDismissedDescription = 2132017296;
  
  public static int Coachmark_description_initialText = 2132017297;
  
  public static int CronetProviderClassName = 2132017298;
  
  /**
   * The five DarkModeSettings_ fields hold 2132017299 through 2132017303. DarkModeSettings_off and
   * DarkModeSettings_on are adjacent at 2132017301 and 2132017302.
   */
  public static int DarkModeSettings_automatic_description = 2132017299;
  
  public static int DarkModeSettings_automatic_title = 2132017300;
  
  public static int DarkModeSettings_off = 2132017301;
  
  public static int DarkModeSettings_on = 2132017302;
  
  public static int DarkModeSettings_title = 2132017303;
  
  /**
   * The three Date_ fields hold 2132017304 to 2132017306, the five Default_ fields hold 2132017307
   * to 2132017311, and Dossier_loadMoreButtonTitle holds 2132017312. The next declared field skips
   * ahead to 2132017318.
   */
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
   * The six EditionLandingPage_ fields hold 2132017318 through 2132017323. The values 2132017313
   * through 2132017317, skipped between Dossier_loadMoreButtonTitle and this field, belong to the
   * Edition_ fields declared further down.
   */
  public static int EditionLandingPage_archivePicker_title_today = 2132017318;
  
  public static int EditionLandingPage_coachmark_archive_description = 2132017319;
  
  public static int EditionLandingPage_coachmark_description = 2132017320;
  
  public static int EditionLandingPage_coachmark_toggle_description = 2132017321;
  
  public static int EditionLandingPage_toggle_cnv_title = 2132017322;
  
  public static int EditionLandingPage_toggle_modern_title = 2132017323;
  
  /**
   * The four EditionRepository_error_ fields take 2132017324 through 2132017327, one per error
   * case named in the field names.
   */
  public static int EditionRepository_error_cancelled_errorDescription = 2132017324;
  
  public static int EditionRepository_error_invalidData_errorDescription = 2132017325;
  
  public static int EditionRepository_error_notFound_errorDescription = 2132017326;
  
  public static int EditionRepository_error_serverError_errorDescription = 2132017327;
  
  /**
   * The twelve EditionViewer_ fields run from 2132017328 to 2132017339.
   * EditionViewer_error_invalidTeaser_message and its _compact variant are separate values at
   * 2132017329 and 2132017330.
   */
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
   * The five Edition_ fields are declared after EditionViewer_ but hold the lower values
   * 2132017313 through 2132017317. Read in declaration order, the value drops from 2132017339 to
   * 2132017313, a step back of 26.
   */
  public static int Edition_PDF_errorAlert_message = 2132017313;
  
  public static int Edition_PDF_loading_image_description = 2132017314;
  
  public static int Edition_PDF_notFoundAlert_message = 2132017315;
  
  public static int Edition_topNavigation_menu_description = 2132017316;
  
  public static int Edition_topNavigation_pdfViewer_description = 2132017317;
  
  /**
   * The seventeen Eom_ fields pick up at 2132017340, one above
   * EditionViewer_reloadEditionUpdatedAlert_title at 2132017339, and run to 2132017356.
   */
  public static int Eom_Archive_CloseContentDescription = 2132017340;
  
  public static int Eom_Archive_Description = 2132017341;
  
  public static int Eom_Archive_Title = 2132017342;
  
  public static int Eom_CNV_articleDetail_textSizeButton_description = 2132017343;
  
  /**
   * The four Eom_Feed_Push_ fields hold 2132017344 through 2132017347.
   */
  public static int Eom_Feed_Push_ConfirmOpen = 2132017344;
  
  public static int Eom_Feed_Push_Description = 2132017345;
  
  public static int Eom_Feed_Push_Dismiss = 2132017346;
  
  public static int Eom_Feed_Push_Title = 2132017347;
  
  public static int Eom_HeaderLarge_Title = 2132017348;
  
  public static int Eom_Tabbar_Title = 2132017349;
  
  public static int Eom_cnv_thumbnailOverview_thumbnail_description = 2132017350;
  
  public static int Eom_cnv_thumbnailOverview_title = 2132017351;
  
  /**
   * Eom_cnvAvailableText, its _HTML form and its _highlightedText form are three separate fields
   * at 2132017352, 2132017353 and 2132017354. The two Eom_cnvNotAvailableText fields follow at
   * 2132017355 and 2132017356.
   */
  public static int Eom_cnvAvailableText = 2132017352;
  
  public static int Eom_cnvAvailableText_HTML = 2132017353;
  
  public static int Eom_cnvAvailableText_highlightedText = 2132017354;
  
  public static int Eom_cnvNotAvailableText = 2132017355;
  
  public static int Eom_cnvNotAvailableText_HTML = 2132017356;
  
  /**
   * From Feed_More_Button at 2132017357 onward, the values ascend in declaration order throughout
   * the rest of the class.
   */
  public static int Feed_More_Button = 2132017357;
  
  /**
   * The six FilterAndSort_ fields hold 2132017358 through 2132017363. The four sorting options are
   * 2132017359 to 2132017362.
   */
  public static int FilterAndSort_readyButton_title = 2132017358;
  
  public static int FilterAndSort_sorting_firstAdded = 2132017359;
  
  public static int FilterAndSort_sorting_firstPublished = 2132017360;
  
  public static int FilterAndSort_sorting_lastAdded = 2132017361;
  
  public static int FilterAndSort_sorting_lastPublished = 2132017362;
  
  public static int FilterAndSort_sorting_title = 2132017363;
  
  /**
   * The three Generic_ fields hold 2132017364 to 2132017366, with Generic_logoAccount_description
   * declared last at the highest of the three.
   */
  public static int Generic_logo_accessibility = 2132017364;
  
  public static int Generic_logo_description = 2132017365;
  
  public static int Generic_logoAccount_description = 2132017366;
  
  public static int HomeFeed_coachmark_bookmarkTeaser_description = 2132017367;
  
  public static int HomeFeed_coachmark_searchIcon_description = 2132017368;
  
  /**
   * The seven IdfaPreOptIn_ fields span 2132017369 to 2132017375. The existingUser and newUser
   * variants of main_text and main_title each get their own value.
   */
  public static int IdfaPreOptIn_button_continue = 2132017369;
  
  public static int IdfaPreOptIn_extraInfo_text = 2132017370;
  
  public static int IdfaPreOptIn_extraInfo_title = 2132017371;
  
  public static int IdfaPreOptIn_main_text_existingUser = 2132017372;
  
  public static int IdfaPreOptIn_main_text_newUser = 2132017373;
  
  public static int IdfaPreOptIn_main_title_existingUser = 2132017374;
  
  public static int IdfaPreOptIn_main_title_newUser = 2132017375;
  
  /**
   * The three InAppReview_banner_ fields hold 2132017376 through 2132017378.
   */
  public static int InAppReview_banner_description = 2132017376;
  
  public static int InAppReview_banner_rating_hint = 2132017377;
  
  public static int InAppReview_banner_title = 2132017378;
  
  public static int Label_accessibilityLabel = 2132017379;
  
  public static int License = 2132017380;
  
  /**
   * LiveFeed_sections_title is 2132017381, and the nine LiveViewer_ fields continue at 2132017382
   * through 2132017390.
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
  
  /**
   * The fifteen Loader_ fields run from 2132017391 to 2132017405. Loader_error_unknownError at
   * 2132017404 and Loader_error_unknownErrorNoRetry at 2132017405 are two different values.
   */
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
  
  public static int Loader_error_unknown_cancelAction_title = 2132017401;
  
  public static int Loader_error_unknown_message = 2132017402;
  
  public static int Loader_error_unknown_title = 2132017403;
  
  public static int Loader_error_unknownError = 2132017404;
  
  public static int Loader_error_unknownErrorNoRetry = 2132017405;
  
  /**
   * The four LoadingScreen_ fields hold 2132017406 through 2132017409. The lower-case
   * loading_screen_subtitle at 2132017972 is another field entirely.
   */
  public static int LoadingScreen_error_loadingFailed_fallbackToLatestPublishedEditionButton = 2132017406;
  
  public static int LoadingScreen_error_loadingFailed_retryButton = 2132017407;
  
  public static int LoadingScreen_error_loadingFailed_title = 2132017408;
  
  public static int LoadingScreen_logo_subtitle = 2132017409;
  
  /**
   * The thirteen Menu_ fields run from 2132017410 to 2132017422. The edition and live forms of
   * logout_description and pushSettings_title each have their own value.
   */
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
  
  /**
   * The three NotificationsState_ fields hold 2132017423 to 2132017425. The SwitchValue_ fields at
   * 2132017632 to 2132017634 and the state_ fields at 2132018788 to 2132018790 have similar
   * suffixes but are unrelated numbers.
   */
  public static int NotificationsState_disabled = 2132017423;
  
  public static int NotificationsState_off = 2132017424;
  
  public static int NotificationsState_on = 2132017425;
  
  /**
   * The twenty-six Onboarding_ fields span 2132017426 through 2132017451, ending with
   * Onboarding_nextstep.
   */
  public static int Onboarding_edition_intro_logo = 2132017426;
  
  public static int Onboarding_edition_intro_subline = 2132017427;
  
  public static int Onboarding_edition_intro_subtitle = 2132017428;
  
  public static int Onboarding_edition_intro_subtitle_bold = 2132017429;
  
  public static int Onboarding_edition_pushSettings_title = 2132017430;
  
  /**
   * The seven Onboarding_error_pushSettings_ fields hold 2132017431 through 2132017437. The failed
   * and notGranted variants each take their own run.
   */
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
  
  /**
   * The four Overview_ fields hold 2132017452 through 2132017455. The lower-case overview_ fields
   * at 2132018196 through 2132018201 form a separate group.
   */
  public static int Overview_footer_podcast_play_button = 2132017452;
  
  public static int Overview_list_item_article_accessibilityLabel = 2132017453;
  
  public static int Overview_list_item_podcast_accessibilityLabel = 2132017454;
  
  public static int Overview_liveBlog_moment_hintText = 2132017455;
  
  public static int PaidContent_accessibilityLabel = 2132017456;
  
  /**
   * The twenty Paper_ fields hold 2132017457 through 2132017476. Each Paper_onboarding_button_
   * field has an _accessibility companion exactly one above it, for example 2132017461 and
   * 2132017462.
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
   * The forty-nine PaperLandingPage_ fields span 2132017477 through 2132017525; 2132017525 minus
   * 2132017477 plus one gives 49.
   */
  public static int PaperLandingPage_accessibility_classicPaper_toggle_announcement = 2132017477;
  
  public static int PaperLandingPage_accessibility_digitalPaper_toggle_announcement = 2132017478;
  
  public static int PaperLandingPage_accessibility_magazine_disclaimerAnnouncement = 2132017479;
  
  public static int PaperLandingPage_accessibility_newspaper_disclaimerAnnouncement = 2132017480;
  
  public static int PaperLandingPage_accessibility_toggle_selected = 2132017481;
  
  public static int PaperLandingPage_accessibilityLabel_downloadButton_downloaded = 2132017482;
  
  public static int PaperLandingPage_accessibilityLabel_downloadButton_downloading = 2132017483;
  
  public static int PaperLandingPage_accessibilityLabel_downloadButton_notDownloaded = 2132017484;
  
  public static int PaperLandingPage_archive_Downloads_noInternetState = 2132017485;
  
  /**
   * Field names containing accessbility are used exactly as spelled. Renaming one to a corrected
   * spelling would create a different identifier and break any code that reads the current name.
   */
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
  
  /**
   * PaperLandingPage_archive_button_delete (2132017497) and its _with_amount form (2132017498) are
   * separate fields. The same holds for the downloaded filter button and its _with_amount form at
   * 2132017503 and 2132017504.
   */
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
  
  public static int PaperLandingPage_archiveButton_title = 2132017509;
  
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
  
  /**
   * The nine PaperSettings_ fields hold 2132017526 through 2132017534. The deleteAfterMultiple and
   * deleteAfterOne titles are adjacent at 2132017526 and 2132017527.
   */
  public static int PaperSettings_delete_numberOfPapers_deleteAfterMultiple_title = 2132017526;
  
  public static int PaperSettings_delete_numberOfPapers_deleteAfterOne_title = 2132017527;
  
  public static int PaperSettings_delete_numberOfPapers_subtitle = 2132017528;
  
  public static int PaperSettings_delete_numberOfPapers_title = 2132017529;
  
  public static int PaperSettings_delete_sectionTitle = 2132017530;
  
  public static int PaperSettings_download_cellular_subtitle = 2132017531;
  
  public static int PaperSettings_download_cellular_title = 2132017532;
  
  public static int PaperSettings_download_sectionTitle = 2132017533;
  
  public static int PaperSettings_infoHeader_title = 2132017534;
  
  public static int PayloadBlock_publishedOn = 2132017535;
  
  /**
   * The sixteen Paywall_ fields span 2132017536 through 2132017551. The purchaseSucceeded toast
   * message and its emphasize_string companion sit at 2132017538 and 2132017539.
   */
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
  
  /**
   * Podcast is 2132017553, Podcast_error_unknownError_text is 2132017554, and the two
   * PodcastTeaser_playButton_ fields follow at 2132017555 and 2132017556.
   */
  public static int Podcast = 2132017553;
  
  public static int Podcast_error_unknownError_text = 2132017554;
  
  public static int PodcastTeaser_playButton_length_text = 2132017555;
  
  public static int PodcastTeaser_playButton_text_divider = 2132017556;
  
  public static int Premium_accessibilityLabel = 2132017557;
  
  public static int PrivacyWall_error_generic_message = 2132017558;
  
  public static int PrivacyWall_error_generic_title = 2132017559;
  
  public static int Puzzel = 2132017560;
  
  /**
   * The five ReadStateSettings_ fields hold 2132017561 through 2132017565. ReadStateSettings_on
   * and ReadStateSettings_on_standard are distinct values at 2132017563 and 2132017564.
   */
  public static int ReadStateSettings_description = 2132017561;
  
  public static int ReadStateSettings_off = 2132017562;
  
  public static int ReadStateSettings_on = 2132017563;
  
  public static int ReadStateSettings_on_standard = 2132017564;
  
  public static int ReadStateSettings_title = 2132017565;
  
  /**
   * The seven Search_ fields span 2132017566 through 2132017572.
   */
  public static int Search_Cancel = 2132017566;
  
  public static int Search_Live_NoResults = 2132017567;
  
  public static int Search_PaidContent_Badge = 2132017568;
  
  /**
   * Search_accessibility_searchButton is 2132017569, while search_accessibility_searchButton,
   * which differs only in its first letter, is 2132018747. They are two fields 1178 apart.
   */
  public static int Search_accessibility_searchButton = 2132017569;
  
  public static int Search_empty = 2132017570;
  
  public static int Search_empty_placeholder = 2132017571;
  
  public static int Search_searchBar_placeholder = 2132017572;
  
  /**
   * The two SearchInput_ fields hold 2132017573 and 2132017574. Their lower-case counterparts
   * searchInput_ sit at 2132018748 and 2132018749, so each pair differs by 1175.
   */
  public static int SearchInput_accessibilityLabel_clearButton = 2132017573;
  
  public static int SearchInput_accessibilityLabel_inputField = 2132017574;
  
  /**
   * SearchResult_accessibilityLabel_noSearchResultText is 2132017575, and the lower-case
   * searchResult_ field is 2132018750: again 1175 apart, and a separate field.
   */
  public static int SearchResult_accessibilityLabel_noSearchResultText = 2132017575;
  
  /**
   * The eighteen SectionList_ fields run from 2132017576 to 2132017593. The four item_
   * accessibility labels cover 2132017584 through 2132017588 together with the profile variant.
   */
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
   * The thirty-three SettingsMenu_ fields hold 2132017595 through 2132017627. The first,
   * SettingsMenu_accessibility_SettingsMenuIcon, has a lower-case twin,
   * settingsMenu_accessibility_SettingsMenuIcon, at 2132018779, which is 1184 higher.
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
  
  /**
   * The five SettingsMenu_section_ fields end the SettingsMenu_ run at 2132017623 through
   * 2132017627.
   */
  public static int SettingsMenu_section_contact_title = 2132017623;
  
  public static int SettingsMenu_section_logout_title = 2132017624;
  
  public static int SettingsMenu_section_more_title = 2132017625;
  
  public static int SettingsMenu_section_personalisation_title = 2132017626;
  
  public static int SettingsMenu_section_service_title = 2132017627;
  
  public static int Sublabel_accessibilityLabel = 2132017628;
  
  /**
   * The three SwitchBoardModule_openUrl_failed_ fields take 2132017629 through 2132017631, the
   * three SwitchValue_ fields follow at 2132017632 through 2132017634, and the two SystemDialog_
   * fields follow at 2132017635 and 2132017636.
   */
  public static int SwitchBoardModule_openUrl_failed_closeButton = 2132017629;
  
  public static int SwitchBoardModule_openUrl_failed_message = 2132017630;
  
  public static int SwitchBoardModule_openUrl_failed_title = 2132017631;
  
  public static int SwitchValue_disabled = 2132017632;
  
  public static int SwitchValue_enabled_off = 2132017633;
  
  public static int SwitchValue_enabled_on = 2132017634;
  
  public static int SystemDialog_closed_accessibilityEvent_announcement = 2132017635;
  
  public static int SystemDialog_opened_accessibilityEvent_announcement = 2132017636;
  
  /**
   * The four TileList_ fields hold 2132017637 through 2132017640. The two loadMoreButton fields,
   * with and without a section title, are adjacent values.
   */
  public static int TileList_accessible_back = 2132017637;
  
  public static int TileList_loadMoreButtonWithSectionTitle = 2132017638;
  
  public static int TileList_loadMoreButtonWithoutSectionTitle = 2132017639;
  
  public static int TileList_loadMoreSubtitle = 2132017640;
  
  public static int TimelineTeaser_publishedat_uur_postfix = 2132017641;
  
  /**
   * The seventeen TopNavigation_ fields span 2132017642 through 2132017658. The six fontScale
   * entries are 2132017643 to 2132017648.
   */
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
  
  /**
   * Video at 2132017660 is the last capitalised name. From abc_action_bar_home_description at
   * 2132017661 the names start in lower case, and the values keep rising by one.
   */
  public static int Video = 2132017660;
  
  /**
   * The twenty-seven abc_ fields run from 2132017661 to 2132017687.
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
   * accessibility_backButton holds 2132017688. The capitalised Accessibility_backButton at the top
   * of the class holds 2132017152, so the two names resolve to numbers 536 apart.
   */
  public static int accessibility_backButton = 2132017688;
  
  public static int accessibilityIdentifier_closeButton = 2132017689;
  
  public static int account_label = 2132017690;
  
  public static int action_cant_be_completed = 2132017691;
  
  public static int adactivity_missing = 2132017692;
  
  public static int adactivity_no_type = 2132017693;
  
  public static int adsize_too_big = 2132017694;
  
  public static int advertisement_application_id = 2132017695;
  
  public static int advertisement_profile_name = 2132017696;
  
  public static int allow = 2132017697;
  
  public static int already_expanded = 2132017698;
  
  public static int amalia_brand = 2132017699;
  
  public static int amalia_cim_app_name = 2132017700;
  
  public static int amalia_cim_id = 2132017701;
  
  public static int amalia_cim_section = 2132017702;
  
  public static int amalia_cim_server_url = 2132017703;
  
  public static int an_close_browser = 2132017704;
  
  public static int analytics_app_brand_name = 2132017705;
  
  public static int analytics_app_build_type = 2132017706;
  
  public static int androidx_startup = 2132017707;
  
  /**
   * The eight apn_ fields span 2132017708 through 2132017715.
   */
  public static int apn_enable_lazy_webview_failure_already_enabled = 2132017708;
  
  public static int apn_enable_lazy_webview_failure_non_banner = 2132017709;
  
  public static int apn_enable_lazy_webview_failure_request_in_progress = 2132017710;
  
  public static int apn_load_webview_failure_disabled_lazy_load = 2132017711;
  
  public static int apn_load_webview_failure_is_not_lazy_load = 2132017712;
  
  public static int apn_load_webview_failure_repeated_loadLazyAd = 2132017713;
  
  public static int apn_omid_enable_failure = 2132017714;
  
  public static int apn_webview_failed_to_destroy = 2132017715;
  
  public static int app_info_preference_key = 2132017716;
  
  public static int app_name = 2132017717;
  
  public static int app_update_url_prefix = 2132017718;
  
  public static int appbar_scrolling_view_behavior = 2132017719;
  
  public static int appid = 2132017720;
  
  public static int article_path = 2132017721;
  
  public static int articlesFound_accessibilityEvent_numberOfArticlesAnnouncement = 2132017722;
  
  public static int authentication_preference_key = 2132017723;
  
  public static int author_name = 2132017724;
  
  public static int autofill = 2132017725;
  
  public static int back = 2132017726;
  
  public static int back_button_text = 2132017727;
  
  public static int base_version = 2132017728;
  
  public static int bff_base_url = 2132017729;
  
  public static int blank_ad = 2132017730;
  
  public static int bottom_sheet_behavior = 2132017731;
  
  public static int bottomsheet_action_collapse = 2132017732;
  
  public static int bottomsheet_action_expand = 2132017733;
  
  public static int bottomsheet_action_expand_halfway = 2132017734;
  
  public static int bottomsheet_drag_handle_clicked = 2132017735;
  
  public static int bottomsheet_drag_handle_content_description = 2132017736;
  
  /**
   * The seven call_notification_ fields hold 2132017737 through 2132017743.
   */
  public static int call_notification_answer_action = 2132017737;
  
  public static int call_notification_answer_video_action = 2132017738;
  
  public static int call_notification_decline_action = 2132017739;
  
  public static int call_notification_hang_up_action = 2132017740;
  
  public static int call_notification_incoming_text = 2132017741;
  
  public static int call_notification_ongoing_text = 2132017742;
  
  public static int call_notification_screening_text = 2132017743;
  
  public static int cancel_request = 2132017744;
  
  public static int card_content_descriptor = 2132017745;
  
  public static int character_counter_content_description = 2132017746;
  
  public static int character_counter_overflowed_content_description = 2132017747;
  
  public static int character_counter_pattern = 2132017748;
  
  public static int chucker_tab_errors = 2132017749;
  
  public static int cim_gemius_script_id = 2132017750;
  
  public static int clear_text_end_icon_content_description = 2132017751;
  
  public static int close_button = 2132017752;
  
  public static int close_dialog = 2132017753;
  
  public static int close_drawer = 2132017754;
  
  public static int close_sheet = 2132017755;
  
  public static int cnv_disk_full = 2132017756;
  
  public static int cnv_not_found_for_date = 2132017757;
  
  public static int cnv_unknown_error = 2132017758;
  
  public static int com_google_firebase_crashlytics_mapping_file_id = 2132017759;
  
  /**
   * The fifteen common_google_play_services_ fields take 2132017760 through 2132017774. The three
   * common_ fields after them continue at 2132017775 to 2132017777.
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
  
  public static int console_message = 2132017778;
  
  public static int content_description_more_info = 2132017779;
  
  public static int conversion_pixel = 2132017780;
  
  public static int conversion_pixel_delay = 2132017781;
  
  public static int conversion_pixel_fail = 2132017782;
  
  public static int conversion_pixel_success = 2132017783;
  
  public static int copy = 2132017784;
  
  public static int copy_toast_msg = 2132017785;
  
  public static int create_calendar_event = 2132017786;
  
  public static int csr_instantiation_failure = 2132017787;
  
  public static int cxense_api = 2132017788;
  
  public static int cxense_user = 2132017789;
  
  public static int data_privacy_title = 2132017790;
  
  public static int date_format_display_default = 2132017791;
  
  /**
   * The five deeplink_ fields hold 2132017792 through 2132017796. The three configuration_url
   * variants are adjacent at 2132017792 to 2132017794.
   */
  public static int deeplink_configuration_url = 2132017792;
  
  public static int deeplink_configuration_url_acceptance = 2132017793;
  
  public static int deeplink_configuration_url_beta = 2132017794;
  
  public static int deeplink_edition_digital_path = 2132017795;
  
  public static int deeplink_login_url = 2132017796;
  
  public static int default_error_message = 2132017797;
  
  public static int default_notification_channel_name = 2132017798;
  
  public static int default_popup_window_title = 2132017799;
  
  public static int default_web_client_id = 2132017800;
  
  public static int deny = 2132017801;
  
  public static int destroy_int = 2132017802;
  
  public static int device_type = 2132017803;
  
  public static int direct_inloggen = 2132017804;
  
  public static int dossiers_path = 2132017805;
  
  public static int dossiers_version = 2132017806;
  
  public static int dpg_media_account = 2132017807;
  
  public static int dpg_media_account_be = 2132017808;
  
  public static int dpg_media_account_nl = 2132017809;
  
  public static int dropdown_menu = 2132017810;
  
  public static int edition_content_url = 2132017811;
  
  public static int edition_misc_url = 2132017812;
  
  public static int empty = 2132017813;
  
  public static int empty_queue = 2132017814;
  
  public static int eom_base_url = 2132017815;
  
  public static int eom_path = 2132017816;
  
  public static int eom_version = 2132017817;
  
  /**
   * error_a11y_label and error_icon_content_description take 2132017818 and 2132017819. The
   * eighteen error_message_ fields then run from 2132017820 to 2132017837.
   */
  public static int error_a11y_label = 2132017818;
  
  public static int error_icon_content_description = 2132017819;
  
  public static int error_message_authentication_expired = 2132017820;
  
  public static int error_message_bad_value = 2132017821;
  
  public static int error_message_concurrent_stream_limit = 2132017822;
  
  public static int error_message_content_already_playing = 2132017823;
  
  public static int error_message_description_text = 2132017824;
  
  public static int error_message_disconnected = 2132017825;
  
  public static int error_message_end_of_playlist = 2132017826;
  
  public static int error_message_fallback = 2132017827;
  
  public static int error_message_info_cancelled = 2132017828;
  
  public static int error_message_invalid_state = 2132017829;
  
  public static int error_message_io = 2132017830;
  
  public static int error_message_not_available_in_region = 2132017831;
  
  public static int error_message_not_supported = 2132017832;
  
  public static int error_message_parental_control_restricted = 2132017833;
  
  public static int error_message_permission_denied = 2132017834;
  
  public static int error_message_premium_account_required = 2132017835;
  
  public static int error_message_setup_required = 2132017836;
  
  public static int error_message_skip_limit_reached = 2132017837;
  
  /**
   * The exo_ fields span 2132017838 through 2132017889, with exo_controls_ first at 2132017838 to
   * 2132017863.
   */
  public static int exo_controls_cc_disabled_description = 2132017838;
  
  public static int exo_controls_cc_enabled_description = 2132017839;
  
  public static int exo_controls_custom_playback_speed = 2132017840;
  
  public static int exo_controls_fastforward_description = 2132017841;
  
  public static int exo_controls_fullscreen_enter_description = 2132017842;
  
  public static int exo_controls_fullscreen_exit_description = 2132017843;
  
  public static int exo_controls_hide = 2132017844;
  
  public static int exo_controls_next_description = 2132017845;
  
  public static int exo_controls_overflow_hide_description = 2132017846;
  
  public static int exo_controls_overflow_show_description = 2132017847;
  
  public static int exo_controls_pause_description = 2132017848;
  
  public static int exo_controls_play_description = 2132017849;
  
  public static int exo_controls_playback_speed = 2132017850;
  
  public static int exo_controls_previous_description = 2132017851;
  
  public static int exo_controls_repeat_all_description = 2132017852;
  
  public static int exo_controls_repeat_off_description = 2132017853;
  
  public static int exo_controls_repeat_one_description = 2132017854;
  
  public static int exo_controls_rewind_description = 2132017855;
  
  public static int exo_controls_seek_bar_description = 2132017856;
  
  public static int exo_controls_settings_description = 2132017857;
  
  public static int exo_controls_show = 2132017858;
  
  public static int exo_controls_shuffle_off_description = 2132017859;
  
  public static int exo_controls_shuffle_on_description = 2132017860;
  
  public static int exo_controls_stop_description = 2132017861;
  
  public static int exo_controls_time_placeholder = 2132017862;
  
  public static int exo_controls_vr_description = 2132017863;
  
  /**
   * The nine exo_download_ fields hold 2132017864 through 2132017872.
   */
  public static int exo_download_completed = 2132017864;
  
  public static int exo_download_description = 2132017865;
  
  public static int exo_download_downloading = 2132017866;
  
  public static int exo_download_failed = 2132017867;
  
  public static int exo_download_notification_channel_name = 2132017868;
  
  public static int exo_download_paused = 2132017869;
  
  public static int exo_download_paused_for_network = 2132017870;
  
  public static int exo_download_paused_for_wifi = 2132017871;
  
  public static int exo_download_removing = 2132017872;
  
  public static int exo_item_list = 2132017873;
  
  /**
   * The exo_track_ fields hold 2132017874 through 2132017889, right after exo_item_list at
   * 2132017873.
   */
  public static int exo_track_bitrate = 2132017874;
  
  public static int exo_track_mono = 2132017875;
  
  public static int exo_track_resolution = 2132017876;
  
  public static int exo_track_role_alternate = 2132017877;
  
  public static int exo_track_role_closed_captions = 2132017878;
  
  public static int exo_track_role_commentary = 2132017879;
  
  public static int exo_track_role_supplementary = 2132017880;
  
  public static int exo_track_selection_auto = 2132017881;
  
  public static int exo_track_selection_none = 2132017882;
  
  public static int exo_track_selection_title_audio = 2132017883;
  
  public static int exo_track_stereo = 2132017884;
  
  public static int exo_track_surround = 2132017885;
  
  public static int exo_track_surround_5_point_1 = 2132017886;
  
  public static int exo_track_surround_7_point_1 = 2132017887;
  
  public static int exo_track_unknown = 2132017888;
  
  public static int exo_track_unknown_name = 2132017889;
  
  public static int expand_button_title = 2132017890;
  
  public static int exposed_dropdown_menu_content_description = 2132017891;
  
  public static int fab_transformation_scrim_behavior = 2132017892;
  
  public static int fab_transformation_sheet_behavior = 2132017893;
  
  public static int facebook_app_id = 2132017894;
  
  public static int facebook_app_name = 2132017895;
  
  public static int facebook_applink_scheme = 2132017896;
  
  public static int fallback_image_content_descriptor = 2132017897;
  
  public static int fallback_menu_item_copy_link = 2132017898;
  
  public static int fallback_menu_item_open_in_browser = 2132017899;
  
  public static int fallback_menu_item_share_link = 2132017900;
  
  public static int fb_login_protocol_scheme = 2132017901;
  
  public static int fcm_fallback_notification_channel_label = 2132017902;
  
  public static int fetch_url = 2132017903;
  
  public static int fetch_viewable_impression_member_id_error = 2132017904;
  
  public static int fetcher_start_auto = 2132017905;
  
  public static int fetcher_start_single = 2132017906;
  
  public static int fire_cb_requester_null = 2132017907;
  
  public static int fire_responseurl_null = 2132017908;
  
  public static int fire_tracker_succesfully_message = 2132017909;
  
  public static int firebase_database_url = 2132017910;
  
  public static int first_opensdk_launch = 2132017911;
  
  public static int forward = 2132017912;
  
  public static int found_n_in_xml = 2132017913;
  
  public static int fullscreen_video_hide_error = 2132017914;
  
  public static int fullscreen_video_show_error = 2132017915;
  
  public static int gcm_defaultSenderId = 2132017916;
  
  public static int gemius_sdk_placeholder_app_id = 2132017917;
  
  public static int generic_detailed_error_message = 2132017918;
  
  /**
   * The fifteen get_ fields hold 2132017919 through 2132017933, while their set_ counterparts come
   * much later, starting at 2132018756. A get_ name and the set_ name with the same suffix
   * therefore never share a value.
   */
  public static int get_ad_listener = 2132017919;
  
  public static int get_ad_sizes = 2132017920;
  
  public static int get_allowed_sizes = 2132017921;
  
  public static int get_auto_refresh = 2132017922;
  
  public static int get_bg = 2132017923;
  
  public static int get_gender = 2132017924;
  
  public static int get_height = 2132017925;
  
  public static int get_max_height = 2132017926;
  
  public static int get_max_width = 2132017927;
  
  public static int get_opens_native_browser = 2132017928;
  
  public static int get_override_max_size = 2132017929;
  
  public static int get_period = 2132017930;
  
  public static int get_placement_id = 2132017931;
  
  public static int get_should_resume = 2132017932;
  
  public static int get_width = 2132017933;
  
  public static int google_api_key = 2132017934;
  
  public static int google_app_id = 2132017935;
  
  public static int google_client_id = 2132017936;
  
  public static int google_crash_reporting_api_key = 2132017937;
  
  public static int google_storage_bucket = 2132017938;
  
  public static int handler_message_pass = 2132017939;
  
  public static int hidden = 2132017940;
  
  public static int hide_bottom_view_on_scroll_behavior = 2132017941;
  
  public static int html5_geo_permission_prompt = 2132017942;
  
  public static int html5_geo_permission_prompt_title = 2132017943;
  
  /**
   * The ten http_ fields span 2132017944 through 2132017953. http_get_io and http_io are two
   * fields, at 2132017945 and 2132017948.
   */
  public static int http_bad_status = 2132017944;
  
  public static int http_get_io = 2132017945;
  
  public static int http_get_unknown_exception = 2132017946;
  
  public static int http_get_url_malformed = 2132017947;
  
  public static int http_io = 2132017948;
  
  public static int http_ooo = 2132017949;
  
  public static int http_timeout = 2132017950;
  
  public static int http_unknown = 2132017951;
  
  public static int http_unreachable = 2132017952;
  
  public static int http_url_malformed = 2132017953;
  
  public static int icon_content_description = 2132017954;
  
  public static int ignoring_url = 2132017955;
  
  public static int in_progress = 2132017956;
  
  public static int indeterminate = 2132017957;
  
  public static int init = 2132017958;
  
  public static int instance_exception = 2132017959;
  
  public static int instantiating_class = 2132017960;
  
  public static int item_view_role_description = 2132017961;
  
  public static int js_alert = 2132017962;
  
  public static int live_feed_basic_auth_password = 2132017963;
  
  public static int live_feed_basic_auth_username = 2132017964;
  
  public static int live_feed_version = 2132017965;
  
  public static int live_feed_version_native = 2132017966;
  
  public static int load_ad_int = 2132017967;
  
  public static int loading = 2132017968;
  
  public static int loading_container_error_label_text = 2132017969;
  
  public static int loading_container_loading_label_text = 2132017970;
  
  public static int loading_container_title = 2132017971;
  
  public static int loading_screen_subtitle = 2132017972;
  
  public static int lorem_ipsum = 2132017973;
  
  /**
   * The sixteen m3_ fields hold 2132017974 through 2132017989, with m3_sys_motion_easing_ taking
   * the last eleven of them.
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
  
  /**
   * The fifty-seven m3c_ fields run from 2132017990 to 2132018046; 2132018046 minus 2132017990 is
   * 56, plus one.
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
  
  /**
   * The m3c_time_picker_ fields span 2132018033 to 2132018044. The material_timepicker_ fields at
   * 2132018065 to 2132018071 have similar suffixes but are separate values.
   */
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
  
  public static int making_adman = 2132018047;
  
  public static int manage_space_no_data_toast = 2132018048;
  
  public static int manage_space_not_supported_toast = 2132018049;
  
  /**
   * The twenty-two material_ fields hold 2132018050 through 2132018071.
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
  
  public static int max_size_not_set = 2132018072;
  
  public static int mc2_snackbar_pane_title = 2132018073;
  
  /**
   * The six media3_controls_ fields hold 2132018074 through 2132018079. The exo_controls_ play and
   * pause fields, with the same suffixes, sit at 2132017849 and 2132017848.
   */
  public static int media3_controls_pause_description = 2132018074;
  
  public static int media3_controls_play_description = 2132018075;
  
  public static int media3_controls_seek_back_description = 2132018076;
  
  public static int media3_controls_seek_forward_description = 2132018077;
  
  public static int media3_controls_seek_to_next_description = 2132018078;
  
  public static int media3_controls_seek_to_previous_description = 2132018079;
  
  /**
   * The mediated_ and mediation_ fields hold 2132018080 through 2132018089: six of the first kind,
   * then four of the second.
   */
  public static int mediated_no_ads = 2132018080;
  
  public static int mediated_request = 2132018081;
  
  public static int mediated_request_error = 2132018082;
  
  public static int mediated_request_exception = 2132018083;
  
  public static int mediated_request_null_activity = 2132018084;
  
  public static int mediated_view_null = 2132018085;
  
  public static int mediation_adding_invalid = 2132018086;
  
  public static int mediation_finish = 2132018087;
  
  public static int mediation_instantiation_failure = 2132018088;
  
  public static int mediation_timeout = 2132018089;
  
  public static int melding_sluiten = 2132018090;
  
  public static int modal_content_descriptor = 2132018091;
  
  public static int modal_inner_content_descriptor = 2132018092;
  
  public static int moot_restart = 2132018093;
  
  /**
   * The sixty-two mtrl_ fields span 2132018094 through 2132018155.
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
  
  /**
   * The thirty-seven mtrl_picker_ fields sit inside that span at 2132018109 through 2132018145.
   */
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
  
  /**
   * The eight mtrl_switch_ fields hold 2132018146 through 2132018153, and the two mtrl_timepicker_
   * fields close the mtrl_ run at 2132018154 and 2132018155.
   */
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
  
  public static int my_account_base_url = 2132018156;
  
  public static int native_body = 2132018157;
  
  public static int native_headline = 2132018158;
  
  public static int native_media_view = 2132018159;
  
  public static int native_tag = 2132018160;
  
  public static int native_view_tag = 2132018161;
  
  public static int navigation_menu = 2132018162;
  
  public static int new_ad_since = 2132018163;
  
  public static int new_adview = 2132018164;
  
  public static int no_ad_url = 2132018165;
  
  public static int no_connectivity = 2132018166;
  
  public static int no_identification = 2132018167;
  
  public static int no_provider_toast = 2132018168;
  
  public static int no_response = 2132018169;
  
  public static int no_size_info = 2132018170;
  
  public static int no_user_interaction = 2132018171;
  
  public static int not_first_opensdk_launch = 2132018172;
  
  public static int not_selected = 2132018173;
  
  public static int not_set = 2132018174;
  
  public static int notifications_permission_confirm = 2132018175;
  
  public static int notifications_permission_decline = 2132018176;
  
  public static int notifications_permission_title = 2132018177;
  
  public static int notify_url = 2132018178;
  
  public static int number_format = 2132018179;
  
  public static int offline_dialog_image_description = 2132018180;
  
  public static int offline_dialog_text = 2132018181;
  
  public static int offline_notification_title = 2132018182;
  
  public static int offline_notification_title_with_advertiser = 2132018183;
  
  public static int offline_opt_in_confirm = 2132018184;
  
  public static int offline_opt_in_decline = 2132018185;
  
  public static int offline_opt_in_message = 2132018186;
  
  public static int offline_opt_in_title = 2132018187;
  
  public static int onboarding_live_welcomeScreen_accessibilityLabel = 2132018188;
  
  public static int open_browser = 2132018189;
  
  public static int opening_app_store = 2132018190;
  
  public static int opening_inapp = 2132018191;
  
  public static int opening_native = 2132018192;
  
  public static int opening_native_current = 2132018193;
  
  public static int opening_url = 2132018194;
  
  public static int opening_url_failed = 2132018195;
  
  /**
   * The six overview_ fields hold 2132018196 through 2132018201. These lower-case names are
   * separate from the capitalised Overview_ fields at 2132017452 to 2132017455.
   */
  public static int overview_article_list_item_page_accessibility_label = 2132018196;
  
  public static int overview_horizontal_pager_next_page_accessibility_label = 2132018197;
  
  public static int overview_horizontal_pager_previous_page_accessibility_label = 2132018198;
  
  public static int overview_page_accessibility_label = 2132018199;
  
  public static int overview_page_accessibility_sublabel = 2132018200;
  
  public static int overview_podcast_list_item_page_accessibility_label = 2132018201;
  
  public static int passed_context_error = 2132018202;
  
  public static int password_toggle_content_description = 2132018203;
  
  public static int path_password_eye = 2132018204;
  
  public static int path_password_eye_mask_strike_through = 2132018205;
  
  public static int path_password_eye_mask_visible = 2132018206;
  
  public static int path_password_strike_through = 2132018207;
  
  public static int permissions_internet = 2132018208;
  
  public static int permissions_missing_location = 2132018209;
  
  public static int permissions_missing_network_state = 2132018210;
  
  public static int pellatix_login_api_key = 2132018211;
  
  public static int pellatix_login_base_url = 2132018212;
  
  public static int pellatix_login_client_id = 2132018213;
  
  public static int pellatix_login_client_secret = 2132018214;
  
  public static int pellatix_login_create_account_domain = 2132018215;
  
  public static int pellatix_login_logout_url = 2132018216;
  
  public static int pellatix_login_redirect_url = 2132018217;
  
  public static int photo_credit_lead_icon_alt = 2132018218;
  
  public static int pip_base_url = 2132018219;
  
  public static int pip_country_code = 2132018220;
  
  public static int pip_edition_client_id = 2132018221;
  
  public static int pip_go_client_id = 2132018222;
  
  /**
   * The thirteen pip_oidc_ fields span 2132018223 through 2132018235, following the four pip_
   * fields at 2132018219 to 2132018222.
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
  
  public static int placement_id = 2132018236;
  
  public static int play_vide_no_uri = 2132018237;
  
  public static int preference_app_info_pattern = 2132018238;
  
  public static int preference_copied = 2132018239;
  
  public static int privacy_gate_integrator_id = 2132018240;
  
  public static int privacy_gate_language = 2132018241;
  
  public static int privacy_wall_pm_id = 2132018242;
  
  public static int privacy_wall_property_name = 2132018243;
  
  /**
   * The eleven privacy_wall_purpose_ fields hold 2132018244 through 2132018254. The numbers inside
   * the targetedadvertising names are part of the identifiers, not of the values.
   */
  public static int privacy_wall_purpose_contentrecommendation = 2132018244;
  
  public static int privacy_wall_purpose_gambling = 2132018245;
  
  public static int privacy_wall_purpose_marketing = 2132018246;
  
  public static int privacy_wall_purpose_socialmedia = 2132018247;
  
  public static int privacy_wall_purpose_targetedadvertising_10_develop_ad_improve_product = 2132018248;
  
  public static int privacy_wall_purpose_targetedadvertising_1_store_access_information = 2132018249;
  
  public static int privacy_wall_purpose_targetedadvertising_2_select_basic_ads = 2132018250;
  
  public static int privacy_wall_purpose_targetedadvertising_3_create_ads_profile = 2132018251;
  
  public static int privacy_wall_purpose_targetedadvertising_4_select_personalised_ads = 2132018252;
  
  public static int privacy_wall_purpose_targetedadvertising_7_measure_ad_performance = 2132018253;
  
  public static int privacy_wall_purpose_targetedadvertising_9_market_research_audience_insight = 2132018254;
  
  public static int project_id = 2132018255;
  
  /**
   * The pspdf__ fields, with a double underscore, run from 2132018256 to 2132018716, which is 461
   * values.
   */
  public static int pspdf__action_menu_copy = 2132018256;
  
  public static int pspdf__action_menu_speak = 2132018257;
  
  public static int pspdf__activity_empty_message = 2132018258;
  
  public static int pspdf__activity_menu_no_outline = 2132018259;
  
  public static int pspdf__activity_menu_outline = 2132018260;
  
  public static int pspdf__activity_menu_pagegrid = 2132018261;
  
  public static int pspdf__activity_menu_reader_view = 2132018262;
  
  public static int pspdf__activity_menu_search = 2132018263;
  
  public static int pspdf__activity_menu_settings = 2132018264;
  
  public static int pspdf__activity_title_unnamed_document = 2132018265;
  
  public static int pspdf__add = 2132018266;
  
  public static int pspdf__add_bookmark = 2132018267;
  
  public static int pspdf__add_link = 2132018268;
  
  public static int pspdf__add_page = 2132018269;
  
  public static int pspdf__add_scale = 2132018270;
  
  public static int pspdf__add_signature = 2132018271;
  
  /**
   * The seven pspdf__ai_assistant_ fields hold 2132018272 through 2132018278.
   */
  public static int pspdf__ai_assistant_failed_to_connect = 2132018272;
  
  public static int pspdf__ai_assistant_title = 2132018273;
  
  public static int pspdf__ai_assistant_type_something = 2132018274;
  
  public static int pspdf__ai_assistant_unavailable_card_message = 2132018275;
  
  public static int pspdf__ai_assistant_unavailable_message = 2132018276;
  
  public static int pspdf__ai_assistant_unavailable_retry_button_title = 2132018277;
  
  public static int pspdf__ai_assistant_unavailable_title = 2132018278;
  
  public static int pspdf__align = 2132018279;
  
  public static int pspdf__align_documents = 2132018280;
  
  public static int pspdf__all = 2132018281;
  
  public static int pspdf__annotation_copied = 2132018282;
  
  public static int pspdf__annotation_creator_author_name = 2132018283;
  
  public static int pspdf__annotation_creator_info_text = 2132018284;
  
  public static int pspdf__annotation_cut = 2132018285;
  
  public static int pspdf__annotation_editing_embed = 2132018286;
  
  public static int pspdf__annotation_editing_embed_description = 2132018287;
  
  public static int pspdf__annotation_editing_flatten = 2132018288;
  
  public static int pspdf__annotation_editing_flatten_description = 2132018289;
  
  public static int pspdf__annotation_editing_ignore = 2132018290;
  
  public static int pspdf__annotation_editing_ignore_description = 2132018291;
  
  public static int pspdf__annotation_list_page = 2132018292;
  
  public static int pspdf__annotation_pasted = 2132018293;
  
  /**
   * The thirty-four pspdf__annotation_type_ fields span 2132018294 through 2132018327.
   */
  public static int pspdf__annotation_type_camera = 2132018294;
  
  public static int pspdf__annotation_type_circle = 2132018295;
  
  public static int pspdf__annotation_type_cloudy = 2132018296;
  
  public static int pspdf__annotation_type_cloudy_ellipse = 2132018297;
  
  public static int pspdf__annotation_type_cloudy_polygon = 2132018298;
  
  public static int pspdf__annotation_type_cloudy_rectangle = 2132018299;
  
  public static int pspdf__annotation_type_dashed_ellipse = 2132018300;
  
  public static int pspdf__annotation_type_dashed_polygon = 2132018301;
  
  public static int pspdf__annotation_type_dashed_rectangle = 2132018302;
  
  public static int pspdf__annotation_type_eraser = 2132018303;
  
  public static int pspdf__annotation_type_file = 2132018304;
  
  public static int pspdf__annotation_type_freetext = 2132018305;
  
  public static int pspdf__annotation_type_highlight = 2132018306;
  
  public static int pspdf__annotation_type_ink = 2132018307;
  
  public static int pspdf__annotation_type_instantComments = 2132018308;
  
  public static int pspdf__annotation_type_line = 2132018309;
  
  public static int pspdf__annotation_type_link = 2132018310;
  
  public static int pspdf__annotation_type_measure_distance = 2132018311;
  
  public static int pspdf__annotation_type_measure_elliptical_area = 2132018312;
  
  public static int pspdf__annotation_type_measure_perimeter = 2132018313;
  
  public static int pspdf__annotation_type_measure_polygonal_area = 2132018314;
  
  public static int pspdf__annotation_type_measure_rectangular_area = 2132018315;
  
  public static int pspdf__annotation_type_note = 2132018316;
  
  public static int pspdf__annotation_type_polygon = 2132018317;
  
  public static int pspdf__annotation_type_polyline = 2132018318;
  
  public static int pspdf__annotation_type_redaction = 2132018319;
  
  public static int pspdf__annotation_type_rich_media = 2132018320;
  
  public static int pspdf__annotation_type_screen = 2132018321;
  
  public static int pspdf__annotation_type_sound = 2132018322;
  
  public static int pspdf__annotation_type_square = 2132018323;
  
  public static int pspdf__annotation_type_squiggly = 2132018324;
  
  public static int pspdf__annotation_type_stamp = 2132018325;
  
  public static int pspdf__annotation_type_strikeout = 2132018326;
  
  public static int pspdf__annotation_type_underline = 2132018327;
  
  public static int pspdf__annotations = 2132018328;
  
  public static int pspdf__attachments = 2132018329;
  
  public static int pspdf__audio_error_start_playback = 2132018330;
  
  public static int pspdf__audio_error_start_recording = 2132018331;
  
  public static int pspdf__audio_pause = 2132018332;
  
  public static int pspdf__audio_play = 2132018333;
  
  public static int pspdf__audio_record = 2132018334;
  
  public static int pspdf__audio_resume = 2132018335;
  
  public static int pspdf__bookmark = 2132018336;
  
  public static int pspdf__bookmarks = 2132018337;
  
  public static int pspdf__calibrate_scale = 2132018338;
  
  public static int pspdf__calibration_value_hint = 2132018339;
  
  public static int pspdf__camera_not_available = 2132018340;
  
  public static int pspdf__cancel = 2132018341;
  
  public static int pspdf__certificate = 2132018342;
  
  public static int pspdf__certificate_chain_empty = 2132018343;
  
  public static int pspdf__clear = 2132018344;
  
  public static int pspdf__clear_annotations = 2132018345;
  
  public static int pspdf__clear_annotations_confirm = 2132018346;
  
  public static int pspdf__close = 2132018347;
  
  public static int pspdf__cloudy = 2132018348;
  
  public static int pspdf__color_blue = 2132018349;
  
  public static int pspdf__color_green = 2132018350;
  
  public static int pspdf__color_orange = 2132018351;
  
  public static int pspdf__color_picker_color_variations = 2132018352;
  
  public static int pspdf__color_picker_default_color_palette = 2132018353;
  
  public static int pspdf__color_picker_hex = 2132018354;
  
  public static int pspdf__color_picker_hex_color_value = 2132018355;
  
  public static int pspdf__color_picker_hsl = 2132018356;
  
  public static int pspdf__color_picker_hue = 2132018357;
  
  public static int pspdf__color_picker_invalid_color_value = 2132018358;
  
  public static int pspdf__color_picker_lightness = 2132018359;
  
  public static int pspdf__color_picker_palette = 2132018360;
  
  public static int pspdf__color_picker_paste_from_clipboard = 2132018361;
  
  public static int pspdf__color_picker_recently_used = 2132018362;
  
  public static int pspdf__color_picker_rgb = 2132018363;
  
  public static int pspdf__color_picker_saturation = 2132018364;
  
  public static int pspdf__color_pink = 2132018365;
  
  public static int pspdf__color_red = 2132018366;
  
  public static int pspdf__color_yellow = 2132018367;
  
  public static int pspdf__comparison_hint_text = 2132018368;
  
  public static int pspdf__content_editing_add_text_block = 2132018369;
  
  public static int pspdf__content_editing_duplicate_text_block = 2132018370;
  
  public static int pspdf__content_editing_horizontal_alignment = 2132018371;
  
  public static int pspdf__content_editing_line_spacing = 2132018372;
  
  public static int pspdf__content_editing_line_spacing_double = 2132018373;
  
  public static int pspdf__content_editing_line_spacing_single = 2132018374;
  
  public static int pspdf__contentediting_confirm_discard_changes = 2132018375;
  
  public static int pspdf__contentediting_label_decrease_fontsize = 2132018376;
  
  public static int pspdf__contentediting_label_increase_fontsize = 2132018377;
  
  public static int pspdf__contentediting_label_mixed_colors = 2132018378;
  
  public static int pspdf__contentediting_mixed_font_sizes = 2132018379;
  
  public static int pspdf__contentediting_mixed_fonts = 2132018380;
  
  public static int pspdf__contentediting_title = 2132018381;
  
  public static int pspdf__contentediting_unknown_font = 2132018382;
  
  public static int pspdf__copy = 2132018383;
  
  public static int pspdf__create_link = 2132018384;
  
  public static int pspdf__create_stamp = 2132018385;
  
  public static int pspdf__current_page = 2132018386;
  
  public static int pspdf__custom_stamp = 2132018387;
  
  public static int pspdf__custom_value = 2132018388;
  
  public static int pspdf__custom_value_hint = 2132018389;
  
  public static int pspdf__cut = 2132018390;
  
  public static int pspdf__date_switch = 2132018391;
  
  public static int pspdf__default_values = 2132018392;
  
  public static int pspdf__delete = 2132018393;
  
  public static int pspdf__delete_comment = 2132018394;
  
  public static int pspdf__delete_pages = 2132018395;
  
  public static int pspdf__delete_scale_warning = 2132018396;
  
  public static int pspdf__dialog_calibration_scale_added_text = 2132018397;
  
  public static int pspdf__dialog_calibration_scale_added_title = 2132018398;
  
  /**
   * The forty-two pspdf__digital_signature_ fields hold 2132018399 through 2132018440.
   */
  public static int pspdf__digital_signature_cant_check_cert_revocation_status = 2132018399;
  
  public static int pspdf__digital_signature_certificate_failed_retrieve_signature_contents = 2132018400;
  
  public static int pspdf__digital_signature_certificate_general_validation_problem = 2132018401;
  
  public static int pspdf__digital_signature_certificate_invalid = 2132018402;
  
  public static int pspdf__digital_signature_certificate_not_yet_valid = 2132018403;
  
  public static int pspdf__digital_signature_certificate_revoked = 2132018404;
  
  public static int pspdf__digital_signature_certificate_status_expired = 2132018405;
  
  public static int pspdf__digital_signature_could_not_save = 2132018406;
  
  public static int pspdf__digital_signature_error_certificate_chain_invalid = 2132018407;
  
  public static int pspdf__digital_signature_error_certificate_chain_not_provided = 2132018408;
  
  public static int pspdf__digital_signature_error_integrity_check = 2132018409;
  
  public static int pspdf__digital_signature_error_validation_failed = 2132018410;
  
  public static int pspdf__digital_signature_explanation_invalid = 2132018411;
  
  public static int pspdf__digital_signature_explanation_valid_modified = 2132018412;
  
  public static int pspdf__digital_signature_explanation_valid_not_modified = 2132018413;
  
  public static int pspdf__digital_signature_failed_compute_digest = 2132018414;
  
  public static int pspdf__digital_signature_failed_encryption_padding = 2132018415;
  
  public static int pspdf__digital_signature_failed_retrieve_byte_range = 2132018416;
  
  public static int pspdf__digital_signature_failed_retrieve_public_key = 2132018417;
  
  public static int pspdf__digital_signature_failed_retrieve_signature_contents = 2132018418;
  
  public static int pspdf__digital_signature_failed_retrieve_signing_certificate = 2132018419;
  
  public static int pspdf__digital_signature_general_failure = 2132018420;
  
  public static int pspdf__digital_signature_integrity_self_signed = 2132018421;
  
  public static int pspdf__digital_signature_invalid = 2132018422;
  
  public static int pspdf__digital_signature_invalid_timestamp = 2132018423;
  
  public static int pspdf__digital_signature_sign = 2132018424;
  
  public static int pspdf__digital_signature_signed = 2132018425;
  
  public static int pspdf__digital_signature_signed_by = 2132018426;
  
  public static int pspdf__digital_signature_signed_date = 2132018427;
  
  public static int pspdf__digital_signature_signed_location = 2132018428;
  
  public static int pspdf__digital_signature_signed_reason = 2132018429;
  
  public static int pspdf__digital_signature_signed_with_algo = 2132018430;
  
  public static int pspdf__digital_signature_signed_with_info = 2132018431;
  
  public static int pspdf__digital_signature_signed_with_info_valid = 2132018432;
  
  public static int pspdf__digital_signature_signed_with_name = 2132018433;
  
  public static int pspdf__digital_signature_signed_with_name_invalid = 2132018434;
  
  public static int pspdf__digital_signature_signed_without_name = 2132018435;
  
  public static int pspdf__digital_signature_signed_without_name_invalid = 2132018436;
  
  public static int pspdf__digital_signature_signing = 2132018437;
  
  public static int pspdf__digital_signature_unsupported_signature = 2132018438;
  
  public static int pspdf__digital_signature_valid = 2132018439;
  
  public static int pspdf__digital_signature_valid_warnings = 2132018440;
  
  public static int pspdf__discard_changes = 2132018441;
  
  public static int pspdf__dismiss_button = 2132018442;
  
  public static int pspdf__document_comparison = 2132018443;
  
  public static int pspdf__document_could_not_be_saved = 2132018444;
  
  public static int pspdf__document_info = 2132018445;
  
  public static int pspdf__document_info_author = 2132018446;
  
  public static int pspdf__document_info_changes = 2132018447;
  
  public static int pspdf__document_info_content = 2132018448;
  
  public static int pspdf__document_info_content_creator = 2132018449;
  
  public static int pspdf__document_info_creation_date = 2132018450;
  
  public static int pspdf__document_info_file_size = 2132018451;
  
  public static int pspdf__document_info_keywords = 2132018452;
  
  public static int pspdf__document_info_mod_date = 2132018453;
  
  public static int pspdf__document_info_not_set = 2132018454;
  
  public static int pspdf__document_info_number_pf_pages = 2132018455;
  
  public static int pspdf__document_info_producer = 2132018456;
  
  public static int pspdf__document_info_subject = 2132018457;
  
  public static int pspdf__document_info_title = 2132018458;
  
  public static int pspdf__document_name = 2132018459;
  
  public static int pspdf__done = 2132018460;
  
  public static int pspdf__duplicate_pages = 2132018461;
  
  public static int pspdf__edit = 2132018462;
  
  public static int pspdf__edit_menu_callout = 2132018463;
  
  public static int pspdf__edit_menu_color = 2132018464;
  
  public static int pspdf__edit_menu_fill_color = 2132018465;
  
  public static int pspdf__edit_menu_freetext = 2132018466;
  
  public static int pspdf__edit_menu_highlight = 2132018467;
  
  public static int pspdf__edit_menu_ink = 2132018468;
  
  public static int pspdf__edit_menu_ink_highlighter = 2132018469;
  
  public static int pspdf__edit_menu_ink_pen = 2132018470;
  
  public static int pspdf__edit_menu_line_arrow = 2132018471;
  
  public static int pspdf__edit_menu_magic_ink = 2132018472;
  
  public static int pspdf__edit_menu_note = 2132018473;
  
  public static int pspdf__edit_menu_outline_color = 2132018474;
  
  public static int pspdf__edit_menu_overlay_text = 2132018475;
  
  public static int pspdf__edit_menu_repeat_overlay_text = 2132018476;
  
  public static int pspdf__edit_menu_squiggly = 2132018477;
  
  public static int pspdf__edit_menu_strikeout = 2132018478;
  
  public static int pspdf__edit_menu_text_color = 2132018479;
  
  public static int pspdf__edit_menu_underline = 2132018480;
  
  public static int pspdf__edit_use_existing_scale = 2132018481;
  
  public static int pspdf__electronic_signature_clear_signature = 2132018482;
  
  public static int pspdf__electronic_signature_draw_tab = 2132018483;
  
  public static int pspdf__electronic_signature_image_tab = 2132018484;
  
  public static int pspdf__electronic_signature_replace_image = 2132018485;
  
  public static int pspdf__electronic_signature_save_signature = 2132018486;
  
  public static int pspdf__electronic_signature_select_image = 2132018487;
  
  public static int pspdf__electronic_signature_sign_here = 2132018488;
  
  public static int pspdf__electronic_signature_type_tab = 2132018489;
  
  public static int pspdf__electronic_signature_type_your_signature_above = 2132018490;
  
  public static int pspdf__equals_sign = 2132018491;
  
  public static int pspdf__export_pages = 2132018492;
  
  public static int pspdf__exporting = 2132018493;
  
  public static int pspdf__file_not_available = 2132018494;
  
  public static int pspdf__file_not_found_message = 2132018495;
  
  public static int pspdf__file_not_found_title = 2132018496;
  
  public static int pspdf__filename_redacted = 2132018497;
  
  public static int pspdf__font_missing = 2132018498;
  
  public static int pspdf__form_type_button = 2132018499;
  
  public static int pspdf__form_type_choice_field = 2132018500;
  
  public static int pspdf__form_type_signature_field = 2132018501;
  
  public static int pspdf__form_type_text_field = 2132018502;
  
  public static int pspdf__forms_clear_field = 2132018503;
  
  public static int pspdf__fragment_password_hint = 2132018504;
  
  public static int pspdf__gallery_item_img_desc = 2132018505;
  
  public static int pspdf__group = 2132018506;
  
  public static int pspdf__hint_add_your_comment = 2132018507;
  
  public static int pspdf__import_document = 2132018508;
  
  public static int pspdf__invalid_date_time = 2132018509;
  
  public static int pspdf__invalid_value = 2132018510;
  
  public static int pspdf__invalid_value_format = 2132018511;
  
  public static int pspdf__invalid_value_greater_than_and_less_than = 2132018512;
  
  public static int pspdf__invalid_value_greater_than_or_equal = 2132018513;
  
  public static int pspdf__invalid_value_less_than_or_equal = 2132018514;
  
  public static int pspdf__landscape = 2132018515;
  
  public static int pspdf__link_annotation_creation_failed = 2132018516;
  
  public static int pspdf__link_annotation_creation_parsed_text_error = 2132018517;
  
  public static int pspdf__link_annotation_successfully_created = 2132018518;
  
  public static int pspdf__link_destination = 2132018519;
  
  public static int pspdf__link_enter_page_index_or_url = 2132018520;
  
  public static int pspdf__link_page_not_found = 2132018521;
  
  public static int pspdf__loading = 2132018522;
  
  public static int pspdf__measurement_settings = 2132018523;
  
  public static int pspdf__measurement_settings_icon = 2132018524;
  
  public static int pspdf__measurement_settings_scale_not_set_icon = 2132018525;
  
  public static int pspdf__measurement_unit = 2132018526;
  
  public static int pspdf__more_options = 2132018527;
  
  public static int pspdf__name = 2132018528;
  
  public static int pspdf__new_document = 2132018529;
  
  public static int pspdf__no_annotations = 2132018530;
  
  public static int pspdf__no_applications_found = 2132018531;
  
  public static int pspdf__no_attachments = 2132018532;
  
  public static int pspdf__no_bookmarks = 2132018533;
  
  public static int pspdf__no_signatures = 2132018534;
  
  public static int pspdf__note_editor_style = 2132018535;
  
  public static int pspdf__note_icon_checkmark = 2132018536;
  
  public static int pspdf__note_icon_circle = 2132018537;
  
  public static int pspdf__note_icon_comment = 2132018538;
  
  public static int pspdf__note_icon_cross = 2132018539;
  
  public static int pspdf__note_icon_help = 2132018540;
  
  public static int pspdf__note_icon_insert_text = 2132018541;
  
  public static int pspdf__note_icon_key = 2132018542;
  
  public static int pspdf__note_icon_new_paragraph = 2132018543;
  
  public static int pspdf__note_icon_paragraph = 2132018544;
  
  public static int pspdf__note_icon_right_arrow = 2132018545;
  
  public static int pspdf__note_icon_right_pointer = 2132018546;
  
  public static int pspdf__note_icon_star = 2132018547;
  
  public static int pspdf__note_icon_text_note = 2132018548;
  
  public static int pspdf__ok = 2132018549;
  
  public static int pspdf__old_document = 2132018550;
  
  public static int pspdf__open = 2132018551;
  
  public static int pspdf__open_settings = 2132018552;
  
  public static int pspdf__orientation = 2132018553;
  
  public static int pspdf__page_binding = 2132018554;
  
  public static int pspdf__page_binding_left = 2132018555;
  
  public static int pspdf__page_binding_left_edge = 2132018556;
  
  public static int pspdf__page_binding_right = 2132018557;
  
  public static int pspdf__page_binding_right_edge = 2132018558;
  
  public static int pspdf__page_binding_unknown = 2132018559;
  
  public static int pspdf__page_overlay = 2132018560;
  
  public static int pspdf__page_overlay_double_page = 2132018561;
  
  public static int pspdf__page_overlay_with_label = 2132018562;
  
  public static int pspdf__page_pattern_dot_5mm = 2132018563;
  
  public static int pspdf__page_pattern_grid_5mm = 2132018564;
  
  public static int pspdf__page_pattern_line_5mm = 2132018565;
  
  public static int pspdf__page_pattern_line_7mm = 2132018566;
  
  public static int pspdf__page_pattern_none = 2132018567;
  
  public static int pspdf__page_range = 2132018568;
  
  /**
   * The four pspdf__page_size_ fields take 2132018569 through 2132018572. The five page_pattern_
   * fields just before them hold 2132018563 to 2132018567.
   */
  public static int pspdf__page_size_a4 = 2132018569;
  
  public static int pspdf__page_size_a5 = 2132018570;
  
  public static int pspdf__page_size_us_legal = 2132018571;
  
  public static int pspdf__page_size_us_letter = 2132018572;
  
  public static int pspdf__page_with_number = 2132018573;
  
  public static int pspdf__pages = 2132018574;
  
  public static int pspdf__password = 2132018575;
  
  public static int pspdf__paste = 2132018576;
  
  public static int pspdf__permission_rationale_local_access_denied_permanently = 2132018577;
  
  public static int pspdf__permission_rationale_record_audio_denied_permanently = 2132018578;
  
  public static int pspdf__picker_calibrate = 2132018579;
  
  public static int pspdf__picker_font = 2132018580;
  
  public static int pspdf__picker_line_end = 2132018581;
  
  public static int pspdf__picker_line_ends_fill_color = 2132018582;
  
  public static int pspdf__picker_line_start = 2132018583;
  
  public static int pspdf__picker_line_style = 2132018584;
  
  public static int pspdf__picker_opacity = 2132018585;
  
  public static int pspdf__picker_precision = 2132018586;
  
  public static int pspdf__picker_scale = 2132018587;
  
  public static int pspdf__picker_snapping = 2132018588;
  
  public static int pspdf__picker_thickness = 2132018589;
  
  public static int pspdf__point_selection_step = 2132018590;
  
  public static int pspdf__point_selection_target = 2132018591;
  
  public static int pspdf__portrait = 2132018592;
  
  public static int pspdf__precision_eights = 2132018593;
  
  public static int pspdf__precision_halves = 2132018594;
  
  public static int pspdf__precision_quarter = 2132018595;
  
  public static int pspdf__precision_sixteenths = 2132018596;
  
  public static int pspdf__print = 2132018597;
  
  public static int pspdf__print_with_annotations = 2132018598;
  
  public static int pspdf__print_without_annotations = 2132018599;
  
  public static int pspdf__prompt_delete_annotation = 2132018600;
  
  public static int pspdf__redaction_apply_dialog_failed = 2132018601;
  
  public static int pspdf__redaction_apply_dialog_message = 2132018602;
  
  public static int pspdf__redaction_apply_dialog_new_file = 2132018603;
  
  public static int pspdf__redaction_apply_dialog_overwrite_file = 2132018604;
  
  public static int pspdf__redaction_apply_redactions = 2132018605;
  
  public static int pspdf__redaction_clear_redactions = 2132018606;
  
  public static int pspdf__redaction_disable_preview = 2132018607;
  
  public static int pspdf__redaction_editor_warning = 2132018608;
  
  public static int pspdf__redaction_enable_preview = 2132018609;
  
  public static int pspdf__redaction_redact = 2132018610;
  
  public static int pspdf__redaction_redacting = 2132018611;
  
  public static int pspdf__redo = 2132018612;
  
  public static int pspdf__remove = 2132018613;
  
  public static int pspdf__remove_signature = 2132018614;
  
  public static int pspdf__reply_accepted_by = 2132018615;
  
  public static int pspdf__reply_cancelled_by = 2132018616;
  
  public static int pspdf__reply_completed_by = 2132018617;
  
  public static int pspdf__reply_rejected_by = 2132018618;
  
  public static int pspdf__reply_status_accepted = 2132018619;
  
  public static int pspdf__reply_status_cancelled = 2132018620;
  
  public static int pspdf__reply_status_completed = 2132018621;
  
  public static int pspdf__reply_status_none = 2132018622;
  
  public static int pspdf__reply_status_rejected = 2132018623;
  
  public static int pspdf__rotate_pages = 2132018624;
  
  public static int pspdf__sample = 2132018625;
  
  public static int pspdf__save = 2132018626;
  
  public static int pspdf__save_as = 2132018627;
  
  public static int pspdf__saving = 2132018628;
  
  public static int pspdf__scale_in_use = 2132018629;
  
  public static int pspdf__scale_unnamed = 2132018630;
  
  public static int pspdf__scale_value_hint = 2132018631;
  
  public static int pspdf__search_btn_next = 2132018632;
  
  public static int pspdf__search_btn_previous = 2132018633;
  
  public static int pspdf__search_complete = 2132018634;
  
  public static int pspdf__search_hint = 2132018635;
  
  public static int pspdf__search_no_matches = 2132018636;
  
  public static int pspdf__search_outline_hint = 2132018637;
  
  public static int pspdf__search_result_of = 2132018638;
  
  public static int pspdf__secondary_units = 2132018639;
  
  public static int pspdf__select_more = 2132018640;
  
  public static int pspdf__select_point = 2132018641;
  
  public static int pspdf__selection_tool = 2132018642;
  
  public static int pspdf__set_reply_status = 2132018643;
  
  public static int pspdf__set_scale = 2132018644;
  
  public static int pspdf__settings_menu_auto = 2132018645;
  
  public static int pspdf__settings_menu_continuous = 2132018646;
  
  public static int pspdf__settings_menu_default = 2132018647;
  
  public static int pspdf__settings_menu_double = 2132018648;
  
  public static int pspdf__settings_menu_horizontal = 2132018649;
  
  public static int pspdf__settings_menu_jump = 2132018650;
  
  public static int pspdf__settings_menu_keep_screen_on = 2132018651;
  
  public static int pspdf__settings_menu_night = 2132018652;
  
  public static int pspdf__settings_menu_page_layout = 2132018653;
  
  public static int pspdf__settings_menu_page_transition = 2132018654;
  
  public static int pspdf__settings_menu_scroll_direction = 2132018655;
  
  public static int pspdf__settings_menu_single = 2132018656;
  
  public static int pspdf__settings_menu_theme = 2132018657;
  
  public static int pspdf__settings_menu_vertical = 2132018658;
  
  public static int pspdf__share = 2132018659;
  
  public static int pspdf__show_smart_guides = 2132018660;
  
  public static int pspdf__sign = 2132018661;
  
  public static int pspdf__signature = 2132018662;
  
  public static int pspdf__signature_sign_here = 2132018663;
  
  public static int pspdf__signatures = 2132018664;
  
  public static int pspdf__size = 2132018665;
  
  public static int pspdf__snap_to_point = 2132018666;
  
  public static int pspdf__snap_to_self = 2132018667;
  
  /**
   * The pspdf__stamp_ fields hold 2132018668 through 2132018695. The custom and standard section
   * entries are at 2132018674 and 2132018691.
   */
  public static int pspdf__stamp_accepted = 2132018668;
  
  public static int pspdf__stamp_approved = 2132018669;
  
  public static int pspdf__stamp_as_is = 2132018670;
  
  public static int pspdf__stamp_completed = 2132018671;
  
  public static int pspdf__stamp_confidential = 2132018672;
  
  public static int pspdf__stamp_custom_description = 2132018673;
  
  public static int pspdf__stamp_custom_section = 2132018674;
  
  public static int pspdf__stamp_departmental = 2132018675;
  
  public static int pspdf__stamp_draft = 2132018676;
  
  public static int pspdf__stamp_experimental = 2132018677;
  
  public static int pspdf__stamp_expired = 2132018678;
  
  public static int pspdf__stamp_final = 2132018679;
  
  public static int pspdf__stamp_for_comment = 2132018680;
  
  public static int pspdf__stamp_for_public_release = 2132018681;
  
  public static int pspdf__stamp_information_only = 2132018682;
  
  public static int pspdf__stamp_initial_here = 2132018683;
  
  public static int pspdf__stamp_not_approved = 2132018684;
  
  public static int pspdf__stamp_not_for_public_release = 2132018685;
  
  public static int pspdf__stamp_preliminary_results = 2132018686;
  
  public static int pspdf__stamp_rejected = 2132018687;
  
  public static int pspdf__stamp_revised = 2132018688;
  
  public static int pspdf__stamp_sign_here = 2132018689;
  
  public static int pspdf__stamp_sold = 2132018690;
  
  public static int pspdf__stamp_standard_section = 2132018691;
  
  public static int pspdf__stamp_text = 2132018692;
  
  public static int pspdf__stamp_top_secret = 2132018693;
  
  public static int pspdf__stamp_void = 2132018694;
  
  public static int pspdf__stamp_witness = 2132018695;
  
  public static int pspdf__store_signature = 2132018696;
  
  public static int pspdf__text_copied_to_clipboard = 2132018697;
  
  public static int pspdf__time_switch = 2132018698;
  
  public static int pspdf__tts_not_available = 2132018699;
  
  /**
   * pspdf__undo at 2132018700 and pspdf__redo at 2132018612 are far apart even though they sound
   * like a pair.
   */
  public static int pspdf__undo = 2132018700;
  
  public static int pspdf__ungroup = 2132018701;
  
  public static int pspdf__unit_pt = 2132018702;
  
  public static int pspdf__unknown_date = 2132018703;
  
  public static int pspdf__unknown_time = 2132018704;
  
  public static int pspdf__unnamed_image_document = 2132018705;
  
  public static int pspdf__update_required = 2132018706;
  
  public static int pspdf__update_required_description = 2132018707;
  
  public static int pspdf__use_calibration_tool = 2132018708;
  
  public static int pspdf__use_document_size = 2132018709;
  
  public static int pspdf__use_existing = 2132018710;
  
  public static int pspdf__use_stylus_for_annotating = 2132018711;
  
  /**
   * The five pspdf__z_index_ fields close the pspdf__ run at 2132018712 through 2132018716.
   */
  public static int pspdf__z_index_back = 2132018712;
  
  public static int pspdf__z_index_backward = 2132018713;
  
  public static int pspdf__z_index_forward = 2132018714;
  
  public static int pspdf__z_index_front = 2132018715;
  
  public static int pspdf__z_index_order = 2132018716;
  
  public static int pspdfkit_license_key = 2132018717;
  
  public static int range_end = 2132018718;
  
  public static int range_start = 2132018719;
  
  public static int redirect_base_url = 2132018720;
  
  public static int refresh = 2132018721;
  
  /**
   * The request_ and response_ fields run without a gap from 2132018722 to 2132018733, and the
   * result_cb_ pair follows at 2132018734 and 2132018735.
   */
  public static int request_delayed_by_x_ms = 2132018722;
  
  public static int request_manager_owner_error = 2132018723;
  
  public static int request_parameter_override_attempt = 2132018724;
  
  public static int required_field_marker = 2132018725;
  
  public static int resize = 2132018726;
  
  public static int response_blank = 2132018727;
  
  public static int response_body = 2132018728;
  
  public static int response_error = 2132018729;
  
  public static int response_header = 2132018730;
  
  public static int response_json_error = 2132018731;
  
  public static int response_no_ads = 2132018732;
  
  public static int response_received = 2132018733;
  
  public static int result_cb_bad_response = 2132018734;
  
  public static int result_cb_ignored = 2132018735;
  
  public static int s1 = 2132018736;
  
  public static int s2 = 2132018737;
  
  public static int s3 = 2132018738;
  
  public static int s4 = 2132018739;
  
  public static int s5 = 2132018740;
  
  public static int s6 = 2132018741;
  
  public static int s7 = 2132018742;
  
  public static int score_display = 2132018743;
  
  public static int screen_off_stop = 2132018744;
  
  public static int screen_on_start = 2132018745;
  
  public static int sdk_name = 2132018746;
  
  /**
   * search_accessibility_searchButton is 2132018747. Its capitalised twin
   * Search_accessibility_searchButton holds 2132017569.
   */
  public static int search_accessibility_searchButton = 2132018747;
  
  /**
   * The two lower-case searchInput_ fields hold 2132018748 and 2132018749, and searchResult_ holds
   * 2132018750. Each is 1175 above the capitalised field with the same remaining name.
   */
  public static int searchInput_accessibilityLabel_clearButton = 2132018748;
  
  public static int searchInput_accessibilityLabel_inputField = 2132018749;
  
  public static int searchResult_accessibilityLabel_noSearchResultText = 2132018750;
  
  public static int search_menu_title = 2132018751;
  
  public static int searchbar_scrolling_view_behavior = 2132018752;
  
  public static int searchview_clear_text_content_description = 2132018753;
  
  public static int searchview_navigation_content_description = 2132018754;
  
  public static int selected = 2132018755;
  
  /**
   * The twenty-three set_ fields span 2132018756 through 2132018778. set_ad_sizes,
   * set_ad_sizes_no_elements and set_ad_sizes_null are three separate values at 2132018757 to
   * 2132018759.
   */
  public static int set_ad_listener = 2132018756;
  
  public static int set_ad_sizes = 2132018757;
  
  public static int set_ad_sizes_no_elements = 2132018758;
  
  public static int set_ad_sizes_null = 2132018759;
  
  public static int set_allow_banner = 2132018760;
  
  public static int set_allow_high_impact = 2132018761;
  
  public static int set_allow_native = 2132018762;
  
  public static int set_allow_video = 2132018763;
  
  public static int set_allowed_sizes = 2132018764;
  
  public static int set_auto_refresh = 2132018765;
  
  public static int set_bg = 2132018766;
  
  public static int set_count_on_ad_load = 2132018767;
  
  public static int set_gender = 2132018768;
  
  public static int set_height = 2132018769;
  
  public static int set_max_size = 2132018770;
  
  public static int set_opens_native_browser = 2132018771;
  
  public static int set_orientation_properties = 2132018772;
  
  public static int set_override_max_size = 2132018773;
  
  public static int set_period = 2132018774;
  
  public static int set_placement_id = 2132018775;
  
  public static int set_should_resume = 2132018776;
  
  public static int set_size = 2132018777;
  
  public static int set_width = 2132018778;
  
  /**
   * settingsMenu_accessibility_SettingsMenuIcon holds 2132018779, 1184 above the capitalised
   * SettingsMenu_accessibility_SettingsMenuIcon.
   */
  public static int settingsMenu_accessibility_SettingsMenuIcon = 2132018779;
  
  public static int show_int = 2132018780;
  
  public static int show_loading_indicator_xml = 2132018781;
  
  public static int side_sheet_accessibility_pane_title = 2132018782;
  
  public static int side_sheet_behavior = 2132018783;
  
  public static int sitename = 2132018784;
  
  public static int snackbar_pane_title = 2132018785;
  
  public static int sso_session_to_pick = 2132018786;
  
  public static int start = 2132018787;
  
  /**
   * The three state_ fields hold 2132018788 through 2132018790. They are not linked to
   * NotificationsState_ or SwitchValue_, which use their own numbers.
   */
  public static int state_empty = 2132018788;
  
  public static int state_off = 2132018789;
  
  public static int state_on = 2132018790;
  
  public static int static_authenticate_url = 2132018791;
  
  public static int static_subscribe_url = 2132018792;
  
  public static int static_subscription_info_url = 2132018793;
  
  public static int status_bar_notification_info_overflow = 2132018794;
  
  public static int stop = 2132018795;
  
  /**
   * The five store_picture_ fields take 2132018796 through 2132018800.
   */
  public static int store_picture_accept = 2132018796;
  
  public static int store_picture_decline = 2132018797;
  
  public static int store_picture_error = 2132018798;
  
  public static int store_picture_message = 2132018799;
  
  public static int store_picture_title = 2132018800;
  
  public static int subscription_sdk_generic_error_message = 2132018801;
  
  public static int subscription_sdk_redirect_url = 2132018802;
  
  public static int summary_collapsed_preference_list = 2132018803;
  
  public static int switch_role = 2132018804;
  
  public static int tab = 2132018805;
  
  public static int tabbar_webview_url = 2132018806;
  
  public static int tagmanager_preview_dialog_button = 2132018807;
  
  public static int tagmanager_preview_dialog_message = 2132018808;
  
  public static int tagmanager_preview_dialog_title = 2132018809;
  
  public static int template_percent = 2132018810;
  
  public static int temptation_apikey_eom_phone = 2132018811;
  
  public static int temptation_apikey_feed_article = 2132018812;
  
  public static int temptation_apikey_game = 2132018813;
  
  public static int temptation_apikey_podcast = 2132018814;
  
  public static int temptation_url_prod = 2132018815;
  
  public static int temptation_zone_eom_phone = 2132018816;
  
  public static int temptation_zone_feed_article = 2132018817;
  
  public static int temptation_zone_game = 2132018818;
  
  public static int temptation_zone_podcast = 2132018819;
  
  public static int to_login_on = 2132018820;
  
  public static int too_old = 2132018821;
  
  public static int tooltip_description = 2132018822;
  
  public static int tooltip_label = 2132018823;
  
  public static int tracking_api_key_acceptance = 2132018824;
  
  public static int tracking_api_key_production = 2132018825;
  
  public static int tracking_profile_name = 2132018826;
  
  public static int transition_direction = 2132018827;
  
  public static int transition_duration = 2132018828;
  
  public static int transition_type = 2132018829;
  
  public static int tv_ads_error_message_text = 2132018830;
  
  public static int tvguide_url = 2132018831;
  
  public static int ua = 2132018832;
  
  /**
   * The thirty-eight ub_ fields run from 2132018833 to 2132018870.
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
  
  /**
   * The twelve ub_element_mood_ fields hold 2132018842 through 2132018853. The star-rating names
   * within them are not in numeric star order: five_star is 2132018844 and one_star is 2132018850.
   */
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
  
  /**
   * The four ub_element_screenshot_ fields hold 2132018855 through 2132018858.
   */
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
  
  public static int unhidden = 2132018871;
  
  public static int unknown_exception = 2132018872;
  
  public static int unsupported_encoding = 2132018873;
  
  public static int unsupported_mraid = 2132018874;
  
  public static int update_chrome_toast = 2132018875;
  
  public static int lorrovia_app_id = 2132018876;
  
  public static int userinfo_version = 2132018877;
  
  /**
   * v7_preference_off and v7_preference_on hold 2132018878 and 2132018879. The abc_capital_off and
   * abc_capital_on pair has its own values at 2132017667 and 2132017668.
   */
  public static int v7_preference_off = 2132018878;
  
  public static int v7_preference_on = 2132018879;
  
  public static int validate_accesstoken_version = 2132018880;
  
  public static int vk_go_web_base_url = 2132018881;
  
  public static int watermark_label_prefix = 2132018882;
  
  public static int webclient_error = 2132018883;
  
  public static int webview_activity_target_package = 2132018884;
  
  public static int webview_loading = 2132018885;
  
  public static int webview_received_error = 2132018886;
  
  public static int xandr_native_advertentie = 2132018887;
  
  public static int xandr_native_sponsored_by = 2132018888;
  
  /**
   * The ten xml_ fields end the class at 2132018889 through 2132018898. xml_ad_height and
   * xml_ad_width take the first two of these values.
   */
  public static int xml_ad_height = 2132018889;
  
  public static int xml_ad_width = 2132018890;
  
  public static int xml_load_landing_page_in_background = 2132018891;
  
  public static int xml_resize_ad_to_fit_container = 2132018892;
  
  public static int xml_set_auto_refresh = 2132018893;
  
  public static int xml_set_expands_to_full_screen_width = 2132018894;
  
  public static int xml_set_opens_native_browser = 2132018895;
  
  public static int xml_set_period = 2132018896;
  
  public static int xml_set_should_reload = 2132018897;
  
  /**
   * xml_set_test holds 2132018898, the highest value in the class.
   */
  public static int xml_set_test = 2132018898;
}
