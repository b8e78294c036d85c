/*
 * Singleton serializer passing UserClientOptionRest.Companion.serializer() to
 * DelegatingSerializer; the private constructor keeps INSTANCE as the only instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.UserClientOptionRest;

public final class UserClientOptionRestSerializer extends DelegatingSerializer {
  public static final UserClientOptionRestSerializer INSTANCE = new UserClientOptionRestSerializer();

  private UserClientOptionRestSerializer() {
    super(UserClientOptionRest.Companion.serializer());
  }
}
