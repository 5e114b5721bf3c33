/*
 * Runs hand-checked experiments on the waveform library. Each public no-argument static method
 * builds waveforms, sequences or transfer functions, evaluates them, prints timings or cache
 * sizes, and opens a SimplePlot window so the curves can be compared by eye. main picks jobs by
 * name through reflection, so the command-line arguments decide which experiments run and in what
 * order. Most jobs follow one path: a shape such as Gaussian or Rect is wrapped in a Sequence,
 * sometimes after a leading Spacer, and handed to a DASequence. Its samples() returns interleaved
 * real and imaginary floats, which are split into separate arrays and plotted against a time axis
 * offset by padLength. The private helpers that fill caches run first inside gaussian and xfrFunc,
 * so later evaluations of the same inputs are timed as cached ones.
 */
package com.zalvotra.tester;

import com.zalvotra.exception.waveform.ChangeSealedSequenceError;
import com.zalvotra.graphics.dataVisualization.SimplePlot;
import com.zalvotra.math.FloatMath;
import com.zalvotra.math.IntMath;
import com.zalvotra.waveform.ACZ;
import com.zalvotra.waveform.Cos;
import com.zalvotra.waveform.DASequence;
import com.zalvotra.waveform.DC;
import com.zalvotra.waveform.Flattop;
import com.zalvotra.waveform.Gaussian;
import com.zalvotra.waveform.Rect;
import com.zalvotra.waveform.Sequence;
import com.zalvotra.waveform.Spacer;
import com.zalvotra.waveform.Trapezoid;
import com.zalvotra.waveform.XfrFunc;
import com.zalvotra.waveform.XfrFuncFastGaussianFilter;
import com.zalvotra.waveform.XfrFuncGaussianFilter;
import com.zalvotra.waveform.XfrFuncNumeric;

/**
* Testing of snippets of code for the QOS.Waveform class.
*/

public class Waveform {
	
	/**
	 * Only shifts plot time axes: index i is drawn at i - 16, so the sample at index 16 lands at
	 * time 0. It is never passed to a DASequence, so changing it moves curves on screen without
	 * changing what is evaluated.
	 */
	private static int padLength = 16;
	/**
	 * These constants are static but not final. A job that reassigned one would change it for
	 * every later job run in the same main call, but nothing in this class reassigns them.
	 */
	private static int WAVE_LENGTH_10 = 10;
	private static int WAVE_LENGTH_30 = 30;
	private static int WAVE_LENGTH_60 = 60;
	private static int WAVE_LENGTH_100 = 100;
	private static int WAVE_LENGTH_173 = 173;
	private static int WAVE_LENGTH_300 = 300;
	private static int WAVE_LENGTH_600 = 600;
	/**
	 * A very long pulse. If samples() returns two floats per sample, one evaluation yields
	 * 3,274,148 floats, about 13 MB, per array.
	 */
	private static int WAVE_LENGTH_LONG = 1637074;
	private static int T_START_0 = 0;
	private static int T_START_7 = 7;
	/**
	 * Two sweep sizes that differ by one, giving frequency steps of 1/1000000 and 1/1000001. The
	 * same filter can then be sampled on two nearly identical but distinct grids, and the cache
	 * sizes printed after each.
	 */
	private static int SIZE_1000000 = 1000000;
	private static int SIZE_1000001 = 1000001;
	private static int T_START_37 = 37;
	private static int T_START_71 = 71;
	private static float AMPLITUDE_05 = 0.50f;
	private static float AMPLITUDE_10 = 1.0f;
	private static float AMPLITUDE_15 = 1.50f;
	private static float AMPLITUDE_20 = 2.00f;
	private static float CARRIER_FREQUENCE_000 = 0.00f; // no modulation.
	private static float CARRIER_FREQUENCE_005 = 0.05f;
	private static float CARRIER_FREQUENCE_010 = 0.10f;
	private static float CARRIER_FREQUENCE_020 = 0.20f;
	
	/**
	* Runs each job named in args, in order.
	*/
	
	public static void main(String args[]) throws Exception {
		// Jobs run strictly in argument order, and an empty argument list does nothing. getMethod
		// looks up a public method with no parameters. A private helper such as makeCache, or
		// classOfCastedInstance, which takes an argument, fails with NoSuchMethodException, and
		// main does not catch it, so the remaining names are skipped.
		for(String name : args){
			// Passing null as the receiver only works for static methods. A public instance method
			// found by name, such as toString, makes invoke throw, because there is no object to
			// call it on.
			Waveform.class.getMethod(name).invoke(null);
		}
	}
	
	
	/**
	* XfrFunc inversion function validation.
	*/
	
	public static void validateXfrFuncInversion(){
		
		// Sampling frequency. It sets the time-axis spacing here and is handed to XfrFuncNumeric,
		// so the numeric filter reads tSamples on the same clock.
		float fs = 1.0f;
		
		/* Define the base function. */
		int tln = IntMath.nextPow2(400);
		// The time axis runs from 0 to (tln-1)/fs in tln points. If linSpace includes both ends,
		// the spacing is exactly 1/fs, so with fs = 1 each t[i] equals i.
		float t[] = FloatMath.linSpace(0.0f, (tln-1)/fs, tln);
		// Java zero-fills new arrays, so every entry past index 29 stays 0 and the impulse
		// response is a short pulse followed by zeros.
		float tSamples[] = new float[tln];
		float t_,tShift;
		
		tShift  = 6.0f;
		
		// Only 30 samples are filled because the Gaussian is already negligible by then. At t = 29
		// the exponent is -(23 * 23) / 4, about -132. At t = 0 the value is exp(-9), about 1.2e-4,
		// and the peak of 1 sits at i = 6.
		for(int i = 0; i < 30; i++){
			t_ = (t[i] - (tShift * fs));
			tSamples[i] = (FloatMath.exp(-((t_ * t_) / 4.0f)));
		}
		
		/* Define the low pass filter. */
		float xfrFuncSigma = 0.13f;
		// Low-pass reference response. Its sigma of 0.13 is in the same frequency units as the
		// plotted sweep of plus or minus 0.25 * fs.
		XfrFunc xfrFuncLP = new XfrFuncFastGaussianFilter(xfrFuncSigma);
		
		/* Define the numeric filter, in the time domain. */
		boolean singleSidedSamples = false;
		// Four-argument constructor with an explicit single-sided flag of false.
		// validateNumericFilterTimeSamples uses the three-argument form with otherwise the same
		// inputs.
		XfrFuncNumeric xfrFuncN = new XfrFuncNumeric(tSamples, fs, 0.0f, singleSidedSamples);
		
		/* Invert the numeric filter. */
		XfrFunc xfrFuncN_Inv = xfrFuncN.inv();
		
		/* Add the inverted numeric filter to the low pass filter. */
		XfrFunc xfrFunc_c = xfrFuncLP.add(xfrFuncN_Inv);
		
		/* Plot the new frequency response. */
		float freq[] = FloatMath.linSpace(-0.25f * fs, 0.25f * fs, 100);
		// The result interleaves real and imaginary parts per frequency: yf[2*i] is the real part
		// at freq[i] and yf[2*i + 1] the imaginary part. It must therefore hold at least 2 *
		// freq.length floats, or the loops below overrun.
		float yf[] = xfrFunc_c.samples_t(freq);
		float yfRe[] = new float[freq.length];
		float yfIm[] = new float[freq.length];
		for(int i = 0; i < freq.length; i++){
			yfRe[i] = yf[2 * i];    
		}
		for(int i = 0; i < freq.length; i++){
			yfIm[i] = yf[2 * i + 1];    
		}
		
		/* Evaluate the frequency response for a second time, 
		 * This will test the memoization. */
		yf = xfrFunc_c.samples_t(freq);
		float yfRe1[] = new float[freq.length];
		float yfIm1[] = new float[freq.length];
		// Same split as before, applied to the second evaluation. If the memoized path returns
		// what the first pass computed, the two real-part curves plotted below coincide.
		for(int i = 0; i < freq.length; i++){
			yfRe1[i] = yf[2 * i];    
		}
		for(int i = 0; i < freq.length; i++){
			yfIm1[i] = yf[2 * i + 1];    
		}
		
		// Only the real parts of the two passes are drawn, so a difference that exists only in the
		// imaginary part would not show in this window.
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "time sample numeric filter");
		
