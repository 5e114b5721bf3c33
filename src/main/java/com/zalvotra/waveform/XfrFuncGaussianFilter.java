package com.zalvotra.waveform;

import com.zalvotra.math.FloatMath;

/**
* A Gaussian low pass filter: H(f) = exp(-f^2/(2 sigma^2)), sigma = 2.084*bandWidth/sqrt(3).
*/

public class XfrFuncGaussianFilter extends XfrFunc {
	
	private final float sigma;
	
	/**
	* A Gaussian filter of the given 3 dB band width, in cycles per sample.
	*/
	
	public XfrFuncGaussianFilter(float bandWidth){
		sigma = 2.084f * bandWidth / FloatMath.sqrt(3.0f);
	}
	
	float[] response(float f[]){
		float h[] = new float[2 * f.length];
		for(int i = 0; i < f.length; i++){
			h[2 * i] = FloatMath.exp(-FloatMath.sqr(f[i]) / (2.0f * FloatMath.sqr(sigma)));
		}
		return h;
	}
}
