/*
 * Contract for tagged arrays: a tag, an element count, creation by length, and index lookup.
 */
package com.my.imagecutout;

public interface TagArrayFactory<T> {

  String getTag();

  int getCount();

  T newArray(int length);

  int indexOf(T tag);
}
