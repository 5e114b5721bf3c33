package com.zalvotra.waveform;

/**
* A rectangle: the amplitude for its whole length.
*/

public class Rect extends Waveform {
	
	private final float amplitude;
	
	/**
	* A rectangle of length samples.
	*/
	
	public Rect(int length, float amplitude){
		super(length);
		this.amplitude = amplitude;
	}
	
	float value(int tau){
		return amplitude;
	}
}
