package com.google.android.gms.ads.resources;

public final class R
{
  public static final class string
  {

    public static final int s1 = 2131492903;
    public static final int s2 = 2131492904;
    public static final int s3 = 2131492905;
    public static final int s4 = 2131492906;
    public static final int s5 = 2131492907;
    public static final int s6 = 2131492908;
    public static final int s7 = 2131492909;

    public string()
    {
    }
  }


  public R()
  {
  }
}
