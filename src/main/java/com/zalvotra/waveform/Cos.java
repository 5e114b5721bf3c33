package com.zalvotra.waveform;

/**
* A raised cosine: 0 at both ends, the amplitude at the middle.
*/

public class Cos extends Waveform {
	
	private final float amplitude;
	
	/**
	* A raised cosine of length samples.
	*/
	
	public Cos(int length, float amplitude){
		super(length);
		this.amplitude = amplitude;
	}
	
	float value(int tau){
		return amplitude * (1.0f - (float)Math.cos(2.0 * Math.PI * tau / (length - 1))) / 2.0f;
	}
}
