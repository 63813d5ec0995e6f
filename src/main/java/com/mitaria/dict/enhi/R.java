package com.mitaria.dict.enhi;

/** Application resource IDs. */
public final class R {
    
    public static final class anim {
        public static final int accelerate_interpolator=0x7f010000; 
        public static final int decelerate_interpolator=0x7f010001;
        public static final int fade_in=0x7f010002;
    }

    public static final class array {
      /**
       * The names of the item displayed to the user.
       * Note: The order of the items here must match the order of
       * values.
       */
      public static final int locale_names=0x7f020000;  
      /**
       * The locale values for the corresponding names.
       */
      public static final int locale_vals=0x7f020001;
      public static final int search_types=0x7f020002;
      public static final int search_types_vals=0x7f020003;
    }

    public static final class color {
        public static final int background_end=0x7f030000;
        public static final int background_start=0x7f030001;
        public static final int transparent =0x7f030002;
     }
    
    public static final class drawable {
        public static final int background=0x7f040000;
        /** Favorite checkbox icon. */
        public static final int checkbox_star=0x7f040001;
        /** Favorite checkbox icon for cards. */
        public static final int checkbox_star_cards=0x7f040002;
        public static final int flag1=0x7f040003;
        public static final int flag2=0x7f040004;
        public static final int flags_arrow=0x7f040005;
        public static final int ic_action_delete=0x7f040006;
        public static final int ic_btn_search=0x7f040007;
        /** Application icon. */
        public static final int ic_launcher=0x7f040008;
        /** Free apps menu entry icon. */
        public static final int ic_menu_free_apps=0x7f040009;
        public static final int ic_menu_google_play=0x7f04000a;
        /** Show history menu entry icon. */
        public static final int ic_menu_history=0x7f04000b;
        public static final int ic_menu_info_details=0x7f04000c;
        public static final int ic_menu_more=0x7f04000d;
        /** Settings menu entry icon. */
        public static final int ic_menu_preferences=0x7f04000e;
        /** Share menu entry icon. */
        public static final int ic_menu_share=0x7f04000f;
        public static final int ic_menu_star=0x7f040010;
        /** Favorite checkbox icon, off state. */
        public static final int star_off=0x7f040011;
        public static final int star_off_card=0x7f040012;
        /** Favorite checkbox icon, on state. */
        public static final int star_on=0x7f040013;  
        public static final int star_on_card=0x7f040014;
    }

    public static final class id {
        public static final int btn_clear=0x7f050000;
        /**  Search button. */
        public static final int btn_search=0x7f050001;
        /** Menu clear history. */
        public static final int clear_history=0x7f050002;
        public static final int edit_text_search=0x7f050003;
        public static final int favorites=0x7f050004;
        /** Flag image view. */
        public static final int flag_from=0x7f050005;
        /** Flag image view. */
        public static final int flag_to=0x7f050006;
        /** Arrows image view. */
        public static final int flags_arrow=0x7f050007;
        /** Flags layout. */
        public static final int flags_layout=0x7f050008;
        /** Layout for search input box and button. */
        public static final int search_layout=0x7f050009;
        /** Menu settings. */
        public static final int settings=0x7f05000a;
        /** Menu share. */
        public static final int share=0x7f05000b;
    }

    public static final class layout {
      /**  Definition item. */
      public static final int list_item=0x7f060000;
      /** Search layout. */
      public static final int search=0x7f060001;
    }

    public static final class menu {
        public static final int menu=0x7f070000;
    }

    public static final class string {
      /** Ad-free version (market link). */
      public static final int ad_free_version=0x7f080000;
      /** The Google market link for the pro version. */
      public static final int android_market_ad_free_link=0x7f080001;
      /** The Google market link for the free version. */
      public static final int android_market_link=0x7f080002;
      /** The Google market link for sharing the app. */
      public static final int android_market_share_link=0x7f080003;
      /** The app name.*/
      public static final int app_name=0x7f080004;
      /** The back favorites helpful message. */
      public static final int backup_favorites=0x7f080005;
      /** The backup favorites error message. */
      public static final int backup_favorites_error=0x7f080006;
      /** The back favorites prompt. */
      public static final int backup_favorites_prompt=0x7f080007;
      /** The backup favorites success message. */
      public static final int backup_favorites_success=0x7f080008;
      /** The clear favorites helpful message. */
      public static final int clear_favorites=0x7f080009;
      /** The clear favorites prompt. */
      public static final int clear_favorites_prompt=0x7f08000a;
      /** The clear history item. */
      public static final int clear_history=0x7f08000b;
      /** Default locale value. */
      public static final int default_locale_val=0x7f08000c;
      /** Default value for the default search type. */
      public static final int default_search_type_val=0x7f08000d;
      /** The no definitions message! */
      public static final int empty=0x7f08000e;
      /** The use TTS for pronunciation. */
      public static final int enable_tts=0x7f08000f;
      /** The export favorites helpful message. */
      public static final int export_favorites=0x7f080010;
      /** The Favorites menu entry. */
      public static final int favorites=0x7f080011;
      /** The free apps menu entry. */
      public static final int free_apps=0x7f080012;
      /** The message showed during loading. */
      public static final int loading_wait=0x7f080013;
      /** Other apps menu. */
      public static final int more_apps_menu=0x7f080014;
      /** No button. */
      public static final int no=0x7f080015;
      /** OK button. */
      public static final int ok=0x7f080016;
      /** The search type summary. */
      public static final int pref_search_type_summary=0x7f080017;
      /** The search type title. */
      public static final int pref_search_type_title=0x7f080018;
      /** The TTS summary. */
      public static final int pref_tts_summary=0x7f080019;
      /** The TTS title. */
      public static final int pref_tts_title=0x7f08001a;
      /** The restore favorites helpful message. */
      public static final int restore_favorites=0x7f08001b;
      /** The restore favorites error message. */
      public static final int restore_favorites_error=0x7f08001c;
      /** The message to show when a favorites backup is not found. */
      public static final int restore_favorites_not_found=0x7f08001d;
      /** The restore favorites prompt. */
      public static final int restore_favorites_prompt=0x7f08001e;
      /** The restore favorites success message. */
      public static final int restore_favorites_success=0x7f08001f;
      /** Search string. */
      public static final int search=0x7f080020;
      /** The Searching for an entry dialog text. */
      public static final int searching=0x7f080021;
      /** The settings menu entry. */
      public static final int settings=0x7f080022;
      /** The share menu entry. */
      public static final int share=0x7f080023;
      /** The share app label. */
      public static final int share_app=0x7f080024;
      /** The TTS label. */
      public static final int tts=0x7f080025;
      /** The TTS prompt. */
      public static final int tts_prompt=0x7f080026;
      /** The TTS voice not available message. */
      public static final int voice_not_available_for_this_language=0x7f080027;
      /**  Welcome message. */
      public static final int welcome=0x7f080028;
      /** Yes button. */
      public static final int yes=0x7f080029;
    }

    public static final class style {
        /** Application theme. */
        public static final int AppTheme=0x7f090000;
        public static final int text_middle=0x7f090001;
        public static final int text_top=0x7f090002;
    }

    public static final class xml {
    	/**  Search metadata. */
    	public static final int searchable=0x7f0a0000;
    	public static final int settings=0x7f0a0001;
    }
}
