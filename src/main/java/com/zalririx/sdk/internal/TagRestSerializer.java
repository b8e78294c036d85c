/*
 * Singleton serializer for TagRest, built on the companion's serializer.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.TagRest;

public final class TagRestSerializer extends DelegatingSerializer<TagRest> {
  public static final TagRestSerializer INSTANCE = new TagRestSerializer();

  private TagRestSerializer() {
    // The delegate comes from TagRest's companion.
    super(TagRest.Companion.serializer());
  }
}
