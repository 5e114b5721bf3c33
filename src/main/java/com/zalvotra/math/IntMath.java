package com.zalvotra.math;

/**
* Integer helpers.
*/

public class IntMath {
	
	/**
	* The smallest power of two that is not less than n.
	*/
	
	public static int nextPow2(int n){
		int p = 1;
		while(p < n){
			p *= 2;
		}
		return p;
	}
}
