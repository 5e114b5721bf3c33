package com.zalvotra.exception.waveform;

/**
* Thrown on a change to a sequence that was handed to a DASequence (sealed).
*/

public class ChangeSealedSequenceError extends Exception {
	
	/**
	* A new error for a change to a sealed sequence.
	*/
	
	public ChangeSealedSequenceError(){
		super("the sequence is sealed: it was handed to a DASequence");
	}
}
