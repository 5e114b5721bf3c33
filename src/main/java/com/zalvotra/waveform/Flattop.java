package com.zalvotra.waveform;

/**
* A flat top with raised-cosine edges, edgeLn samples long at each end.
*/

public class Flattop extends Waveform {
	
	private final float amplitude;
	private final float edgeLn;
	
	/**
	* A flattop of length samples.
	*/
	
	public Flattop(int length, float amplitude, float edgeLn){
		super(length);
		this.amplitude = amplitude;
		this.edgeLn = edgeLn;
	}
	
	float value(int tau){
		/* Samples from the nearer end. */
		int d = Math.min(tau, length - 1 - tau);
		if(d >= edgeLn){
			return amplitude;
		}
		return amplitude * (1.0f - (float)Math.cos(Math.PI * d / edgeLn)) / 2.0f;
	}
}
