package android.support.resources;

public final class R
{
  public static final class id
  {

    public static final int action_container = 2131165198;
    public static final int action_divider = 2131165200;
    public static final int action_image = 2131165201;
    public static final int action_text = 2131165207;
    public static final int actions = 2131165208;
    public static final int async = 2131165215;
    public static final int blocking = 2131165223;
    public static final int chronometer = 2131165234;
    public static final int forever = 2131165256;
    public static final int icon = 2131165261;
    public static final int icon_group = 2131165262;
    public static final int info = 2131165265;
    public static final int italic = 2131165267;
    public static final int line1 = 2131165270;
    public static final int line3 = 2131165271;
    public static final int normal = 2131165281;
    public static final int notification_background = 2131165282;
    public static final int notification_main_column = 2131165283;
    public static final int notification_main_column_container = 2131165284;
    public static final int right_icon = 2131165294;
    public static final int right_side = 2131165295;
    public static final int tag_transition_group = 2131165328;
    public static final int text = 2131165329;
    public static final int text2 = 2131165330;
    public static final int time = 2131165333;
    public static final int title = 2131165334;

    public id()
    {
    }
  }

  public static final class styleable
  {

    public static final int FontFamily[] = {
        2130837629, 2130837630, 2130837631, 2130837632, 2130837633, 2130837634
    };
    public static final int FontFamilyFont[] = {
        0x1010532, 0x1010533, 0x101053f, 2130837627, 2130837635, 2130837636
    };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;

    public styleable()
    {
    }
  }


  public R()
  {
  }
}