		plt0.addDataSet(freq, yfRe, "Re, first evaluation");
		plt0.addDataSet(freq, yfRe1, "Re, second evaluation");
		plt0.plot();		
		
	}
	
	/**
	* Numeric filter, from the time domain (time samples) validation function.
	*/
	
	public static void validateNumericFilterTimeSamples(){
		
		// At fs = 2 the time step below is 0.5, which halves the spacing compared with
		// validateXfrFuncInversion.
		float fs = 2.0f;
		
		/* Define the xfr func. */
		int tln = IntMath.nextPow2(400);
		
		// With tln points from 0 to (tln-1)/2, sample i sits at t = i/2, assuming linSpace
		// includes both ends.
		float t[] = FloatMath.linSpace(0.0f, (tln-1)/fs, tln);
		float tSamples[] = new float[tln];
		float t_,tShift;
		
		tShift  = 5.0f;
		for(int i = 0; i < 30; i++){
			// tShift is not scaled by fs here, so the peak falls where t = 5, at i = 10. By i = 29
			// (t = 14.5), the exponent is -(9.5 * 9.5) / 4, about -22.6, so the value is around
			// 1.6e-10.
			t_ = (t[i] - (tShift));
			tSamples[i] = (FloatMath.exp(-((t_ * t_) / 4.0f)));
		}
		
		// Three-argument form, with no single-sided flag given. Compare validateXfrFuncInversion,
		// which passes false explicitly.
		XfrFuncNumeric xfrFuncN = new XfrFuncNumeric(tSamples, fs, 0.0f);
		
		// 300 points from -fs/2 to +fs/2, that is from -1 to 1 at fs = 2.
		float freq[] = FloatMath.linSpace(-0.5f * fs, 0.5f * fs, 300);
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "time sample numeric filter");
		float yf[] = xfrFuncN.samples_t(freq);
		float yfRe[] = new float[freq.length];
		float yfIm[] = new float[freq.length];
		for(int i = 0; i < freq.length; i++){
			yfRe[i] = yf[2 * i];    
		}
		for(int i = 0; i < freq.length; i++){
			yfIm[i] = yf[2 * i + 1];    
		}
		// Unlike validateXfrFuncInversion, both real and imaginary parts are drawn here.
		plt0.addDataSet(freq, yfRe, "Re");
		plt0.addDataSet(freq, yfIm, "Im");
		plt0.plot();		
		
	}
	
	/**
	* Numeric filter, from the frequency domain (data points) validation function.
	*/
	
	public static void validateNumericFilter(){
		
		/* Build a numeric filter. */
		int freqSize1 = 200;
		// The frequency grid has 200 points spaced 0.01, running from -1.0 up to -1.0 + 199 * 0.01
		// = 0.99.
		float df1 = 2.0f / freqSize1;
		float freq1[] = new float[freqSize1];
		float aRe[] = new float[freqSize1];
		float aIm[] = new float[freqSize1];
		
		// The fill loop starts at 1, so index 0 keeps the zero that Java put into aRe and aIm. At
		// f = -1 the Gaussian would be exp(-138) anyway, so the zero is effectively the true
		// value.
		freq1[0] = -1.0f;
		float gaussianFilter_dF3dB = 0.05f;
		
		// Derives the frequency-domain sigma from the same 0.05 parameter handed to
		// XfrFuncGaussianFilter: 2.084 * 0.05 / sqrt(3) is about 0.0602. The handmade table is
		// meant to track the built-in filter.
		float sigmaf = 2.084f * gaussianFilter_dF3dB / FloatMath.sqrt(3.0f);
		for(int i = 1; i < freqSize1; i++){
			freq1[i] = freq1[i - 1] + df1;
			// The response is real and Gaussian in frequency, with the imaginary part set to zero.
			// At f = 0.0602 (one sigma) the magnitude is exp(-0.5), about 0.61.
			aRe[i] = FloatMath.exp(-(freq1[i] * freq1[i]) / (2.0f * FloatMath.sqr(sigmaf)));
			aIm[i] = 0.0f;
		}
		
		XfrFuncGaussianFilter xfrFuncG = new XfrFuncGaussianFilter(gaussianFilter_dF3dB);
		// Built from three parallel arrays of frequency, real part and imaginary part, which must
		// be the same length (200 here).
		XfrFuncNumeric xfrFuncN = new XfrFuncNumeric(freq1, aRe, aIm);
		
		Rect wvObj1_ = new Rect(200, AMPLITUDE_10);
		DASequence wvObj1 = new DASequence(1, new Sequence(wvObj1_));
		// The filter must be attached before samples() is called, because samples() is what
		// applies it.
		wvObj1.setXfrFunc(xfrFuncG);
		
		float v0[] = wvObj1.samples();
		// samples() returns interleaved real and imaginary pairs, so the sample count is half the
		// array length.
		int wvLength = v0.length/2;
		
		// Swaps the filter on the same DASequence and evaluates again, so both curves come from
		// one sequence and differ only in the transfer function.
		wvObj1.setXfrFunc(xfrFuncN);
		float v1[] = wvObj1.samples();
		
		float t0[] = new float[wvLength];
		for(int i = 0; i < wvLength; i++){
			t0[i] = i - padLength;
		}
		
		float vRe0[] = new float[wvLength];
		float vIm0[] = new float[wvLength];
		for(int i = 0; i < wvLength; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		float vRe1[] = new float[wvLength];
		float vIm1[] = new float[wvLength];
		for(int i = 0; i < wvLength; i++){
			// wvLength was taken from v0, so v1 must be at least as long as v0. This holds only if
			// changing the filter does not change the output length.
			vRe1[i] = v1[2*i];
			vIm1[i] = v1[2*i + 1];
		}
		
		SimplePlot plt1 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform | Validate numeric filter",
				"rect");
		// Real parts only. If the table matches the built-in filter, the two curves lie on top of
		// each other.
		plt1.addDataSet(t0, vRe0, "gaussian filter");
		plt1.addDataSet(t0, vRe1, "numeric filter");
		plt1.plot();
		
	}
	
	/**
	* Filtering by xfrFunc sample method.
	*/
	public static void xfrFunc(){
		
		System.out.println(">>>>xfrFunc");
		
		// Runs the cache-filling helper first, so the cache-size lines printed below start from a
		// non-empty cache.
		xfrFuncMakeCache();
		
		/* First case, frequency vector has 1e6 points. */
		int freqSize1 = SIZE_1000000;
		int freqSize2 = SIZE_1000001;
		// Step 1e-6 from -0.5. Each point is a running float sum of the previous one, so rounding
		// builds up over a million additions and the last value is not exactly -0.5 + 999999 *
		// 1e-6.
		float df1 = 1.0f / freqSize1;
		float freq1[] = new float[freqSize1];
		freq1[0] = -0.5f;
		for(int i = 1; i < freqSize1; i++){
			freq1[i] = freq1[i - 1] + df1;
		}
		
		// Same construction with 1000001 points, so every point after the first differs slightly
		// from freq1.
		float df2 = 1.0f / freqSize2;
		float freq2[] = new float[freqSize2];
		freq2[0] = -0.5f;
		for(int i = 1; i < freqSize2; i++){
			freq2[i] = freq2[i - 1] + df2;
		}
		
		/* First test, to test Numeric Xfr Func. */
		float f2[]         = {-1.0f, -0.5f, -0.4f, -0.3f, -0.2f, -0.1f,  0.0f,  0.1f};
		float aRe2[]       = { 0.0f,  0.1f,  0.3f,  0.6f,  0.8f,  0.95f, 1.0f,  0.95f};
		float aIm2[] = new float[aRe2.length];
		
		// An eight-point table covering -1.0 to 0.1. The sweep in freq1 reaches past 0.1, up to
		// about 0.5.
		XfrFuncNumeric xfrFuncNumeric2 = new XfrFuncNumeric(f2, aRe2, aIm2);
		
		// currentTimeMillis has millisecond resolution. Dividing by 1000.0 gives seconds, so the
		// six decimals printed below never resolve more than 0.001 s.
		long tStart = System.currentTimeMillis();
		float v0[] = xfrFuncNumeric2.samples_t(freq1);
		long tEnd = System.currentTimeMillis();
		System.out.println(String.format(">>Not cached, takes: %.6f sec.", (tEnd - tStart)/1000.0));
		// Reads the Gaussian filter's static cache size even after a numeric filter evaluation.
		// The label states what the author of the check expects that number to do.
		System.out.println(String.format("Current cache size: %d (should increase)", XfrFuncGaussianFilter.getCacheSize()));
		
		v0[0] = 1.0f;
		
		// Width 0.20. The helper above used 0.25, so the "Cached" label depends on how the
		// filter's cache matches entries.
		XfrFuncGaussianFilter gaussianFilter1 = new XfrFuncGaussianFilter(0.20f);
		tStart = System.currentTimeMillis();
		float v1[] = gaussianFilter1.samples_t(freq1);
		tEnd = System.currentTimeMillis();
		System.out.println(String.format(">>Cached, takes: %.6f sec.", (tEnd - tStart)/1000.0));
		System.out.println(String.format("Current cache size: %d (should not increase)", XfrFuncGaussianFilter.getCacheSize()));
		
		v1[0] = 1.0f;
		
		tStart = System.currentTimeMillis();
		// Same filter instance, now on the grid that is one point longer.
		float v2[] = gaussianFilter1.samples_t(freq2);
		tEnd = System.currentTimeMillis();
		System.out.println(String.format(">>Cached, takes: %.6f sec.", (tEnd - tStart)/1000.0));
		System.out.println(String.format("Current cache size: %d (should not increase)", XfrFuncGaussianFilter.getCacheSize()));
		
		v2[0] = 1.0f;
		
		// A second instance with the same 0.20 parameter, timed on freq1. The printed line expects
		// the cache to grow for this new instance.
		XfrFuncGaussianFilter gaussianFilter2 = new XfrFuncGaussianFilter(0.20f);
		tStart = System.currentTimeMillis();
		float v3[] = gaussianFilter2.samples_t(freq1);
		tEnd = System.currentTimeMillis();
		System.out.println(String.format(">>Not Cached, takes: %.6f sec.", (tEnd - tStart)/1000.0));
		System.out.println(String.format("Current cache size: %d (should increase)", XfrFuncGaussianFilter.getCacheSize()));
		
		v3[0] = 1.0f;
		
		int freqSize3 = 200;
		// 200 points with step 0.005, from -0.5 to 0.495 (before rounding builds up).
		float df3 = 1.0f / freqSize3;
		float freq3[] = new float[freqSize3];
		freq3[0] = -0.5f;
		for(int i = 1; i < freqSize3; i++){
			freq3[i] = freq3[i - 1] + df3;
		}
		
		float v4[] = gaussianFilter1.samples_t(freq3);
		
		float vRe0[] = new float[freqSize3];
		float vIm0[] = new float[freqSize3];
		for(int i = 0; i < freqSize3; i++){
			// 20 * ln(x) / ln(10) is 20 * log10(x), so a magnitude of 0.1 plots as -20 dB and 0.01
			// as -40 dB. A real part of exactly zero gives negative infinity, and a negative one
			// gives NaN.
			vRe0[i] = (20.0f * FloatMath.log(v4[2 * i])) / FloatMath.log(10.0f);
			vIm0[i] = v4[2 * i + 1];
		}
		
		// The fast filter is built with 0.15, not 0.20, so the two curves are not expected to
		// match exactly.
		XfrFuncFastGaussianFilter fastGaussianFilter1 = new XfrFuncFastGaussianFilter(0.15f);
		float v5[] = fastGaussianFilter1.samples_t(freq3);
		
		float vRe1[] = new float[freqSize3];
		float vIm1[] = new float[freqSize3];
		for(int i = 0; i < freqSize3; i++){
			vRe1[i] = (20.0f * FloatMath.log(v5[2 * i])) / FloatMath.log(10.0f);
			// Floors only the fast filter's curve at -50 dB. The regular Gaussian curve above is
			// left unclipped.
			if(vRe1[i] < -50.0f) vRe1[i] = -50.0f;
			vIm1[i] = v5[2 * i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"frequency/sampling frequency",
				"dB(y < -80 is shown as -80)",
				"QOS | Tester | Waveform",
				"filter");
		
		plt0.addDataSet(freq3, vRe0, "gaussian filter, real part");
		plt0.addDataSet(freq3, vRe1, "fast gaussian filter, real part");
		
		plt0.plot();
        
        
	}

	/**
	* Fills the transfer function cache.
	*/
	
	private static void xfrFuncMakeCache(){
		
		/* First case, frequency vector has 1e6 points. */
		int freqSize1 = SIZE_1000000;
		// Builds the same two grids as xfrFunc, so the later calls there meet already-seen
		// frequency vectors.
		int freqSize2 = SIZE_1000001;
		float df1 = 1.0f / freqSize1;
		float freq1[] = new float[freqSize1];
		freq1[0] = -0.5f;
		for(int i = 1; i < freqSize1; i++){
			freq1[i] = freq1[i - 1] + df1;
		}
		
		float df2 = 1.0f / freqSize2;
		float freq2[] = new float[freqSize2];
		freq2[0] = -0.5f;
		for(int i = 1; i < freqSize2; i++){
			freq2[i] = freq2[i - 1] + df2;
		}
		
		// Width 0.25. Each of the two evaluations below is followed by a print of the cache size,
		// so growth after each call can be read off the console.
		XfrFuncGaussianFilter gaussianFilter1 = new XfrFuncGaussianFilter(0.25f);
		System.out.println(String.format("Current cache size: %d ", XfrFuncGaussianFilter.getCacheSize()));
		
		float v0[] = gaussianFilter1.samples_t(freq1);
		System.out.println(String.format("Current cache size: %d (should increase)", XfrFuncGaussianFilter.getCacheSize()));
		float v1[] = gaussianFilter1.samples_t(freq2);
		System.out.println(String.format("Current cache size: %d (should increase)", XfrFuncGaussianFilter.getCacheSize()));
		
		// Writing into the first element of each result is harmless, because neither array is read
		// again here.
		v0[0] = 1.0f;
		v1[0] = 1.0f;
		
		float f1[]         = {-1.0f, -0.5f, -0.4f, -0.3f, -0.2f, -0.1f,  0.0f,  0.1f,  0.2f,  0.3f,  0.4f,  0.5f,  1.0f};
		float aRe1[]       = { 0.0f,  0.1f,  0.3f,  0.6f,  0.8f,  0.95f, 1.0f,  0.95f, 0.8f,  0.6f,  0.3f,  0.1f,  0.0f};
		float aIm1[] = new float[aRe1.length];
		
		// A 13-point symmetric table from -1 to 1, peaking at 1.0 at f = 0 and falling to zero at
		// plus or minus 1.
		XfrFuncNumeric xfrFuncNumeric1 = new XfrFuncNumeric(f1, aRe1, aIm1);
		
		float v3[] = xfrFuncNumeric1.samples_t(freq1);
		// Prints the Gaussian filter's cache size after a numeric evaluation, to show whether the
		// two filter kinds share the counter.
		System.out.println(String.format("Current cache size: %d (should increase)", XfrFuncGaussianFilter.getCacheSize()));
		
		v3[0] = 1.0f;
		
		
	}

	/**
	* Prints the class name of the given waveform to the standard console.
	* 
	* @param wvObj (an object to be tested)
	*/

	public static void classOfCastedInstance(com.zalvotra.waveform.Waveform wvObj){
		// getClass reports the runtime class, so a Gaussian passed in as the base Waveform type
		// prints the Gaussian class name. A null argument throws NullPointerException.
		System.out.println("class: " + wvObj.getClass().getName());
	}

	/**
	* Sums a flattop and a gaussian waveform by using the add method.
	*/

	public static void waveformSum(){
		
		System.out.println(">>>>waveformSum");
		
		Gaussian wvObjGaussian = new Gaussian(WAVE_LENGTH_100, AMPLITUDE_10);

		float edgeLn = 5.0f;
		// A 1000-sample flattop with 5-sample edges, to which the 100-sample Gaussian is added.
		Flattop wvObjFlattop = new Flattop(1000, AMPLITUDE_10, edgeLn);

		// add returns a new Waveform typed as the base class. The carrier frequency is set on that
		// sum, not on either operand.
		com.zalvotra.waveform.Waveform sumWvObj_ = wvObjFlattop.add(wvObjGaussian);
		sumWvObj_.carrierFrequency = CARRIER_FREQUENCE_005;
		Sequence sumWvObj0_ = new Sequence(sumWvObj_);
		DASequence sumWvObj0 = new DASequence(1, sumWvObj0_);
		float v0[] = sumWvObj0.samples();

		// A 137-sample spacer that delays the sum in the second sequence.
		Sequence sumWvObj1_ = new Sequence(new Spacer(137));

		try {
			// concat can throw. The exception is printed and execution goes on, so a failure
			// leaves sumWvObj1_ holding just the spacer, and the plot still runs.
			sumWvObj1_.concat(new Sequence(sumWvObj0_));
		} catch (Exception e) {
			e.printStackTrace();
		}

		DASequence sumWvObj1 = new DASequence(1, sumWvObj1_);

		float v1[] = sumWvObj1.samples();

		/* Process samples for display */

		int sampleLength0 = v0.length/2;
		int sampleLength1 = v1.length/2;

		float t0[] = new float[sampleLength0];
		// These time axes use plain indices, without the padLength offset, so the 137-sample delay
		// shows directly as a horizontal shift between the two curves.
		for(int i = 0; i < sampleLength0; i++){
			t0[i] = i;
		}

		float vRe0[] = new float[sampleLength0];
		float vIm0[] = new float[sampleLength0];
		for(int i = 0; i < sampleLength0; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}

		float vRe1[] = new float[sampleLength1];
		float vIm1[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			vRe1[i] = v1[2*i];
			vIm1[i] = v1[2*i + 1];
		}

		float t1[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			t1[i] = i;
		}

		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "gaussian");

		plt0.addDataSet(t0, vRe0, "tStart = 0, samples by freqFunc and iFFT, real part");
		plt0.addDataSet(t1, vRe1, "tStart = 5, samples by freqFunc and iFFT, real part");

		plt0.plot();

	}

	/**
	* Gaussian derivative and DRAG test method.
	*/
	
	public static void deriv(){
		
		System.out.println(">>>>derivative");
		
		/* First, original Gaussian */		
		
		Gaussian wvObj3 = new Gaussian(37, AMPLITUDE_10);
		// Carrier 0.10. Both derived waveforms below have their carrier set to this same value
		// explicitly.
		wvObj3.carrierFrequency = CARRIER_FREQUENCE_010;
		DASequence s0 = new DASequence(1, new Sequence(wvObj3));
		
		float v0[] = s0.samples();
		
        // deriv() yields a separate Waveform. Its carrier frequency is set by hand on the next
        // line, so all three curves use the same carrier whatever deriv copies.
        com.zalvotra.waveform.Waveform wvObj1Deriv3 = wvObj3.deriv();
        wvObj1Deriv3.carrierFrequency = wvObj3.carrierFrequency;
        DASequence s1 = new DASequence(1, new Sequence(wvObj1Deriv3));
		float v1[] = s1.samples();
		
		/* Second, DRAG Gaussian */
		
		com.zalvotra.waveform.Waveform wvObj1Drag = wvObj3.dragify(0.5f);
		wvObj1Drag.carrierFrequency = wvObj3.carrierFrequency;
        DASequence s2 = new DASequence(1, new Sequence(wvObj1Drag));
		float v2[] = s2.samples();
		
		/* Process samples for display */
		
		int sampleLength0 = v0.length/2;
		int sampleLength1 = v1.length/2;
		int sampleLength2 = v2.length/2;
		
		float t0[] = new float[sampleLength0];
		for(int i = 0; i < sampleLength0; i++){
			// Shifts every curve by padLength, so the three pulses share a common time zero.
			t0[i] = i - padLength;
		}
		
		float vRe0[] = new float[sampleLength0];
		float vIm0[] = new float[sampleLength0];
		for(int i = 0; i < sampleLength0; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		float t1[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			t1[i] = i - padLength;
		}
		
		float vRe1[] = new float[sampleLength1];
		float vIm1[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			vRe1[i] = v1[2*i];
			vIm1[i] = v1[2*i + 1];
		}
		
		float t2[] = new float[sampleLength2];
		for(int i = 0; i < sampleLength2; i++){
			t2[i] = i - padLength;
		}
		
		float vRe2[] = new float[sampleLength2];
		float vIm2[] = new float[sampleLength2];
		for(int i = 0; i < sampleLength1; i++){
			vRe2[i] = v2[2*i];
			vIm2[i] = v2[2*i + 1];
		}
		
		/* Display samples */
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "gaussian derivative");
		
		plt0.addDataSet(t0, vRe0, "original, real part");
		plt0.addDataSet(t1, vRe1, String.format("derivative"));
		plt0.addDataSet(t2, vRe2, String.format("DRAG, real part"));
		
		plt0.plot();
        
	}

	/**
	* Back to back sample evaluation cache test method. 
	* To check the cache is tStart independent.
	*/
	
	private static void makeCache(){
		
		/* #1 */
		Gaussian wvObj1_ = new Gaussian(WAVE_LENGTH_300, AMPLITUDE_10);
		// Four evaluations whose results only matter for the cache they leave behind. The
		// first-element writes change local copies that are never read again.
		wvObj1_.carrierFrequency = CARRIER_FREQUENCE_005;
		DASequence wvObj1 = new DASequence(1, new Sequence(wvObj1_));
		float v0[] = wvObj1.samples();
		v0[0] = 1.0f;
		
		/* #2 */
		Gaussian wvObj2_ = new Gaussian(2 * WAVE_LENGTH_300, AMPLITUDE_15);
		wvObj2_.carrierFrequency = CARRIER_FREQUENCE_010;
		DASequence wvObj2 = new DASequence(1, new Sequence(wvObj2_));
		float v0_[] = wvObj2.samples();
		v0_[0] = 1.0f;
		
		/* #3 */
		Sequence wvObj1_1_ = new Sequence(new Spacer(T_START_37));

		try {
			// Here the raw Gaussian is concatenated, whereas gaussian() wraps it in a new Sequence
			// first. Both argument types are accepted by concat.
			wvObj1_1_.concat(wvObj1_);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DASequence wvObj1_1 = new DASequence(1, wvObj1_1_);

		float v1[] = wvObj1_1.samples();
		v1[0] = 1.0f;

		/* #4 */
		Rect wvObj3_ = new Rect(WAVE_LENGTH_30, AMPLITUDE_10);
        DASequence wvObj3 = new DASequence(1, new Sequence(wvObj3_));
		float v2[] = wvObj3.samples();
		v2[0] = 1.0f;
		
		
	}

	/**
	* Gaussian test method, with and without a leading spacer.
	*/
	
	public static void gaussian_simple(){
		
		System.out.println(">>>>gaussian_simple");
		
		Gaussian wvObj0_ = new Gaussian(WAVE_LENGTH_173, AMPLITUDE_10);
		// Carrier 0.10. Because the same object is reused after the spacer, both curves share it.
		wvObj0_.carrierFrequency = CARRIER_FREQUENCE_010;
		DASequence wvObj0 = new DASequence(1, new Sequence(wvObj0_));
        
		float v0[] = wvObj0.samples();
		int sampleLength0 = v0.length/2;
		
		Sequence wvObj1_ = new Sequence(new Spacer(T_START_37));
		
		try {
			// The Gaussian object already evaluated above is appended after a 37-sample spacer. If
			// this throws, the stack trace prints and wvObj1_ holds only the spacer.
			wvObj1_.concat(wvObj0_);
		} catch (Exception e) {
			e.printStackTrace();
		}

        // The spacer-plus-Gaussian sequence is wrapped again in another Sequence, giving a nested
        // sequence inside the DASequence.
        DASequence wvObj1 = new DASequence(1, new Sequence(wvObj1_));

		float v1[] = wvObj1.samples();
		// This is the interleaved length, so the printed value is twice the number of samples.
		System.out.println("v1.length = " + v1.length);
		
		int sampleLength1 = v1.length/2;

		/* Process samples for display */
		
		float t0[] = new float[sampleLength0];
		for(int i = 0; i < sampleLength0; i++){
			t0[i] = i - padLength;
		}
		
		float vRe0[] = new float[sampleLength0];
		float vIm0[] = new float[sampleLength0];
		for(int i = 0; i < sampleLength0; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		float t1[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			t1[i] = i - padLength;
		}
		
		float vRe1[] = new float[sampleLength1];
		float vIm1[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			vRe1[i] = v1[2*i];
			vIm1[i] = v1[2*i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "gaussian");
		
		plt0.addDataSet(t0, vRe0, "tStart = 0, samples by freqFunc and iFFT, real part");
		plt0.addDataSet(t1, vRe1, "tStart = 37, samples by freqFunc and iFFT, real part");
		plt0.plot();
        
	}

	/**
	* Gaussian test method.
	* Cache test, tStart shift test.
	*/
	
	public static void gaussian(){

		System.out.println(">>>>gaussian_new");
		
        /* Waveform java cast. */

		Gaussian wvObj00 = new Gaussian(WAVE_LENGTH_300, AMPLITUDE_10);

		// Checks that a Gaussian stored in a variable of the base type still reports its own
		// class.
		classOfCastedInstance(wvObj00);

		/* Initialize a new Xfr Func. */

		float f[]         = {-1.0f, -0.5f, -0.4f, -0.3f, -0.2f, -0.1f,  0.0f,  0.1f,  0.2f,  0.3f,  0.4f,  0.5f,  1.0f};
		float aRe[]       = { 0.0f,  0.1f,  0.3f,  0.6f,  0.8f,  0.95f, 1.0f,  0.95f, 0.8f,  0.6f,  0.3f,  0.1f,  0.0f};
        
		float aIm[] = new float[aRe.length];

		XfrFuncNumeric xfrFuncNumeric = new XfrFuncNumeric(f, aRe, aIm);

		/* Test pre-generated cache. */
		System.out.println("=========Test cache=========");

		System.out.println(">>Make cache:");

		// Pre-evaluates long and short Gaussians with the same length, amplitude and carrier as
		// the first evaluations below, which is why those are labelled cached.
		makeCache_new();
		
		System.out.println(">>Make cache done");
		
		/* Test long cached waveform. */
		
		Gaussian wvObj_longC_ = new Gaussian(WAVE_LENGTH_LONG, AMPLITUDE_10);
		// This matches makeCache_new step 1 (length, amplitude 1.0, carrier 0.10), so this
		// evaluation is timed as a cached one.
		wvObj_longC_.carrierFrequency = CARRIER_FREQUENCE_010;
		DASequence wvObj_longC = new DASequence(1, new Sequence(wvObj_longC_));
		
		long tStart = System.currentTimeMillis();
		float v00LC[] = wvObj_longC.samples();
		long tEnd = System.currentTimeMillis();
		System.out.println(String.format(">>Evaluation of a cached long waveform takes: %.6f sec.", (tEnd - tStart)/1000.0));

		// Reading index 1 requires at least two floats in the result.
		v00LC[0] = 1.0f + v00LC[1];
		
		/* Test long non cached waveform. */
		
		Gaussian wvObj_long_ = new Gaussian(WAVE_LENGTH_LONG, AMPLITUDE_20);
		DASequence wvObj_long = new DASequence(1, new Sequence(wvObj_long_));
		
		tStart = System.currentTimeMillis();
		float v00L[] = wvObj_long.samples();
		tEnd = System.currentTimeMillis();
		System.out.println(String.format(">>Evaluation of a non cached long waveform takes: %.6f sec.", (tEnd - tStart)/1000.0));

		v00L[0] = 1.0f + v00L[1];
		
		/* Test evaluation with iFFT and later shifted. */

		Gaussian wvObj1_ = new Gaussian(WAVE_LENGTH_173, AMPLITUDE_10);
		// Same parameters as makeCache_new step 2.
		wvObj1_.carrierFrequency = CARRIER_FREQUENCE_010;
		DASequence wvObj1 = new DASequence(1, new Sequence(wvObj1_));
		
		tStart = System.currentTimeMillis();		
		float v0[] = wvObj1.samples();
		tEnd = System.currentTimeMillis();
		System.out.println(String.format(">>Evaluation of a cached waveform takes: %.6f sec.", (tEnd - tStart)/1000.0));

		// An 84-sample spacer (37 + 47). This delay matches nothing pre-evaluated, and the timing
		// shows whether the cache ignores the start offset.
		Sequence wvObj1_1_       = new Sequence(new Spacer(T_START_37 + 47));
		
		try {
			// wvObj1_ is reused inside a fresh Sequence. The same Gaussian object therefore
			// appears in three sequences in this method.
			wvObj1_1_.concat(new Sequence(wvObj1_));
		} catch (Exception e) {
			e.printStackTrace();
		}
        
		DASequence wvObj1_1 = new DASequence(1, wvObj1_1_);
		
		tStart = System.currentTimeMillis();		
		float v1_[] = wvObj1_1.samples();
		tEnd = System.currentTimeMillis();
		System.out.println(String.format(">>To check cache is tStart independent: %.6f sec.", (tEnd - tStart)/1000.0));
		
		v1_[0] = 0.0f;
		
		// A 37-sample spacer, matching makeCache_new step 4. Only this result, not the 84-sample
		// one, is plotted.
		Sequence wvObj1_2_       = new Sequence(new Spacer(T_START_37));
		
		try {
			wvObj1_2_.concat(new Sequence(wvObj1_));
		} catch (Exception e) {
			e.printStackTrace();
		}
        
		DASequence wvObj1_2 = new DASequence(1, wvObj1_2_);
		
		tStart = System.currentTimeMillis();		
		float v1[] = wvObj1_2.samples();
		tEnd = System.currentTimeMillis();
		System.out.println(String.format(">>Evaluation of a cached waveform takes: %.6f sec.", (tEnd - tStart)/1000.0));
		
		
		/* Process samples for display */
		
		int sampleLength1 = v0.length/2;
		// The two curves can differ in length, so each gets its own time axis and split arrays.
		int sampleLength2 = v1.length/2;
		
		float t0[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			t0[i] = i - padLength;
		}
		
		float vRe0[] = new float[sampleLength1];
		float vIm0[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		float t1[] = new float[sampleLength2];
		for(int i = 0; i < sampleLength2; i++){
			t1[i] = i - padLength;
		}
		
		float vRe1[] = new float[sampleLength2];
		float vIm1[] = new float[sampleLength2];
		for(int i = 0; i < sampleLength2; i++){
			vRe1[i] = v1[2*i];
			vIm1[i] = v1[2*i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "gaussian");
		
		plt0.addDataSet(t0, vRe0, "samples by freqFunc and iFFT, real part");
		plt0.addDataSet(t1, vRe1, "shifted, samples by freqFunc and iFFT, real part");
		plt0.plot();
	}

	/**
	* Updated Gaussian evaluation cache test method. 
	*/
	
	private static void makeCache_new(){
		
		/* #1 long original */
		Gaussian wvObj_long_       = new Gaussian(WAVE_LENGTH_LONG, AMPLITUDE_10);
		wvObj_long_.carrierFrequency = CARRIER_FREQUENCE_010;
		DASequence wvObj_long = new DASequence(1, new Sequence(wvObj_long_));
		float v0L[] = wvObj_long.samples();
		v0L[0] = 1.0f;
		
		/* #2 Gaussian */
		Gaussian wvObj1_ = new Gaussian(WAVE_LENGTH_173, AMPLITUDE_10);
		wvObj1_.carrierFrequency = CARRIER_FREQUENCE_010;
		DASequence wvObj1 = new DASequence(1, new Sequence(wvObj1_));
		float v0[] = wvObj1.samples();
		v0[0] = 1.0f;
		
		/* #3 longer Gaussian */
		Gaussian wvObj2_ = new Gaussian(2 * WAVE_LENGTH_300, AMPLITUDE_15);
		wvObj2_.carrierFrequency = CARRIER_FREQUENCE_010;
		DASequence wvObj2 = new DASequence(1, new Sequence(wvObj2_));
		float v0_[] = wvObj2.samples();
		v0_[0] = 1.0f;
		
		/* #4 Gaussian, shifted by T_START_37 samples. */ 
		Sequence wvObj1_1_ = new Sequence(new Spacer(T_START_37));
		try {
			// The Gaussian evaluated in step 2 is appended here directly, without a wrapping
			// Sequence.
			wvObj1_1_.concat(wvObj1_);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DASequence wvObj1_1 = new DASequence(1, wvObj1_1_);
		float v1[] = wvObj1_1.samples();
		v1[0] = 1.0f;
		
		/* #5 Rect */
		Rect wvObj3_ = new Rect(WAVE_LENGTH_30, AMPLITUDE_10);
        DASequence wvObj3 = new DASequence(1, new Sequence(wvObj3_));
		float v2[] = wvObj3.samples();
		v2[0] = 1.0f;
		
		// #6 - 7, Gaussian derivative with different carrier frequencies.
		
		Gaussian wvObj_Deriv1_       = new Gaussian(WAVE_LENGTH_LONG, AMPLITUDE_15);
		wvObj_Deriv1_.carrierFrequency = CARRIER_FREQUENCE_010;
		DASequence wvObj_Deriv1 = new DASequence(1, new Sequence(wvObj_Deriv1_.deriv()));
		float v00[] = wvObj_Deriv1.samples();
		v00[0] = 1.0f;

		Gaussian wvObj_Deriv2_       = new Gaussian(WAVE_LENGTH_LONG, AMPLITUDE_15);
		wvObj_Deriv2_.carrierFrequency = CARRIER_FREQUENCE_005;
		DASequence wvObj_Deriv2 = new DASequence(1, new Sequence(wvObj_Deriv2_.deriv()));
		float v0d[] = wvObj_Deriv2.samples();
		v0d[0] = 1.0f;
		
	}

	/**
	* Rect test method.
	*/
	
	public static void rect(){
		
		System.out.println(">>>>rect");
		
        /* Initialize filter. */

		float f[]         = {-1.000f, -0.500f, -0.400f, -0.300f, -0.200f, -0.100f,  0.000f,  0.100f, 0.200f, 0.300f, 0.400f, 0.500f,  1.000f};
		float aRe[]       = { 0.000f,  0.100f,  0.300f,  0.600f,  0.800f,  0.950f,  1.000f,  0.950f, 0.800f, 0.600f, 0.300f, 0.100f,  0.000f};
        
		float aIm[] = new float[aRe.length];
		
		XfrFuncNumeric xfrFuncNumeric = new XfrFuncNumeric(f, aRe, aIm);
			
		/* Test evaluation with iFFT and later shifted. */
		
		Rect wvObj1_ = new Rect(WAVE_LENGTH_60, AMPLITUDE_10);
		// A single Sequence instance is evaluated through two different DASequence wrappers below.
		Sequence wvObj1__ = new Sequence(wvObj1_);
		
		System.out.println("Test cache:");
		
		long tStart = System.currentTimeMillis();
		// First timing, with the Sequence passed directly.
		float v0[] = new DASequence(1, wvObj1__).samples();
		long tEnd = System.currentTimeMillis();
		 System.out.println(String.format("First evaluation takes: %.5f sec.", (tEnd - tStart)/1000.0));
		
		v0[0] = 1.0f;
		
		tStart = System.currentTimeMillis();
		// Second timing, with the Sequence wrapped in another Sequence. v0 is overwritten, so the
		// plot shows this second result.
		v0 = new DASequence(1, new Sequence(wvObj1__)).samples();
		tEnd = System.currentTimeMillis();
		System.out.println(String.format("Second evaluation takes: %.5f sec.", (tEnd - tStart)/1000.0));

		
		
		// A 17-sample leading spacer. The shifted copy is plotted against the unshifted one.
		Sequence wvObj2 = new Sequence(new Spacer(17));
		
		try {
			wvObj2.concat(new Sequence(wvObj1__));
		} catch (Exception e) {
			e.printStackTrace();
		}
        
		float v1[] = new DASequence(1, wvObj2).samples();
		
		/* Process samples for display */
		
		int wvLength1 = v0.length/2;
		int wvLength2 = v1.length/2;
		
		float t0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			t0[i] = i - padLength;
		}
		
		float t1[] = new float[wvLength2];
		for(int i = 0; i < wvLength2; i++){
			t1[i] = i - padLength;
		}
		
		float vRe0[] = new float[wvLength1];
		float vIm0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		float vRe1[] = new float[wvLength2];
		float vIm1[] = new float[wvLength2];
		for(int i = 0; i < wvLength2; i++){
			vRe1[i] = v1[2*i];
			vIm1[i] = v1[2*i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "rect");
		
		plt0.addDataSet(t0, vRe0, "tStart = 0, samples by freqFunc and iFFT, real part");
		plt0.addDataSet(t1, vRe1, "tStart = ?, samples by freqFunc and iFFT, real part");
		plt0.plot();
        
		
		
	}

	/**
	* A rectangle to be filtered with predefined transfer function xfrFunc object.
	*/
	
	public static void rectWithXfrFunc(){
		
		System.out.println(">>>>rect with xfrFunc");
		
		/* Initialize filter. */
		
		float sigma = 0.05f;
		// Applies the fast Gaussian filter with 0.05 to a 60-sample rect. The filter must be set
		// before samples() is called.
		XfrFunc xfrFunc = new XfrFuncFastGaussianFilter(sigma);
        
		Rect wvObj1_ = new Rect(WAVE_LENGTH_60, AMPLITUDE_10);
        DASequence wvObj1 = new DASequence(1, new Sequence(wvObj1_));
		wvObj1.setXfrFunc(xfrFunc);
        
		float v0[] = wvObj1.samples();

		
		/* Process samples for display */
		
		int wvLength1 = v0.length/2;
		
		float t0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			t0[i] = i - padLength;
		}
		
		float vRe0[] = new float[wvLength1];
		float vIm0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "rect");
		
		plt0.addDataSet(t0, vRe0, "tStart = 0, samples by freqFunc and iFFT, real part");
		plt0.plot();
        
		
		
	}

	/**
	* Trapezoid test method.
	*/
	
	public static void trapezoid(){
		
		System.out.println(">>>>trapezoid");
		
		float edgeLn = 6.0f;
		// Unlike the other shapes, the amplitude comes first here, followed by 20 and 30.
		Trapezoid wvObj1_ = new Trapezoid(AMPLITUDE_10, 20, 30);
		Sequence wvObj1 = new Sequence(wvObj1_);
        
		float v0[] = new DASequence(1, wvObj1).samples();
		
		/* Process samples for display */
		
		int wvLength1 = v0.length/2;
		
		float t0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			// Plain indices with no padLength offset, so time zero is array index 0.
			t0[i] = i;
		}
		
		float vRe0[] = new float[wvLength1];
		float vIm0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "trapezoid");
		
		plt0.addDataSet(t0, vRe0, "samples by freqFunc and iFFT, real part");
		
		plt0.plot();
        
	}

	/**
	* Flattop test method.
	*/
	
	public static void flattop_simple(){
		
		System.out.println(">>>>flattop");
		
		float edgeLn = 6.0f;
		// A 50-sample flattop with 6-sample edges, drawn once with no shift.
		Flattop wvObj1_ = new Flattop(50, AMPLITUDE_10, edgeLn);
		Sequence wvObj1 = new Sequence(wvObj1_);
		float v0[] = new DASequence(1, wvObj1).samples();
		
		/* Process samples for display */
		
		int wvLength1 = v0.length/2;
		
		float t0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			t0[i] = i;
		}
		
		float vRe0[] = new float[wvLength1];
		float vIm0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		// The title is built with float-to-String concatenation and no space, so it reads "flattop
		// with edge length6.0".
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "flattop with edge length" + edgeLn);
		
		plt0.addDataSet(t0, vRe0, "tStart = 0, samples by freqFunc and iFFT, real part");
		
		plt0.plot();
        
		
		
	}

	/**
	* Flattop test method. Test cache and shift by a leading spacer.
	*/

	public static void flattop(){

		System.out.println(">>>>flattop");

		float edgeLn = 10.0f;
		Flattop wvObj1_ = new Flattop(WAVE_LENGTH_100, AMPLITUDE_10, edgeLn);
		// Zero carrier, so the pulse stays at baseband.
		wvObj1_.carrierFrequency = CARRIER_FREQUENCE_000;
		Sequence wvObj1 = new Sequence(wvObj1_);

		System.out.println("Test cache:");

		long tStart = System.currentTimeMillis();
		// The same Sequence is evaluated through two fresh DASequence objects. The second timing
		// shows whether a repeat is served from the cache.
		float v0[] = new DASequence(1, wvObj1).samples();
		long tEnd = System.currentTimeMillis();
		System.out.println(String.format("First evaluation takes: %.5f sec.", (tEnd - tStart)/1000.0));
		v0[0] = 1.0f;

		tStart = System.currentTimeMillis();
		v0 = new DASequence(1, wvObj1).samples();
		tEnd = System.currentTimeMillis();
		System.out.println(String.format("Second evaluation takes: %.5f sec.", (tEnd - tStart)/1000.0));

		// A 21-sample leading spacer, followed by the flattop wrapped in another Sequence.
		Sequence wvObj1_1 = new Sequence(new Spacer(21));

		try {
			wvObj1_1.concat(new Sequence(wvObj1));
		} catch (Exception e) {
			e.printStackTrace();
		}

		float v1[] = new DASequence(1, wvObj1_1).samples();

		/* Process samples for display */

		int wvLength1 = v0.length/2;
		int wvLength2 = v1.length/2;

		float t0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			t0[i] = i - padLength;
		}

		float t1[] = new float[wvLength2];
		for(int i = 0; i < wvLength2; i++){
			t1[i] = i - padLength;
		}

		float vRe0[] = new float[wvLength1];
		float vIm0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}

		float vRe1[] = new float[wvLength2];
		float vIm1[] = new float[wvLength2];
		for(int i = 0; i < wvLength2; i++){
			vRe1[i] = v1[2*i];
			vIm1[i] = v1[2*i + 1];
		}

		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "flattop with edge length" + edgeLn);

		plt0.addDataSet(t0, vRe0, "tStart = 0, samples by freqFunc and iFFT, real part");
		plt0.addDataSet(t1, vRe1, "tStart = ?, samples by freqFunc and iFFT, real part");

		plt0.plot();

	}

	/**
	* ACZ test method. 
	*/
	
	public static void acz(){
		
		System.out.println(">>>>acz");
		
		// Built with amplitude 1.5 and a length of 80, followed by the remaining model parameters
		// as literals. It is evaluated once and drawn with the usual padLength offset.
		ACZ wvObj1_ = new ACZ(80, AMPLITUDE_15, 0.8639f, 0.05f, -0.18f, 0.04f, true, 4.995e9f, 5.00e9f, 1.0e7f);
		Sequence wvObj1 = new Sequence(wvObj1_);
        
		float v0[] = new DASequence(1, wvObj1).samples();
		
		/* Process samples for display */
		
		int wvLength1 = v0.length/2;
		
		float t0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			t0[i] = i - padLength;
		}
		
		float vRe0[] = new float[wvLength1];
		float vIm0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "ACZ");
		
		plt0.addDataSet(t0, vRe0, "samples by freqFunc and iFFT, real part");
		
		plt0.plot();
        
		
		
	}

	/**
	* Cos test method.
	*/

	public static void cos(){

		System.out.println(">>>>cos");

		// An 80-sample cosine shape with amplitude 1.5 and carrier 0.10.
		Cos wvObj1_ = new Cos(80, AMPLITUDE_15);
		wvObj1_.carrierFrequency = CARRIER_FREQUENCE_010;

		Sequence wvObj1 = new Sequence(wvObj1_);

		float v0[] = new DASequence(1, wvObj1).samples();

		/* Process samples for display */

		int wvLength1 = v0.length/2;

		float t0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			t0[i] = (i - padLength);
		}

		float vRe0[] = new float[wvLength1];
		float vIm0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}

		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "ACZ");

		plt0.addDataSet(t0, vRe0, "samples by freqFunc and iFFT, real part");

		plt0.plot();



	}

	/**
	* DC test method.
	*/
	
	public static void dc(){
		
		System.out.println(">>>>dc");
		
		// A DC level of 2.0 for 60 samples.
		DC wvObj1_ = new DC(WAVE_LENGTH_60, AMPLITUDE_20);
        
		Sequence wvObj1 = new Sequence(wvObj1_);
		
		try {
			// The spacer goes after the DC block rather than before it, so the 10 zero samples
			// trail the level. concat takes a bare Waveform here.
			wvObj1.concat(new Spacer(WAVE_LENGTH_10));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		float v0[] = new DASequence(1, wvObj1).samples();
		
		/* Process samples for display */
		
		int wvLength1 = v0.length/2;
		
		float t0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			t0[i] = i - padLength;
		}
		
		float vRe0[] = new float[wvLength1];
		float vIm0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "ACZ");
		
		plt0.addDataSet(t0, vRe0, "samples by freqFunc and iFFT, real part");
		
		plt0.plot();
        
		
		
	}

	/**
	* Sequence of waveform test method. 
	*/
	
	public static void sequence(){
		System.out.println(">>>>sequence_s");
		Gaussian wvObj0 = new Gaussian(WAVE_LENGTH_173, AMPLITUDE_10);
		Gaussian wvObj1 = new Gaussian(61, AMPLITUDE_10);
		Flattop wvObj2 = new Flattop(WAVE_LENGTH_100, AMPLITUDE_10, 5.0f);
		Flattop wvObj3 = new Flattop(71, AMPLITUDE_10, 5.0f);
		
		/* Build a sequence. */
		
		wvObj0.carrierFrequency = CARRIER_FREQUENCE_010;
		wvObj1.carrierFrequency = CARRIER_FREQUENCE_010;
		wvObj2.carrierFrequency = CARRIER_FREQUENCE_010;
		wvObj3.carrierFrequency = CARRIER_FREQUENCE_010;
		
		Sequence s0 = new Sequence(wvObj0);
		
		try {
			s0.concat(wvObj2);
			s0.concat(wvObj1);
			s0.concat(wvObj3);
			// The same Gaussian object is appended a second time. Reusing one instance at two
			// positions is allowed here.
			s0.concat(wvObj1);
			// A third copy, scaled by 0.5. The scale result is concatenated like any other
			// Sequence.
			s0.concat(new Sequence(wvObj1).scale(0.5f));
		} catch (Exception e) {
			// One throwing concat skips the rest of the block, but the method still samples and
			// plots whatever s0 holds.
			e.printStackTrace();
		}
        
		DASequence s = new DASequence(1, s0);
		
		/* Reference waveform spanning the whole sequence. */
		Flattop backGrndWv_ = new Flattop(s0.getLength(), AMPLITUDE_10, 1.0f);
		backGrndWv_.carrierFrequency = CARRIER_FREQUENCE_010;
		backGrndWv_.phase = 0.0f;
		
		DASequence backGrndWv = new DASequence(1, new Sequence(backGrndWv_));
		
		/* Test padding */
		
		try {
			// The pad length is set only on s, not on backGrndWv. Both time axes below still
			// subtract the padLength field.
			s.setPadLength(256);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		float v0[] = s.samples();
		float vb[] = backGrndWv.samples();
		
		/* Process samples for display */
		
		int sampleLength1 = v0.length/2;
		int sampleLength2 = vb.length/2;
		
		float t0[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			t0[i] = i - padLength;
		}
		
		float vRe0[] = new float[sampleLength1];
		float vIm0[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		float t1[] = new float[sampleLength2];
		for(int i = 0; i < sampleLength2; i++){
			t1[i] = i - padLength;
		}
		
		float vRe1[] = new float[sampleLength2];
		float vIm1[] = new float[sampleLength2];
		for(int i = 0; i < sampleLength2; i++){
			vRe1[i] = vb[2*i];
			vIm1[i] = vb[2*i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "sequence");
		
		plt0.addDataSet(t0, vRe0, "samples by freqFunc and iFFT, real part");
		plt0.addDataSet(t1, vRe1, "reference.");
		
		plt0.plot();
	}

	/**
	* Adding Sequence of waveform test method. 
	*/
	
	public static void addSequence(){
		System.out.println(">>>>adding sequence");
		Gaussian wvObj0 = new Gaussian(WAVE_LENGTH_173, AMPLITUDE_10);
		Gaussian wvObj1 = new Gaussian(61, AMPLITUDE_10);
		Flattop wvObj2 = new Flattop(200, AMPLITUDE_10, 5.0f);
		Flattop wvObj3 = new Flattop(400, AMPLITUDE_10, 5.0f);
		
		/* Build a sequence. */
		
		wvObj0.carrierFrequency = CARRIER_FREQUENCE_005;
		wvObj1.carrierFrequency = CARRIER_FREQUENCE_005;
		wvObj2.carrierFrequency = CARRIER_FREQUENCE_005;
		wvObj3.carrierFrequency = CARRIER_FREQUENCE_020;
		
		Sequence s0 = new Sequence(wvObj0);
		Sequence s1 = new Sequence(wvObj2);
		Sequence s2 = new Sequence(wvObj3);
		
		try {
			// Combines three sequences of different lengths and carriers, with 0.20 used for the
			// 400-sample flattop. The result is read back through s0.
			s0.add(s1);
			s0.add(s2);
		} catch (ChangeSealedSequenceError e) {
			e.printStackTrace();
			// On a sealed-sequence error the job returns early, so no plot window opens.
			return;
		}
        
		DASequence s = new DASequence(1, s0);
		
		float v0[] = s.samples();
		
		/* Process samples for display */
		
		int sampleLength1 = v0.length/2;
		
		float t0[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			t0[i] = i - padLength;
		}
		
		float vRe0[] = new float[sampleLength1];
		float vIm0[] = new float[sampleLength1];
		for(int i = 0; i < sampleLength1; i++){
			vRe0[i] = v0[2*i];
			vIm0[i] = v0[2*i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "sequence");
		
		plt0.addDataSet(t0, vRe0, "adding sequence");
		
		plt0.plot();
        
		
		
		
	}

	/**
	* Deconvolution of the filter test method. 
	*/
	
	public static void convolution(){
		
		System.out.println(">>>>deconvolution");
		
		/* Initialize filter. */
		
		XfrFuncGaussianFilter xfrFunc0 = new XfrFuncGaussianFilter(0.11f);
		XfrFuncFastGaussianFilter xfrFunc1 = new XfrFuncFastGaussianFilter(0.30f);
		
		Rect wvObj1_ = new Rect(WAVE_LENGTH_100, AMPLITUDE_10);
		
		DASequence wvObj1 = new DASequence(1, new Sequence(wvObj1_));
		// The inverse of a 0.11 Gaussian is combined with a 0.30 fast Gaussian, and the resulting
		// transfer function is applied to a 100-sample rect.
		wvObj1.setXfrFunc(xfrFunc0.inv().add(xfrFunc1));
        
		float v0[] = wvObj1.samples();
		
		/* Process samples for display */
		
		int wvLength1 = v0.length/2;
		
		float t0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			t0[i] = i;
		}
		
		/* Real part is clipped to [-2, 2] for display. */
		float vRe0[] = new float[wvLength1];
		float vIm0[] = new float[wvLength1];
		for(int i = 0; i < wvLength1; i++){
			vRe0[i] = v0[2*i];
			// A value of 3.7 plots as 2.0 and -5.0 plots as -2.0. Values inside the range pass
			// through unchanged.
			if(vRe0[i] > 2.0f){
				vRe0[i] = 2.0f;
			}else if (vRe0[i] < -2.0f){
				vRe0[i] = -2.0f;
			}
			vIm0[i] = v0[2*i + 1];
		}
		
		SimplePlot plt0 = new SimplePlot(
				"time",
				"amplitude",
				"QOS | Tester | Waveform", "rect");
		
		plt0.addDataSet(t0, vRe0, "tStart = 0, samples by freqFunc and iFFT, real part");
		plt0.plot();
        
		
		
	}
}
