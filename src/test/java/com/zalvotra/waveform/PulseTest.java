/*
 * Pulses are built, placed in sequences and sampled through a DASequence, and the tests check the
 * samples against values worked out by hand from each envelope formula. Reads go through helpers
 * that map sequence time to the interleaved, padded array. The tests cover spacer shifts, each
 * pulse shape, a carrier that keeps time on the sequence clock rather than the pulse's own clock,
 * overlay and repeat, and the seal that a DASequence puts on its sequence.
 */
package com.zalvotra.waveform;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalvotra.exception.waveform.ChangeSealedSequenceError;

/**
* The pulse jobs of the tester: waveforms placed in sequences, sampled by a DASequence.
*/

class PulseTest {
	
	/* Samples of s, with the default padding of 16. */
	private static float[] samples(Sequence s){
		// Building the DASequence seals s, so a sequence passed here cannot be changed afterwards.
		// No transfer function is set, so the result is the raw padded samples.
		return new DASequence(1, s).samples();
	}
	
	private static float re(float v[], int t){
		// Time t sits at complex index 16 + t, and each complex sample takes two floats. This
		// holds only for the default padding; t may go down to -16 to read the leading zeros.
		return v[2 * (16 + t)];
	}
	
	private static float im(float v[], int t){
		return v[2 * (16 + t) + 1];
	}
	
	private static float abs(float v[], int t){
		// Under a carrier, re and im rotate from sample to sample, while the magnitude follows the
		// envelope alone.
		return (float)Math.hypot(re(v, t), im(v, t));
	}
	
	@Test
	void rectIsShiftedExactlyByALeadingSpacer() throws Exception {
		Sequence rect = new Sequence(new Rect(60, 1.0f));
		float v0[] = samples(rect);
		Sequence shifted = new Sequence(new Spacer(17));
		// The spacer ends at 17, so the rect's parts start there and the sequence grows to 77
		// samples.
		shifted.concat(new Sequence(rect));
		float v1[] = samples(shifted);
		
		assertEquals(16 + 60 + 16, v0.length / 2);
		assertEquals(16 + 77 + 16, v1.length / 2);
		for(int t = -16; t < 60 + 16; t++){
			assertEquals(t >= 0 && t < 60 ? 1.0f : 0.0f, re(v0, t));
			assertEquals(re(v0, t), re(v1, t + 17));
		}
	}
	
	@Test
	void trapezoidRampsLinearly(){
		// The length is 2*20 + 30 = 70. At tau 10, d = 10 gives 10/20 = 0.5. At tau 59, d =
		// min(59, 10) = 10, which also gives 0.5.
		float v[] = samples(new Sequence(new Trapezoid(1.0f, 20, 30)));
		assertEquals(16 + 70 + 16, v.length / 2);
		assertEquals(0.0f, re(v, 0));
		assertEquals(0.5f, re(v, 10), 1e-6f);
		assertEquals(1.0f, re(v, 20));
		assertEquals(1.0f, re(v, 49));
		assertEquals(0.5f, re(v, 59), 1e-6f);
	}
	
	@Test
	void flattopSimpleHasRaisedCosineEdges(){
		// At tau 3, d = 3 gives (1 - cos(pi*3/6))/2 = 0.5. At tau 43, d = min(43, 6) = 6 reaches
		// the edge, so the value is the full amplitude.
		float v[] = samples(new Sequence(new Flattop(50, 1.0f, 6.0f)));
		assertEquals(0.0f, re(v, 0));
		assertEquals(0.5f, re(v, 3), 1e-6f);
		assertEquals(1.0f, re(v, 6));
		assertEquals(1.0f, re(v, 43));
		assertEquals(0.5f, re(v, 46), 1e-6f);
	}
	
