/*
 * Declares SQLDelight queries over id and value rows; extending Transacter lets callers group
 * these calls in one transaction.
 */
package com.zalririx.sdk.internal;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface DatabaseQueries extends Transacter {
    void insertOrReplace(String id, String value);
    Query selectActive();
    Query lastInsertRowId();
    void delete(String id);
    Query changes();
}
