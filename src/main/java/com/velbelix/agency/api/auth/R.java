package com.velbelix.agency.api.auth;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int loginProgressBar = 0x7f0a03b7;

    public static int loginWebView = 0x7f0a03b8;

    public static int toolbar = 0x7f0a0674;

    public static int webViewContainer = 0x7f0a0713;
  }

  public static final class layout {
    private layout() {}

    public static int activity_api_auth_login = 0x7f0d001c;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f140186;
  }
}
