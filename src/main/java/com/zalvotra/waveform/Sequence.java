package com.zalvotra.waveform;

import java.util.ArrayList;
import java.util.List;

import com.zalvotra.exception.waveform.ChangeSealedSequenceError;

/**
* Waveforms placed on one time line. Once handed to a DASequence it is sealed:
* it can be read and copied, no longer changed.
*/

public class Sequence {
	
	/* A waveform placed at a start, its samples multiplied by gain. */
	private record Part(int start, float gain, Waveform w){}
	
	private final List<Part> parts = new ArrayList<>();
	private int length;
	boolean sealed = false;
	
	/**
	* A sequence of one waveform, from time 0.
	*/
	
	public Sequence(Waveform w){
		parts.add(new Part(0, 1.0f, w));
		length = w.length;
	}
	
	/**
	* A copy of the placed parts of s, not sealed.
	*/
	
	public Sequence(Sequence s){
		// Parts are immutable records, so sharing them is enough; sealed is not copied, so the
		// copy starts unsealed.
		parts.addAll(s.parts);
		length = s.length;
	}
	
	/**
	* Places w after the current end.
	*/
	
	public void concat(Waveform w) throws ChangeSealedSequenceError {
		concat(new Sequence(w));
	}
	
	/**
	* Places the parts of s after the current end.
	*/
	
	public void concat(Sequence s) throws ChangeSealedSequenceError {
		place(s, length);
	}
	
	/**
	* Overlays s from time 0: the samples add.
	*/
	
	public void add(Sequence s) throws ChangeSealedSequenceError {
		place(s, 0);
	}
	
	private void place(Sequence s, int start) throws ChangeSealedSequenceError {
		checkNotSealed();
		// Iterates a copy because s may be this sequence itself, as in twice.concat(twice); adding
		// to parts while iterating it directly would throw ConcurrentModificationException.
		for(Part p : List.copyOf(s.parts)){
			parts.add(new Part(start + p.start, p.gain, p.w));
		}
		// The longer of the two ends wins, so a shorter overlay keeps the length: overlaying 173
		// samples on 400 leaves 400.
		length = Math.max(length, start + s.length);
	}
	
	/**
	* Multiplies the samples by k; the waveforms themselves stay as they are.
	*/
	
	public Sequence scale(float k) throws ChangeSealedSequenceError {
		checkNotSealed();
		// Only the parts placed so far are scaled; parts concatenated later keep their own gain.
		parts.replaceAll(p -> new Part(p.start, k * p.gain, p.w));
		return this;
	}
	
	private void checkNotSealed() throws ChangeSealedSequenceError {
		if(sealed){
			throw new ChangeSealedSequenceError();
		}
	}
	
	/**
	* The length, in samples.
	*/
	
	public int getLength(){
		return length;
	}
	
	/* The interleaved complex samples, padLength zeros before and after. */
	float[] samples(int padLength){
		// Two floats per sample, real then imaginary: length 60 with padLength 16 gives 2 * 92 =
		// 184 floats.
		float v[] = new float[2 * (padLength + length + padLength)];
		for(Part p : parts){
			float e[] = p.w.envelope();
			for(int tau = 0; tau < p.w.length; tau++){
				int t = p.start + tau;
				// The carrier runs on the sequence time t, not on tau, so a waveform placed later
				// keeps phase with the ones before it.
				double arg = 2.0 * Math.PI * p.w.carrierFrequency * t + p.w.phase;
				float c = p.gain * (float)Math.cos(arg), s = p.gain * (float)Math.sin(arg);
				int i = 2 * (padLength + t);
				// Envelope times gain * exp(i*arg), as a complex product; += lets overlapping
				// parts add.
				v[i] += e[2 * tau] * c - e[2 * tau + 1] * s;
				v[i + 1] += e[2 * tau] * s + e[2 * tau + 1] * c;
			}
		}
		return v;
	}
}
