/*
 * Declares queries to select, insert, update and delete rows by id, API key or time; Transacter
 * adds transaction support.
 */
package com.zalririx.sdk.internal;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface TransitQueries extends Transacter {

    Query selectByKey(String apiKey);
    Query selectByIdAndTime(String id, long time);
    Query selectAll();
    Query selectPending();
    void deleteByKey(String id);
    void insert(String id, String apiKey, String encodedData);
    void updateById(long errorsCount, String id);
}
