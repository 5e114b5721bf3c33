package com.zalvotra.math;

/**
* Float versions of the math functions.
*/

public class FloatMath {
	
	/**
	* n evenly spaced values from a to b, both included.
	*/
	
	public static float[] linSpace(float a, float b, int n){
		float v[] = new float[n];
		for(int i = 0; i < n; i++){
			v[i] = a + (b - a) * i / (n - 1);
		}
		return v;
	}
	
	/**
	* e to the power x.
	*/
	
	public static float exp(float x){
		return (float)Math.exp(x);
	}
	
	/**
	* The natural logarithm of x.
	*/
	
	public static float log(float x){
		return (float)Math.log(x);
	}
	
	/**
	* The square root of x.
	*/
	
	public static float sqrt(float x){
		return (float)Math.sqrt(x);
	}
	
	/**
	* The square of x.
	*/
	
	public static float sqr(float x){
		return x * x;
	}
}
