package com.zalvotra.waveform;

import java.util.Arrays;

/**
* A filter given by numbers: its response at frequency points, or its impulse response
* in time samples.
*/

public class XfrFuncNumeric extends XfrFunc {
	
	private float f[], aRe[], aIm[];
	private float tSamples[], fs, t0;
	private boolean singleSided;
	
	/**
	* The response aRe + i*aIm at the ascending frequencies f, linear in between;
	* beyond the first or last point, that point's value.
	*/
	
	public XfrFuncNumeric(float f[], float aRe[], float aIm[]){
		this.f = f;
		this.aRe = aRe;
		this.aIm = aIm;
	}
	
	/**
	* The impulse response tSamples, fs samples per DA sample, the first at time t0;
	* normalized to unit gain at f = 0. singleSided: the samples are one half of a response
	* symmetric about t0.
	*/
	
	public XfrFuncNumeric(float tSamples[], float fs, float t0, boolean singleSided){
		this.tSamples = tSamples;
		this.fs = fs;
		this.t0 = t0;
		this.singleSided = singleSided;
	}
	
	/**
	* The impulse response tSamples, fs samples per DA sample, the first at time t0.
	*/
	
	public XfrFuncNumeric(float tSamples[], float fs, float t0){
		this(tSamples, fs, t0, false);
	}
	
	float[] response(float freq[]){
		float h[] = new float[2 * freq.length];
		for(int i = 0; i < freq.length; i++){
			if(tSamples == null){
				interpolate(freq[i], h, 2 * i);
			}else{
				sum(freq[i], h, 2 * i);
			}
		}
		return h;
	}
	
	/* h[i], h[i+1]: the response at x, from the frequency points. */
	private void interpolate(float x, float h[], int i){
		int j = Arrays.binarySearch(f, x);
		if(j < 0){
			/* The point below x. */
			j = -j - 2;
		}
		if(j < 0){
			h[i] = aRe[0];
			h[i + 1] = aIm[0];
		}else if(j >= f.length - 1){
			h[i] = aRe[f.length - 1];
			h[i + 1] = aIm[f.length - 1];
		}else{
			float w = (x - f[j]) / (f[j + 1] - f[j]);
			h[i] = aRe[j] + w * (aRe[j + 1] - aRe[j]);
			h[i + 1] = aIm[j] + w * (aIm[j + 1] - aIm[j]);
		}
	}
	
	/* h[i], h[i+1]: the response at x, summed over the time samples. */
	private void sum(float x, float h[], int i){
		double re = 0.0, im = 0.0, gain = 0.0;
		for(int n = 0; n < tSamples.length; n++){
			/* Single sided: each sample after the first stands mirrored at t0 - n/fs too. */
			for(int side = (singleSided && n > 0) ? -1 : 1; side <= 1; side += 2){
				double arg = -2.0 * Math.PI * x * (t0 + side * n / fs);
				re += tSamples[n] * Math.cos(arg);
				im += tSamples[n] * Math.sin(arg);
				gain += tSamples[n];
			}
		}
		h[i] = (float)(re / gain);
		h[i + 1] = (float)(im / gain);
	}
}
