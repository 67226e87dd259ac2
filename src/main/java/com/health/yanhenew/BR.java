/*
 * Bindable variable ids. _all (0) signals that a whole observable changed; the other ids are
 * matched by setVariable.
 */
package com.health.yanhenew;

public class BR {
  public static final int _all = 0;

  public static final int accountPasswordViewModel = 1;

  public static final int clickListener = 2;

  public static final int loginViewModel = 3;

  public static final int viewModel = 4;

  public static final int viewmodel = 5;

  public static final int watchBean = 6;
}