	@Test
	void flattopSampledTwiceAndCopiedAfterASpacer() throws Exception {
		Flattop flattop = new Flattop(100, 1.0f, 10.0f);
		flattop.carrierFrequency = 0.0f;
		Sequence s = new Sequence(flattop);
		float v0[] = samples(s);
		// The envelope is computed once and kept, so a second sampling gives the same array.
		assertArrayEquals(v0, samples(s));
		
		Sequence shifted = new Sequence(new Spacer(21));
		shifted.concat(new Sequence(s));
		float v1[] = samples(shifted);
		assertEquals(0.5f, re(v0, 5), 1e-6f);
		assertEquals(0.5f, re(v1, 26), 1e-6f);
		assertEquals(1.0f, re(v1, 21 + 50));
	}
	
	@Test
	void aczRisesFastToItsFlatTop(){
		// At tau 0 and tau 79, x is 0 and 2*pi, so theta equals thi and phi equals phi0, which
		// makes the value 0. At the middle, tau 39.5, the value would be the amplitude exactly,
		// and tau 40 lies near it.
		float v[] = samples(new Sequence(new ACZ(80, 1.5f, 0.8639f, 0.05f, -0.18f, 0.04f, true, 4.995e9f, 5.00e9f, 1.0e7f)));
		assertEquals(0.0f, re(v, 0), 1e-6f);
		assertEquals(0.731f, re(v, 5), 1e-3f);
		assertEquals(1.403f, re(v, 20), 1e-3f);
		assertEquals(1.5f, re(v, 40), 1e-3f);
		assertEquals(0.0f, re(v, 79), 1e-6f);
	}
	
	@Test
	void cosRunsOnTheCarrier(){
		Cos cos = new Cos(80, 1.5f);
		cos.carrierFrequency = 0.1f;
		float v[] = samples(new Sequence(cos));
		// tau = t here because the pulse starts at 0, so the carrier angle is 2*pi*0.1*20 with
		// zero phase.
		float e = 1.5f * (1.0f - (float)Math.cos(2.0 * Math.PI * 20 / 79)) / 2.0f;
		assertEquals(e * (float)Math.cos(2.0 * Math.PI * 0.1 * 20), re(v, 20), 1e-5f);
		assertEquals(e * (float)Math.sin(2.0 * Math.PI * 0.1 * 20), im(v, 20), 1e-5f);
		assertEquals(0.0f, abs(v, 0), 1e-6f);
	}
	
	@Test
	void dcFollowedByASpacer() throws Exception {
		Sequence s = new Sequence(new DC(60, 2.0f));
		s.concat(new Spacer(10));
		float v[] = samples(s);
		assertEquals(16 + 70 + 16, v.length / 2);
		assertEquals(2.0f, re(v, 0));
		assertEquals(2.0f, re(v, 59));
		// Time 60 is the first sample of the spacer.
		assertEquals(0.0f, re(v, 60));
	}
	
	@Test
	void gaussianSimpleKeepsTheCarrierOnTheSequenceClock() throws Exception {
		Gaussian g = new Gaussian(173, 1.0f);
		g.carrierFrequency = 0.1f;
		float v0[] = samples(new Sequence(g));
		Sequence shifted = new Sequence(new Spacer(37));
		// The carrier angle uses t = start + tau, so the copy at start 37 turns by 2*pi*0.1*37
		// against v0.
		shifted.concat(g);
		float v1[] = samples(new Sequence(shifted));
		
		assertEquals(1.0f, abs(v0, 86), 1e-6f);
		/* Placed 37 samples later, the sample turns by the carrier's phase over 37 samples. */
		float c = (float)Math.cos(2.0 * Math.PI * 0.1 * 37), s = (float)Math.sin(2.0 * Math.PI * 0.1 * 37);
		for(int t = 0; t < 173; t += 17){
			assertEquals(re(v0, t) * c - im(v0, t) * s, re(v1, t + 37), 1e-5f);
			assertEquals(re(v0, t) * s + im(v0, t) * c, im(v1, t + 37), 1e-5f);
		}
	}
	
