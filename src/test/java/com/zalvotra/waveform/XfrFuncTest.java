package com.zalvotra.waveform;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalvotra.math.FloatMath;
import com.zalvotra.math.IntMath;

/**
* The filter jobs of the tester: transfer functions, alone and applied by a DASequence.
*/

class XfrFuncTest {
	
	/* Samples of a rect of the given length, filtered by h. */
	private static float[] filteredRect(int length, XfrFunc h){
		DASequence s = new DASequence(1, new Sequence(new Rect(length, 1.0f)));
		s.setXfrFunc(h);
		return s.samples();
	}
	
	/* The job's impulse response: a Gaussian at tShift, its first 30 samples. */
	private static float[] gaussianSamples(float fs, float tShift){
		int tln = IntMath.nextPow2(400);
		float t[] = FloatMath.linSpace(0.0f, (tln - 1) / fs, tln);
		float tSamples[] = new float[tln];
		for(int i = 0; i < 30; i++){
			// Only the first 30 samples are filled; the rest stay zero.
			tSamples[i] = FloatMath.exp(-FloatMath.sqr(t[i] - tShift) / 4.0f);
		}
		return tSamples;
	}
	
	@Test
	void xfrFuncInterpolatesMemoizesAndCounts(){
		float f2[] = {-1.0f, -0.5f, -0.4f, -0.3f, -0.2f, -0.1f, 0.0f, 0.1f};
		float aRe2[] = {0.0f, 0.1f, 0.3f, 0.6f, 0.8f, 0.95f, 1.0f, 0.95f};
		XfrFuncNumeric numeric = new XfrFuncNumeric(f2, aRe2, new float[aRe2.length]);
		float freq[] = {-2.0f, -0.45f, 0.1f, 0.3f};
		int size = XfrFunc.getCacheSize();
		
		float h[] = numeric.samples_t(freq);
		/* Below the first point, between two, on the last, beyond it. */
		assertArrayEquals(new float[]{0.0f, 0.0f, 0.2f, 0.0f, 0.95f, 0.0f, 0.95f, 0.0f}, h, 1e-6f);
		assertEquals(size + 1, XfrFunc.getCacheSize());
		
		/* A repeat, with a vector of equal contents: no new entry, and unchanged by the caller's write. */
		h[2] = 7.0f;
		assertEquals(0.2f, numeric.samples_t(freq.clone())[2], 1e-6f);
		assertEquals(size + 1, XfrFunc.getCacheSize());
		
		/* A new object: a new entry. The fast filter is 3 dB down at its band width. */
		assertEquals(1.0f / FloatMath.sqrt(2.0f), new XfrFuncFastGaussianFilter(0.15f).samples_t(new float[]{0.15f})[0], 1e-6f);
		assertEquals(size + 2, XfrFunc.getCacheSize());
	}
	
	@Test
	void validateNumericFilterGaussianAgainstItsCurve(){
		int n = 200;
		float freq[] = new float[n], aRe[] = new float[n];
		float sigmaf = 2.084f * 0.05f / FloatMath.sqrt(3.0f);
		freq[0] = -1.0f;
		for(int i = 1; i < n; i++){
			freq[i] = freq[i - 1] + 2.0f / n;
			aRe[i] = FloatMath.exp(-(freq[i] * freq[i]) / (2.0f * FloatMath.sqr(sigmaf)));
		}
		XfrFuncGaussianFilter gaussian = new XfrFuncGaussianFilter(0.05f);
		float h[] = gaussian.samples_t(freq);
		for(int i = 1; i < n; i++){
			assertEquals(aRe[i], h[2 * i], 1e-6f);
			assertEquals(0.0f, h[2 * i + 1]);
		}
		
		float v0[] = filteredRect(200, gaussian);
		float v1[] = filteredRect(200, new XfrFuncNumeric(freq, aRe, new float[n]));
		/* The same filtered rect, but for the interpolation between points 0.01 apart. */
		assertArrayEquals(v0, v1, 2e-3f);
	}
	
