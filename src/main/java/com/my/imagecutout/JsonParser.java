package com.my.imagecutout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Turns JSON text into objects with Gson; text that does not parse gives null. */
public class JsonParser {
  private final Gson gson = new Gson();

  public <T> T parse(String json, Type type) {
    if (json == null || type == null) {
      return null;
    }
    try {
      return gson.fromJson(json, type);
    } catch (JsonParseException e) {
      return null;
    }
  }
}