	@Test
	void gaussianLongIsSymmetricAboutItsPeak(){
		int length = 1637074;
		float v[] = samples(new Sequence(new Gaussian(length, 2.0f)));
		assertEquals(16 + length + 16, v.length / 2);
		// The centre c is 818536.5, so tau = length/2 is only half a sample off the peak. At tau
		// 0, (c/sigma)^2/2 comes to about 4.5, since c/sigma is close to 3.
		assertEquals(2.0f, re(v, length / 2), 1e-5f);
		assertEquals(2.0f * (float)Math.exp(-4.5), re(v, 0), 1e-4f);
		// Tau 0 and tau length-1 lie the same distance from c, so the floats agree exactly.
		assertEquals(re(v, 0), re(v, length - 1));
	}
	
	@Test
	void derivAndDragOfAGaussian(){
		Gaussian g = new Gaussian(37, 1.0f);
		g.carrierFrequency = 0.1f;
		Waveform deriv = g.deriv();
		// A waveform returned by deriv or dragify starts with carrier 0, so the test copies the
		// carrier over.
		deriv.carrierFrequency = g.carrierFrequency;
		Waveform drag = g.dragify(0.5f);
		drag.carrierFrequency = g.carrierFrequency;
		float v0[] = samples(new Sequence(g));
		float v1[] = samples(new Sequence(deriv));
		float v2[] = samples(new Sequence(drag));
		
		float e[] = new Gaussian(37, 1.0f).envelope();
		float d[] = deriv.envelope();
		for(int t = 1; t < 36; t++){
			/* The analytic derivative against the central difference. */
			assertEquals((e[2 * (t + 1)] - e[2 * (t - 1)]) / 2.0f, d[2 * t], 2e-3f);
			/* DRAG: e + i*alpha*de/dtau, on the same carrier. */
			assertEquals(re(v0, t) - 0.5f * im(v1, t), re(v2, t), 1e-6f);
			// The drag envelope is e + i*alpha*s. Multiplying v1 by i gives (-im, re), which
			// yields these two sums.
			assertEquals(im(v0, t) + 0.5f * re(v1, t), im(v2, t), 1e-6f);
		}
	}
	
	@Test
	void waveformSumAddsEnvelopesAndIsShiftedBySpacer() throws Exception {
		// The sum's envelope is 1000 long. The Gaussian's c is 49.5, so at tau 50 it adds
		// exp(-0.25/(2 sigma^2)).
		Waveform sum = new Flattop(1000, 1.0f, 5.0f).add(new Gaussian(100, 1.0f));
		sum.carrierFrequency = 0.05f;
		Sequence s0 = new Sequence(sum);
		float v0[] = samples(s0);
		Sequence s1 = new Sequence(new Spacer(137));
		s1.concat(new Sequence(s0));
		float v1[] = samples(s1);
		
		float gauss = (float)Math.exp(-0.25 / (2.0 * (100.0 / 6.0) * (100.0 / 6.0)));
		assertEquals(1.0f + gauss, abs(v0, 50), 1e-5f);
		// Tau 500 lies beyond the Gaussian's 100 samples, so only the flat top remains.
		assertEquals(1.0f, abs(v0, 500), 1e-5f);
		assertEquals(16 + 1137 + 16, v1.length / 2);
		assertEquals(1.0f + gauss, abs(v1, 137 + 50), 1e-5f);
	}
	
