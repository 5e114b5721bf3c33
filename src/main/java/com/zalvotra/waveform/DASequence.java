package com.zalvotra.waveform;

import java.util.Arrays;

import org.jtransforms.fft.FloatFFT_1D;

import com.zalvotra.math.IntMath;

/**
* What one DA channel plays: a sequence, padded with zeros on both sides,
* optionally filtered by a transfer function.
*/

public class DASequence {
	
	private final int channel;
	private final Sequence sequence;
	private int padLength = 16;
	private XfrFunc xfrFunc;
	
	/**
	* The samples of s on the given channel; s is sealed from now on.
	*/
	
	public DASequence(int channel, Sequence s){
		this.channel = channel;
		sequence = s;
		s.sealed = true;
	}
	
	/**
	* Sets the number of zero samples before and after the sequence (16 by default).
	*/
	
	public void setPadLength(int padLength){
		this.padLength = padLength;
	}
	
	/**
	* Filters the samples by f from now on.
	*/
	
	public void setXfrFunc(XfrFunc f){
		xfrFunc = f;
	}
	
	/**
	* The interleaved complex samples; sample i is at time i - padLength.
	*/
	
	public float[] samples(){
		float v[] = sequence.samples(padLength);
		if(xfrFunc == null){
			return v;
		}
		
		/* Zero-pad to a power of two >= 2N, so the response does not wrap onto the kept samples. */
		int n = v.length / 2;
		int m = IntMath.nextPow2(2 * n);
		float a[] = Arrays.copyOf(v, 2 * m);
		float f[] = new float[m];
		for(int k = 0; k < m; k++){
			f[k] = (k < m / 2 ? k : k - m) / (float)m;
		}
		
		FloatFFT_1D fft = new FloatFFT_1D(m);
		fft.complexForward(a);
		XfrFunc.multiply(a, xfrFunc.samples_t(f));
		fft.complexInverse(a, true);
		return Arrays.copyOf(a, 2 * n);
	}
}
