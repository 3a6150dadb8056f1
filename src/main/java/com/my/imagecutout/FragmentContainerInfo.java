package com.my.imagecutout;

/**
 * What a bottom bar menu listener returns.
 */
public class FragmentContainerInfo {
}
