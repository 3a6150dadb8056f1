package com.my.imagecutout;

/**
 * Receives one result, on the main thread.
 */
public interface ImageCallback<T> {
  void onResult(T result);
}
