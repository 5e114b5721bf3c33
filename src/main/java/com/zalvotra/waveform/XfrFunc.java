package com.zalvotra.waveform;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

/**
* A transfer function: the complex response of a filter at frequencies in cycles per sample.
*/

public abstract class XfrFunc {
	
	private static int cacheSize = 0;
	private final Map<FloatBuffer, float[]> cache = new HashMap<>();
	
	/* The interleaved complex response at each frequency of f. */
	abstract float[] response(float f[]);
	
	/**
	* The interleaved complex response at each frequency of f, memoized per frequency
	* vector; a copy, free to change.
	*/
	
	public float[] samples_t(float f[]){
		FloatBuffer key = FloatBuffer.wrap(f.clone());
		float h[] = cache.get(key);
		if(h == null){
			h = response(f);
			cache.put(key, h);
			cacheSize++;
		}
		return h.clone();
	}
	
	/**
	* The number of memoized responses, over all transfer functions.
	*/
	
	public static int getCacheSize(){
		return cacheSize;
	}
	
	/* a[k] *= b[k], both interleaved complex. */
	static void multiply(float a[], float b[]){
		for(int i = 0; i < b.length; i += 2){
			float re = a[i] * b[i] - a[i + 1] * b[i + 1];
			a[i + 1] = a[i] * b[i + 1] + a[i + 1] * b[i];
			a[i] = re;
		}
	}
	
	/**
	* This filter followed by h: the responses multiply.
	*/
	
	public XfrFunc add(XfrFunc h){
		return new XfrFunc(){
			float[] response(float f[]){
				float a[] = XfrFunc.this.samples_t(f);
				multiply(a, h.samples_t(f));
				return a;
			}
		};
	}
	
	/**
	* The inverse filter: 1/H.
	*/
	
	public XfrFunc inv(){
		return new XfrFunc(){
			float[] response(float f[]){
				float h[] = XfrFunc.this.samples_t(f);
				for(int i = 0; i < h.length; i += 2){
					float m = h[i] * h[i] + h[i + 1] * h[i + 1];
					h[i] = h[i] / m;
					h[i + 1] = -h[i + 1] / m;
				}
				return h;
			}
		};
	}
}
