package com.zalvotra.waveform;

/**
* A gap: zero for its length.
*/

public class Spacer extends Waveform {
	
	/**
	* A gap of length samples.
	*/
	
	public Spacer(int length){
		super(length);
	}
}
