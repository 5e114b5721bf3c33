package com.zalvotra.waveform;

import com.zalvotra.math.FloatMath;

/**
* A Gaussian: amplitude * exp(-(tau-c)^2/(2 sigma^2)), c = (length-1)/2, sigma = length/6.
*/

public class Gaussian extends Waveform {
	
	private final float amplitude;
	private final float c;
	private final float sigma;
	
	/**
	* A Gaussian of length samples.
	*/
	
	public Gaussian(int length, float amplitude){
		super(length);
		this.amplitude = amplitude;
		c = (length - 1) / 2.0f;
		sigma = length / 6.0f;
	}
	
	float value(int tau){
		return amplitude * FloatMath.exp(-FloatMath.sqr(tau - c) / (2.0f * FloatMath.sqr(sigma)));
	}
	
	/* de/dtau, analytic. */
	private float slope(int tau){
		return -(tau - c) / FloatMath.sqr(sigma) * value(tau);
	}
	
	/**
	* A new waveform, the derivative of the envelope.
	*/
	
	public Waveform deriv(){
		float e[] = new float[2 * length];
		for(int tau = 0; tau < length; tau++){
			e[2 * tau] = slope(tau);
		}
		return new Waveform(e){};
	}
	
	/**
	* A new waveform, the DRAG pulse: e + i*alpha*de/dtau.
	*/
	
	public Waveform dragify(float alpha){
		float e[] = new float[2 * length];
		for(int tau = 0; tau < length; tau++){
			e[2 * tau] = value(tau);
			e[2 * tau + 1] = alpha * slope(tau);
		}
		return new Waveform(e){};
	}
}
