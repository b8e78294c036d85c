/*
 * Spectral and time-domain signal helpers. Welch estimation runs segments, then per-frame mean
 * removal, a Hann window and rfft; it scales the magnitudes, makes them one-sided and averages
 * them per frequency. centroidAndMedian and topPeaks read features from that spectrum, and
 * topPeaks reaches localMaxima and selectByPeakDistance through findPeaks. The Float extensions
 * give the magnitude statistics used for time-domain features. None of the helpers modifies its
 * inputs.
 */
package com.zalririx.sdk.internal

import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sqrt
import org.jtransforms.fft.DoubleFFT_1D

internal val timeFeatureExtractor: (DataWindow) -> List<DataFeature> =
    TimeFeatureExtractor.instance

internal val spectralFeatureExtractor: (DataWindow) -> List<DataFeature> =
    SpectralFeatureExtractor.instance

/**
 * Root mean square through squares and mean, e.g. [3, 4] gives sqrt(12.5) ≈ 3.54.
 */
internal fun Iterable<Float>.rms(): Float = sqrt(squares().mean())

internal fun Iterable<Float>.sqrtValues(): List<Float> = map { sqrt(it) }

/**
 * An empty input yields 0f instead of null or an exception.
 */
internal fun Iterable<Float>.maxValue(): Float = maxOrNull() ?: 0f

/**
 * Subtracts the average, so the result sums to about zero; an empty array gives an empty result.
 */
internal fun meanDetrend(arr: DoubleArray): DoubleArray {
    val mean = arr.average()
    return DoubleArray(arr.size) { idx -> arr[idx] - mean }
}

internal fun DoubleArray.times(factor: Double): DoubleArray {
    return DoubleArray(size) { idx -> this[idx] * factor }
}

/**
 * Euclidean length of the reading, e.g. (3, 4, 0) gives 5.
 */
internal fun SensorData.magnitude(): Float =
    sqrt(
        x.square()
                + y.square()
                + z.square()
    ).toFloat()

internal fun DoubleArray.times(doubleArray: DoubleArray): DoubleArray {
    return DoubleArray(size) { idx -> this[idx] * doubleArray[idx] }
}

// Boxed lookup: equality follows Double.equals, not ==
internal fun DoubleArray.indexOfValue(value: Double) = toTypedArray().indexOf(value)

/**
 * An empty input gives NaN, since average() returns NaN when there are no elements.
 */
internal fun Iterable<Float>.mean(): Float = average().toFloat()

// Welch power spectral density estimate with a Hann window and 50% overlap
internal fun welchPsd(x: DoubleArray, fs: Int = 25, nperseg: Int = 256): Pair<DoubleArray, DoubleArray> {
    // Half-segment overlap: with nperseg 256, frames start every 128 samples.
    val noverlap = nperseg / 2
    val window = hannWindow(nperseg)
    val samplingRate = fs.toDouble()
    // Divides by the window's energy times the rate; a periodic Hann window of 256 has squared sum
    // 96, so at rate 25 the scale is 1/2400.
    val scale = 1.0 / (window.times(window).sum() * samplingRate)
    // For 256 and 25 this yields 129 bins about 0.098 apart, from 0 to 12.5.
    val freqs = rfftFrequencies(nperseg, samplingRate)
    val spectra = stft(x, window, nperseg, noverlap, nperseg).magnitudes().times(scale)
    val oneSided = OneSidedScaleFunction.instance
    // One-sided doubling is applied to each frame's row before any averaging.
    val scaled = Array(spectra.size) { idx -> oneSided(spectra[idx]) }
    val perFrequency = scaled.transposeArray()
    // After transposing, each row holds one frequency across all frames, and its average is that
    // bin's estimate.
    val pxx = DoubleArray(perFrequency.size) { idx -> perFrequency[idx].average() }
    return Pair(freqs, pxx)
}

internal fun Iterable<Float>.squares(): List<Float> = map { it.square() }

/**
 * Population deviation, dividing by size rather than size − 1; an empty list gives NaN.
 */
internal fun List<Float>.standardDeviation(mean: Float): Float =
    sqrt(sumOf { (it - mean).square() } / size)

/**
 * Value over the squared mean of square roots, e.g. values [1, 4] with value 4 give 4 / 1.5² ≈
 * 1.78.
 */
internal fun Iterable<Float>.ratioToSqrtMean(value: Float) = value / sqrtValues().mean().square()

/**
 * The column count comes from the first row, so every row must be at least that long, and an empty
 * outer array throws.
 */
internal fun Array<DoubleArray>.transposeArray(): Array<DoubleArray> {
    val columns = this[0].size
    return Array(columns) { col ->
        DoubleArray(size) { row -> this[row][col] }
    }
}

internal fun Array<Array<ComplexNumber>>.magnitudes(): Array<DoubleArray> {
    val mapper = ComplexMagnitudeMapper.instance
    return Array(size) { idx -> mapper(this[idx]) }
}

