package com.zalvotra.waveform;

/**
* A constant level for length samples.
*/

public class DC extends Rect {
	
	/**
	* A level of the given amplitude, length samples long.
	*/
	
	public DC(int length, float amplitude){
		super(length, amplitude);
	}
}
