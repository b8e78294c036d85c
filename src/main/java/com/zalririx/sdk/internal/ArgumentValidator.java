/*
 * Null, blank and inclusive length checks on strings; each failed check throws
 * IllegalArgumentException.
 */
package com.zalririx.sdk.internal;

import kotlin.text.StringsKt;

public final class ArgumentValidator {
  public static final ArgumentValidator INSTANCE = new ArgumentValidator();

  private ArgumentValidator() {
  }

  public static void requireNotBlank(String argument) {
    if (argument == null) {
      throw new IllegalArgumentException("Required value was null.");
    }
    // Kotlin isBlank is true both for "" and for strings made only of whitespace, such as "  ".
    if (StringsKt.isBlank(argument)) {
      throw new IllegalArgumentException("Argument should not be empty");
    }
  }

  public static String requireLengthBetween(String argument, int min, int max) {
    if (argument == null) {
      throw new IllegalArgumentException("Required value was null.");
    }
    int length = argument.length();
    // Both bounds are inclusive. With min 3 and max 5, length 4 passes, and length 2 throws
    // "...between 3 and 5. Was 2". If min is greater than max, every string fails.
    if (!(min <= length && length <= max)) {
      throw new IllegalArgumentException("Argument's length must be between " + min + " and " + max + ". Was " + argument.length());
    }

    return argument;
  }
}
