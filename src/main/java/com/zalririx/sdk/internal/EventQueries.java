/*
 * SQLDelight queries on stored event records; because it extends Transacter, callers can group
 * these calls in one transaction.
 */
package com.zalririx.sdk.internal;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface EventQueries extends Transacter {
  Query queryById(long id);

  void insertRecord(String data, long ts, String id);

  void deleteById(long id);
}
