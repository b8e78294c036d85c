/*
 * Converts a TelemetryEvent into a TelemetryEventRest, copying its type and creation time and
 * encoding its data map as a string with the shared ApiSerialization format.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.StringFormat;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Maps telemetry events to their REST representation.
 */
public abstract class TelemetryMapper {
  public static final TelemetryEventRest toTelemetryRecord(TelemetryEvent event) {
    // Public entry point; the conversion itself is done in buildRecord.
    return TelemetryMapper.buildRecord(event);
  }

  private static final TelemetryEventRest buildRecord(TelemetryEvent event) {
    String type = event.getType();
    Instant createdAt = event.getCreatedAt();
    Map data = event.getData();

    StringFormat format = ApiSerialization.INSTANCE.getJson();
    format.getSerializersModule();
    KSerializer serializer = StringSerializer.INSTANCE;
    // Keys and values both use the String serializer, so entries are expected to be strings; a map
    // of a to 1 encodes to {"a":"1"}.
    KSerializer mapSerializer = new LinkedHashMapSerializer(serializer, serializer);
    // the data map is stored as a JSON encoded string
    String encodedData = format.encodeToString(mapSerializer, data);
    return new TelemetryEventRest(type, createdAt, encodedData);
  }
}
