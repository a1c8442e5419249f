package com.brireno.compass.lite;

public final class R {
    public static final class array {
        public static final int themes=0x7f060000;
    }
    public static final class attr {
        public static final int testMode=0x7f010000;
        public static final int campaignId=0x7f010001;
        public static final int gender=0x7f010002;
        public static final int age=0x7f010003;
        public static final int tag=0x7f010004;
        public static final int storeName=0x7f010005;
    }
    public static final class color {
        public static final int color_aries=0x7f040000;
        public static final int color_taurus=0x7f040001;
        public static final int color_gemini=0x7f040002;
        public static final int color_cancer=0x7f040003;
        public static final int color_leo=0x7f040004;
        public static final int color_virgo=0x7f040005;
        public static final int color_libra=0x7f040006;
        public static final int color_scorpio=0x7f040007;
        public static final int color_sagitt=0x7f040008;
        public static final int color_capricon=0x7f040009;
        public static final int color_aquarius=0x7f04000a;
        public static final int color_pisces=0x7f04000b;
        public static final int temp=0x7f04000c;
        public static final int black=0x7f04000d;
        public static final int transparent=0x7f04000e;
        public static final int bg_start=0x7f04000f;
        public static final int bg_end=0x7f040010;
        public static final int title_start=0x7f040011;
        public static final int title_end=0x7f040012;
        public static final int list_sel_start=0x7f040013;
        public static final int list_sel_end=0x7f040014;
        public static final int list_click_start=0x7f040015;
        public static final int list_click_end=0x7f040016;
        public static final int white=0x7f040017;
    }
    public static final class drawable {
        public static final int activity_bg=0x7f020000;
        public static final int aqua_world=0x7f020001;
        public static final int aquaworldbg=0x7f020002;
        public static final int aquaworldcircle=0x7f020003;
        public static final int aquaworldcompass=0x7f020004;
        public static final int background2=0x7f020005;
        public static final int bg=0x7f020006;
        public static final int blackbg=0x7f020007;
        public static final int blue_magnet=0x7f020008;
        public static final int bluemagnetbg=0x7f020009;
        public static final int bluemagnetcircle=0x7f02000a;
        public static final int bluemagnetcircle2=0x7f02000b;
        public static final int bluemagnetcompass=0x7f02000c;
        public static final int brown=0x7f02000d;
        public static final int brownbg=0x7f02000e;
        public static final int browncircle=0x7f02000f;
        public static final int browncompass=0x7f020010;
        public static final int cancel=0x7f020011;
        public static final int cancel_focus=0x7f020012;
        public static final int check_box=0x7f020013;
        public static final int check_box_active=0x7f020014;
        public static final int checkbox_style=0x7f020015;
        public static final int circle=0x7f020016;
        public static final int classical=0x7f020017;
        public static final int classicalbg=0x7f020018;
        public static final int classicalcircle=0x7f020019;
        public static final int classicalcompass=0x7f02001a;
        public static final int compass=0x7f02001b;
        public static final int default_=0x7f02001c;
        public static final int defaultbg=0x7f02001d;
        public static final int defaultcircle=0x7f02001e;
        public static final int defaultcompass=0x7f02001f;
        public static final int gold_cross=0x7f020020;
        public static final int goldcrosscircle=0x7f020021;
        public static final int goldcrosscompass=0x7f020022;
        public static final int golden=0x7f020023;
        public static final int goldenbg=0x7f020024;
        public static final int goldencircle=0x7f020025;
        public static final int goldencompass=0x7f020026;
        public static final int icon=0x7f020027;
        public static final int info_row_bg=0x7f020028;
        public static final int jack_sparrow=0x7f020029;
        public static final int jacksparrowbg=0x7f02002a;
        public static final int jacksparrowcircle=0x7f02002b;
        public static final int jacksparrowcompass=0x7f02002c;
        public static final int radio_bg_active=0x7f02002d;
        public static final int radio_bg_inactive=0x7f02002e;
        public static final int radiobtn_style=0x7f02002f;
        public static final int settings=0x7f020030;
        public static final int shining_silver=0x7f020031;
        public static final int shiningsilverbg=0x7f020032;
        public static final int shiningsilvercircle=0x7f020033;
        public static final int shiningsilvercircle2=0x7f020034;
        public static final int shiningsilvercompass=0x7f020035;
        public static final int spongebob=0x7f020036;
        public static final int spongebobbg=0x7f020037;
        public static final int spongebobcircle=0x7f020038;
        public static final int spongebobcircle2=0x7f020039;
        public static final int spongebobcompass=0x7f02003a;
        public static final int start_button=0x7f02003b;
        public static final int submit=0x7f02003c;
        public static final int submit_focus=0x7f02003d;
        public static final int trasbg=0x7f02003e;
        public static final int triangle=0x7f02003f;
        public static final int tweet=0x7f020040;
        public static final int welcome_bg_04=0x7f020041;
    }
    public static final class id {
        public static final int FrameLayout01=0x7f070000;
        public static final int LinearLayout01=0x7f070001;
        public static final int RadioGroup01=0x7f070002;
        public static final int radioLimited=0x7f070003;
        public static final int radioFull=0x7f070004;
        public static final int radioPaid=0x7f070005;
        public static final int LinearLayout02=0x7f070006;
        public static final int chkTerms=0x7f070007;
        public static final int termsLayout=0x7f070008;
        public static final int TextView01=0x7f070009;
        public static final int TextView02=0x7f07000a;
        public static final int btnStart=0x7f07000b;
        public static final int txtLimited=0x7f07000c;
        public static final int txtFull=0x7f07000d;
        public static final int txtPaid=0x7f07000e;
        public static final int TextView03=0x7f07000f;
        public static final int frmMain=0x7f070010;
        public static final int ImageView01=0x7f070011;
        public static final int iv_settings=0x7f070012;
        public static final int ad=0x7f070013;
        public static final int frmSub=0x7f070014;
        public static final int FrameLayout02=0x7f070015;
        public static final int ImageView02=0x7f070016;
        public static final int webview=0x7f070017;
        public static final int btnCancel=0x7f070018;
        public static final int btnSubmit=0x7f070019;
        public static final int ListView01=0x7f07001a;
    }
    public static final class layout {
        public static final int componentview=0x7f030000;
        public static final int main=0x7f030001;
        public static final int row=0x7f030002;
        public static final int surveypage=0x7f030003;
        public static final int themelist=0x7f030004;
    }
    public static final class string {
        public static final int hello=0x7f050000;
        public static final int app_name=0x7f050001;
    }
    public static final class styleable {
        public static final int[] com_android_adhubs_AdHubs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int com_android_adhubs_AdHubs_age = 3;
        public static final int com_android_adhubs_AdHubs_campaignId = 1;
        public static final int com_android_adhubs_AdHubs_gender = 2;
        public static final int com_android_adhubs_AdHubs_storeName = 5;
        public static final int com_android_adhubs_AdHubs_tag = 4;
        public static final int com_android_adhubs_AdHubs_testMode = 0;
    };
}
