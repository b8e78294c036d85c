package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.NonEmptyList
import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection

/** An area made of a list of polygons. At least one polygon must be provided.
 * A point belongs to the area if it lies inside the first polygon and outside
 * all the other polygons. */
internal data class Area(val polygons: NonEmptyList<GeoPolygon>) {

  /** Tells whether the given geo point is a point of this area. Points contained by a
   * non-first polygon will be considered forbidden and the method will yield FALSE. */
  fun contains(geoPoint: GeoPoint) =
    toPoint(geoPoint).let { point ->
      polygons.head.containsPoint(point) && polygons.tail.none { it.containsPoint(point) }
    }

  /**
   * Longitude is passed first, the same order used when converting feature coordinates.
   */
  private fun toPoint(geoPoint: GeoPoint): Coordinates2 =
    Coordinates2(geoPoint.longitude.angle, geoPoint.latitude.angle)

  companion object {
    // Only the first feature is read. Its first ring becomes the area's outer polygon and every
    // further ring an excluded one. Yields null when there is no feature, geometry or ring, or
    // when building a polygon throws.
    internal fun fromFeatureCollection(featureCollection: FeatureCollection): Area? = try {
      featureCollection.features.firstOrNull()?.geometry?.ringList
        ?.map(::toRing)
        ?.takeIf(List<GeoPolygon>::isNotEmpty)
        ?.let { rs ->
          Area(NonEmptyList(rs.first(), rs.drop(1)))
        }
    } catch (ex: Exception) {
      Log.d("Area", "failed conversion to area", ex)
      null
    }

    private fun toRing(cs: List<Coordinates>): GeoPolygon =
      cs.fold(GeoPolygon.newBuilder()) { b, c -> b.addPoint(toPoint(c)) }.build()

    private fun toPoint(c: Coordinates): Coordinates2 =
      Coordinates2(c.longitude, c.latitude)
  }
}
