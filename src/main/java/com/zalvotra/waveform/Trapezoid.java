package com.zalvotra.waveform;

/**
* A trapezoid: linear ramps of edgeLength samples around a flat top of flatLength samples.
*/

public class Trapezoid extends Waveform {
	
	private final float amplitude;
	private final int edgeLength;
	
	/**
	* A trapezoid 2*edgeLength + flatLength samples long.
	*/
	
	public Trapezoid(float amplitude, int edgeLength, int flatLength){
		super(2 * edgeLength + flatLength);
		this.amplitude = amplitude;
		this.edgeLength = edgeLength;
	}
	
	float value(int tau){
		/* Samples from the nearer end. */
		int d = Math.min(tau, length - 1 - tau);
		// With edgeLength 0, d >= 0 always holds, so the division is never reached.
		return d >= edgeLength ? amplitude : amplitude * d / edgeLength;
	}
}
