package com.my.imagecutout;

/** The fallback configuration, holding the data version it was resolved for. */
public class FallbackConfig {
  private final String dataVersion;

  public FallbackConfig(String dataVersion) {
    this.dataVersion = dataVersion;
  }

  public String getDataVersion() {
    return dataVersion;
  }
}
