/*
 * Declares an empty abstract class; it has no members or superclass.
 */
package com.zentevia.maker.activity;

public abstract class BaseFragment {
}
