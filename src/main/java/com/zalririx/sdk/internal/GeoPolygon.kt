/*
 * Tests whether a point lies inside a polygon by ray casting. PolygonBuilder collects vertices in
 * order, tracks their bounding box and turns each consecutive pair into a LineSegment edge; build
 * then adds the closing edge and hands the edges and box to GeoPolygon. containsPoint rejects
 * points outside the box, then counts how many edges cross a segment running from just left of the
 * box's lower-left corner to the point. Latitude serves as X and longitude as Y throughout.
 */
package com.zalririx.sdk.internal

class GeoPolygon private constructor(
    private val edges: List<LineSegment>,
    private val bounds: BoundingBox
) {

    fun containsPoint(point: Coordinates2) : Boolean {

        // Cheap rejection; points lying exactly on the box's border still pass and go on to the
        // ray count.
        if (!isInBounds(point)) return false

        val ray = buildRay(point)
        val intersects = edges.count { intersects(ray, it) }
        // if amount of intersections is odd the point is within this polygon
        return intersects % 2 != 0
    }

    private fun buildRay(point: Coordinates2): LineSegment {
        // the ray starts slightly outside the bounding box
        val epsilon = (bounds.maxX - bounds.minX) / 10_000_000
        val rayStart = Coordinates2(bounds.minX - epsilon, bounds.minY)
        return LineSegment(rayStart, point)
    }

    private fun isInBounds(point: Coordinates2): Boolean {
        return !(point.latitude < bounds.minX || point.latitude > bounds.maxX ||
                point.longitude < bounds.minY || point.longitude > bounds.maxY)
    }

    private fun intersects(ray: LineSegment, edge: LineSegment): Boolean {
        val point: Coordinates2?
        if (!ray.vertical && !edge.vertical) {
            // Equal slopes mean parallel lines, counted as no crossing even when the two segments
            // overlap.
            if (ray.slope - edge.slope == 0.0) {
                return false
            }
            // Solves ray.slope*x + ray.intercept = edge.slope*x + edge.intercept for x.
            val xi = (edge.intercept - ray.intercept) / (ray.slope - edge.slope)
            val yi = edge.slope * xi + edge.intercept
            point = Coordinates2(xi, yi)
        } else if (ray.vertical && !edge.vertical) {
            val xi = ray.start.latitude
            val yi = edge.slope * xi + edge.intercept
            point = Coordinates2(xi, yi)
        } else if (!ray.vertical && edge.vertical) {
            val xi = edge.start.latitude
            val yi = ray.slope * xi + ray.intercept
            point = Coordinates2(xi, yi)
        } else {
            return false
        }
        // The infinite lines meet at point, but it only counts if it falls within both finite
        // segments.
        return edge.containsPoint(point) && ray.containsPoint(point)
    }

    private class BoundingBox {
        var minX = Double.NEGATIVE_INFINITY
            internal set
        var maxX = Double.NEGATIVE_INFINITY
            internal set
        var minY = Double.NEGATIVE_INFINITY
            internal set
        var maxY = Double.NEGATIVE_INFINITY
            internal set
    }

    class PolygonBuilder {
        /**
         * Set on the first addPoint; build with no points throws in validateVertexCount before
         * this is ever read.
         */
        private lateinit var boundingBox: BoundingBox
        private var closed = false
        private var points = mutableListOf<Coordinates2>()
        private val edges = mutableListOf<LineSegment>()
        private var first = true

        private fun expandBoundingBox(point: Coordinates2) {
            if (first) {
                boundingBox = BoundingBox().apply {
                    maxX = point.latitude
                    minX = point.latitude
                    maxY = point.longitude
                    minY = point.longitude
                }
                first = false
            } else {
                // else-if is enough because the first point sets min and max equal, so no value
                // can both exceed max and undercut min; e.g. (0,0),(2,1),(1,3) give X 0..2 and Y
                // 0..3.
                if (point.latitude > boundingBox.maxX) {
                    boundingBox.maxX = point.latitude
                } else if (point.latitude < boundingBox.minX) {
                    boundingBox.minX = point.latitude
                }
                if (point.longitude > boundingBox.maxY) {
                    boundingBox.maxY = point.longitude
                } else if (point.longitude < boundingBox.minY) {
                    boundingBox.minY = point.longitude
                }
            }
        }

        fun addPoint(point: Coordinates2): PolygonBuilder {
            // After build, adding a point starts a new polygon; first=true creates a fresh
            // BoundingBox, so the polygon already built keeps its own box.
            if (closed) {
                // allows the builder to restart
                points = mutableListOf()
                edges.clear()
                first = true
                closed = false
            }
            expandBoundingBox(point)
            points.add(point)
            if (points.size > 1) {
                edges.add(LineSegment(points[points.size - 2], point))
            }
            return this
        }

        fun build(): GeoPolygon {
            validateVertexCount()
            closePolygonIfNecessary()
            // toList copies the edges, so a later restart, which clears this list, leaves the
            // built polygon unchanged.
            return GeoPolygon(edges.toList(), boundingBox)
        }

        private fun validateVertexCount() {
            if (points.size < 3) {
                throw RuntimeException("Polygon must have at least 3 points")
            }
        }

        private fun closePolygonIfNecessary() {
            if (!closed) {
                edges.add(LineSegment(points[points.size - 1], points[0]))
                closed = true
            }
        }
    }

    companion object {
        fun newBuilder(): PolygonBuilder {
            return PolygonBuilder()
        }
    }
}