// Local maxima that are at least the given distance apart, higher peaks first
internal fun findPeaks(data: DoubleArray, distance: Double): IntArray {
    // Only the midpoints are used, so a plateau peak is represented by its middle index.
    val (peaks) = localMaxima(data)
    val keep = selectByPeakDistance(peaks, data.gather(peaks), distance).toList()
    return keep.mapIndexedNotNull { index, kept -> if (kept) peaks[index] else null }.toIntArray()
}

internal fun Array<DoubleArray>.times(factor: Double): Array<DoubleArray> =
    Array(size) { idx -> this[idx].times(factor) }

/**
 * Each frame is multiplied element by element with this window, which must be at least as long as
 * the frame.
 */
internal fun DoubleArray.applyWindow(arr: Array<DoubleArray>): Array<DoubleArray> =
    Array(arr.size) { idx -> arr[idx].times(this) }

internal fun stft(
    x: DoubleArray,
    win: DoubleArray,
    nperseg: Int,
    noverlap: Int,
    nfft: Int
): Array<Array<ComplexNumber>> {
    // Mean removal happens per frame before windowing, so each frame's offset is gone before the
    // taper is applied.
    val frames = segments(x, nperseg, noverlap)
    val detrend = MeanDetrendFunction.instance
    val detrended = Array(frames.size) { idx -> detrend(frames[idx]) }
    val windowed = win.applyWindow(detrended)
    return Array(windowed.size) { idx -> rfft(windowed[idx], nfft) }
}

// Returns midpoints, left edges and right edges of local maxima (plateaus included)
internal fun localMaxima(x: DoubleArray): Triple<IntArray, IntArray, IntArray> {
    val midpoints = ArrayList<Int>()
    val leftEdges = ArrayList<Int>()
    val rightEdges = ArrayList<Int>()
    val lastIndex = x.size - 1
    var count = 0
    var i = 1
    // Only interior indices are tested, so the first and last samples are never peaks and arrays
    // shorter than 3 give none.
    while (i < lastIndex) {
        if (x[i - 1] < x[i]) {
            var ahead = i + 1
            // Equal values following a rise form one plateau; the look-ahead stops at the last
            // index.
            while (ahead < lastIndex && x[ahead] == x[i]) {
                ahead++
            }
            // The plateau counts only if the signal then falls, so a plateau running to the
            // array's end is no peak; e.g. [0, 2, 2, 1] gives left 1, right 2, midpoint 1.
            if (x[ahead] < x[i]) {
                leftEdges.add(i)
                rightEdges.add(ahead - 1)
                midpoints.add((leftEdges[count] + rightEdges[count]) / 2)
                count++
                i = ahead
            }
        }
        // After a peak this moves to ahead + 1; ahead is lower than its left neighbour, so it
        // cannot begin a rise.
        i++
    }
    return Triple(midpoints.toIntArray(), leftEdges.toIntArray(), rightEdges.toIntArray())
}

internal fun rfft(arr: DoubleArray, n: Int): Array<ComplexNumber> {
    // realForward works in place, so the frame is copied first; here n equals the frame length.
    val data = arr.copyOf()
    DoubleFFT_1D(n.toLong()).realForward(data)
    // Returns n/2 + 1 bins, e.g. 129 for n = 256; the DC and Nyquist bins have zero imaginary
    // part.
    val half = n / 2
    // realForward packs the Nyquist real part into data[1]
    return Array(half + 1) { k ->
        when (k) {
            0 -> ComplexNumber(data[0], 0.0)
            half -> ComplexNumber(data[1], 0.0)
            else -> ComplexNumber(data[k * 2], data[k * 2 + 1])
        }
    }
}

internal fun segments(x: DoubleArray, nperseg: Int, noverlap: Int): Array<DoubleArray> {
    val step = nperseg - noverlap
    // Frames that would run past the end are dropped: 512 samples with 256/128 give (512 −
    // 128)/128 = 3 frames starting at 0, 128 and 256. Fewer samples than noverlap give a negative
    // count, and Array then throws.
    val count = (x.size - noverlap) / step
    var start = -step
    // The initializer advances start on each call, relying on Array calling it once per index in
    // order.
    return Array(count) {
        start += step
        x.sliceArray(start until start + nperseg)
    }
}

internal fun rfftFrequencies(n: Int, fs: Double): DoubleArray {
    val step = fs / n
    return DoubleArray(n / 2 + 1) { idx -> idx * step }
}

internal fun hannWindow(size: Int): DoubleArray {
    val step = 2 * PI / size
    // Periodic Hann, equal to (1 − cos(2πi/N))/2: it starts at 0, reaches 1 at N/2 and does not
    // return to 0 at the last sample.
    return DoubleArray(size) { idx -> (1 + cos(idx * step - PI)) * 0.5 }
}

