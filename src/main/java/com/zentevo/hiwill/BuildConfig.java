package com.zentevo.hiwill;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zentevo.hiwill";
  public static final String BUILD_TYPE = "release";
  public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCCGEnIPDDd9trDEba/pft5vQ3Zx9n1FZaslJJKdJMh2EJfZbVg+EP4i7hNJioVqMTVTQDRphNNoV9QkNtqkj9ZWHbnOVaKcNVdLWbJu2Vp9RpIKRhcEgMZGgLndOyjjY6129DTQEmblk/19LcQbEZRC0fN7PI2kJdhCNU7HJlRNQIDAQAB";
  public static final String SHA256_PUBLIC_KEY = "YOUR_SHA256_KEY";
  // A system property points the app at another host (the stand-in on this machine).
  public static final String API_HOST = System.getProperty("hiwill.api.host", "https://api.example/upg/api/app/");
  public static final String VERSION_NAME = "3.0.6";
  public static final int VERSION_CODE = 201139;
}