	@Test
	void validateNumericFilterTimeSamplesIsDelayedAndNormalized(){
		/* A Gaussian at t = 5, two samples a DA sample: unit gain at f = 0, delay 5. */
		XfrFuncNumeric numeric = new XfrFuncNumeric(gaussianSamples(2.0f, 5.0f), 2.0f, 0.0f);
		float f = 0.1f;
		float h[] = numeric.samples_t(new float[]{0.0f, f});
		assertEquals(1.0f, h[0], 1e-6f);
		assertEquals(0.0f, h[1], 1e-6f);
		double arg = 2.0 * Math.PI * f * 5.0;
		// Turning back by 2*pi*f*5 undoes the delay of 5, which leaves the real Gaussian spectrum.
		assertEquals(Math.exp(-4.0 * Math.PI * Math.PI * f * f), h[2] * Math.cos(arg) - h[3] * Math.sin(arg), 1e-2);
		assertEquals(0.0, h[2] * Math.sin(arg) + h[3] * Math.cos(arg), 1e-2);
	}
	
	@Test
	void timeSamplesSingleSidedAreMirroredAboutT0(){
		XfrFuncNumeric numeric = new XfrFuncNumeric(new float[]{1.0f, 1.0f}, 1.0f, 2.0f, true);
		float h[] = numeric.samples_t(new float[]{0.125f});
		/* (1 + 2*cos(2*pi*f)) / 3, delayed by t0 = 2: a quarter turn at f = 1/8. */
		assertEquals(0.0f, h[0], 1e-6f);
		// (1 + 2*cos(pi/4)) / 3 = (1 + sqrt 2) / 3, turned by exp(-i*2*pi*2/8) = -i, is purely
		// imaginary and negative.
		assertEquals(-(1.0f + FloatMath.sqrt(2.0f)) / 3.0f, h[1], 1e-6f);
	}
	
	@Test
	void timeSamplesDelayTheDASamples(){
		float v[] = filteredRect(20, new XfrFuncNumeric(new float[]{1.0f}, 1.0f, 3.0f));
		for(int t = -16; t < 20 + 16; t++){
			// The 20-sample rect at 0..19 appears 3 samples later, at 3..22.
			assertEquals(t >= 3 && t < 23 ? 1.0f : 0.0f, v[2 * (16 + t)], 1e-5f);
			assertEquals(0.0f, v[2 * (16 + t) + 1], 1e-5f);
		}
	}
	
	@Test
	void validateXfrFuncInversionDividesAndMemoizes(){
		XfrFunc lowPass = new XfrFuncFastGaussianFilter(0.13f);
		XfrFuncNumeric numeric = new XfrFuncNumeric(gaussianSamples(1.0f, 6.0f), 1.0f, 0.0f, false);
		XfrFunc c = lowPass.add(numeric.inv());
		float freq[] = FloatMath.linSpace(-0.25f, 0.25f, 100);
		float y[] = c.samples_t(freq);
		assertArrayEquals(y, c.samples_t(freq));
		
		/* c * numeric = lowPass. */
		float n[] = numeric.samples_t(freq), l[] = lowPass.samples_t(freq);
		// multiply writes the product into y, in place.
		XfrFunc.multiply(y, n);
		assertArrayEquals(l, y, 1e-5f);
	}
	
	@Test
	void rectWithXfrFuncIsSmoothedSymmetrically(){
		float v[] = filteredRect(60, new XfrFuncFastGaussianFilter(0.05f));
		assertEquals(16 + 60 + 16, v.length / 2);
		for(int t = -16; t < 60 + 16; t++){
			// A rect of 60 samples is symmetric about 29.5, so t pairs with 59 - t.
			assertEquals(v[2 * (16 + t)], v[2 * (16 + 59 - t)], 1e-5f);
			assertEquals(0.0f, v[2 * (16 + t) + 1], 1e-5f);
		}
		assertEquals(1.0f, v[2 * (16 + 30)], 1e-3f);
		// The smoothing spreads into the padding before t = 0.
		assertTrue(v[2 * (16 - 1)] > 0.01f);
	}
	
	@Test
	void convolutionByAFilterAndItsInverseGivesTheRectBack(){
		XfrFuncGaussianFilter gaussian = new XfrFuncGaussianFilter(0.11f);
		float v[] = filteredRect(100, gaussian.inv().add(gaussian));
		for(int t = -16; t < 100 + 16; t++){
			assertEquals(t >= 0 && t < 100 ? 1.0f : 0.0f, v[2 * (16 + t)], 1e-4f);
		}
	}
}