	@Test
	void sequenceIsPhaseCoherentAndScalesOnlyItsOwnPart() throws Exception {
		Gaussian g0 = new Gaussian(173, 1.0f), g1 = new Gaussian(61, 1.0f);
		Flattop f2 = new Flattop(100, 1.0f, 5.0f), f3 = new Flattop(71, 1.0f, 5.0f);
		// The parts start at 0, 173, 273, 334, 405 and 466, for a total length of 527.
		g0.carrierFrequency = g1.carrierFrequency = f2.carrierFrequency = f3.carrierFrequency = 0.1f;
		Sequence s0 = new Sequence(g0);
		s0.concat(f2);
		s0.concat(g1);
		s0.concat(f3);
		s0.concat(g1);
		s0.concat(new Sequence(g1).scale(0.5f));
		DASequence s = new DASequence(1, s0);
		s.setPadLength(256);
		float v[] = s.samples();
		
		// Between 178 and 267, only f2's flat top is non-zero, so this one-sample-edge flattop on
		// the same clock must match it.
		Flattop reference = new Flattop(s0.getLength(), 1.0f, 1.0f);
		reference.carrierFrequency = 0.1f;
		float vb[] = samples(new Sequence(reference));
		
		assertEquals(527, s0.getLength());
		assertEquals(256 + 527 + 256, v.length / 2);
		/* In the flat top of f2, the sequence is the reference itself. */
		for(int t = 173 + 5; t < 173 + 95; t++){
			// The two arrays are padded by 16 and 256, hence the different offsets.
			assertEquals(vb[2 * (16 + t)], v[2 * (256 + t)], 1e-6f);
			assertEquals(vb[2 * (16 + t) + 1], v[2 * (256 + t) + 1], 1e-6f);
		}
		/* The scaled copy is half the unscaled g1 before it. */
		for(int tau = 0; tau < 61; tau += 10){
			// The unscaled g1 starts at 405 and the scaled copy at 466.
			assertEquals(0.5f * Math.hypot(v[2 * (256 + 405 + tau)], v[2 * (256 + 405 + tau) + 1]),
					Math.hypot(v[2 * (256 + 466 + tau)], v[2 * (256 + 466 + tau) + 1]), 1e-6);
		}
	}
	
	@Test
	void addSequenceOverlaysFromTimeZero() throws Exception {
		Gaussian g0 = new Gaussian(173, 1.0f);
		Flattop f2 = new Flattop(200, 1.0f, 5.0f), f3 = new Flattop(400, 1.0f, 5.0f);
		g0.carrierFrequency = f2.carrierFrequency = 0.05f;
		f3.carrierFrequency = 0.20f;
		Sequence s0 = new Sequence(g0);
		s0.add(new Sequence(f2));
		s0.add(new Sequence(f3));
		float v[] = samples(s0);
		
		float a[] = samples(new Sequence(g0)), b[] = samples(new Sequence(f2)), c[] = samples(new Sequence(f3));
		assertEquals(400, s0.getLength());
		for(int i = 0; i < v.length; i++){
			// Each array is padded by 16, so index i is the same time in all of them. Past the
			// shorter arrays, their contribution is zero.
			float sum = (i < a.length ? a[i] : 0.0f) + (i < b.length ? b[i] : 0.0f) + c[i];
			assertEquals(sum, v[i], 1e-6f);
		}
		
		/* A shorter overlay keeps the longer length. */
		Sequence longer = new Sequence(f3);
		longer.add(new Sequence(g0));
		// The length is the larger of the two, max(400, 0 + 173).
		assertEquals(400, longer.getLength());
		
		/* A sequence concatenated onto itself repeats. */
		Sequence twice = new Sequence(g0);
		// place copies the parts list before adding to it, so concatenating onto itself adds
		// exactly one copy, starting at 173.
		twice.concat(twice);
		float w[] = samples(twice);
		assertEquals(2 * 173, twice.getLength());
		for(int tau = 0; tau < 173; tau++){
			// The copy runs at a later carrier time, so only the magnitudes are compared.
			assertEquals(abs(a, tau), abs(w, 173 + tau), 1e-6f);
		}
	}
	
	@Test
	void sealedSequenceRefusesChangesButCopies() throws Exception {
		Sequence s = new Sequence(new Rect(10, 1.0f));
		// The DASequence constructor sets the seal. Each change after this checks the seal and
		// throws before altering anything, so the length stays 10.
		new DASequence(1, s);
		assertThrows(ChangeSealedSequenceError.class, () -> s.concat(new Spacer(5)));
		assertThrows(ChangeSealedSequenceError.class, () -> s.concat(new Sequence(new Spacer(5))));
		assertThrows(ChangeSealedSequenceError.class, () -> s.add(new Sequence(new Spacer(5))));
		assertThrows(ChangeSealedSequenceError.class, () -> s.scale(2.0f));
		assertEquals(10, s.getLength());
		
		// The copy constructor leaves the seal false, so the copy can be changed.
		Sequence copy = new Sequence(s);
		copy.concat(new Spacer(5));
		assertEquals(15, copy.getLength());
	}
}
