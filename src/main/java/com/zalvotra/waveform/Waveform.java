package com.zalvotra.waveform;

/**
* A pulse: a complex envelope of a length in samples, on a carrier.
* Placed at start s of a sequence, its sample at time t = s + tau is
* e(tau) * exp(i*(2*pi*carrierFrequency*t + phase)).
*/

public abstract class Waveform {
	
	/** Carrier frequency, in cycles per sample. */
	public float carrierFrequency = 0.0f;
	
	/** Carrier phase, in radians. */
	public float phase = 0.0f;
	
	final int length;
	private float env[];
	
	Waveform(int length){
		this.length = length;
	}
	
	/* A waveform of the given interleaved complex envelope. */
	Waveform(float env[]){
		this(env.length / 2);
		this.env = env;
	}
	
	/* The real envelope at tau; zero unless a subclass says otherwise. */
	float value(int tau){
		return 0.0f;
	}
	
	/* The interleaved complex envelope, computed once and kept. */
	float[] envelope(){
		if(env == null){
			env = new float[2 * length];
			for(int tau = 0; tau < length; tau++){
				env[2 * tau] = value(tau);
			}
		}
		return env;
	}
	
	/**
	* A new waveform whose envelope is the sum of both envelopes, both from tau = 0.
	*/
	
	public Waveform add(Waveform w){
		float a[] = envelope(), b[] = w.envelope();
		float e[] = new float[Math.max(a.length, b.length)];
		for(int i = 0; i < a.length; i++){
			e[i] += a[i];
		}
		for(int i = 0; i < b.length; i++){
			e[i] += b[i];
		}
		return new Waveform(e){};
	}
}
