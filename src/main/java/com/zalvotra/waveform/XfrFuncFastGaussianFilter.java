package com.zalvotra.waveform;

import com.zalvotra.math.FloatMath;

/**
* A low pass filter with the 3 dB point of a Gaussian and a far faster roll-off:
* H(f) = exp(-ln(sqrt 2)*(f/bandWidth)^4).
*/

public class XfrFuncFastGaussianFilter extends XfrFunc {
	
	private final float bandWidth;
	
	/**
	* A fast Gaussian filter of the given 3 dB band width, in cycles per sample.
	*/
	
	public XfrFuncFastGaussianFilter(float bandWidth){
		this.bandWidth = bandWidth;
	}
	
	float[] response(float f[]){
		float h[] = new float[2 * f.length];
		for(int i = 0; i < f.length; i++){
			h[2 * i] = FloatMath.exp(-FloatMath.log(FloatMath.sqrt(2.0f)) * FloatMath.sqr(FloatMath.sqr(f[i] / bandWidth)));
		}
		return h;
	}
}
