package com.elvavio;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int biaoqian_black=0x7f040000;
        public static final int biaoqian_vol=0x7f040001;
        public static final int biaoqian_vol_download=0x7f040002;
        public static final int biaoqian_vol_null=0x7f040003;
        public static final int biaoqian_zd=0x7f040004;
        public static final int bq_enter=0x7f040005;
        public static final int bq_exit=0x7f040006;
        public static final int dialog_enter=0x7f040007;
        public static final int dialog_exit=0x7f040008;
        public static final int left_in=0x7f040009;
        public static final int left_out=0x7f04000a;
        public static final int list_layout_controller=0x7f04000b;
        public static final int list_layut_alpha=0x7f04000c;
        public static final int poppz_enter=0x7f04000d;
        public static final int poppz_exit=0x7f04000e;
        public static final int pushsun_progress=0x7f04000f;
        public static final int reglogin_enter=0x7f040010;
        public static final int reglogin_exit=0x7f040011;
        public static final int rorate=0x7f040012;
        public static final int slide_in_from_bottom=0x7f040013;
        public static final int slide_in_from_top=0x7f040014;
        public static final int slide_out_to_bottom=0x7f040015;
        public static final int slide_out_to_top=0x7f040016;
    }
    public static final class array {
        public static final int gplus_colors=0x7f070000;
        public static final int mins=0x7f070002;
        public static final int sex=0x7f070001;
    }
    public static final class attr {
        public static final int actions_layout=0x7f010036;
        public static final int actions_spacing=0x7f010035;
        public static final int activeColor=0x7f010010;
        public static final int activeType=0x7f010016;
        public static final int adapterViewBackground=0x7f01007b;
        public static final int behindFadeDegree=0x7f010047;
        public static final int behindFadeEnabled=0x7f010046;
        public static final int behindOffset=0x7f010040;
        public static final int behindScrollScale=0x7f010042;
        public static final int behindWidth=0x7f010041;
        public static final int buttonBackgroundColorFocused=0x7f0100a0;
        public static final int buttonBackgroundColorNormal=0x7f01009e;
        public static final int buttonBackgroundColorPressed=0x7f01009f;
        public static final int buttonSeparatorColor=0x7f01009d;
        public static final int buttonTextColor=0x7f01009c;
        public static final int centered=0x7f010013;
        public static final int color=0x7f01002b;
        public static final int content_layout=0x7f010037;
        public static final int dialogBackground=0x7f010098;
        public static final int end_angle=0x7f010028;
        public static final int fadeOut=0x7f010014;
        public static final int fade_max_value=0x7f01003a;
        public static final int fade_type=0x7f010032;
        public static final int fillColor=0x7f01001f;
        public static final int fling_duration=0x7f01003b;
        public static final int headerBackground=0x7f01007c;
        public static final int headerTextColor=0x7f01007d;
        public static final int hlv_absHListViewStyle=0x7f010080;
        public static final int hlv_childDivider=0x7f01008d;
        public static final int hlv_childIndicator=0x7f01008f;
        public static final int hlv_childIndicatorGravity=0x7f01008c;
        public static final int hlv_childIndicatorPaddingLeft=0x7f010092;
        public static final int hlv_childIndicatorPaddingTop=0x7f010093;
        public static final int hlv_dividerWidth=0x7f010083;
        public static final int hlv_expandableListViewStyle=0x7f010082;
        public static final int hlv_footerDividersEnabled=0x7f010085;
        public static final int hlv_groupIndicator=0x7f01008e;
        public static final int hlv_headerDividersEnabled=0x7f010084;
        public static final int hlv_indicatorGravity=0x7f01008b;
        public static final int hlv_indicatorPaddingLeft=0x7f010090;
        public static final int hlv_indicatorPaddingTop=0x7f010091;
        public static final int hlv_listPreferredItemWidth=0x7f010081;
        public static final int hlv_listViewStyle=0x7f01007f;
        public static final int hlv_measureWithChild=0x7f010088;
        public static final int hlv_overScrollFooter=0x7f010087;
        public static final int hlv_overScrollHeader=0x7f010086;
        public static final int hlv_stackFromRight=0x7f010089;
        public static final int hlv_transcriptMode=0x7f01008a;
        public static final int im_max=0x7f01005d;
        public static final int im_roundColor=0x7f010058;
        public static final int im_roundProgressColor=0x7f010059;
        public static final int im_roundWidth=0x7f01005a;
        public static final int im_textColor=0x7f01005b;
        public static final int im_textSize=0x7f01005c;
        public static final int inactiveColor=0x7f010011;
        public static final int inactiveType=0x7f010015;
        public static final int init_position=0x7f01002a;
        public static final int listItemColorFocused=0x7f0100a2;
        public static final int listItemColorNormal=0x7f0100a1;
        public static final int listItemColorPressed=0x7f0100a3;
        public static final int listItemSeparatorColor=0x7f0100a4;
        public static final int listview_item_refresh_animation=0x7f010094;
        public static final int max=0x7f010025;
        public static final int messageTextColor=0x7f01009b;
        public static final int mode=0x7f01003d;
        public static final int mode1=0x7f01007e;
        public static final int pageColor=0x7f010020;
        public static final int pointer_color=0x7f01002e;
        public static final int pointer_halo_color=0x7f01002f;
        public static final int pointer_size=0x7f010024;
        public static final int pstsDividerColor=0x7f01004f;
        public static final int pstsDividerPadding=0x7f010052;
        public static final int pstsIndicatorColor=0x7f01004d;
        public static final int pstsIndicatorHeight=0x7f010050;
        public static final int pstsScrollOffset=0x7f010054;
        public static final int pstsShouldExpand=0x7f010056;
        public static final int pstsTabBackground=0x7f010055;
        public static final int pstsTabPaddingLeftRight=0x7f010053;
        public static final int pstsTextAllCaps=0x7f010057;
        public static final int pstsUnderlineColor=0x7f01004e;
        public static final int pstsUnderlineHeight=0x7f010051;
        public static final int ptrAdapterViewBackground=0x7f010070;
        public static final int ptrAnimationStyle=0x7f01006c;
        public static final int ptrDrawable=0x7f010066;
        public static final int ptrDrawableBottom=0x7f010072;
        public static final int ptrDrawableEnd=0x7f010068;
        public static final int ptrDrawableStart=0x7f010067;
        public static final int ptrDrawableTop=0x7f010071;
        public static final int ptrHeaderBackground=0x7f010061;
        public static final int ptrHeaderSubTextColor=0x7f010063;
        public static final int ptrHeaderTextAppearance=0x7f01006a;
        public static final int ptrHeaderTextColor=0x7f010062;
        public static final int ptrListViewExtrasEnabled=0x7f01006e;
        public static final int ptrMode=0x7f010064;
        public static final int ptrOverScroll=0x7f010069;
        public static final int ptrRefreshableViewBackground=0x7f010060;
        public static final int ptrRotateDrawableWhilePulling=0x7f01006f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01006d;
        public static final int ptrShowIndicator=0x7f010065;
        public static final int ptrSubHeaderTextAppearance=0x7f01006b;
        public static final int radius=0x7f010012;
        public static final int right_width=0x7f01004c;
        public static final int roundHeight=0x7f01004b;
        public static final int roundWidth=0x7f01004a;
        public static final int sdlDialogStyle=0x7f010095;
        public static final int sdlMessageTextStyle=0x7f010097;
        public static final int sdlTitleTextStyle=0x7f010096;
        public static final int selectorDrawable=0x7f010049;
        public static final int selectorEnabled=0x7f010048;
        public static final int shadowDrawable=0x7f010044;
        public static final int shadowWidth=0x7f010045;
        public static final int shadow_drawable=0x7f010038;
        public static final int shadow_width=0x7f010039;
        public static final int show_text=0x7f010026;
        public static final int snap=0x7f010021;
        public static final int spacing=0x7f010034;
        public static final int spacing_type=0x7f010031;
        public static final int spbStyle=0x7f010000;
        public static final int spb_background=0x7f01000d;
        public static final int spb_color=0x7f010001;
        public static final int spb_colors=0x7f01000b;
        public static final int spb_generate_background_with_colors=0x7f01000e;
        public static final int spb_gradients=0x7f01000f;
        public static final int spb_interpolator=0x7f010008;
        public static final int spb_mirror_mode=0x7f01000a;
        public static final int spb_progressiveStart_activated=0x7f01000c;
        public static final int spb_progressiveStart_speed=0x7f010006;
        public static final int spb_progressiveStop_speed=0x7f010007;
        public static final int spb_reversed=0x7f010009;
        public static final int spb_sections_count=0x7f010004;
        public static final int spb_speed=0x7f010005;
        public static final int spb_stroke_separator_length=0x7f010003;
        public static final int spb_stroke_width=0x7f010002;
        public static final int start_angle=0x7f010027;
        public static final int strokeColor=0x7f010022;
        public static final int strokeWidth=0x7f01001d;
        public static final int style=0x7f01005f;
        public static final int swiping_edge_width=0x7f01003c;
        public static final int swiping_type=0x7f010033;
        public static final int textIsDisplayable=0x7f01005e;
        public static final int text_color=0x7f010030;
        public static final int text_size=0x7f010029;
        public static final int titleSeparatorColor=0x7f01009a;
        public static final int titleTextColor=0x7f010099;
        public static final int touchModeAbove=0x7f010043;
        public static final int uimax=0x7f010078;
        public static final int uiroundColor=0x7f010073;
        public static final int uiroundProgressColor=0x7f010074;
        public static final int uiroundWidth=0x7f010075;
        public static final int uistyle=0x7f01007a;
        public static final int uitextColor=0x7f010076;
        public static final int uitextIsDisplayable=0x7f010079;
        public static final int uitextSize=0x7f010077;
        public static final int unselectedColor=0x7f01001e;
        public static final int viewAbove=0x7f01003e;
        public static final int viewBehind=0x7f01003f;
        public static final int vpiCirclePageIndicatorStyle=0x7f010017;
        public static final int vpiIconPageIndicatorStyle=0x7f010018;
        public static final int vpiLinePageIndicatorStyle=0x7f010019;
        public static final int vpiTabPageIndicatorStyle=0x7f01001b;
        public static final int vpiTitlePageIndicatorStyle=0x7f01001a;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f01001c;
        public static final int wheel_active_color=0x7f01002c;
        public static final int wheel_size=0x7f010023;
        public static final int wheel_unactive_color=0x7f01002d;
    }
    public static final class bool {
        public static final int spb_default_mirror_mode=0x7f0b0001;
        public static final int spb_default_progressiveStart_activated=0x7f0b0002;
        public static final int spb_default_reversed=0x7f0b0000;
    }
    public static final class color {
        public static final int background=0x7f06001a;
        public static final int background_color=0x7f060000;
        public static final int background_dark=0x7f060026;
        public static final int background_menu_so=0x7f060027;
        public static final int background_menu_so_bg=0x7f060028;
        public static final int bge7e7e7=0x7f060007;
        public static final int black=0x7f060006;
        public static final int bottom_bk_bolor=0x7f06000f;
        public static final int bottom_bk_line=0x7f060010;
        public static final int comment_btn_font=0x7f060044;
        public static final int dialog_button_bg_textzdy=0x7f06001c;
        public static final int dialog_button_focused=0x7f060018;
        public static final int dialog_button_focused_dark=0x7f060024;
        public static final int dialog_button_normal=0x7f060016;
        public static final int dialog_button_normal_dark=0x7f060022;
        public static final int dialog_button_pressed=0x7f060017;
        public static final int dialog_button_pressed_dark=0x7f060023;
        public static final int dialog_button_separator=0x7f060019;
        public static final int dialog_button_separator_dark=0x7f060025;
        public static final int dialog_button_separatorzdy=0x7f06001d;
        public static final int dialog_button_text=0x7f060015;
        public static final int dialog_button_text_dark=0x7f060021;
        public static final int dialog_button_textzdy=0x7f06001b;
        public static final int dialog_message_text=0x7f060012;
        public static final int dialog_message_text_dark=0x7f06001e;
        public static final int dialog_title_separator=0x7f060014;
        public static final int dialog_title_separator_dark=0x7f060020;
        public static final int dialog_title_text=0x7f060013;
        public static final int dialog_title_text_dark=0x7f06001f;
        public static final int gplus_color_1=0x7f060029;
        public static final int gplus_color_2=0x7f06002a;
        public static final int gplus_color_3=0x7f06002b;
        public static final int gplus_color_4=0x7f06002c;
        public static final int home_text_color=0x7f060011;
        public static final int logo_edittext_background=0x7f06000e;
        public static final int logo_home_color=0x7f060008;
        public static final int sdl_bright_foreground_disabled_holo_dark=0x7f060042;
        public static final int sdl_bright_foreground_disabled_holo_light=0x7f060043;
        public static final int sdl_bright_foreground_holo_dark=0x7f060040;
        public static final int sdl_bright_foreground_holo_light=0x7f060041;
        public static final int sdl_button_focused_dark=0x7f060034;
        public static final int sdl_button_focused_light=0x7f06003d;
        public static final int sdl_button_normal_dark=0x7f060032;
        public static final int sdl_button_normal_light=0x7f06003b;
        public static final int sdl_button_pressed_dark=0x7f060033;
        public static final int sdl_button_pressed_light=0x7f06003c;
        public static final int sdl_button_separator_dark=0x7f060035;
        public static final int sdl_button_separator_light=0x7f06003e;
        public static final int sdl_button_text_dark=0x7f060031;
        public static final int sdl_button_text_light=0x7f06003a;
        public static final int sdl_list_item_separator_dark=0x7f060036;
        public static final int sdl_list_item_separator_light=0x7f06003f;
        public static final int sdl_message_text_dark=0x7f06002e;
        public static final int sdl_message_text_light=0x7f060037;
        public static final int sdl_primary_text_holo_dark=0x7f060045;
        public static final int sdl_primary_text_holo_light=0x7f060046;
        public static final int sdl_title_separator_dark=0x7f060030;
        public static final int sdl_title_separator_light=0x7f060039;
        public static final int sdl_title_text_dark=0x7f06002f;
        public static final int sdl_title_text_light=0x7f060038;
        public static final int spb_default_color=0x7f06002d;
        public static final int step3_gpu_text=0x7f06000b;
        public static final int step3_gpu_text_bk=0x7f06000a;
        public static final int step3_ll_color=0x7f060009;
        public static final int title_color=0x7f06000c;
        public static final int title_right_color=0x7f06000d;
        public static final int transparent=0x7f060001;
        public static final int transparent_background=0x7f060002;
        public static final int transparent_bq_text_item=0x7f060003;
        public static final int transparent_listview=0x7f060004;
        public static final int white=0x7f060005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f08000b;
        public static final int activity_vertical_margin=0x7f08000c;
        public static final int circle_admin_check_indicator_height=0x7f080020;
        public static final int circle_invite_img_width=0x7f08001e;
        public static final int circle_invite_nickname_width=0x7f08001f;
        public static final int circle_top_to_bar=0x7f08001d;
        public static final int common_images_height=0x7f080018;
        public static final int cricle_list_item_divider_height=0x7f080003;
        public static final int cricle_list_item_top_height=0x7f080002;
        public static final int cricle_list_pic_height=0x7f080001;
        public static final int cricle_list_pics_height=0x7f080000;
        public static final int foucus_noimg_height=0x7f080017;
        public static final int fragment_rss_marked_height=0x7f080015;
        public static final int grid_1=0x7f080021;
        public static final int grid_10=0x7f08002a;
        public static final int grid_11=0x7f08002b;
        public static final int grid_12=0x7f08002c;
        public static final int grid_13=0x7f08002d;
        public static final int grid_14=0x7f08002e;
        public static final int grid_15=0x7f08002f;
        public static final int grid_16=0x7f080030;
        public static final int grid_17=0x7f080031;
        public static final int grid_18=0x7f080032;
        public static final int grid_2=0x7f080022;
        public static final int grid_20=0x7f080033;
        public static final int grid_26=0x7f080034;
        public static final int grid_27=0x7f080035;
        public static final int grid_28=0x7f080036;
        public static final int grid_3=0x7f080023;
        public static final int grid_4=0x7f080024;
        public static final int grid_43=0x7f080037;
        public static final int grid_44=0x7f080038;
        public static final int grid_45=0x7f080039;
        public static final int grid_46=0x7f08003a;
        public static final int grid_5=0x7f080025;
        public static final int grid_55=0x7f08003b;
        public static final int grid_57=0x7f08003c;
        public static final int grid_58=0x7f08003d;
        public static final int grid_6=0x7f080026;
        public static final int grid_7=0x7f080027;
        public static final int grid_8=0x7f080028;
        public static final int grid_9=0x7f080029;
        public static final int grid_90=0x7f08003e;
        public static final int header_footer_left_right_padding=0x7f080009;
        public static final int header_footer_top_bottom_padding=0x7f08000a;
        public static final int home_activity_item_pic_h=0x7f08000d;
        public static final int home_step3_h=0x7f08000e;
        public static final int home_step3_ll_width=0x7f080010;
        public static final int home_step3_width=0x7f08000f;
        public static final int im_alphasidebar_text=0x7f08001b;
        public static final int indicator_corner_radius=0x7f080007;
        public static final int indicator_internal_padding=0x7f080008;
        public static final int indicator_right_padding=0x7f080006;
        public static final int maxwidth=0x7f08001c;
        public static final int plaza_home_header=0x7f080016;
        public static final int primsg_tip_circle=0x7f080014;
        public static final int recommend_pics_height=0x7f080019;
        public static final int self_image_height=0x7f08001a;
        public static final int spb_default_stroke_separator_length=0x7f080004;
        public static final int spb_default_stroke_width=0x7f080005;
        public static final int tip_circle=0x7f080013;
        public static final int title_h=0x7f080011;
        public static final int title_right_text_size=0x7f080012;
    }
    public static final class drawable {
        public static final int amaro=0x7f020000;
        public static final int amaromap=0x7f020001;
        public static final int arrow=0x7f020002;
        public static final int back_temp=0x7f020003;
        public static final int background_img=0x7f0201a2;
        public static final int barcolor=0x7f020004;
        public static final int blackboard1024=0x7f020005;
        public static final int bq_backgroud=0x7f020006;
        public static final int bq_backgroud_left=0x7f020007;
        public static final int bq_close=0x7f020008;
        public static final int bq_icon=0x7f020009;
        public static final int bq_recordend=0x7f02000a;
        public static final int bq_reocrdstart=0x7f02000b;
        public static final int bq_search_text=0x7f02000c;
        public static final int bq_text_pop=0x7f02000d;
        public static final int bq_video_l1=0x7f02000e;
        public static final int bq_video_l2=0x7f02000f;
        public static final int bq_video_l3=0x7f020010;
        public static final int bq_video_l4=0x7f020011;
        public static final int bq_video_l5=0x7f020012;
        public static final int bq_video_pop=0x7f020013;
        public static final int bq_video_r1=0x7f020014;
        public static final int bq_video_r2=0x7f020015;
        public static final int bq_video_r3=0x7f020016;
        public static final int bq_video_r4=0x7f020017;
        public static final int bq_video_r5=0x7f020018;
        public static final int bq_volume1=0x7f020019;
        public static final int bq_volume2=0x7f02001a;
        public static final int bq_volume3=0x7f02001b;
        public static final int bq_zd=0x7f02001c;
        public static final int brannan=0x7f02001d;
        public static final int brannanblowout=0x7f02001e;
        public static final int brannancontrast=0x7f02001f;
        public static final int brannanluma=0x7f020020;
        public static final int brannanprocess=0x7f020021;
        public static final int brannanscreen=0x7f020022;
        public static final int btn_corner_view=0x7f020023;
        public static final int btn_pushsun=0x7f020024;
        public static final int btn_pushsun_dangdang=0x7f020025;
        public static final int btn_redeem_point=0x7f020026;
        public static final int circleimage=0x7f020027;
        public static final int comment_top_backround=0x7f020028;
        public static final int content_btn_send=0x7f020029;
        public static final int content_pl_et=0x7f02002a;
        public static final int control_close=0x7f02002b;
        public static final int control_open=0x7f02002c;
        public static final int defalut_touxiang=0x7f02002d;
        public static final int defalut_touxiang_circle=0x7f02002e;
        public static final int default_head=0x7f02002f;
        public static final int default_photo=0x7f020030;
        public static final int default_ptr_flip=0x7f020031;
        public static final int default_ptr_rotate=0x7f020032;
        public static final int dialog_tanchuang_bg=0x7f020033;
        public static final int earlybird=0x7f020034;
        public static final int earlybirdblowout=0x7f020035;
        public static final int earlybirdcurves=0x7f020036;
        public static final int earlybirdmap=0x7f020037;
        public static final int earlybirdoverlaymap_new=0x7f020038;
        public static final int edgeburn=0x7f020039;
        public static final int edittext_background_dangdang=0x7f02003a;
        public static final int empty=0x7f02003b;
        public static final int et_content_pl_bg=0x7f02003c;
        public static final int et_guangbiao=0x7f02003d;
        public static final int filled_circle=0x7f02003e;
        public static final int filled_circle_msg=0x7f02003f;
        public static final int first2=0x7f020040;
        public static final int first3=0x7f020041;
        public static final int first3_btn=0x7f020042;
        public static final int flash=0x7f020043;
        public static final int follow=0x7f020044;
        public static final int followed=0x7f020045;
        public static final int frist1=0x7f020046;
        public static final int frist2bk=0x7f020047;
        public static final int guanzhu_da=0x7f020048;
        public static final int headbackground=0x7f020049;
        public static final int hefe=0x7f02004a;
        public static final int hefegradientmap=0x7f02004b;
        public static final int hefemap=0x7f02004c;
        public static final int hefemetal=0x7f02004d;
        public static final int hefesoftlight=0x7f02004e;
        public static final int home_activity_item_background=0x7f02004f;
        public static final int home_bottom_bk=0x7f020050;
        public static final int home_btn_bg=0x7f020051;
        public static final int home_btn_gohome_dangdang=0x7f020052;
        public static final int home_btn_no_primsg_dangdang=0x7f020053;
        public static final int home_btn_ren_dangdang=0x7f020054;
        public static final int home_btn_search_dangdang=0x7f020055;
        public static final int home_defalut=0x7f020056;
        public static final int home_delete=0x7f020057;
        public static final int home_delete_dangdang=0x7f020058;
        public static final int home_item_diantip=0x7f020059;
        public static final int home_item_dianz=0x7f02005a;
        public static final int home_item_dianzguo=0x7f02005b;
        public static final int home_item_pl=0x7f02005c;
        public static final int home_item_primsg=0x7f02005d;
        public static final int home_item_radius_green=0x7f02005e;
        public static final int home_item_radius_withe=0x7f02005f;
        public static final int home_photo_dangdang=0x7f020060;
        public static final int home_share_qzone=0x7f020061;
        public static final int home_share_qzone_click=0x7f020062;
        public static final int home_share_qzone_dangdang_1=0x7f020063;
        public static final int home_share_qzone_dangdang_2=0x7f020064;
        public static final int home_share_sina=0x7f020065;
        public static final int home_share_sina_click=0x7f020066;
        public static final int home_share_sina_dangdang_1=0x7f020067;
        public static final int home_share_sina_dangdang_2=0x7f020068;
        public static final int home_share_wx=0x7f020069;
        public static final int home_share_wx_click=0x7f02006a;
        public static final int home_share_wx_dangdang_1=0x7f02006b;
        public static final int home_share_wx_dangdang_2=0x7f02006c;
        public static final int home_time=0x7f02006d;
        public static final int home_title_1_dangdang=0x7f02006e;
        public static final int home_title_2_dangdang=0x7f02006f;
        public static final int home_title_background=0x7f020070;
        public static final int home_title_dangdang=0x7f020071;
        public static final int homeactivity_item_dianzan_dangdang=0x7f020072;
        public static final int homeactivity_title_text_w_dangdang=0x7f020073;
        public static final int homebottombg=0x7f020074;
        public static final int homeitem_read_num=0x7f020075;
        public static final int homeitem_read_num_text=0x7f020076;
        public static final int hudson_background=0x7f020077;
        public static final int hudson_map=0x7f020078;
        public static final int hudsonbackground=0x7f020079;
        public static final int hudsonmap=0x7f02007a;
        public static final int hunson=0x7f02007b;
        public static final int ib_menu_enable=0x7f02007c;
        public static final int ic_launcher=0x7f02007d;
        public static final int ic_sina_icon=0x7f02007e;
        public static final int icon_content_userface=0x7f02007f;
        public static final int im_home_touxing=0x7f020080;
        public static final int im_left_text=0x7f020081;
        public static final int im_left_text_bg=0x7f020082;
        public static final int im_left_text_bg_click=0x7f020083;
        public static final int im_right_text_bg=0x7f020084;
        public static final int image_bk=0x7f020085;
        public static final int imageloader_default_fail=0x7f020086;
        public static final int imageloader_default_logo=0x7f020087;
        public static final int img_btn_home=0x7f020088;
        public static final int img_btn_home_dangdang=0x7f020089;
        public static final int img_btn_home_n=0x7f02008a;
        public static final int img_btn_home_n_dangdang=0x7f02008b;
        public static final int img_btn_message=0x7f02008c;
        public static final int img_btn_message_dangdang=0x7f02008d;
        public static final int img_btn_message_n=0x7f02008e;
        public static final int img_btn_message_n_dangdang=0x7f02008f;
        public static final int img_btn_reno=0x7f020090;
        public static final int img_btn_reno_dangdang=0x7f020091;
        public static final int img_btn_reno_n=0x7f020092;
        public static final int img_btn_reno_n_dangdang=0x7f020093;
        public static final int img_btn_search_n=0x7f020094;
        public static final int img_btn_search_n_dangdang=0x7f020095;
        public static final int img_btn_serach=0x7f020096;
        public static final int img_btn_serach_dangdang=0x7f020097;
        public static final int indicator_arrow=0x7f020098;
        public static final int indicator_bg_bottom=0x7f020099;
        public static final int indicator_bg_top=0x7f02009a;
        public static final int inkwell=0x7f02009b;
        public static final int inkwellmap=0x7f02009c;
        public static final int item_home_jl=0x7f02009d;
        public static final int item_home_pinglun=0x7f02009e;
        public static final int item_home_sex_m=0x7f02009f;
        public static final int item_home_sex_no=0x7f0200a0;
        public static final int item_home_sex_w=0x7f0200a1;
        public static final int item_home_sixin=0x7f0200a2;
        public static final int item_tongta=0x7f0200a3;
        public static final int kelvinmap=0x7f0200a4;
        public static final int login_btn=0x7f0200a5;
        public static final int login_btn_dangdang=0x7f0200a6;
        public static final int login_btn_dangdang_reg=0x7f0200a7;
        public static final int loginstep_edittext_but_dangdang=0x7f0200a8;
        public static final int loginstep_edittext_dangdang=0x7f0200a9;
        public static final int logo_top_dangdang=0x7f0200aa;
        public static final int lomomap_new=0x7f0200ab;
        public static final int lookup_amatorka_02=0x7f0200ac;
        public static final int lordkelvin=0x7f0200ad;
        public static final int man=0x7f0200ae;
        public static final int mimi_progress_rotate=0x7f0200af;
        public static final int more=0x7f0200b0;
        public static final int more_right=0x7f0200b1;
        public static final int mysun_back=0x7f0200b2;
        public static final int mysun_bianji=0x7f0200b3;
        public static final int mysun_guanzhu=0x7f0200b4;
        public static final int mysun_right=0x7f0200b5;
        public static final int mysun_set=0x7f0200b6;
        public static final int mysun_set_new=0x7f0200b7;
        public static final int mysun_time=0x7f0200b8;
        public static final int mysun_touxiang=0x7f0200b9;
        public static final int mysunhome_item_pl=0x7f0200ba;
        public static final int mysunhome_item_zan=0x7f0200bb;
        public static final int mysunhome_xhgz=0x7f0200bc;
        public static final int n1977blowout=0x7f0200bd;
        public static final int n1977map=0x7f0200be;
        public static final int nashville=0x7f0200bf;
        public static final int nashvillemap=0x7f0200c0;
        public static final int nblowout=0x7f0200c1;
        public static final int new_1977=0x7f0200c2;
        public static final int nmap=0x7f0200c3;
        public static final int nodata_tip=0x7f0200c4;
        public static final int other_guanzhu_bg=0x7f0200c5;
        public static final int other_jiaguanzhu_bg=0x7f0200c6;
        public static final int overlaymap=0x7f0200c7;
        public static final int pinglun_weidu=0x7f0200c8;
        public static final int pl_back=0x7f0200c9;
        public static final int pl_tongta=0x7f0200ca;
        public static final int pl_tongta_guo=0x7f0200cb;
        public static final int pl_touxiang=0x7f0200cc;
        public static final int primsg_btn_del=0x7f0200cd;
        public static final int primsg_btn_del_all=0x7f0200ce;
        public static final int primsg_btn_del_new=0x7f0200cf;
        public static final int primsg_btn_tongta=0x7f0200d0;
        public static final int primsg_btn_tongta_guo=0x7f0200d1;
        public static final int primsg_btn_tongta_new=0x7f0200d2;
        public static final int primsg_im_more=0x7f0200d3;
        public static final int primsg_im_pz=0x7f0200d4;
        public static final int primsg_im_pz_click=0x7f0200d5;
        public static final int primsg_im_pz_select=0x7f0200d6;
        public static final int primsg_im_send_error=0x7f0200d7;
        public static final int primsg_im_text_longclick=0x7f0200d8;
        public static final int primsg_im_tongta_click=0x7f0200d9;
        public static final int primsg_im_tongta_normal=0x7f0200da;
        public static final int primsg_im_tongta_select=0x7f0200db;
        public static final int primsg_im_xc=0x7f0200dc;
        public static final int primsg_im_xc_click=0x7f0200dd;
        public static final int primsg_im_xz_select=0x7f0200de;
        public static final int primsg_item_left_msg=0x7f0200df;
        public static final int primsg_item_left_msg_new=0x7f0200e0;
        public static final int primsg_item_left_t=0x7f0200e1;
        public static final int primsg_item_left_t_new=0x7f0200e2;
        public static final int primsg_item_right_del=0x7f0200e3;
        public static final int primsg_item_right_del_click=0x7f0200e4;
        public static final int primsg_item_right_t=0x7f0200e5;
        public static final int primsg_item_right_t_click=0x7f0200e6;
        public static final int progress_bar_rotate_public=0x7f0200e7;
        public static final int progressbar_circle=0x7f0200e8;
        public static final int public_progress_rotate=0x7f0200e9;
        public static final int pullreflash=0x7f0200ea;
        public static final int pulltoreflash_dy=0x7f0200eb;
        public static final int pushstep2_bg=0x7f0200ec;
        public static final int pushsun1=0x7f0200ed;
        public static final int pushsun2=0x7f0200ee;
        public static final int pushsun3=0x7f0200ef;
        public static final int pushsun4=0x7f0200f0;
        public static final int pushsun5=0x7f0200f1;
        public static final int pushsun6=0x7f0200f2;
        public static final int pushsun_step2_dese=0x7f0200f3;
        public static final int pushsun_step2_xz=0x7f0200f4;
        public static final int pushsun_step3_cancel=0x7f0200f5;
        public static final int pushsun_step3_ok=0x7f0200f6;
        public static final int pushsunstep1_pz=0x7f0200f7;
        public static final int pushsunstep1_xc=0x7f0200f8;
        public static final int pushsunstep3_tietu=0x7f0200f9;
        public static final int record_happy=0x7f0200fa;
        public static final int record_rap=0x7f0200fb;
        public static final int reg_btn=0x7f0200fc;
        public static final int reglogin1=0x7f0200fd;
        public static final int reglogin2=0x7f0200fe;
        public static final int reglogin3=0x7f0200ff;
        public static final int reglogin_86=0x7f020100;
        public static final int reglogin_close=0x7f020101;
        public static final int reglogin_phoneshape=0x7f020102;
        public static final int reglogin_phoneshape_pwd=0x7f020103;
        public static final int reglogin_shape=0x7f020104;
        public static final int regstep_person_info=0x7f020105;
        public static final int regstep_person_info_ok=0x7f020106;
        public static final int regstep_person_info_shape=0x7f020107;
        public static final int regstep_person_info_shape_dangdang=0x7f020108;
        public static final int regstep_person_pic=0x7f020109;
        public static final int regstep_person_pic_ok=0x7f02010a;
        public static final int regstep_person_shape=0x7f02010b;
        public static final int repeat_bg=0x7f02010c;
        public static final int repeat_draw_bg=0x7f02010d;
        public static final int repeat_splash=0x7f02010e;
        public static final int resstep_nic=0x7f02010f;
        public static final int resstep_nic_2=0x7f020110;
        public static final int resstep_sex=0x7f020111;
        public static final int resstep_sex_2=0x7f020112;
        public static final int rise=0x7f020113;
        public static final int risemap=0x7f020114;
        public static final int rome_dangdang=0x7f020115;
        public static final int sdl_background_dark=0x7f020116;
        public static final int sdl_background_light=0x7f020117;
        public static final int search=0x7f020118;
        public static final int search_cancel=0x7f020119;
        public static final int search_close=0x7f02011a;
        public static final int search_edit=0x7f02011b;
        public static final int search_radio=0x7f02011c;
        public static final int search_radio_1=0x7f02011d;
        public static final int search_radio_defort=0x7f02011e;
        public static final int search_radio_onfocus=0x7f02011f;
        public static final int search_radio_onfocus_sel=0x7f020120;
        public static final int search_radio_sel=0x7f020121;
        public static final int search_radio_sex=0x7f020122;
        public static final int selected=0x7f020123;
        public static final int sepia=0x7f020124;
        public static final int shangcheng=0x7f020125;
        public static final int share_friend=0x7f020126;
        public static final int share_qq_qzone=0x7f020127;
        public static final int shop_back=0x7f020128;
        public static final int shop_buy_bg=0x7f020129;
        public static final int shop_close=0x7f02012a;
        public static final int shoucang_delimg_tishi=0x7f02012b;
        public static final int sierramap=0x7f02012c;
        public static final int sierravignette=0x7f02012d;
        public static final int softlight=0x7f02012e;
        public static final int sown=0x7f02012f;
        public static final int splash=0x7f020130;
        public static final int splash1=0x7f020131;
        public static final int splash1_dangdang=0x7f020132;
        public static final int splash2=0x7f020133;
        public static final int splash2_dangdang=0x7f020134;
        public static final int splash3=0x7f020135;
        public static final int splash3_btn=0x7f020136;
        public static final int splash3_dangdang=0x7f020137;
        public static final int splash3_dangdng=0x7f020138;
        public static final int splash4_dangdang=0x7f020139;
        public static final int splash_1=0x7f02013a;
        public static final int splash_2=0x7f02013b;
        public static final int splash_bg=0x7f02013c;
        public static final int splash_logo=0x7f02013d;
        public static final int splash_qidong_2=0x7f02013e;
        public static final int splash_switch1=0x7f02013f;
        public static final int splash_switch1_dangdang=0x7f020140;
        public static final int splash_switch2=0x7f020141;
        public static final int splash_switch2_dangdang=0x7f020142;
        public static final int splash_switch3=0x7f020143;
        public static final int splash_switch3_dangdang=0x7f020144;
        public static final int splash_switch4=0x7f020145;
        public static final int splash_switch4_dangdang=0x7f020146;
        public static final int splash_word=0x7f020147;
        public static final int splash_yun=0x7f020148;
        public static final int start_photo=0x7f020149;
        public static final int start_photo_reg=0x7f02014a;
        public static final int step1_shape=0x7f02014b;
        public static final int step3_ok=0x7f02014c;
        public static final int step3_ok_ok=0x7f02014d;
        public static final int step3_video=0x7f02014e;
        public static final int step3_video_line=0x7f02014f;
        public static final int step4_qq_select=0x7f020150;
        public static final int step4_sina_select=0x7f020151;
        public static final int step4_stock=0x7f020152;
        public static final int step4_weixin_select=0x7f020153;
        public static final int sutro=0x7f020154;
        public static final int sutrocurves=0x7f020155;
        public static final int sutroedgeburn=0x7f020156;
        public static final int sutrometal=0x7f020157;
        public static final int t_zan_bg=0x7f020158;
        public static final int tietu_bk=0x7f020159;
        public static final int tietu_close=0x7f02015a;
        public static final int tietu_close_bg=0x7f02015b;
        public static final int tietu_zhuan_bg=0x7f02015c;
        public static final int tieturepeat=0x7f02015d;
        public static final int tietushow0=0x7f02015e;
        public static final int tietushow1=0x7f02015f;
        public static final int tietushow10=0x7f020160;
        public static final int tietushow11=0x7f020161;
        public static final int tietushow12=0x7f020162;
        public static final int tietushow13=0x7f020163;
        public static final int tietushow14=0x7f020164;
        public static final int tietushow15=0x7f020165;
        public static final int tietushow16=0x7f020166;
        public static final int tietushow17=0x7f020167;
        public static final int tietushow18=0x7f020168;
        public static final int tietushow2=0x7f020169;
        public static final int tietushow3=0x7f02016a;
        public static final int tietushow4=0x7f02016b;
        public static final int tietushow5=0x7f02016c;
        public static final int tietushow6=0x7f02016d;
        public static final int tietushow7=0x7f02016e;
        public static final int tietushow8=0x7f02016f;
        public static final int tietushow9=0x7f020170;
        public static final int title_back=0x7f020171;
        public static final int title_back_click=0x7f020172;
        public static final int title_btn_back=0x7f020173;
        public static final int title_home=0x7f020174;
        public static final int title_line=0x7f020175;
        public static final int title_setting_click=0x7f020176;
        public static final int title_share=0x7f020177;
        public static final int title_text_dangdang=0x7f020178;
        public static final int toast_bg=0x7f020179;
        public static final int toastercolorshift=0x7f02017a;
        public static final int toastercurves=0x7f02017b;
        public static final int toastermetal=0x7f02017c;
        public static final int toasteroverlaymapwarm=0x7f02017d;
        public static final int toastersoftlight=0x7f02017e;
        public static final int umeng_common_gradient_green=0x7f02017f;
        public static final int umeng_common_gradient_orange=0x7f020180;
        public static final int umeng_common_gradient_red=0x7f020181;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020182;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020183;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020184;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020185;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020186;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020187;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020188;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020189;
        public static final int umeng_update_button_cancel_bg_selector=0x7f02018a;
        public static final int umeng_update_button_cancel_bg_tap=0x7f02018b;
        public static final int umeng_update_button_check_selector=0x7f02018c;
        public static final int umeng_update_button_close_bg_selector=0x7f02018d;
        public static final int umeng_update_button_ok_bg_focused=0x7f02018e;
        public static final int umeng_update_button_ok_bg_normal=0x7f02018f;
        public static final int umeng_update_button_ok_bg_selector=0x7f020190;
        public static final int umeng_update_button_ok_bg_tap=0x7f020191;
        public static final int umeng_update_close_bg_normal=0x7f020192;
        public static final int umeng_update_close_bg_tap=0x7f020193;
        public static final int umeng_update_dialog_bg=0x7f020194;
        public static final int umeng_update_title_bg=0x7f020195;
        public static final int umeng_update_wifi_disable=0x7f020196;
        public static final int valenciagradientmap=0x7f020197;
        public static final int valenciamap=0x7f020198;
        public static final int vignettemap_new=0x7f020199;
        public static final int waldenmap=0x7f02019a;
        public static final int weixi=0x7f02019b;
        public static final int women=0x7f02019c;
        public static final int xiaoxi_dangdang=0x7f02019d;
        public static final int xpromap=0x7f02019e;
        public static final int yiguanzhu_da=0x7f02019f;
        public static final int yuansheng=0x7f0201a0;
        public static final int yuntu=0x7f0201a1;
    }
    public static final class id {
        public static final int EditTextMobile=0x7f0c0084;
        public static final int FILL=0x7f0c0020;
        public static final int STROKE=0x7f0c0021;
        public static final int Title_Text=0x7f0c0081;
        public static final int Title_right=0x7f0c008d;
        public static final int actions=0x7f0c0016;
        public static final int actions_width=0x7f0c0014;
        public static final int alwaysScroll=0x7f0c002a;
        public static final int biaoqianview=0x7f0c00a7;
        public static final int both=0x7f0c0017;
        public static final int bottom=0x7f0c002c;
        public static final int bottom_layout=0x7f0c0163;
        public static final int bq_text_title=0x7f0c018a;
        public static final int btn_login=0x7f0c00e1;
        public static final int btn_reg=0x7f0c008a;
        public static final int center=0x7f0c002d;
        public static final int center_horizontal=0x7f0c002e;
        public static final int center_vertical=0x7f0c002f;
        public static final int clip_horizontal=0x7f0c0030;
        public static final int clip_vertical=0x7f0c0031;
        public static final int comment_re_date=0x7f0c0040;
        public static final int content=0x7f0c0018;
        public static final int content_bottom_pl=0x7f0c00cb;
        public static final int content_frame=0x7f0c004d;
        public static final int content_top_pl=0x7f0c00c7;
        public static final int dialog_button_panel=0x7f0c006c;
        public static final int dialog_button_separator=0x7f0c006d;
        public static final int dialog_horizontal_separator=0x7f0c006b;
        public static final int disabled=0x7f0c0022;
        public static final int dudu_add_bookmin=0x7f0c01b8;
        public static final int dudu_add_bookmin_rl=0x7f0c01b7;
        public static final int dudu_add_bookname=0x7f0c01b6;
        public static final int dudu_add_bookname_rl=0x7f0c01b5;
        public static final int dudu_so_menu=0x7f0c01dd;
        public static final int dudu_so_menu_web=0x7f0c01fc;
        public static final int dudu_so_menu_web_jingxuan=0x7f0c01f8;
        public static final int dudu_so_menu_web_zg=0x7f0c01fa;
        public static final int dynamic_grid_wobble_tag=0x7f0c0000;
        public static final int edge=0x7f0c001a;
        public static final int edittext_name=0x7f0c01ce;
        public static final int end=0x7f0c0032;
        public static final int et_bq_text_text=0x7f0c018d;
        public static final int et_code=0x7f0c00f6;
        public static final int et_confirmation_pwd=0x7f0c0138;
        public static final int et_content_pl=0x7f0c00ce;
        public static final int et_primsg_im_content=0x7f0c014c;
        public static final int et_pwd=0x7f0c00f7;
        public static final int et_search_text=0x7f0c01ea;
        public static final int et_step4_text=0x7f0c01b1;
        public static final int et_update_pwd=0x7f0c0137;
        public static final int fill=0x7f0c0012;
        public static final int fill_horizontal=0x7f0c0033;
        public static final int fill_vertical=0x7f0c0034;
        public static final int fl_image_item=0x7f0c00a5;
        public static final int fl_inner=0x7f0c015d;
        public static final int fl_primsg_im_send=0x7f0c014d;
        public static final int fl_step2_cancel=0x7f0c0165;
        public static final int fl_step2_dese=0x7f0c0169;
        public static final int fl_step2_xuanqu=0x7f0c016b;
        public static final int fl_step2_xuanzhuan=0x7f0c0167;
        public static final int fl_step3_biaoqian=0x7f0c0180;
        public static final int fl_step3_gpu=0x7f0c0184;
        public static final int fl_step3_tietu=0x7f0c0182;
        public static final int flip=0x7f0c0028;
        public static final int frame_home=0x7f0c005a;
        public static final int frame_home_center=0x7f0c0098;
        public static final int frame_people=0x7f0c0061;
        public static final int frame_private_message=0x7f0c005e;
        public static final int frame_search=0x7f0c005c;
        public static final int frame_title=0x7f0c007f;
        public static final int full=0x7f0c001b;
        public static final int fullscreen=0x7f0c001e;
        public static final int gridview=0x7f0c0007;
        public static final int head_arrowImageView=0x7f0c00d9;
        public static final int head_arrow_layout=0x7f0c00d8;
        public static final int head_contentLayout=0x7f0c00d7;
        public static final int head_lastUpdatedTextView=0x7f0c00dc;
        public static final int head_progressBar=0x7f0c00da;
        public static final int head_tipsTextView=0x7f0c00db;
        public static final int homeactivity_dianz_num=0x7f0c00a9;
        public static final int ib_search=0x7f0c01e9;
        public static final int image_home=0x7f0c005b;
        public static final int image_home_remind=0x7f0c0060;
        public static final int image_home_remind_comment=0x7f0c0099;
        public static final int image_mimitx=0x7f0c0052;
        public static final int image_people=0x7f0c0062;
        public static final int image_photo=0x7f0c01bb;
        public static final int image_private_message=0x7f0c005f;
        public static final int image_pushsun=0x7f0c0063;
        public static final int image_search=0x7f0c005d;
        public static final int image_set=0x7f0c0050;
        public static final int image_set_back=0x7f0c00fa;
        public static final int image_step2_dese=0x7f0c016a;
        public static final int image_step2_quxiao=0x7f0c0166;
        public static final int image_step2_xuanqu=0x7f0c016c;
        public static final int image_step2_xuanzhuan=0x7f0c0168;
        public static final int image_step3_biaoqian=0x7f0c0181;
        public static final int image_step3_gpu=0x7f0c0185;
        public static final int image_step3_tietu=0x7f0c0183;
        public static final int imageview=0x7f0c00e5;
        public static final int include=0x7f0c00ca;
        public static final int iv_bk_touxing=0x7f0c0051;
        public static final int iv_bottom=0x7f0c01c5;
        public static final int iv_bq_icon=0x7f0c003a;
        public static final int iv_bq_text=0x7f0c0176;
        public static final int iv_bq_text_cancel=0x7f0c018e;
        public static final int iv_bq_video=0x7f0c0177;
        public static final int iv_comment_move=0x7f0c004b;
        public static final int iv_content_back=0x7f0c00c8;
        public static final int iv_headimg=0x7f0c009d;
        public static final int iv_home_item_dianzan_tip=0x7f0c00d2;
        public static final int iv_home_item_image=0x7f0c00a6;
        public static final int iv_home_more=0x7f0c00b0;
        public static final int iv_homeitem_pl_touxiang=0x7f0c00d3;
        public static final int iv_im_chatcontent=0x7f0c0156;
        public static final int iv_im_userhead=0x7f0c0154;
        public static final int iv_loading_image=0x7f0c0037;
        public static final int iv_login_back=0x7f0c00e0;
        public static final int iv_login_shu=0x7f0c0083;
        public static final int iv_login_shu1=0x7f0c0086;
        public static final int iv_man=0x7f0c01d4;
        public static final int iv_mysun_image=0x7f0c004c;
        public static final int iv_mysun_image_mysun=0x7f0c0109;
        public static final int iv_mysun_image_touxiang=0x7f0c0048;
        public static final int iv_primsg_back=0x7f0c013c;
        public static final int iv_primsg_del=0x7f0c0146;
        public static final int iv_primsg_im_back=0x7f0c0148;
        public static final int iv_primsg_image=0x7f0c0145;
        public static final int iv_primsg_item_right_tt=0x7f0c0143;
        public static final int iv_primsg_left_pm=0x7f0c0045;
        public static final int iv_primsg_left_tt=0x7f0c0046;
        public static final int iv_primsg_si_tx=0x7f0c013f;
        public static final int iv_pushsun3_back=0x7f0c0172;
        public static final int iv_reg_back=0x7f0c0080;
        public static final int iv_reg_shu=0x7f0c00f1;
        public static final int iv_reglogin_close=0x7f0c00f3;
        public static final int iv_regstep_person=0x7f0c01d9;
        public static final int iv_rome_dangdang=0x7f0c00c4;
        public static final int iv_search_cancel=0x7f0c01eb;
        public static final int iv_search_item_image=0x7f0c01fe;
        public static final int iv_search_more_item_head_img=0x7f0c007a;
        public static final int iv_search_user_first_head_img=0x7f0c01ef;
        public static final int iv_sixin_dangdang=0x7f0c00be;
        public static final int iv_splash_view=0x7f0c01c6;
        public static final int iv_status_img=0x7f0c008f;
        public static final int iv_status_progress=0x7f0c0092;
        public static final int iv_status_share_friend=0x7f0c0095;
        public static final int iv_status_share_qq=0x7f0c0096;
        public static final int iv_status_share_sina=0x7f0c0097;
        public static final int iv_step3_img=0x7f0c0187;
        public static final int iv_step4_accptedlzg=0x7f0c01b4;
        public static final int iv_step4_accptemsg=0x7f0c01b2;
        public static final int iv_step4_back=0x7f0c01ae;
        public static final int iv_step4_image=0x7f0c01b0;
        public static final int iv_step4_issave=0x7f0c01b3;
        public static final int iv_tietu_close=0x7f0c0194;
        public static final int iv_video_left_to_rigth=0x7f0c019b;
        public static final int iv_video_rigth_to_left=0x7f0c019c;
        public static final int iv_video_start=0x7f0c019d;
        public static final int iv_video_start_icon=0x7f0c019e;
        public static final int iv_woman=0x7f0c01d6;
        public static final int iv_xiaoxi_dangdang=0x7f0c00ba;
        public static final int layout=0x7f0c0158;
        public static final int left=0x7f0c001c;
        public static final int linear_plco_pl=0x7f0c0044;
        public static final int list_item_text=0x7f0c0069;
        public static final int ll_center=0x7f0c016e;
        public static final int ll_data_loading=0x7f0c00dd;
        public static final int ll_data_working=0x7f0c0229;
        public static final int ll_home_item=0x7f0c009b;
        public static final int ll_left=0x7f0c0186;
        public static final int ll_line=0x7f0c00cd;
        public static final int ll_pingun=0x7f0c00b7;
        public static final int ll_primsg_im_more=0x7f0c0150;
        public static final int ll_primsg_im_text_longclick=0x7f0c015a;
        public static final int ll_primsg_im_text_longclick_del=0x7f0c015c;
        public static final int ll_primsg_im_text_longclick_fuzhi=0x7f0c015b;
        public static final int ll_pushsunstep1_pz=0x7f0c0170;
        public static final int ll_pushsunstep1_xc=0x7f0c016d;
        public static final int ll_pushsunstep2_quxiao=0x7f0c0164;
        public static final int ll_pushsunstep3_quxiao=0x7f0c017a;
        public static final int ll_search_img=0x7f0c01f5;
        public static final int ll_search_more_item=0x7f0c0079;
        public static final int ll_search_user_all=0x7f0c01ec;
        public static final int ll_search_user_first=0x7f0c01ee;
        public static final int ll_search_user_list=0x7f0c01f3;
        public static final int ll_search_user_list_img=0x7f0c01f4;
        public static final int ll_share_cancel=0x7f0c020d;
        public static final int ll_share_qubao=0x7f0c020b;
        public static final int ll_share_save=0x7f0c0209;
        public static final int ll_share_to_xx=0x7f0c0203;
        public static final int ll_step3_dese=0x7f0c0174;
        public static final int ll_video=0x7f0c0196;
        public static final int ll_video_soundtouch=0x7f0c01a5;
        public static final int loading_image=0x7f0c00de;
        public static final int loading_tip_txt=0x7f0c00df;
        public static final int loginstep1_dudu_activityRoot=0x7f0c00e3;
        public static final int lr_imageview=0x7f0c009a;
        public static final int lv_bq_text_home=0x7f0c0190;
        public static final int lv_content_pl=0x7f0c00cc;
        public static final int lv_primsg_home=0x7f0c013e;
        public static final int lv_primsg_im_view=0x7f0c0149;
        public static final int lv_search_home=0x7f0c0107;
        public static final int lv_tietu_select_home=0x7f0c0195;
        public static final int manualOnly=0x7f0c0023;
        public static final int margin=0x7f0c001f;
        public static final int mmsun_sex_strxingbie=0x7f0c011c;
        public static final int myhom_menu_title_bg=0x7f0c0104;
        public static final int myhome_guanzhu_item_nick=0x7f0c007b;
        public static final int myhome_menu_view1=0x7f0c00ff;
        public static final int myhome_menu_view2=0x7f0c0102;
        public static final int myhome_shoucang_del=0x7f0c0216;
        public static final int myhome_shoucang_img=0x7f0c0215;
        public static final int myhome_shoucang_img_rl=0x7f0c0212;
        public static final int myhome_shoucang_showimg_rl=0x7f0c0213;
        public static final int myinfo__musun_xb=0x7f0c011d;
        public static final int myinfo_image_mimitx=0x7f0c0114;
        public static final int myinfo_image_right1=0x7f0c0115;
        public static final int myinfo_image_right2=0x7f0c0119;
        public static final int myinfo_image_right3=0x7f0c011e;
        public static final int myinfo_musun_nicheng=0x7f0c0118;
        public static final int myinfo_musun_username=0x7f0c0117;
        public static final int myinfo_txt_musun_bb=0x7f0c0132;
        public static final int myinfo_txt_musun_hc=0x7f0c0130;
        public static final int myinfo_txt_musun_res_pwd=0x7f0c012a;
        public static final int myinfo_txt_musun_sj=0x7f0c012c;
        public static final int myinfo_txt_musun_tc=0x7f0c0134;
        public static final int myinfo_txt_musun_tx=0x7f0c0113;
        public static final int myinfo_txt_musun_txl=0x7f0c012e;
        public static final int mysun_guanzhu_jiaguanzhu=0x7f0c007c;
        public static final int mysun_guanzhu_xianghu=0x7f0c007d;
        public static final int mysun_guanzhu_yiguanzhu=0x7f0c007e;
        public static final int mysun_item_pl_txt=0x7f0c010b;
        public static final int mysun_item_zan_txt=0x7f0c010c;
        public static final int mysun_nick_image_right2=0x7f0c0123;
        public static final int mysun_nick_nickok=0x7f0c0120;
        public static final int mysun_nick_txt_nick=0x7f0c0122;
        public static final int mysunhome_item_rl=0x7f0c0108;
        public static final int mysunhome_item_view1=0x7f0c010a;
        public static final int mysunhome_menu_0=0x7f0c00fc;
        public static final int mysunhome_txt_dogntai=0x7f0c00fe;
        public static final int mysunhome_txt_fensi=0x7f0c0101;
        public static final int mysunhome_txt_fensicnt=0x7f0c0106;
        public static final int mysunhome_txt_guanzhu=0x7f0c0100;
        public static final int mysunhome_txt_guanzhucnt=0x7f0c0105;
        public static final int mysunhome_txt_shoucang=0x7f0c0103;
        public static final int mysunhome_txt_woxiu=0x7f0c00fd;
        public static final int mysuninfo_img_back=0x7f0c010d;
        public static final int mysunnick_img_back=0x7f0c011f;
        public static final int none=0x7f0c0019;
        public static final int normal=0x7f0c002b;
        public static final int other_sun_jiaguanzhu=0x7f0c010f;
        public static final int other_sun_quxiaouanzhu=0x7f0c0111;
        public static final int primsg_btn_del_all=0x7f0c013d;
        public static final int primsg_title=0x7f0c013b;
        public static final int progressbar_2=0x7f0c0038;
        public static final int progressbar_head=0x7f0c00d0;
        public static final int pullDownFromTop=0x7f0c0024;
        public static final int pullFromEnd=0x7f0c0025;
        public static final int pullFromStart=0x7f0c0026;
        public static final int pullUpFromBottom=0x7f0c0027;
        public static final int pull_mysun_home=0x7f0c0058;
        public static final int pull_search_more=0x7f0c01ff;
        public static final int pull_to_refresh_image=0x7f0c015e;
        public static final int pull_to_refresh_progress=0x7f0c015f;
        public static final int pull_to_refresh_sub_text=0x7f0c0161;
        public static final int pull_to_refresh_text=0x7f0c0160;
        public static final int pulllist_gpu=0x7f0c017b;
        public static final int pulllist_tietu=0x7f0c017d;
        public static final int pushsun_step3_iv_ok=0x7f0c0188;
        public static final int re_pl_more_del=0x7f0c0067;
        public static final int re_pl_more_home=0x7f0c0065;
        public static final int re_pl_more_pr=0x7f0c0066;
        public static final int re_pl_more_qx=0x7f0c0068;
        public static final int right=0x7f0c001d;
        public static final int right_offset=0x7f0c0015;
        public static final int rl=0x7f0c01ba;
        public static final int rl__xiaoxi_dangdang=0x7f0c00b9;
        public static final int rl_biaoqian=0x7f0c017e;
        public static final int rl_bq_text_title=0x7f0c018b;
        public static final int rl_btn=0x7f0c00ef;
        public static final int rl_code=0x7f0c00f5;
        public static final int rl_edit_text=0x7f0c0121;
        public static final int rl_errororprogress=0x7f0c0178;
        public static final int rl_errortip=0x7f0c00e7;
        public static final int rl_gone=0x7f0c01bc;
        public static final int rl_gpuimage=0x7f0c0179;
        public static final int rl_home_bottom_icon=0x7f0c00ab;
        public static final int rl_home_bottom_new_pinglun=0x7f0c00b5;
        public static final int rl_home_title_icon=0x7f0c009c;
        public static final int rl_layout=0x7f0c004e;
        public static final int rl_layout_1=0x7f0c0112;
        public static final int rl_layout_2=0x7f0c0116;
        public static final int rl_layout_2_name=0x7f0c01cc;
        public static final int rl_layout_2_photo=0x7f0c01dc;
        public static final int rl_layout_2_sex=0x7f0c01d1;
        public static final int rl_layout_2_text=0x7f0c01cf;
        public static final int rl_layout_3=0x7f0c011b;
        public static final int rl_layout_res_pwd=0x7f0c0129;
        public static final int rl_layout_set=0x7f0c0125;
        public static final int rl_layout_set1=0x7f0c0124;
        public static final int rl_layout_set2=0x7f0c012b;
        public static final int rl_layout_set3=0x7f0c012d;
        public static final int rl_layout_set4=0x7f0c012f;
        public static final int rl_layout_set5=0x7f0c0131;
        public static final int rl_layout_set6=0x7f0c0133;
        public static final int rl_layout_setyq=0x7f0c0126;
        public static final int rl_left=0x7f0c0039;
        public static final int rl_line=0x7f0c00ee;
        public static final int rl_line_h=0x7f0c00ec;
        public static final int rl_nic_layout=0x7f0c01cd;
        public static final int rl_other_jiaguanzhu=0x7f0c010e;
        public static final int rl_other_quxiaoguanzhu=0x7f0c0110;
        public static final int rl_phone=0x7f0c00e9;
        public static final int rl_phone_pwd=0x7f0c00e6;
        public static final int rl_primsg_bottom=0x7f0c014a;
        public static final int rl_primsg_title=0x7f0c0147;
        public static final int rl_pwd=0x7f0c00eb;
        public static final int rl_readnum=0x7f0c00a2;
        public static final int rl_regset2=0x7f0c01ca;
        public static final int rl_regstep_person_text=0x7f0c01d8;
        public static final int rl_rome_dangdang=0x7f0c00c3;
        public static final int rl_rome_dangdang_isself=0x7f0c00c1;
        public static final int rl_root_inMain=0x7f0c00c6;
        public static final int rl_search_title=0x7f0c01e7;
        public static final int rl_sex_layout=0x7f0c01d2;
        public static final int rl_shuoshuo=0x7f0c00b3;
        public static final int rl_sixin_dangdang=0x7f0c00bd;
        public static final int rl_status=0x7f0c008e;
        public static final int rl_status_pushing=0x7f0c0090;
        public static final int rl_status_share=0x7f0c0093;
        public static final int rl_step1=0x7f0c0064;
        public static final int rl_tietu=0x7f0c017c;
        public static final int rl_tietu_line=0x7f0c01a4;
        public static final int rl_tietu_tip=0x7f0c01a2;
        public static final int rl_video_close=0x7f0c0197;
        public static final int rl_video_time=0x7f0c0199;
        public static final int rotate=0x7f0c0029;
        public static final int roundProgressBar=0x7f0c019f;
        public static final int s_type_xiaoqi=0x7f0c0006;
        public static final int scrollview=0x7f0c0009;
        public static final int sdl__button_panel=0x7f0c006a;
        public static final int sdl__content=0x7f0c0078;
        public static final int sdl__contentPanel=0x7f0c0072;
        public static final int sdl__custom=0x7f0c006f;
        public static final int sdl__customPanel=0x7f0c006e;
        public static final int sdl__datepicker=0x7f0c0070;
        public static final int sdl__listview=0x7f0c0071;
        public static final int sdl__message=0x7f0c0073;
        public static final int sdl__negative_button=0x7f0c000d;
        public static final int sdl__neutral_button=0x7f0c000c;
        public static final int sdl__positive_button=0x7f0c000b;
        public static final int sdl__progress=0x7f0c0075;
        public static final int sdl__progressPanel=0x7f0c0074;
        public static final int sdl__title=0x7f0c0076;
        public static final int sdl__titleDivider=0x7f0c0077;
        public static final int search_title=0x7f0c01e6;
        public static final int selected_view=0x7f0c0003;
        public static final int sex=0x7f0c01d3;
        public static final int shop_img_back=0x7f0c020f;
        public static final int shop_img_close=0x7f0c0211;
        public static final int shop_progressbar=0x7f0c0210;
        public static final int shouchang_delimg_txt=0x7f0c0214;
        public static final int siv_primsg_im_showpic=0x7f0c0159;
        public static final int smoothprogressbar=0x7f0c00ed;
        public static final int sou_menu_dianliangzg=0x7f0c01e2;
        public static final int sou_menu_dianliangzg_hou=0x7f0c01e3;
        public static final int sou_menu_doukan=0x7f0c01e4;
        public static final int sou_menu_doukancontent=0x7f0c01e5;
        public static final int sou_menu_haitao=0x7f0c01de;
        public static final int sou_menu_haitao_hou=0x7f0c01df;
        public static final int sou_menu_jingxuan=0x7f0c01e0;
        public static final int sou_menu_jingxuan_hou=0x7f0c01e1;
        public static final int spb_interpolator_accelerate=0x7f0c000e;
        public static final int spb_interpolator_acceleratedecelerate=0x7f0c000f;
        public static final int spb_interpolator_decelerate=0x7f0c0010;
        public static final int spb_interpolator_linear=0x7f0c0011;
        public static final int splash_logo_id=0x7f0c01b9;
        public static final int splash_text=0x7f0c0218;
        public static final int start=0x7f0c0035;
        public static final int step2imageview=0x7f0c0162;
        public static final int step3imageview=0x7f0c0175;
        public static final int stroke=0x7f0c0013;
        public static final int tablerowcode=0x7f0c0085;
        public static final int tag_first=0x7f0c0005;
        public static final int tag_second=0x7f0c0004;
        public static final int test_frame=0x7f0c0059;
        public static final int textView=0x7f0c0082;
        public static final int title_activity_bar_included=0x7f0c0001;
        public static final int title_center=0x7f0c008c;
        public static final int title_fragment_bar_included=0x7f0c0002;
        public static final int title_text=0x7f0c0228;
        public static final int titlestatus=0x7f0c004f;
        public static final int toast_tv=0x7f0c00f9;
        public static final int top=0x7f0c0036;
        public static final int tv_86=0x7f0c00ea;
        public static final int tv_add_bq_text=0x7f0c0192;
        public static final int tv_add_bq_textchaochu=0x7f0c0191;
        public static final int tv_bq_lefttext=0x7f0c003c;
        public static final int tv_bq_lefttext_icon=0x7f0c003b;
        public static final int tv_bq_righttext=0x7f0c003e;
        public static final int tv_bq_righttext_icon=0x7f0c003f;
        public static final int tv_bq_text_btn=0x7f0c018c;
        public static final int tv_bq_text_content=0x7f0c0189;
        public static final int tv_bq_text_save=0x7f0c018f;
        public static final int tv_comment_cov=0x7f0c0049;
        public static final int tv_comment_cov_con=0x7f0c004a;
        public static final int tv_comment_date=0x7f0c0042;
        public static final int tv_commit=0x7f0c0135;
        public static final int tv_content_item_tongta=0x7f0c00c9;
        public static final int tv_distance=0x7f0c00a1;
        public static final int tv_error_tip=0x7f0c00e8;
        public static final int tv_home_item_buy=0x7f0c00aa;
        public static final int tv_home_item_delete=0x7f0c00ae;
        public static final int tv_home_item_delete_dangdang=0x7f0c00c0;
        public static final int tv_home_item_dianzan=0x7f0c009f;
        public static final int tv_home_item_dianzan_tip=0x7f0c00a8;
        public static final int tv_home_item_dianzan_tip_bg=0x7f0c00d1;
        public static final int tv_home_item_pinglun=0x7f0c00ac;
        public static final int tv_home_item_pl_content=0x7f0c00d5;
        public static final int tv_home_item_pl_time=0x7f0c00d6;
        public static final int tv_home_item_sex=0x7f0c009e;
        public static final int tv_home_item_shuo=0x7f0c00b4;
        public static final int tv_home_item_sixin=0x7f0c00ad;
        public static final int tv_home_item_time=0x7f0c00a0;
        public static final int tv_home_share=0x7f0c00af;
        public static final int tv_homeitem_pl_nick=0x7f0c00d4;
        public static final int tv_hotimg=0x7f0c01f7;
        public static final int tv_hulue=0x7f0c01da;
        public static final int tv_im_chatcontent=0x7f0c0155;
        public static final int tv_im_sendstatus=0x7f0c0157;
        public static final int tv_im_sendtime=0x7f0c0153;
        public static final int tv_im_username=0x7f0c003d;
        public static final int tv_layout_2_text=0x7f0c01d0;
        public static final int tv_login=0x7f0c01bf;
        public static final int tv_login_btn=0x7f0c00f2;
        public static final int tv_login_findpwd=0x7f0c00f0;
        public static final int tv_login_pwd=0x7f0c00e2;
        public static final int tv_login_reset=0x7f0c00f8;
        public static final int tv_man=0x7f0c01d5;
        public static final int tv_mysun_guanzhu=0x7f0c0056;
        public static final int tv_mysun_item_time=0x7f0c0047;
        public static final int tv_pinglun_num_dangdang=0x7f0c00bc;
        public static final int tv_pinglun_xiaoxi_dangdang=0x7f0c00bb;
        public static final int tv_pl_send=0x7f0c00cf;
        public static final int tv_primsg_content=0x7f0c0144;
        public static final int tv_primsg_im_image_send=0x7f0c014f;
        public static final int tv_primsg_im_picpz=0x7f0c0151;
        public static final int tv_primsg_im_picxc=0x7f0c0152;
        public static final int tv_primsg_im_text_send=0x7f0c014e;
        public static final int tv_primsg_im_tongta=0x7f0c014b;
        public static final int tv_primsg_item_sex=0x7f0c0141;
        public static final int tv_primsg_item_time=0x7f0c0142;
        public static final int tv_primsg_item_tip=0x7f0c0140;
        public static final int tv_pushsun3_next=0x7f0c0173;
        public static final int tv_pushsunstep1_pz=0x7f0c0171;
        public static final int tv_pushsunstep1_xc=0x7f0c016f;
        public static final int tv_re_comm_pl=0x7f0c0041;
        public static final int tv_read_num=0x7f0c00a3;
        public static final int tv_readbooks_name=0x7f0c00b1;
        public static final int tv_readtime=0x7f0c00b2;
        public static final int tv_reg=0x7f0c01bd;
        public static final int tv_reg_btn=0x7f0c01c9;
        public static final int tv_reg_btnphone=0x7f0c01cb;
        public static final int tv_reg_phone=0x7f0c00f4;
        public static final int tv_reg_sendcode=0x7f0c0087;
        public static final int tv_reg_tip=0x7f0c01c8;
        public static final int tv_search_btn=0x7f0c01e8;
        public static final int tv_search_more_item_follow=0x7f0c0201;
        public static final int tv_search_more_item_followed=0x7f0c0202;
        public static final int tv_search_more_item_nick=0x7f0c0200;
        public static final int tv_search_user_cnt=0x7f0c01ed;
        public static final int tv_search_user_first_follow=0x7f0c01f1;
        public static final int tv_search_user_first_followed=0x7f0c01f2;
        public static final int tv_search_user_first_nick=0x7f0c01f0;
        public static final int tv_select_men=0x7f0c0139;
        public static final int tv_select_women=0x7f0c013a;
        public static final int tv_share_canel=0x7f0c020e;
        public static final int tv_share_friendquan=0x7f0c0208;
        public static final int tv_share_qq=0x7f0c0206;
        public static final int tv_share_qubao=0x7f0c020c;
        public static final int tv_share_qzone=0x7f0c0205;
        public static final int tv_share_save=0x7f0c020a;
        public static final int tv_share_weibo=0x7f0c0204;
        public static final int tv_share_weixin=0x7f0c0207;
        public static final int tv_splash_desc=0x7f0c01c4;
        public static final int tv_start=0x7f0c01c7;
        public static final int tv_status_share=0x7f0c0094;
        public static final int tv_status_text=0x7f0c0091;
        public static final int tv_step4_push=0x7f0c01af;
        public static final int tv_step4_share_qq=0x7f0c0127;
        public static final int tv_step4_share_weixin=0x7f0c0128;
        public static final int tv_temp=0x7f0c017f;
        public static final int tv_text_tip1=0x7f0c01be;
        public static final int tv_text_tip2=0x7f0c01c0;
        public static final int tv_text_tip3=0x7f0c01c1;
        public static final int tv_tietu_text=0x7f0c0193;
        public static final int tv_tishi_photo=0x7f0c01db;
        public static final int tv_to_info=0x7f0c0055;
        public static final int tv_url_sytk=0x7f0c01c2;
        public static final int tv_url_yxzz=0x7f0c01c3;
        public static final int tv_video_close=0x7f0c0198;
        public static final int tv_video_reset=0x7f0c01a1;
        public static final int tv_video_start_icon=0x7f0c01a0;
        public static final int tv_video_timestr=0x7f0c019a;
        public static final int tv_video_tip=0x7f0c01a3;
        public static final int tv_woman=0x7f0c01d7;
        public static final int tv_yijianchi=0x7f0c00a4;
        public static final int tx_mobile=0x7f0c0136;
        public static final int txt_musun_jifen2=0x7f0c0054;
        public static final int txt_musun_username=0x7f0c0053;
        public static final int txtokpwdtrue=0x7f0c0089;
        public static final int txtpwdtrue=0x7f0c0088;
        public static final int umeng_common_icon_view=0x7f0c0219;
        public static final int umeng_common_notification=0x7f0c021d;
        public static final int umeng_common_notification_controller=0x7f0c021a;
        public static final int umeng_common_progress_bar=0x7f0c0220;
        public static final int umeng_common_progress_text=0x7f0c021f;
        public static final int umeng_common_rich_notification_cancel=0x7f0c021c;
        public static final int umeng_common_rich_notification_continue=0x7f0c021b;
        public static final int umeng_common_title=0x7f0c021e;
        public static final int umeng_update_content=0x7f0c0223;
        public static final int umeng_update_id_cancel=0x7f0c0226;
        public static final int umeng_update_id_check=0x7f0c0224;
        public static final int umeng_update_id_close=0x7f0c0222;
        public static final int umeng_update_id_ignore=0x7f0c0227;
        public static final int umeng_update_id_ok=0x7f0c0225;
        public static final int umeng_update_wifi_indicator=0x7f0c0221;
        public static final int v_line_horizontal=0x7f0c01f6;
        public static final int video_soundtouch_devil=0x7f0c01ab;
        public static final int video_soundtouch_flash=0x7f0c01aa;
        public static final int video_soundtouch_man=0x7f0c01a7;
        public static final int video_soundtouch_noral=0x7f0c01a6;
        public static final int video_soundtouch_rap=0x7f0c01ad;
        public static final int video_soundtouch_sole=0x7f0c01a9;
        public static final int video_soundtouch_woman=0x7f0c01a8;
        public static final int video_soundtouch_xmax=0x7f0c01ac;
        public static final int view=0x7f0c00e4;
        public static final int view2=0x7f0c00bf;
        public static final int view3=0x7f0c00c5;
        public static final int view3_isself=0x7f0c00c2;
        public static final int view_bottom=0x7f0c00b8;
        public static final int view_date_pl=0x7f0c0043;
        public static final int view_top=0x7f0c00b6;
        public static final int viewpager=0x7f0c000a;
        public static final int vp_list=0x7f0c008b;
        public static final int vw_mysun_2=0x7f0c011a;
        public static final int vw_mysun_hx=0x7f0c0057;
        public static final int vw_mysun_hx2=0x7f0c00fb;
        public static final int webView=0x7f0c01fd;
        public static final int webView_jingxuan=0x7f0c01f9;
        public static final int webView_zg=0x7f0c01fb;
        public static final int webview=0x7f0c0008;
        public static final int yuncai=0x7f0c0217;
    }
    public static final class integer {
        public static final int spb_default_interpolator=0x7f090001;
        public static final int spb_default_sections_count=0x7f090000;
    }
    public static final class layout {
        public static final int activity_show_image=0x7f030000;
        public static final int biaoqianlefttext=0x7f030001;
        public static final int biaoqianleftvideo=0x7f030002;
        public static final int biaoqianrighttext=0x7f030003;
        public static final int biaoqianrightvideo=0x7f030004;
        public static final int comment_image_list=0x7f030005;
        public static final int commentactivity=0x7f030006;
        public static final int commentmorestep1=0x7f030007;
        public static final int dialog_list_item=0x7f030008;
        public static final int dialog_part_button=0x7f030009;
        public static final int dialog_part_button_panel=0x7f03000a;
        public static final int dialog_part_button_separator=0x7f03000b;
        public static final int dialog_part_custom=0x7f03000c;
        public static final int dialog_part_datepicker=0x7f03000d;
        public static final int dialog_part_list=0x7f03000e;
        public static final int dialog_part_message=0x7f03000f;
        public static final int dialog_part_progress=0x7f030010;
        public static final int dialog_part_timepicker=0x7f030011;
        public static final int dialog_part_title=0x7f030012;
        public static final int fansactivity_item=0x7f030013;
        public static final int findpassword=0x7f030014;
        public static final int firststartactivity=0x7f030015;
        public static final int home_bottom=0x7f030016;
        public static final int homeactivity=0x7f030017;
        public static final int homeactivity_item=0x7f030018;
        public static final int homeitemactivity=0x7f030019;
        public static final int homeitemactivity_head=0x7f03001a;
        public static final int homeitempl_item=0x7f03001b;
        public static final int layout_listview_in_viewpager=0x7f03001c;
        public static final int listviewhead=0x7f03001d;
        public static final int loading=0x7f03001e;
        public static final int loginactivity=0x7f03001f;
        public static final int loginstep1=0x7f030020;
        public static final int loginstep2=0x7f030021;
        public static final int jallenex_toast=0x7f030022;
        public static final int myhomeactivity=0x7f030023;
        public static final int mysun_image_list=0x7f030024;
        public static final int mysunactivity=0x7f030025;
        public static final int othersunactivity=0x7f030026;
        public static final int personalinfoactivity=0x7f030027;
        public static final int personalinfonickactivity=0x7f030028;
        public static final int personalsetactivity=0x7f030029;
        public static final int personchagepassword=0x7f03002a;
        public static final int personsex_pop=0x7f03002b;
        public static final int primsg_home=0x7f03002c;
        public static final int primsg_home_item=0x7f03002d;
        public static final int primsg_im=0x7f03002e;
        public static final int primsg_im_left_text=0x7f03002f;
        public static final int primsg_im_right_text=0x7f030030;
        public static final int primsg_im_showpic=0x7f030031;
        public static final int primsg_im_text_longclick=0x7f030032;
        public static final int pull_to_refresh_header_horizontal=0x7f030033;
        public static final int pull_to_refresh_header_vertical=0x7f030034;
        public static final int pushsuncutpicactivity=0x7f030035;
        public static final int pushsunstep1=0x7f030036;
        public static final int pushsunstep3activity=0x7f030037;
        public static final int pushsunstep3gpu_item=0x7f030038;
        public static final int pushsunstep3text_item=0x7f030039;
        public static final int pushsunstep3textactivity=0x7f03003a;
        public static final int pushsunstep3tietu_item=0x7f03003b;
        public static final int pushsunstep3tietuactivity=0x7f03003c;
        public static final int pushsunstep3videoactivity=0x7f03003d;
        public static final int pushsunstep4activity=0x7f03003e;
        public static final int regactivity=0x7f03003f;
        public static final int regloginacitivty=0x7f030040;
        public static final int regloginlayout1=0x7f030041;
        public static final int regloginlayout1_dangdang=0x7f030042;
        public static final int regloginlayout2=0x7f030043;
        public static final int regloginlayout2_dangdang=0x7f030044;
        public static final int regloginlayout3=0x7f030045;
        public static final int regloginlayout3_dangdang=0x7f030046;
        public static final int regloginlayout4_dangdang=0x7f030047;
        public static final int regstep1=0x7f030048;
        public static final int regstep2=0x7f030049;
        public static final int regstep2person=0x7f03004a;
        public static final int regstep2person_photo=0x7f03004b;
        public static final int searchactivity=0x7f03004c;
        public static final int searchactivity_item=0x7f03004d;
        public static final int searchmoreactivity=0x7f03004e;
        public static final int searchmoreactivity_item=0x7f03004f;
        public static final int sharetoxx=0x7f030050;
        public static final int shop=0x7f030051;
        public static final int showoffavouritectivity_item=0x7f030052;
        public static final int splash=0x7f030053;
        public static final int tietuactivity_item=0x7f030054;
        public static final int titlestatus=0x7f030055;
        public static final int umeng_common_download_notification=0x7f030056;
        public static final int umeng_update_dialog=0x7f030057;
        public static final int viewnull=0x7f030058;
        public static final int webview_logo=0x7f030059;
        public static final int working=0x7f03005a;
    }
    public static final class raw {
        public static final int happy=0x7f050000;
        public static final int rap=0x7f050001;
        public static final int xmas8_2013=0x7f050002;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f0a003f;
        public static final int UMBreak_Network=0x7f0a0037;
        public static final int UMDialog_InstallAPK=0x7f0a0043;
        public static final int UMGprsCondition=0x7f0a003d;
        public static final int UMIgnore=0x7f0a0041;
        public static final int UMNewVersion=0x7f0a0039;
        public static final int UMNotNow=0x7f0a0040;
        public static final int UMTargetSize=0x7f0a003c;
        public static final int UMToast_IsUpdating=0x7f0a0042;
        public static final int UMUpdateCheck=0x7f0a0044;
        public static final int UMUpdateContent=0x7f0a003a;
        public static final int UMUpdateNow=0x7f0a003e;
        public static final int UMUpdateSize=0x7f0a003b;
        public static final int UMUpdateTitle=0x7f0a0038;
        public static final int app_baidu=0x7f0a0005;
        public static final int app_gaode=0x7f0a0004;
        public static final int app_name=0x7f0a0002;
        public static final int app_umeng=0x7f0a0003;
        public static final int dialog_close=0x7f0a0001;
        public static final int drop_down=0x7f0a000b;
        public static final int home_item_friend_label=0x7f0a0015;
        public static final int home_item_friendtofriend_label=0x7f0a0016;
        public static final int home_item_hot_label=0x7f0a0018;
        public static final int home_item_me_label=0x7f0a0017;
        public static final int loading=0x7f0a000d;
        public static final int loading_progress_hint=0x7f0a000a;
        public static final int loginActivity_sinaweibo=0x7f0a001a;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f0a0012;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0a0014;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f0a0013;
        public static final int pull_to_refresh_pull_label=0x7f0a000f;
        public static final int pull_to_refresh_refreshing_label=0x7f0a0011;
        public static final int pull_to_refresh_release_label=0x7f0a0010;
        public static final int refresh_time=0x7f0a000e;
        public static final int registerActivity_has_no_update=0x7f0a0007;
        public static final int registerActivity_none_wifi=0x7f0a0008;
        public static final int registerActivity_time_out=0x7f0a0009;
        public static final int registerActivity_update_error=0x7f0a0006;
        public static final int release_update=0x7f0a000c;
        public static final int result_20016=0x7f0a0023;
        public static final int result_400=0x7f0a001b;
        public static final int result_40008=0x7f0a0021;
        public static final int result_40012=0x7f0a001e;
        public static final int result_40013=0x7f0a0022;
        public static final int result_40023=0x7f0a001f;
        public static final int result_40025=0x7f0a0024;
        public static final int result_40038=0x7f0a001d;
        public static final int result_40045=0x7f0a0020;
        public static final int result_40072=0x7f0a0025;
        public static final int result_40111=0x7f0a0026;
        public static final int result_403=0x7f0a001c;
        public static final int result_default=0x7f0a0027;
        public static final int spb_default_speed=0x7f0a0000;
        public static final int tongta=0x7f0a0019;
        public static final int umeng_common_action_cancel=0x7f0a002c;
        public static final int umeng_common_action_continue=0x7f0a002b;
        public static final int umeng_common_action_info_exist=0x7f0a0028;
        public static final int umeng_common_action_pause=0x7f0a002a;
        public static final int umeng_common_download_failed=0x7f0a0032;
        public static final int umeng_common_download_finish=0x7f0a0033;
        public static final int umeng_common_download_notification_prefix=0x7f0a002d;
        public static final int umeng_common_icon=0x7f0a0036;
        public static final int umeng_common_info_interrupt=0x7f0a0029;
        public static final int umeng_common_network_break_alert=0x7f0a0031;
        public static final int umeng_common_patch_finish=0x7f0a0034;
        public static final int umeng_common_pause_notification_prefix=0x7f0a002e;
        public static final int umeng_common_silent_download_finish=0x7f0a0035;
        public static final int umeng_common_start_download_notification=0x7f0a002f;
        public static final int umeng_common_start_patch_notification=0x7f0a0030;
    }
    public static final class style {
        public static final int ActivityTransparent=0x7f0d002e;
        public static final int CustomDarkTheme=0x7f0d0034;
        public static final int CustomLeftRadioBtn=0x7f0d002f;
        public static final int CustomLightTheme=0x7f0d0035;
        public static final int CustomLightThemezdy=0x7f0d0038;
        public static final int CustomRightRadioBtn=0x7f0d0030;
        public static final int DefaultDarkTheme=0x7f0d0032;
        public static final int DefaultLightTheme=0x7f0d0033;
        public static final int DialogStyleDark=0x7f0d0002;
        public static final int DialogStyleDark_Custom=0x7f0d0037;
        public static final int DialogStyleDarkzdy=0x7f0d0017;
        public static final int DialogStyleLight=0x7f0d0003;
        public static final int DialogStyleLight_Custom=0x7f0d0036;
        public static final int DialogStyleLight_Custom_zdy=0x7f0d0039;
        public static final int DialogStyleLightzdy=0x7f0d0018;
        public static final int GPlusProgressBar=0x7f0d0029;
        public static final int HoloButton_Borderless=0x7f0d002a;
        public static final int HorizScrollViewItem=0x7f0d002c;
        public static final int ListItemText=0x7f0d0015;
        public static final int SDL=0x7f0d0000;
        public static final int SDL_Button=0x7f0d000d;
        public static final int SDL_ButtonSeparator=0x7f0d000b;
        public static final int SDL_ButtonSeparator_zdy=0x7f0d0020;
        public static final int SDL_DatePicker=0x7f0d000e;
        public static final int SDL_DatePicker_zdy=0x7f0d0022;
        public static final int SDL_Dialog=0x7f0d0001;
        public static final int SDL_Dialog_zdy=0x7f0d0016;
        public static final int SDL_Group=0x7f0d0004;
        public static final int SDL_Group_ButtonPanel=0x7f0d0005;
        public static final int SDL_Group_ButtonPanel_zdy=0x7f0d001a;
        public static final int SDL_Group_Content=0x7f0d0006;
        public static final int SDL_Group_Content_zdy=0x7f0d001b;
        public static final int SDL_Group_Horizontal=0x7f0d0007;
        public static final int SDL_Group_Horizontal_ButtonPanel=0x7f0d0008;
        public static final int SDL_Group_Horizontal_ButtonPanel_zdy=0x7f0d001d;
        public static final int SDL_Group_Horizontal_zdy=0x7f0d001c;
        public static final int SDL_Group_Wrap=0x7f0d0009;
        public static final int SDL_Group_Wrap_zdy=0x7f0d001e;
        public static final int SDL_Group_zdy=0x7f0d0019;
        public static final int SDL_HorizontalSeparator=0x7f0d000a;
        public static final int SDL_HorizontalSeparator_zdy=0x7f0d001f;
        public static final int SDL_ListItem=0x7f0d0014;
        public static final int SDL_ListView=0x7f0d000f;
        public static final int SDL_ListView_zdy=0x7f0d0023;
        public static final int SDL_Progress=0x7f0d0013;
        public static final int SDL_TextView=0x7f0d0010;
        public static final int SDL_TextView_Message=0x7f0d0011;
        public static final int SDL_TextView_Message_zdy=0x7f0d0025;
        public static final int SDL_TextView_Title=0x7f0d0012;
        public static final int SDL_TextView_Title_zdy=0x7f0d0026;
        public static final int SDL_TextView_zdy=0x7f0d0024;
        public static final int SDL_TitleSeparator=0x7f0d000c;
        public static final int SDL_TitleSeparator_zdy=0x7f0d0021;
        public static final int SmoothProgressBar=0x7f0d0028;
        public static final int Theme_SmoothProgressBarDefaults=0x7f0d0027;
        public static final int dialoganimation=0x7f0d002d;
        public static final int mProgress_circle=0x7f0d0031;
        public static final int title_text=0x7f0d002b;
    }
    public static final class styleable {
        /** Attributes that can be used with a AbsHListView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AbsHListView_android_cacheColorHint android:cacheColorHint}</code></td><td> </td></tr>
           <tr><td><code>{@link #AbsHListView_android_choiceMode android:choiceMode}</code></td><td> </td></tr>
           <tr><td><code>{@link #AbsHListView_android_drawSelectorOnTop android:drawSelectorOnTop}</code></td><td> </td></tr>
           <tr><td><code>{@link #AbsHListView_android_listSelector android:listSelector}</code></td><td> </td></tr>
           <tr><td><code>{@link #AbsHListView_android_scrollingCache android:scrollingCache}</code></td><td> </td></tr>
           <tr><td><code>{@link #AbsHListView_android_smoothScrollbar android:smoothScrollbar}</code></td><td> </td></tr>
           <tr><td><code>{@link #AbsHListView_hlv_stackFromRight com.elvavio:hlv_stackFromRight}</code></td><td>When set to true, widgets will be layed out starting from the right side instead
                of the default left side.</td></tr>
           <tr><td><code>{@link #AbsHListView_hlv_transcriptMode com.elvavio:hlv_transcriptMode}</code></td><td>Indicates how the view handles the list as new items get added.</td></tr>
           </table>
           @see #AbsHListView_android_cacheColorHint
           @see #AbsHListView_android_choiceMode
           @see #AbsHListView_android_drawSelectorOnTop
           @see #AbsHListView_android_listSelector
           @see #AbsHListView_android_scrollingCache
           @see #AbsHListView_android_smoothScrollbar
           @see #AbsHListView_hlv_stackFromRight
           @see #AbsHListView_hlv_transcriptMode
         */
        public static final int[] AbsHListView = {
            0x010100fb, 0x010100fc, 0x010100fe, 0x01010101,
            0x0101012b, 0x01010231, 0x7f010089, 0x7f01008a
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#cacheColorHint}
          attribute's value can be found in the {@link #AbsHListView} array.

          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name android:cacheColorHint
        */
        public static final int AbsHListView_android_cacheColorHint = 3;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#choiceMode}
          attribute's value can be found in the {@link #AbsHListView} array.

          @attr name android:choiceMode
        */
        public static final int AbsHListView_android_choiceMode = 4;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#drawSelectorOnTop}
          attribute's value can be found in the {@link #AbsHListView} array.

          @attr name android:drawSelectorOnTop
        */
        public static final int AbsHListView_android_drawSelectorOnTop = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#listSelector}
          attribute's value can be found in the {@link #AbsHListView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".<p>Must be a reference to another
resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name android:listSelector
        */
        public static final int AbsHListView_android_listSelector = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#scrollingCache}
          attribute's value can be found in the {@link #AbsHListView} array.

          @attr name android:scrollingCache
        */
        public static final int AbsHListView_android_scrollingCache = 2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#smoothScrollbar}
          attribute's value can be found in the {@link #AbsHListView} array.

          @attr name android:smoothScrollbar
        */
        public static final int AbsHListView_android_smoothScrollbar = 5;
        /**
          <p>When set to true, widgets will be layed out starting from the right side instead
of the default left side.
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr name com.elvavio:hlv_stackFromRight
        */
        public static final int AbsHListView_hlv_stackFromRight = 6;
        /**
          <p>Indicates how the view handles the list as new items get added.
          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>disabled</code></td><td>0</td><td></td></tr>
          <tr><td><code>normal</code></td><td>1</td><td></td></tr>
          <tr><td><code>alwaysScroll</code></td><td>2</td><td></td></tr>
          </table>

          @attr name com.elvavio:hlv_transcriptMode
        */
        public static final int AbsHListView_hlv_transcriptMode = 7;
        /** These are the standard attributes that make up a complete
           ActionsContentView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ActionsContentView_actions_layout com.elvavio:actions_layout}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_actions_spacing com.elvavio:actions_spacing}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_content_layout com.elvavio:content_layout}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_fade_max_value com.elvavio:fade_max_value}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_fade_type com.elvavio:fade_type}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_fling_duration com.elvavio:fling_duration}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_shadow_drawable com.elvavio:shadow_drawable}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_shadow_width com.elvavio:shadow_width}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_spacing com.elvavio:spacing}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_spacing_type com.elvavio:spacing_type}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_swiping_edge_width com.elvavio:swiping_edge_width}</code></td><td></td></tr>
           <tr><td><code>{@link #ActionsContentView_swiping_type com.elvavio:swiping_type}</code></td><td></td></tr>
           </table>
           @see #ActionsContentView_actions_layout
           @see #ActionsContentView_actions_spacing
           @see #ActionsContentView_content_layout
           @see #ActionsContentView_fade_max_value
           @see #ActionsContentView_fade_type
           @see #ActionsContentView_fling_duration
           @see #ActionsContentView_shadow_drawable
           @see #ActionsContentView_shadow_width
           @see #ActionsContentView_spacing
           @see #ActionsContentView_spacing_type
           @see #ActionsContentView_swiping_edge_width
           @see #ActionsContentView_swiping_type
         */
        public static final int[] ActionsContentView = {
            0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034,
            0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
            0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c
        };
        /**
          <p>Sets the layout to be used for the actions view. The layout needs to have
ID "@id/actions_view".
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:actions_layout
        */
        public static final int ActionsContentView_actions_layout = 5;
        /**
          <p>Determines the position of the actions navigation 
(the difference between the right edge and the content).
          @attr name com.elvavio:actions_spacing
        */
        public static final int ActionsContentView_actions_spacing = 4;
        /**
          <p>Sets the layout to be used for the content view. The layout needs to have
ID "@id/content_view"
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:content_layout
        */
        public static final int ActionsContentView_content_layout = 6;
        /**
          <p>Sets the drawable that will be displayed as a shadow beetween the content and actions views 
upon content view open/close
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:shadow_drawable
        */
        public static final int ActionsContentView_shadow_drawable = 7;
        /**
          <p>Sets the width of the shadow beetween the content and actions views 
upon content view open/close
          <p>Must be an integer value, such as "<code>100</code>".</p>
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.</p>
          @attr name com.elvavio:shadow_width
        */
        public static final int ActionsContentView_shadow_width = 8;
        /**
          <p>Determines the amount of translucence (1.0 - totally transulent, 0.0 - totally opaque) 
of the content view on its opening
          <p>Must be a floating point value, such as "<code>1.2</code>".
          @attr name com.elvavio:fade_max_value
        */
        public static final int ActionsContentView_fade_max_value = 9;
        /**
          @attr name com.elvavio:fade_type
        */
        public static final int ActionsContentView_fade_type = 1;
        /**
          <p>Determines how fast the actions view will be opened/closed when one lets go of content 
(in milliseconds)
          <p>Must be a integer value, such as "<code>100</code>".
          @attr name com.elvavio:fling_duration
        */
        public static final int ActionsContentView_fling_duration = 10;
        /**
          @attr name com.elvavio:spacing
        */
        public static final int ActionsContentView_spacing = 3;
        /**
          @attr name com.elvavio:spacing_type
        */
        public static final int ActionsContentView_spacing_type = 0;
        /**
          <p>Sets the width of the swiping edges to open/close the content view (in pixels)
          <p>Must be a integer value, such as "<code>100</code>".
          @attr name com.elvavio:swiping_edge_width
        */
        public static final int ActionsContentView_swiping_edge_width = 11;
        /**
          @attr name com.elvavio:swiping_type
        */
        public static final int ActionsContentView_swiping_type = 2;
        /** Attributes that can be used with a CircleFlowIndicator.
         */
        public static final int[] CircleFlowIndicator = {
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016
        };
        /**
          <p>A per-circle Paint's color to be used for the active page
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:activeColor
        */
        public static final int CircleFlowIndicator_activeColor = 0;
        /**
          <p>A per-circle Paint's color to be used for other circles 
(can't use colorStateList here because of continuous slide progress)
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:inactiveColor
        */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /**
          <p>A default radius of a circle to be drawn
          <p>Must be a dimension value, which is a floating point number appended with a
unit such as "<code>14.5sp</code>".
Available units are: px (pixels), dp (density-independent pixels),
sp (scaled pixels based on preferred font size), in (inches), and
mm (millimeters).
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.</p>
          @attr name com.elvavio:radius
        */
        public static final int CircleFlowIndicator_radius = 2;
        /**
          <p>Whether we should center both circles at equal interval, or the first 
one should start from left edge (padding) and the last one should
end end at right (minus padding)
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr name com.elvavio:centered
        */
        public static final int CircleFlowIndicator_centered = 3;
        /**
          <p>Whether unselected circles should fade as the content scrolls
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr name com.elvavio:fadeOut
        */
        public static final int CircleFlowIndicator_fadeOut = 4;
        /**
          <p>Style for inactive circles
          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td>{@code fill}</td><td>0</td><td> </td></tr>
          <tr><td>{@code stroke}</td><td>1</td><td> </td></tr>
          </table>

          @attr name com.elvavio:inactiveType
        */
        public static final int CircleFlowIndicator_inactiveType = 5;
        /**
          <p>Style for active (middle/selected) circle
          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td>{@code fill}</td><td>0</td><td> </td></tr>
          <tr><td>{@code stroke}</td><td>1</td><td> </td></tr>
          </table>

          @attr name com.elvavio:activeType
        */
        public static final int CircleFlowIndicator_activeType = 6;
        /** Attributes that can be used with a CirclePageIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CirclePageIndicator_android_background android:background}</code></td><td> </td></tr>
           <tr><td><code>{@link #CirclePageIndicator_android_orientation android:orientation}</code></td><td> </td></tr>
           <tr><td><code>{@link #CirclePageIndicator_centered com.elvavio:centered}</code></td><td>Whether or not the indicator should be centered.</td></tr>
           <tr><td><code>{@link #CirclePageIndicator_fillColor com.elvavio:fillColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #CirclePageIndicator_pageColor com.elvavio:pageColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #CirclePageIndicator_radius com.elvavio:radius}</code></td><td> </td></tr>
           <tr><td><code>{@link #CirclePageIndicator_snap com.elvavio:snap}</code></td><td>Whether or not the selected indicator snaps to the circles.</td></tr>
           <tr><td><code>{@link #CirclePageIndicator_strokeColor com.elvavio:strokeColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #CirclePageIndicator_strokeWidth com.elvavio:strokeWidth}</code></td><td> </td></tr>
           </table>
           @see #CirclePageIndicator_android_background
           @see #CirclePageIndicator_android_orientation
           @see #CirclePageIndicator_centered
           @see #CirclePageIndicator_fillColor
           @see #CirclePageIndicator_pageColor
           @see #CirclePageIndicator_radius
           @see #CirclePageIndicator_snap
           @see #CirclePageIndicator_strokeColor
           @see #CirclePageIndicator_strokeWidth
         */
        public static final int[] CirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f010012, 0x7f010013,
            0x7f01001d, 0x7f01001f, 0x7f010020, 0x7f010021,
            0x7f010022
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#background}
          attribute's value can be found in the {@link #CirclePageIndicator} array.

          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".<p>Must be a reference to another
resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name android:background
        */
        public static final int CirclePageIndicator_android_background = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #CirclePageIndicator} array.

          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td>{@code horizontal}</td><td>0</td><td></td></tr>
          <tr><td>{@code vertical}</td><td>1</td><td></td></tr>
          </table>

          @attr name android:orientation
        */
        public static final int CirclePageIndicator_android_orientation = 0;
        /**
          <p>Whether or not the indicator should be centered.
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr name com.elvavio:centered
        */
        public static final int CirclePageIndicator_centered = 3;
        /**
          @attr name com.elvavio:fillColor
        */
        public static final int CirclePageIndicator_fillColor = 5;
        /**
          @attr name com.elvavio:pageColor
        */
        public static final int CirclePageIndicator_pageColor = 6;
        /**
          @attr name com.elvavio:radius
        */
        public static final int CirclePageIndicator_radius = 2;
        /**
          <p>Whether or not the selected indicator snaps to the circles.
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.elvavio:snap
        */
        public static final int CirclePageIndicator_snap = 7;
        /**
          @attr name com.elvavio:strokeColor
        */
        public static final int CirclePageIndicator_strokeColor = 8;
        /**
          @attr name com.elvavio:strokeWidth
        */
        public static final int CirclePageIndicator_strokeWidth = 4;
        /** Define the styling of the Dialog. Added to support
           Backported stylized Dialogs
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #DialogStyle_buttonBackgroundColorFocused com.elvavio:buttonBackgroundColorFocused}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_buttonBackgroundColorNormal com.elvavio:buttonBackgroundColorNormal}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_buttonBackgroundColorPressed com.elvavio:buttonBackgroundColorPressed}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_buttonSeparatorColor com.elvavio:buttonSeparatorColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_buttonTextColor com.elvavio:buttonTextColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_dialogBackground com.elvavio:dialogBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #DialogStyle_listItemColorFocused com.elvavio:listItemColorFocused}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_listItemColorNormal com.elvavio:listItemColorNormal}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_listItemColorPressed com.elvavio:listItemColorPressed}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_listItemSeparatorColor com.elvavio:listItemSeparatorColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_messageTextColor com.elvavio:messageTextColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_titleSeparatorColor com.elvavio:titleSeparatorColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #DialogStyle_titleTextColor com.elvavio:titleTextColor}</code></td><td></td></tr>
           </table>
           @see #DialogStyle_buttonBackgroundColorFocused
           @see #DialogStyle_buttonBackgroundColorNormal
           @see #DialogStyle_buttonBackgroundColorPressed
           @see #DialogStyle_buttonSeparatorColor
           @see #DialogStyle_buttonTextColor
           @see #DialogStyle_dialogBackground
           @see #DialogStyle_listItemColorFocused
           @see #DialogStyle_listItemColorNormal
           @see #DialogStyle_listItemColorPressed
           @see #DialogStyle_listItemSeparatorColor
           @see #DialogStyle_messageTextColor
           @see #DialogStyle_titleSeparatorColor
           @see #DialogStyle_titleTextColor
         */
        public static final int[] DialogStyle = {
            0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b,
            0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f01009f,
            0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3,
            0x7f0100a4
        };
        /**
          <p>buttonBackgroundColorFocused
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:buttonBackgroundColorFocused
        */
        public static final int DialogStyle_buttonBackgroundColorFocused = 8;
        /**
          <p>buttonBackgroundColorNormal
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:buttonBackgroundColorNormal
        */
        public static final int DialogStyle_buttonBackgroundColorNormal = 6;
        /**
          <p>buttonBackgroundColorPressed
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:buttonBackgroundColorPressed
        */
        public static final int DialogStyle_buttonBackgroundColorPressed = 7;
        /**
          <p>buttonSeparatorColor
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:buttonSeparatorColor
        */
        public static final int DialogStyle_buttonSeparatorColor = 5;
        /**
          <p>buttonTextColor
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:buttonTextColor
        */
        public static final int DialogStyle_buttonTextColor = 4;
        /**
          <p>dialogBackground
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:dialogBackground
        */
        public static final int DialogStyle_dialogBackground = 0;
        /**
          <p>listItemColorFocused
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:listItemColorFocused
        */
        public static final int DialogStyle_listItemColorFocused = 10;
        /**
          <p>listItemColorNormal
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:listItemColorNormal
        */
        public static final int DialogStyle_listItemColorNormal = 9;
        /**
          <p>listItemColorPressed
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:listItemColorPressed
        */
        public static final int DialogStyle_listItemColorPressed = 11;
        /**
          <p>listItemSeparatorColor
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:listItemSeparatorColor
        */
        public static final int DialogStyle_listItemSeparatorColor = 12;
        /**
          <p>messageTextColor
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:messageTextColor
        */
        public static final int DialogStyle_messageTextColor = 3;
        /**
          <p>titleSeparatorColor
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:titleSeparatorColor
        */
        public static final int DialogStyle_titleSeparatorColor = 2;
        /**
          <p>titleTextColor
          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.elvavio:titleTextColor
        */
        public static final int DialogStyle_titleTextColor = 1;
        /** Attribute information for android ExpandableListView widget.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ExpandableHListView_hlv_childDivider com.elvavio:hlv_childDivider}</code></td><td> </td></tr>
           <tr><td><code>{@link #ExpandableHListView_hlv_childIndicator com.elvavio:hlv_childIndicator}</code></td><td> </td></tr>
           <tr><td><code>{@link #ExpandableHListView_hlv_childIndicatorGravity com.elvavio:hlv_childIndicatorGravity}</code></td><td>The indicators' gravity per children.</td></tr>
           <tr><td><code>{@link #ExpandableHListView_hlv_childIndicatorPaddingLeft com.elvavio:hlv_childIndicatorPaddingLeft}</code></td><td></td></tr>
           <tr><td><code>{@link #ExpandableHListView_hlv_childIndicatorPaddingTop com.elvavio:hlv_childIndicatorPaddingTop}</code></td><td></td></tr>
           <tr><td><code>{@link #ExpandableHListView_hlv_groupIndicator com.elvavio:hlv_groupIndicator}</code></td><td> </td></tr>
           <tr><td><code>{@link #ExpandableHListView_hlv_indicatorGravity com.elvavio:hlv_indicatorGravity}</code></td><td></td></tr>
           <tr><td><code>{@link #ExpandableHListView_hlv_indicatorPaddingLeft com.elvavio:hlv_indicatorPaddingLeft}</code></td><td></td></tr>
           <tr><td><code>{@link #ExpandableHListView_hlv_indicatorPaddingTop com.elvavio:hlv_indicatorPaddingTop}</code></td><td></td></tr>
           </table>
           @see #ExpandableHListView_hlv_childDivider
           @see #ExpandableHListView_hlv_childIndicator
           @see #ExpandableHListView_hlv_childIndicatorGravity
           @see #ExpandableHListView_hlv_childIndicatorPaddingLeft
           @see #ExpandableHListView_hlv_childIndicatorPaddingTop
           @see #ExpandableHListView_hlv_groupIndicator
           @see #ExpandableHListView_hlv_indicatorGravity
           @see #ExpandableHListView_hlv_indicatorPaddingLeft
           @see #ExpandableHListView_hlv_indicatorPaddingTop
         */
        public static final int[] ExpandableHListView = {
            0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e,
            0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092,
            0x7f010093
        };
        /**
          <p>Defines the color (drawable) to be used for the divider.
          <p>May be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:hlv_childDivider
        */
        public static final int ExpandableHListView_hlv_childDivider = 2;
        /**
          <p>The indicators' gravity per children.
          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td>{@code left}</td><td>0</td><td></td></tr>
          <tr><td>{@code right}</td><td>1</td><td></td></tr>
          <tr><td>{@code center_horizontal}</td><td>2</td><td></td></tr>
          </table>

          @attr name com.elvavio:hlv_childIndicatorGravity
        */
        public static final int ExpandableHListView_hlv_childIndicatorGravity = 1;
        /**
          <p>Defines the child indicator to be used. This will be overriden by
childIndicatorId or childIndicatorEmpty or
childIndicatorGone per group
          <p>May be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:hlv_childIndicator
        */
        public static final int ExpandableHListView_hlv_childIndicator = 4;
        /**
          @attr name com.elvavio:hlv_childIndicatorPaddingLeft
        */
        public static final int ExpandableHListView_hlv_childIndicatorPaddingLeft = 7;
        /**
          @attr name com.elvavio:hlv_childIndicatorPaddingTop
        */
        public static final int ExpandableHListView_hlv_childIndicatorPaddingTop = 8;
        /**
          <p>Defines the indicator to be used. This will
be overriden by groupIndicatorId or groupIndicatorEmpty or
groupIndicatorGone per group
          <p>May be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or
theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:hlv_groupIndicator
        */
        public static final int ExpandableHListView_hlv_groupIndicator = 3;
        /**
          <p>The indicators' gravity. Can be one of: &lt;ul>
 &lt;li>&lt;b>left&lt;/b>&lt;/li>
 &lt;li>&lt;b>right&lt;/b>&lt;/li>
 &lt;li>&lt;b>center_horizontal&lt;/b>&lt;/li>
 &lt;/ul>
          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td>{@code left}</td><td>0</td><td></td></tr>
          <tr><td>{@code right}</td><td>1</td><td></td></tr>
          <tr><td>{@code center_horizontal}</td><td>2</td><td></td></tr>
          </table>

          @attr name com.elvavio:hlv_indicatorGravity
        */
        public static final int ExpandableHListView_hlv_indicatorGravity = 0;
        /**
          @attr name com.elvavio:hlv_indicatorPaddingLeft
        */
        public static final int ExpandableHListView_hlv_indicatorPaddingLeft = 5;
        /**
          @attr name com.elvavio:hlv_indicatorPaddingTop
        */
        public static final int ExpandableHListView_hlv_indicatorPaddingTop = 6;
        /** Attribute information for android HListView widget.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #HListView_android_divider android:divider}</code></td><td> </td></tr>
           <tr><td><code>{@link #HListView_android_entries android:entries}</code></td><td> </td></tr>
           <tr><td><code>{@link #HListView_hlv_dividerWidth com.elvavio:hlv_dividerWidth}</code></td><td> </td></tr>
           <tr><td><code>{@link #HListView_hlv_footerDividersEnabled com.elvavio:hlv_footerDividersEnabled}</code></td><td> </td></tr>
           <tr><td><code>{@link #HListView_hlv_headerDividersEnabled com.elvavio:hlv_headerDividersEnabled}</code></td><td> </td></tr>
           <tr><td><code>{@link #HListView_hlv_measureWithChild com.elvavio:hlv_measureWithChild}</code></td><td>When set to a view index &gt;= 0 will call that child's
         {@link View#measure(int, int)} method during
         {@link #onMeasure(int, int)}.</td></tr>
           <tr><td><code>{@link #HListView_hlv_overScrollFooter com.elvavio:hlv_overScrollFooter}</code></td><td></td></tr>
           <tr><td><code>{@link #HListView_hlv_overScrollHeader com.elvavio:hlv_overScrollHeader}</code></td><td></td></tr>
           </table>
           @see #HListView_android_divider
           @see #HListView_android_entries
           @see #HListView_hlv_dividerWidth
           @see #HListView_hlv_footerDividersEnabled
           @see #HListView_hlv_headerDividersEnabled
           @see #HListView_hlv_measureWithChild
           @see #HListView_hlv_overScrollFooter
           @see #HListView_hlv_overScrollHeader
         */
        public static final int[] HListView = {
            0x010100b2, 0x01010129, 0x7f010083, 0x7f010084,
            0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088
        };
        /**
          @attr name android:divider
        */
        public static final int HListView_android_divider = 1;
        /**
          @attr name android:entries
        */
        public static final int HListView_android_entries = 0;
        /**
          @attr name com.elvavio:hlv_dividerWidth
        */
        public static final int HListView_hlv_dividerWidth = 2;
        /**
          @attr name com.elvavio:hlv_footerDividersEnabled
        */
        public static final int HListView_hlv_footerDividersEnabled = 4;
        /**
          @attr name com.elvavio:hlv_headerDividersEnabled
        */
        public static final int HListView_hlv_headerDividersEnabled = 3;
        /**
          <p>When set to a view index &gt;= 0 will call that child's
{@link View#measure(int, int)} method during
{@link #onMeasure(int, int)}. If it is -1 (default) or a non-valid
index will use the standard logic when measuring the HListView.
          <p>Must be an integer value, such as "<code>100</code>".

          @attr name com.elvavio:hlv_measureWithChild
        */
        public static final int HListView_hlv_measureWithChild = 7;
        /**
          @attr name com.elvavio:hlv_overScrollFooter
        */
        public static final int HListView_hlv_overScrollFooter = 6;
        /**
          @attr name com.elvavio:hlv_overScrollHeader
        */
        public static final int HListView_hlv_overScrollHeader = 5;
        /**
         * <p>Attributes that can be used with a HoloCircleSeekBar, <br/>
         * including: <br/>
         * {@link R.styleable#HoloCircleSeekBar_wheel_size com.elvavio.HoloCircleSeekBar_wheel_size} <br/>
         * {@link R.styleable#HoloCircleSeekBar_pointer_size com.elvavio.HoloCircleSeekBar_pointer_size} <br/>
         * {@link R.styleable#HoloCircleSeekBar_max com.elvavio.HoloCircleSeekBar_max} <br/>
         * {@link R.styleable#HoloCircleSeekBar_show_text com.elvavio.HoloCircleSeekBar_show_text} <br/>
         * {@link R.styleable#HoloCircleSeekBar_start_angle com.elvavio.HoloCircleSeekBar_start_angle} <br/>
         * {@link R.styleable#HoloCircleSeekBar_end_angle com.elvavio.HoloCircleSeekBar_end_angle} <br/>
         * {@link R.styleable#HoloCircleSeekBar_text_size com.elvavio.HoloCircleSeekBar_text_size} <br/>
         * {@link R.styleable#HoloCircleSeekBar_init_position com.elvavio.HoloCircleSeekBar_init_position} <br/>
         * {@link R.styleable#HoloCircleSeekBar_color com.elvavio.HoloCircleSeekBar_color} <br/>
         * {@link R.styleable#HoloCircleSeekBar_wheel_active_color com.elvavio.HoloCircleSeekBar_wheel_active_color} <br/>
         * {@link R.styleable#HoloCircleSeekBar_wheel_unactive_color com.elvavio.HoloCircleSeekBar_wheel_unactive_color} <br/>
         * {@link R.styleable#HoloCircleSeekBar_pointer_color com.elvavio.HoloCircleSeekBar_pointer_color} <br/>
         * {@link R.styleable#HoloCircleSeekBar_pointer_halo_color com.elvavio.HoloCircleSeekBar_pointer_halo_color} <br/>
         * {@link R.styleable#HoloCircleSeekBar_text_color com.elvavio.HoloCircleSeekBar_text_color} <br/>
         * </p>
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td>{@link #HoloCircleSeekBar_wheel_size com.elvavio:wheel_size}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_pointer_size com.elvavio:pointer_size}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_max com.elvavio:max}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_show_text com.elvavio:show_text}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_start_angle com.elvavio:start_angle}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_end_angle com.elvavio:end_angle}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_color com.elvavio:color}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_text_size com.elvavio:text_size}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_init_position com.elvavio:init_position}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_wheel_active_color com.elvavio:wheel_active_color}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_wheel_unactive_color com.elvavio:wheel_unactive_color}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_pointer_color com.elvavio:pointer_color}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_pointer_halo_color com.elvavio:pointer_halo_color}</td></tr>
         * <tr><td>{@link #HoloCircleSeekBar_text_color com.elvavio:text_color}</td></tr>
         * </table>
         * @see #HoloCircleSeekBar_wheel_size
         * @see #HoloCircleSeekBar_pointer_size
         * @see #HoloCircleSeekBar_start_angle
         * @see #HoloCircleSeekBar_end_angle
         * @see #HoloCircleSeekBar_show_text
         * @see #HoloCircleSeekBar_max
         * @see #HoloCircleSeekBar_text_size
         * @see #HoloCircleSeekBar_init_position
         * @see #HoloCircleSeekBar_color
         * @see #HoloCircleSeekBar_wheel_active_color
         * @see #HoloCircleSeekBar_wheel_unactive_color
         * @see #HoloCircleSeekBar_pointer_color
         * @see #HoloCircleSeekBar_pointer_halo_color
         * @see #HoloCircleSeekBar_text_color
         */
        public static final int[] HoloCircleSeekBar = {
            0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
            0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e,
            0x7f01002f, 0x7f010030
        };
        /**
           <p>The color of the center circle that has number showing in.<br/>
           Default is Gray.
           </p>
           @attr com.elvavio:color
         */
        public static final int HoloCircleSeekBar_color = 8;
        /**
          @attr name com.elvavio:end_angle
        */
        public static final int HoloCircleSeekBar_end_angle = 5;
        /**
           <p> To set initial position of the selector.<br/>
           Default is left-side of the HoloCircleSeekBar at 0 number.
           </p>
           @attr com.elvavio:init_position
         */
        public static final int HoloCircleSeekBar_init_position = 7;
        /**
          <p>Maximum value can be set for the circle.</p>
          <p>Must be an integer value, such as "<code>100</code>".

          @attr name com.elvavio:max
        */
        public static final int HoloCircleSeekBar_max = 2;
        /**
           <p> Custom pointer's color. By default the color of the pointer is the holo's blue.</p>
           @attr com.elvavio:pointer_color
         */
        public static final int HoloCircleSeekBar_pointer_color = 11;
        /**
           <p> custom the HoloCircleSeekBar Pointer's halo color. By default the color is the holo's blue-light.</p>
           @attr com.elvavio:pointer_halo_color
         */
        public static final int HoloCircleSeekBar_pointer_halo_color = 12;
        /**
           <p>Radius of the selector (circle or pie style).</p>
           @attr com.elvavio:pointer_size
         */
        public static final int HoloCircleSeekBar_pointer_size = 1;
        /**
          @attr name com.elvavio:show_text
        */
        public static final int HoloCircleSeekBar_show_text = 3;
        /**
          <p>Degree to start the wheel, 0 is right (3 o'clock), 90 is bottom (6 o'clock).</p>
          <p>Must be an integer value, such as "<code>100</code>".

          @attr name com.elvavio:start_angle
        */
        public static final int HoloCircleSeekBar_start_angle = 4;
        /**
           <p>The color of string showed in the center of the HoloCircleSeekBar.</p>
           @attr com.elvavio:text_color
         */
        public static final int HoloCircleSeekBar_text_color = 13;
        /**
           <p>Size of the string showed in the center of the HoloCircleSeekBar.</p>
           @attr com.elvavio:text_size
         */
        public static final int HoloCircleSeekBar_text_size = 6;
        /**
           <p> The color of the wheel for the active degrees of the wheel.</p>
           @attr com.elvavio:wheel_active_color
         */
        public static final int HoloCircleSeekBar_wheel_active_color = 9;
        /**
           <p>Width of the ring.</p>
           @attr com.elvavio:wheel_size
         */
        public static final int HoloCircleSeekBar_wheel_size = 0;
        /**
           <p> The color of the wheel for the unactive degrees of the wheel.</p>
           @attr com.elvavio:wheel_unactive_color
         */
        public static final int HoloCircleSeekBar_wheel_unactive_color = 10;
        /** Attributes that can be used with a PagerSlidingTabStrip.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerColor com.elvavio:pstsDividerColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsDividerPadding com.elvavio:pstsDividerPadding}</code></td><td> </td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorColor com.elvavio:pstsIndicatorColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsIndicatorHeight com.elvavio:pstsIndicatorHeight}</code></td><td> </td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsScrollOffset com.elvavio:pstsScrollOffset}</code></td><td> </td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsShouldExpand com.elvavio:pstsShouldExpand}</code></td><td> </td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabBackground com.elvavio:pstsTabBackground}</code></td><td> </td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsTabPaddingLeftRight com.elvavio:pstsTabPaddingLeftRight}</code></td><td> </td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsTextAllCaps com.elvavio:pstsTextAllCaps}</code></td><td> </td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineColor com.elvavio:pstsUnderlineColor}</code></td><td> </td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_pstsUnderlineHeight com.elvavio:pstsUnderlineHeight}</code></td><td> </td></tr>
           </table>
           @see #PagerSlidingTabStrip_pstsDividerColor
           @see #PagerSlidingTabStrip_pstsDividerPadding
           @see #PagerSlidingTabStrip_pstsIndicatorColor
           @see #PagerSlidingTabStrip_pstsIndicatorHeight
           @see #PagerSlidingTabStrip_pstsScrollOffset
           @see #PagerSlidingTabStrip_pstsShouldExpand
           @see #PagerSlidingTabStrip_pstsTabBackground
           @see #PagerSlidingTabStrip_pstsTabPaddingLeftRight
           @see #PagerSlidingTabStrip_pstsTextAllCaps
           @see #PagerSlidingTabStrip_pstsUnderlineColor
           @see #PagerSlidingTabStrip_pstsUnderlineHeight
         */
        public static final int[] PagerSlidingTabStrip = {
            0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050,
            0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054,
            0x7f010055, 0x7f010056, 0x7f010057
        };
        /**
          @attr name com.elvavio:pstsDividerColor
        */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        /**
          @attr name com.elvavio:pstsDividerPadding
        */
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        /**
          @attr name com.elvavio:pstsIndicatorColor
        */
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        /**
          @attr name com.elvavio:pstsIndicatorHeight
        */
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        /**
          @attr name com.elvavio:pstsScrollOffset
        */
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        /**
          @attr name com.elvavio:pstsShouldExpand
        */
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        /**
          @attr name com.elvavio:pstsTabBackground
        */
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        /**
          @attr name com.elvavio:pstsTabPaddingLeftRight
        */
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        /**
          @attr name com.elvavio:pstsTextAllCaps
        */
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        /**
          @attr name com.elvavio:pstsUnderlineColor
        */
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        /**
          @attr name com.elvavio:pstsUnderlineHeight
        */
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
        /** Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_adapterViewBackground com.elvavio:adapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_headerBackground com.elvavio:headerBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_headerTextColor com.elvavio:headerTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_mode1 com.elvavio:mode1}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.elvavio:ptrAdapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.elvavio:ptrAnimationStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawable com.elvavio:ptrDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.elvavio:ptrDrawableBottom}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.elvavio:ptrDrawableEnd}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.elvavio:ptrDrawableStart}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.elvavio:ptrDrawableTop}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.elvavio:ptrHeaderBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.elvavio:ptrHeaderSubTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.elvavio:ptrHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.elvavio:ptrHeaderTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.elvavio:ptrListViewExtrasEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.elvavio:ptrMode}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.elvavio:ptrOverScroll}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.elvavio:ptrRefreshableViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.elvavio:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.elvavio:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.elvavio:ptrShowIndicator}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.elvavio:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
           </table>
           @see #PullToRefresh_adapterViewBackground
           @see #PullToRefresh_headerBackground
           @see #PullToRefresh_headerTextColor
           @see #PullToRefresh_mode1
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063,
            0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067,
            0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b,
            0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f,
            0x7f010070, 0x7f010071, 0x7f010072, 0x7f01007b,
            0x7f01007c, 0x7f01007d, 0x7f01007e
        };
        /**
          @attr name com.elvavio:adapterViewBackground
        */
        public static final int PullToRefresh_adapterViewBackground = 19;
        /**
          @attr name com.elvavio:headerBackground
        */
        public static final int PullToRefresh_headerBackground = 20;
        /**
          @attr name com.elvavio:headerTextColor
        */
        public static final int PullToRefresh_headerTextColor = 21;
        /**
          @attr name com.elvavio:mode1
        */
        public static final int PullToRefresh_mode1 = 22;
        /**
          @attr name com.elvavio:ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
          @attr name com.elvavio:ptrAnimationStyle
        */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
          @attr name com.elvavio:ptrDrawable
        */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
          @attr name com.elvavio:ptrDrawableBottom
        */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
          @attr name com.elvavio:ptrDrawableEnd
        */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
          @attr name com.elvavio:ptrDrawableStart
        */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
          @attr name com.elvavio:ptrDrawableTop
        */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
          @attr name com.elvavio:ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
          @attr name com.elvavio:ptrHeaderSubTextColor
        */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
          @attr name com.elvavio:ptrHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
          @attr name com.elvavio:ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
          @attr name com.elvavio:ptrListViewExtrasEnabled
        */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
          @attr name com.elvavio:ptrMode
        */
        public static final int PullToRefresh_ptrMode = 4;
        /**
          @attr name com.elvavio:ptrOverScroll
        */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
          @attr name com.elvavio:ptrRefreshableViewBackground
        */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
          @attr name com.elvavio:ptrRotateDrawableWhilePulling
        */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
          @attr name com.elvavio:ptrScrollingWhileRefreshingEnabled
        */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
          @attr name com.elvavio:ptrShowIndicator
        */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
          @attr name com.elvavio:ptrSubHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /** ================================================================
           Round Angle Image View  mimi
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RoundAngleImageView_roundHeight com.elvavio:roundHeight}</code></td><td> 图片的圆角半径</td></tr>
           <tr><td><code>{@link #RoundAngleImageView_roundWidth com.elvavio:roundWidth}</code></td><td> 图片的圆角半径</td></tr>
           </table>
           @see #RoundAngleImageView_roundHeight
           @see #RoundAngleImageView_roundWidth
         */
        public static final int[] RoundAngleImageView = {
            0x7f01004a, 0x7f01004b
        };
        /**
          <pre>图片的圆角半径
         {@code
         <com.mimi.toolkit.widget.RoundAngleImageView
            android:id="@+id/item_circle_image"
            android:layout_width="80dp"
            android:layout_height="80dp"
            android:src="@drawable/headphoto"
            mimi:roundHeight="20dp"
            mimi:roundWidth="20dp"
         />
         }
         </pre>
          @attr name com.elvavio:roundHeight
        */
        public static final int RoundAngleImageView_roundHeight = 1;
        /**
          <p>图片的圆角半径
您也可以这样使用：
          <pre>
          {@code
            <com.mimi.toolkit.widget.RoundAngleImageView
               android:id="@+id/item_circle_image"
               android:layout_width="80dp"
               android:layout_height="80dp"
               android:src="@drawable/headphoto"
               mimi:roundHeight="20dp"
               mimi:roundWidth="20dp"
            />
          }
         </pre>
          @attr name com.elvavio:roundWidth
        */
        public static final int RoundAngleImageView_roundWidth = 0;
        /** Attributes that can be used with a RoundProgressBar.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RoundProgressBar_im_max com.elvavio:im_max}</code></td><td> 进度的最大值</td></tr>
           <tr><td><code>{@link #RoundProgressBar_im_roundColor com.elvavio:im_roundColor}</code></td><td>圆环的颜色</td></tr>
           <tr><td><code>{@link #RoundProgressBar_im_roundProgressColor com.elvavio:im_roundProgressColor}</code></td><td>圆环进度的颜色</td></tr>
           <tr><td><code>{@link #RoundProgressBar_im_roundWidth com.elvavio:im_roundWidth}</code></td><td> 圆环的宽度</td></tr>
           <tr><td><code>{@link #RoundProgressBar_im_textColor com.elvavio:im_textColor}</code></td><td>中间进度百分比的字符串的颜色</td></tr>
           <tr><td><code>{@link #RoundProgressBar_im_textSize com.elvavio:im_textSize}</code></td><td>中间进度百分比的字符串的字体</td></tr>
           <tr><td><code>{@link #RoundProgressBar_style com.elvavio:style}</code></td><td> 进度显示类型</td></tr>
           <tr><td><code>{@link #RoundProgressBar_textIsDisplayable com.elvavio:textIsDisplayable}</code></td><td>进度百分比的名称</td></tr>
           </table>
           @see #RoundProgressBar_im_max
           @see #RoundProgressBar_im_roundColor
           @see #RoundProgressBar_im_roundProgressColor
           @see #RoundProgressBar_im_roundWidth
           @see #RoundProgressBar_im_textColor
           @see #RoundProgressBar_im_textSize
           @see #RoundProgressBar_style
           @see #RoundProgressBar_textIsDisplayable
         */
        public static final int[] RoundProgressBar = {
            0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b,
            0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f
        };
        /**
          <p>进度的最大值
          @attr name com.elvavio:im_max
        */
        public static final int RoundProgressBar_im_max = 5;
        /**
          @attr name com.elvavio:im_roundColor
        */
        public static final int RoundProgressBar_im_roundColor = 0;
        /**
          @attr name com.elvavio:im_roundProgressColor
        */
        public static final int RoundProgressBar_im_roundProgressColor = 1;
        /**
          @attr name com.elvavio:im_roundWidth
        */
        public static final int RoundProgressBar_im_roundWidth = 2;
        /**
          @attr name com.elvavio:im_textColor
        */
        public static final int RoundProgressBar_im_textColor = 3;
        /**
          @attr name com.elvavio:im_textSize
        */
        public static final int RoundProgressBar_im_textSize = 4;
        /**
          @attr name com.elvavio:style
        */
        public static final int RoundProgressBar_style = 7;
        /**
          @attr name com.elvavio:textIsDisplayable
        */
        public static final int RoundProgressBar_textIsDisplayable = 6;
        /** SlidingMenu attributes
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SlidingMenu_behindFadeDegree com.elvavio:behindFadeDegree}</code></td><td> 设置SlidingMenu淡入淡出的程度</td></tr>
           <tr><td><code>{@link #SlidingMenu_behindFadeEnabled com.elvavio:behindFadeEnabled}</code></td><td> 设置SlidingMenu是否为淡入淡出</td></tr>
           <tr><td><code>{@link #SlidingMenu_behindOffset com.elvavio:behindOffset}</code></td><td> 设置SlidingMenu距离右边边缘的距离</td></tr>
           <tr><td><code>{@link #SlidingMenu_behindScrollScale com.elvavio:behindScrollScale}</code></td><td> 设置渐入，利用SlidingMenu的Scale</td></tr>
           <tr><td><code>{@link #SlidingMenu_behindWidth com.elvavio:behindWidth}</code></td><td> 设置SlidingMenu的宽度</td></tr>
           <tr><td><code>{@link #SlidingMenu_mode com.elvavio:mode}</code></td><td> 设置菜单滑动的模式</td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorDrawable com.elvavio:selectorDrawable}</code></td><td>设置滑动的背景</td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorEnabled com.elvavio:selectorEnabled}</code></td><td>是否设置滑动的效果</td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowDrawable com.elvavio:shadowDrawable}</code></td><td> 设置滑动时候的阴影效果</td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowWidth com.elvavio:shadowWidth}</code></td><td> 设置阴影的宽度</td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeAbove com.elvavio:touchModeAbove}</code></td><td> 设置SlidingMenu滑动的模式</td></tr>
           <tr><td><code>{@link #SlidingMenu_viewAbove com.elvavio:viewAbove}</code></td><td> 正常模式下要显示的View的xml布局文件</td></tr>
           <tr><td><code>{@link #SlidingMenu_viewBehind com.elvavio:viewBehind}</code></td><td>滑出时候所显示的View的xml布局文件</td></tr>
           </table>
           @see #SlidingMenu_behindFadeDegree
           @see #SlidingMenu_behindFadeEnabled
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_mode
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040,
            0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044,
            0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048,
            0x7f010049
        };
        /**
          <p>设置SlidingMenu淡入淡出的程度
          @attr name com.elvavio:behindFadeDegree
        */
        public static final int SlidingMenu_behindFadeDegree = 10;
        /**
          <p>设置SlidingMenu是否为淡入淡出
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.elvavio:behindFadeEnabled
        */
        public static final int SlidingMenu_behindFadeEnabled = 9;
        /**
          <p>设置SlidingMenu距离右边边缘的距离
          <p>Must be a dimension value, which is a floating point number appended with a
unit such as "<code>14.5sp</code>".
Available units are: px (pixels), dp (density-independent pixels),
sp (scaled pixels based on preferred font size), in (inches), and
mm (millimeters).
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.</p>
          @attr name com.elvavio:behindOffset
        */
        public static final int SlidingMenu_behindOffset = 3;
        /**
          <p>设置渐入，利用SlidingMenu的Scale
          <p>Must be a floating point value, such as "<code>1.2</code>".
          @attr name com.elvavio:behindScrollScale
        */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
          <p>设置SlidingMenu的宽度
          <p>Must be a dimension value, which is a floating point number appended with a
unit such as "<code>14.5sp</code>".
Available units are: px (pixels), dp (density-independent pixels),
sp (scaled pixels based on preferred font size), in (inches), and
mm (millimeters).
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.</p>
          @attr name com.elvavio:behindWidth
        */
        public static final int SlidingMenu_behindWidth = 4;
        /**
          <p>设置菜单滑动的模式
          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td>{@code left}</td><td>0</td><td></td></tr>
          <tr><td>{@code right}</td><td>1</td><td></td></tr>
          <tr><td>{@code left_right}</td><td>2</td><td></td></tr>
          </table>

          @attr name com.elvavio:mode
        */
        public static final int SlidingMenu_mode = 0;
        /**
          <p>设置滑动的背景
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:selectorDrawable
        */
        public static final int SlidingMenu_selectorDrawable = 12;
        /**
          <p>是否设置滑动的效果
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.elvavio:selectorEnabled
        */
        public static final int SlidingMenu_selectorEnabled = 11;
        /**
          <p>设置滑动时候的阴影效果
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:shadowDrawable
        */
        public static final int SlidingMenu_shadowDrawable = 7;
        /**
          <p>设置阴影的宽度
          <p>Must be a dimension value, which is a floating point number appended with a
unit such as "<code>14.5sp</code>".
Available units are: px (pixels), dp (density-independent pixels),
sp (scaled pixels based on preferred font size), in (inches), and
mm (millimeters).
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.</p>
          @attr name com.elvavio:shadowWidth
        */
        public static final int SlidingMenu_shadowWidth = 8;
        /**
          <p>设置SlidingMenu滑动的模式
          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td>{@code margin}</td><td>0</td><td></td></tr>
          <tr><td>{@code fullscreen}</td><td>1</td><td></td></tr>
          </table>

          @attr name com.elvavio:touchModeAbove
        */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
          <p>正常模式下要显示的View的xml布局文件
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:viewAbove
        */
        public static final int SlidingMenu_viewAbove = 1;
        /**
          <p>滑出时候所显示的View的xml布局文件
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:viewBehind
        */
        public static final int SlidingMenu_viewBehind = 2;
        /** Base attributes that are available to all SmoothProgressBars.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_background com.elvavio:spb_background}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_color com.elvavio:spb_color}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_colors com.elvavio:spb_colors}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_generate_background_with_colors com.elvavio:spb_generate_background_with_colors}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_gradients com.elvavio:spb_gradients}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_interpolator com.elvavio:spb_interpolator}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_mirror_mode com.elvavio:spb_mirror_mode}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_progressiveStart_activated com.elvavio:spb_progressiveStart_activated}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_progressiveStart_speed com.elvavio:spb_progressiveStart_speed}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_progressiveStop_speed com.elvavio:spb_progressiveStop_speed}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_reversed com.elvavio:spb_reversed}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_sections_count com.elvavio:spb_sections_count}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_speed com.elvavio:spb_speed}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_stroke_separator_length com.elvavio:spb_stroke_separator_length}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spb_stroke_width com.elvavio:spb_stroke_width}</code></td><td></td></tr>
           <tr><td><code>{@link #SmoothProgressBar_spbStyle com.elvavio:spbStyle}</code></td><td></td></tr>
           </table>
           @see #SmoothProgressBar_spb_background
           @see #SmoothProgressBar_spb_color
           @see #SmoothProgressBar_spb_colors
           @see #SmoothProgressBar_spb_generate_background_with_colors
           @see #SmoothProgressBar_spb_gradients
           @see #SmoothProgressBar_spb_interpolator
           @see #SmoothProgressBar_spb_mirror_mode
           @see #SmoothProgressBar_spb_progressiveStart_activated
           @see #SmoothProgressBar_spb_progressiveStart_speed
           @see #SmoothProgressBar_spb_progressiveStop_speed
           @see #SmoothProgressBar_spb_reversed
           @see #SmoothProgressBar_spb_sections_count
           @see #SmoothProgressBar_spb_speed
           @see #SmoothProgressBar_spb_stroke_separator_length
           @see #SmoothProgressBar_spb_stroke_width
           @see #SmoothProgressBar_spbStyle
         */
        public static final int[] SmoothProgressBar = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          @attr name com.elvavio:spb_background
        */
        public static final int SmoothProgressBar_spb_background = 13;
        /**
          @attr name com.elvavio:spb_color
        */
        public static final int SmoothProgressBar_spb_color = 1;
        /**
          @attr name com.elvavio:spb_colors
        */
        public static final int SmoothProgressBar_spb_colors = 11;
        /**
          @attr name com.elvavio:spb_generate_background_with_colors
        */
        public static final int SmoothProgressBar_spb_generate_background_with_colors = 14;
        /**
          @attr name com.elvavio:spb_gradients
        */
        public static final int SmoothProgressBar_spb_gradients = 15;
        /**
          @attr name com.elvavio:spb_interpolator
        */
        public static final int SmoothProgressBar_spb_interpolator = 8;
        /**
          @attr name com.elvavio:spb_mirror_mode
        */
        public static final int SmoothProgressBar_spb_mirror_mode = 10;
        /**
          @attr name com.elvavio:spb_progressiveStart_activated
        */
        public static final int SmoothProgressBar_spb_progressiveStart_activated = 12;
        /**
          @attr name com.elvavio:spb_progressiveStart_speed
        */
        public static final int SmoothProgressBar_spb_progressiveStart_speed = 6;
        /**
          @attr name com.elvavio:spb_progressiveStop_speed
        */
        public static final int SmoothProgressBar_spb_progressiveStop_speed = 7;
        /**
          @attr name com.elvavio:spb_reversed
        */
        public static final int SmoothProgressBar_spb_reversed = 9;
        /**
          @attr name com.elvavio:spb_sections_count
        */
        public static final int SmoothProgressBar_spb_sections_count = 4;
        /**
          @attr name com.elvavio:spb_speed
        */
        public static final int SmoothProgressBar_spb_speed = 5;
        /**
          @attr name com.elvavio:spb_stroke_separator_length
        */
        public static final int SmoothProgressBar_spb_stroke_separator_length = 3;
        /**
          @attr name com.elvavio:spb_stroke_width
        */
        public static final int SmoothProgressBar_spb_stroke_width = 2;
        /**
          @attr name com.elvavio:spbStyle
        */
        public static final int SmoothProgressBar_spbStyle = 0;
        /** Define the styling of the Styled Dialogs. Added to support<br>
           Backported stylized Dialogs
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #StyledDialogs_sdlDialogStyle com.elvavio:sdlDialogStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #StyledDialogs_sdlMessageTextStyle com.elvavio:sdlMessageTextStyle}</code></td><td> </td></tr>
           <tr><td><code>{@link #StyledDialogs_sdlTitleTextStyle com.elvavio:sdlTitleTextStyle}</code></td><td></td></tr>
           </table>
           @see #StyledDialogs_sdlDialogStyle
           @see #StyledDialogs_sdlMessageTextStyle
           @see #StyledDialogs_sdlTitleTextStyle
         */
        public static final int[] StyledDialogs = {
            0x7f010095, 0x7f010096, 0x7f010097
        };
        /**
          <p>Customized properties, allowing for a style to be specified at runtime
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:sdlDialogStyle
        */
        public static final int StyledDialogs_sdlDialogStyle = 0;
        /**
          <p>Changes the text styling of the message of a Styled Dialog<br>
Customized properties, allowing for a style to be specified at runtime<br>
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:sdlMessageTextStyle
        */
        public static final int StyledDialogs_sdlMessageTextStyle = 2;
        /**
          <p>Changes the text styling of the title of a Styled Dialog<br>
Customized properties, allowing for a style to be specified at runtime<br>
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:sdlTitleTextStyle
        */
        public static final int StyledDialogs_sdlTitleTextStyle = 1;
        /** Attribute info for UIRoundProgressBar widget
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #UIRoundProgressBar_uimax com.elvavio:uimax}</code></td><td> 进度的最大值</td></tr>
           <tr><td><code>{@link #UIRoundProgressBar_uiroundColor com.elvavio:uiroundColor}</code></td><td>圆环的颜色</td></tr>
           <tr><td><code>{@link #UIRoundProgressBar_uiroundProgressColor com.elvavio:uiroundProgressColor}</code></td><td>圆环进度的颜色</td></tr>
           <tr><td><code>{@link #UIRoundProgressBar_uiroundWidth com.elvavio:uiroundWidth}</code></td><td> 圆环的宽度</td></tr>
           <tr><td><code>{@link #UIRoundProgressBar_uistyle com.elvavio:uistyle}</code></td><td> 进度显示类型</td></tr>
           <tr><td><code>{@link #UIRoundProgressBar_uitextColor com.elvavio:uitextColor}</code></td><td>中间进度百分比的字符串的颜色</td></tr>
           <tr><td><code>{@link #UIRoundProgressBar_uitextIsDisplayable com.elvavio:uitextIsDisplayable}</code></td><td>进度百分比的名称</td></tr>
           <tr><td><code>{@link #UIRoundProgressBar_uitextSize com.elvavio:uitextSize}</code></td><td>中间进度百分比的字符串的字体</td></tr>
           </table>
           @see #UIRoundProgressBar_uimax
           @see #UIRoundProgressBar_uiroundColor
           @see #UIRoundProgressBar_uiroundProgressColor
           @see #UIRoundProgressBar_uiroundWidth
           @see #UIRoundProgressBar_uistyle
           @see #UIRoundProgressBar_uitextColor
           @see #UIRoundProgressBar_uitextIsDisplayable
           @see #UIRoundProgressBar_uitextSize
         */
        public static final int[] UIRoundProgressBar = {
            0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076,
            0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a
        };
        /**
          <p>进度的最大值
          @attr name com.elvavio:uimax
        */
        public static final int UIRoundProgressBar_uimax = 5;
        /**
          @attr name com.elvavio:uiroundColor
        */
        public static final int UIRoundProgressBar_uiroundColor = 0;
        /**
          @attr name com.elvavio:uiroundProgressColor
        */
        public static final int UIRoundProgressBar_uiroundProgressColor = 1;
        /**
          @attr name com.elvavio:uiroundWidth
        */
        public static final int UIRoundProgressBar_uiroundWidth = 2;
        /**
          @attr name com.elvavio:uistyle
        */
        public static final int UIRoundProgressBar_uistyle = 7;
        /**
          @attr name com.elvavio:uitextColor
        */
        public static final int UIRoundProgressBar_uitextColor = 3;
        /**
          @attr name com.elvavio:uitextIsDisplayable
        */
        public static final int UIRoundProgressBar_uitextIsDisplayable = 6;
        /**
          @attr name com.elvavio:uitextSize
        */
        public static final int UIRoundProgressBar_uitextSize = 4;
        /** Attributes that can be used with a ViewPagerIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiCirclePageIndicatorStyle com.elvavio:vpiCirclePageIndicatorStyle}</code></td><td>Style for a CirclePageIndicator.</td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiIconPageIndicatorStyle com.elvavio:vpiIconPageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiLinePageIndicatorStyle com.elvavio:vpiLinePageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiTabPageIndicatorStyle com.elvavio:vpiTabPageIndicatorStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiTitlePageIndicatorStyle com.elvavio:vpiTitlePageIndicatorStyle}</code></td><td>Style for a TitlePageIndicator.</td></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle com.elvavio:vpiUnderlinePageIndicatorStyle}</code></td><td></td></tr>
           </table>
           @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
           @see #ViewPagerIndicator_vpiIconPageIndicatorStyle
           @see #ViewPagerIndicator_vpiLinePageIndicatorStyle
           @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
           @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
           @see #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator = {
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c
        };
        /**
          <p>Style for a CirclePageIndicator.
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:vpiCirclePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
          @attr name com.elvavio:vpiIconPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        /**
          @attr name com.elvavio:vpiLinePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        /**
          @attr name com.elvavio:vpiTabPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        /**
          <p>Style for a TitlePageIndicator.
          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.elvavio:vpiTitlePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        /**
          @attr name com.elvavio:vpiUnderlinePageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        /** Attributes that can be used with a swipelistviewstyle.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #swipelistviewstyle_right_width com.elvavio:right_width}</code></td><td></td></tr>
           </table>
           @see #swipelistviewstyle_right_width
         */
        public static final int[] swipelistviewstyle = {
            0x7f01004c
        };
        /**
          @attr name com.elvavio:right_width
        */
        public static final int swipelistviewstyle_right_width = 0;
    };
}
