/*
 * Takes a set of UserClientOption values to store.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.UserClientOption;
import java.util.Set;

public interface StringSetStore {
  void store(Set<UserClientOption> values);
}
