/*
 * Singleton serializer that delegates to CommunityRest.Companion.serializer(); the private
 * constructor keeps INSTANCE as the only instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.CommunityRest;

public final class CommunityRestSerializer extends DelegatingSerializer {
  public static final CommunityRestSerializer INSTANCE = new CommunityRestSerializer();

  private CommunityRestSerializer() {
    super(CommunityRest.Companion.serializer());
  }
}