internal fun centroidAndMedian(freqs: DoubleArray, pxx: DoubleArray): Pair<Double, Double> {
    val total = pxx.sum()
    // A zero total, as from an all-zero spectrum, would make normalization divide by zero, so both
    // features are reported as 0.
    return if (total == 0.0) {
        Pair(0.0, 0.0)
    } else {
        val normalized = pxx.divide(total)
        val centroid = freqs.times(normalized).sum()
        // The median is the frequency where cumulative normalized power reaches 0.5; e.g. pxx [1,
        // 1, 2] at [0, 1, 2] gives centroid 1.25 and median 1.0.
        val median = interpolate(0.5, cumsum(normalized), freqs)
        centroid to median
    }
}

private fun DoubleArray.divide(divisor: Double): DoubleArray {
    return DoubleArray(size) { idx -> this[idx] / divisor }
}

// Frequencies and powers of the k strongest peaks, weakest of them first
internal fun topPeaks(k: Int, frequencies: DoubleArray, pxx: DoubleArray, fs: Double): Pair<DoubleArray, DoubleArray> {
    // The distance is rounded up to whole bins later, so 25/8 = 3.125 becomes 4.
    val peaks = findPeaks(pxx, fs / 8)
    // Fewer than k peaks throw IllegalArgumentException, which SpectralFeatureExtractor turns into
    // an empty feature list.
    require(k <= peaks.size) { "k must me less or equal than number of peaks" }
    // Only the peak values are sorted; the k largest are kept, then reversed into ascending order.
    val powers = pxx.gather(peaks).sortedDescending().take(k).toTypedArray().reversedArray()
    val powerIndexes = ArrayList<Int>()
    for (power in powers) {
        // Each power is found by its first occurrence anywhere in pxx, so a value repeated in pxx
        // maps to its earliest bin.
        powerIndexes.add(pxx.indexOfValue(power))
    }
    val peakFrequencies = frequencies.gather(powerIndexes.toIntArray())
    return Pair(peakFrequencies, powers.toDoubleArray())
}

internal fun cumsum(input: DoubleArray): DoubleArray {
    // Running sum, e.g. [1, 2, 3] becomes [1, 3, 6].
    val result = DoubleArray(input.size)
    var total = 0.0
    for (i in input.indices) {
        total += input[i]
        result[i] = total
    }
    return result
}

// Linear interpolation of fp at x over the ascending points xp
internal fun interpolate(x: Double, xp: DoubleArray, fp: DoubleArray): Double {
    if (!(xp.size == fp.size && xp.isNotEmpty())) return 0.0
    // Outside the points the end values are returned rather than extrapolated.
    if (x <= xp.first()) return fp.first()
    if (x >= xp.last()) return fp.last()
    // The first segment containing x is used, so when x equals a point, the segment ending there
    // wins; an x that matches no segment, such as NaN, falls through to 0.0.
    for (i in 0 until xp.size - 1) {
        val x0 = xp[i]
        if (x >= x0) {
            val x1 = xp[i + 1]
            if (x <= x1) {
                val dx = x1 - x0
                require(dx != 0.0) { "division by zero" }
                val y1 = fp[i + 1]
                val y0 = fp[i]
                return y0 + (y1 - y0) / dx * (x - x0)
            }
        }
    }
    return 0.0
}

internal fun DoubleArray.gather(indexes: IntArray): DoubleArray =
    DoubleArray(indexes.size) { idx -> this[indexes[idx]] }

// Drops peaks closer than the distance to a higher-priority peak
internal fun selectByPeakDistance(peaks: IntArray, priority: DoubleArray, distance: Double): BooleanArray {
    val size = peaks.size
    // Peaks must be in ascending index order, as localMaxima yields them, because the scans below
    // stop at the first peak far enough away.
    val minDistance = ceil(distance).toInt()
    val keep = BooleanArray(size) { true }
    // Stable ascending sort by priority, walked from the end so the highest goes first; among
    // equal priorities the later peak goes first.
    val order = priority.withIndex().sortedBy { it.value }.map { it.index }
    for (i in size - 1 downTo 0) {
        val current = order[i]
        // Suppressed peaks do not suppress others; e.g. peaks [10, 12, 20] with priorities [1, 3,
        // 2] and distance 4 keep [false, true, true].
        if (keep[current]) {
            var j = current - 1
            while (j >= 0 && peaks[current] - peaks[j] < minDistance) {
                keep[j] = false
                j--
            }
            j = current + 1
            while (j < size && peaks[j] - peaks[current] < minDistance) {
                keep[j] = false
                j++
            }
        }
    }
    return keep
}

internal fun Iterable<Float>.sumOf(selector: (Float) -> Float): Float {
    var sum = 0f
    for (value in this) {
        sum += selector(value)
    }
    return sum
}

internal fun Double.square() = this * this

internal fun Float.square() = this * this

/**
 * Float division: a zero denominator gives Infinity or NaN rather than an exception, as with
 * quotient and fraction below.
 */
internal infix fun Float.ratio(denominator: Float) = this / denominator

internal infix fun Float.quotient(other: Float) = this / other

internal infix fun Float.fraction(other: Float) = this / other
