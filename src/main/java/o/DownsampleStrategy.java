/*
 * Decides how far to scale a decoded image from its source size and a requested size. Each nested
 * strategy returns a scale factor and a SampleMode, and the shared instances are static
 * singletons; CENTER_INSIDE builds on FIT_CENTER. The static block runs after the singletons are
 * built, so DEFAULT can point at CENTER_OUTSIDE and OPTION can register it as the default of a
 * Glide memory option. FIT_CENTER gives different results depending on whether the SDK level is at
 * least 19.
 */
package o;

import android.os.Build;

import com.bumptech.glide.load.Option;

public abstract class DownsampleStrategy {

	public enum SampleMode {
		MEMORY,
		QUALITY
	}

	/**
	 * These initialisers run in textual order before the static block below, so DEFAULT refers to
	 * an instance that already exists.
	 */
	public static final DownsampleStrategy AT_LEAST = new DownsampleStrategy.AtLeastStrategy();
	public static final DownsampleStrategy AT_MOST = new DownsampleStrategy.AtMostStrategy();
	public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy.FitCenterStrategy();
	public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy.CenterInsideStrategy();
	public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy.CenterOutsideStrategy();
	public static final DownsampleStrategy NONE = new DownsampleStrategy.NoneStrategy();
	public static final DownsampleStrategy DEFAULT;
	public static final Option<DownsampleStrategy> OPTION;
	static final boolean IS_BITMAP_FACTORY_SCALING_SUPPORTED;

	public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

	public abstract DownsampleStrategy.SampleMode getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

	static {
		DEFAULT = DownsampleStrategy.CENTER_OUTSIDE;
		OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
		// Read only when a strategy method runs, never while the singletons are constructed, so
		// setting it last is enough.
		IS_BITMAP_FACTORY_SCALING_SUPPORTED = Build.VERSION.SDK_INT >= 19;
	}

	/**
	 * Keeps the source size whatever is requested.
	 */
	static class NoneStrategy extends DownsampleStrategy {
		@Override
		public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return 1.0F;
		}

		@Override
		public DownsampleStrategy.SampleMode getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return DownsampleStrategy.SampleMode.QUALITY;
		}
	}

	/**
	 * Takes the larger ratio so both requested sides are covered: source 200x100 with request
	 * 100x100 gives max(0.5, 1.0) = 1.0, and the width stays larger than asked.
	 */
	static class CenterOutsideStrategy extends DownsampleStrategy {
		@Override
		public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return Math.max((float)requestedWidth / (float)sourceWidth, (float)requestedHeight / (float)sourceHeight);
		}

		@Override
		public DownsampleStrategy.SampleMode getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return DownsampleStrategy.SampleMode.QUALITY;
		}
	}

	/**
	 * Same as FIT_CENTER but never enlarges: source 50x50 with request 100x100 would fit at 2.0
	 * and is capped to 1.0.
	 */
	static class CenterInsideStrategy extends DownsampleStrategy {
		@Override
		public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			float result = Math.min(1.0F, FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
			return result;
		}

		@Override
		public DownsampleStrategy.SampleMode getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			// Defers to FIT_CENTER's rounding only when a real scale is applied; an unscaled image
			// gets QUALITY.
			DownsampleStrategy.SampleMode result = this.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) != 1.0F ? FIT_CENTER.getSampleSizeRounding(sourceWidth, sourceHeight, requestedWidth, requestedHeight) : DownsampleStrategy.SampleMode.QUALITY;
			return result;
		}
	}

	static class FitCenterStrategy extends DownsampleStrategy {
		@Override
		public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			// With scaling supported, the image fits inside the request exactly: source 400x200
			// with request 100x100 gives min(0.25, 0.5) = 0.25.
			if (IS_BITMAP_FACTORY_SCALING_SUPPORTED) {
				return Math.min((float)requestedWidth / (float)sourceWidth, (float)requestedHeight / (float)sourceHeight);
			}
			// Otherwise only power-of-two reductions are used. Source 400x200 gives integer ratio
			// 4 and factor 0.25. Source 300x300 with request 100x100 gives ratio 3, rounded down
			// to 2, so 0.5, leaving the result larger than requested. A source smaller than the
			// request gives ratio 0 and factor 1.0. The requested sizes must be non-zero for these
			// integer divisions.
			int exactScaleFactor = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
			return exactScaleFactor != 0 ? 1.0F / (float)Integer.highestOneBit(exactScaleFactor) : 1.0F;
		}

		@Override
		public DownsampleStrategy.SampleMode getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			if (IS_BITMAP_FACTORY_SCALING_SUPPORTED) {
				return DownsampleStrategy.SampleMode.QUALITY;
			}
			return DownsampleStrategy.SampleMode.MEMORY;
		}
	}

	/**
	 * Returns a power-of-two reduction big enough for the result to fit within the request. Source
	 * 300x300 with request 100x100 gives ratio 3, highest one bit 2, which is short of 3, so it
	 * doubles to 4 and gives 0.25. Source 200 with request 100 gives 0.5, and a smaller source
	 * gives a ceiled ratio of 1 and factor 1.0.
	 */
	static class AtMostStrategy extends DownsampleStrategy {
		@Override
		public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			int maxScaleFactor = (int)Math.ceil(Math.max((float)sourceHeight / (float)requestedHeight, (float)sourceWidth / (float)requestedWidth));
			// The max with 1 keeps the sample size positive when the ceiled ratio is 0, as with a
			// zero-sized source.
			int sampleSize = Math.max(1, Integer.highestOneBit(maxScaleFactor));
			// round the sample size up to the next power of two when it falls short
			return 1.0F / (sampleSize << (sampleSize >= maxScaleFactor ? 0 : 1));
		}

		@Override
		public DownsampleStrategy.SampleMode getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return DownsampleStrategy.SampleMode.MEMORY;
		}
	}

	/**
	 * Uses the smaller integer ratio, rounded down to a power of two, so both sides stay at least
	 * the requested size. Source 300x300 with request 100x100 gives ratio 3, then 2, then 0.5
	 * (150x150). Source 300x150 gives min(1, 3) = 1 and factor 1.0.
	 */
	static class AtLeastStrategy extends DownsampleStrategy {
		@Override
		public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			int minScaleFactor = Math.min(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
			return minScaleFactor != 0 ? 1.0F / (float)Integer.highestOneBit(minScaleFactor) : 1.0F;
		}

		@Override
		public DownsampleStrategy.SampleMode getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
			return DownsampleStrategy.SampleMode.QUALITY;
		}
	}
}
