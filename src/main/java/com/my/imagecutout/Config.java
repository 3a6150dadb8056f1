package com.my.imagecutout;

/** A resolved configuration, known by its tag. */
public class Config {
  private final String tag;

  public Config(String tag) {
    this.tag = tag;
  }

  public String getTag() {
    return tag;
  }
}
