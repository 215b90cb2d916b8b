package com.google.android.gms;

public final class R
{
  /**
   * Each constant is an Android resource ID for a drawable, fixed when resources are compiled. Refer
   * to drawables through these names, never by literal number, since the numbers can change whenever
   * the resource set changes.
   */
  public static final class drawable
  {
    /**
     * Within this group the IDs rise by one in name order, from 2130837706 to 2130837729.
     */
    public static final int common_signin_btn_icon_dark = 2130837706;
    public static final int common_signin_btn_icon_disabled_dark = 2130837707;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837708;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837709;
    public static final int common_signin_btn_icon_disabled_light = 2130837710;
    public static final int common_signin_btn_icon_focus_dark = 2130837711;
    public static final int common_signin_btn_icon_focus_light = 2130837712;
    public static final int common_signin_btn_icon_light = 2130837713;
    public static final int common_signin_btn_icon_normal_dark = 2130837714;
    public static final int common_signin_btn_icon_normal_light = 2130837715;
    public static final int common_signin_btn_icon_pressed_dark = 2130837716;
    public static final int common_signin_btn_icon_pressed_light = 2130837717;
    public static final int common_signin_btn_text_dark = 2130837718;
    public static final int common_signin_btn_text_disabled_dark = 2130837719;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837720;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837721;
    public static final int common_signin_btn_text_disabled_light = 2130837722;
    public static final int common_signin_btn_text_focus_dark = 2130837723;
    public static final int common_signin_btn_text_focus_light = 2130837724;
    public static final int common_signin_btn_text_light = 2130837725;
    public static final int common_signin_btn_text_normal_dark = 2130837726;
    public static final int common_signin_btn_text_normal_light = 2130837727;
    public static final int common_signin_btn_text_pressed_dark = 2130837728;
    public static final int common_signin_btn_text_pressed_light = 2130837729;
    /**
     * The numbering jumps here (2130837729 to 2130837835), so no arithmetic across groups is valid.
     */
    public static final int ic_plusone_medium_off_client = 2130837835;
    public static final int ic_plusone_small_off_client = 2130837836;
    public static final int ic_plusone_standard_off_client = 2130837837;
    public static final int ic_plusone_tall_off_client = 2130837838;
    public static final int powered_by_google_dark = 2130837854;
    public static final int powered_by_google_light = 2130837855;
  }
}
