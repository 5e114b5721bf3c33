package com.zalvotra.waveform;

/**
* The adiabatic controlled-Z flux pulse (Martinis and Geller, 2014): 0 at both ends,
* the amplitude at the middle.
*/

public class ACZ extends Waveform {
	
	private final float amplitude;
	private final double thf, thi, lam2, lam3;
	private final boolean tuneDown;
	private final double f01, fmax, g;
	
	/**
	* An ACZ pulse of length samples. thf and thi: the final and initial angle theta;
	* lam2, lam3: the Fourier weights (lam1 = 1 - lam3); tuneDown: the qubit is tuned down
	* from f01; fmax: the qubit's top frequency; g: the |11>-|02> coupling, in Hz.
	*/
	
	public ACZ(int length, float amplitude, float thf, float thi, float lam2, float lam3,
			boolean tuneDown, float f01, float fmax, float g){
		super(length);
		this.amplitude = amplitude;
		this.thf = thf;
		this.thi = thi;
		this.lam2 = lam2;
		this.lam3 = lam3;
		this.tuneDown = tuneDown;
		this.f01 = f01;
		this.fmax = fmax;
		this.g = g;
	}
	
	/* The |11>-|02> detuning, in Hz, at tau. */
	private double eps(double tau){
		double x = 2.0 * Math.PI * tau / (length - 1);
		double theta = thi + (thf - thi) / 2.0 * ((1.0 - lam3) * (1.0 - Math.cos(x))
				+ lam2 * (1.0 - Math.cos(2.0 * x)) + lam3 * (1.0 - Math.cos(3.0 * x)));
		return 2.0 * g / Math.tan(theta);
	}
	
	/* The flux at tau, on the transmon curve f = fmax*sqrt(cos(pi*phi)). */
	private double phi(double tau){
		double shift = eps(0.0) - eps(tau);
		double f = tuneDown ? f01 - shift : f01 + shift;
		return Math.acos((f / fmax) * (f / fmax)) / Math.PI;
	}
	
	float value(int tau){
		double phi0 = phi(0.0);
		return (float)(amplitude * (phi(tau) - phi0) / (phi((length - 1) / 2.0) - phi0));
	}
}
