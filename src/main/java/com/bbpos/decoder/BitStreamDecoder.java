/*
 * Packs demodulated bits, most significant bit first, into 2048-byte buffers and hands finished
 * frames to a reader through double buffering. The caller feeds bits with appendBit and moves the
 * IDLE/PREAMBLE/DATA state with setState. A frame completes either when SILENCE mode leaves DATA
 * or when LENGTH mode reaches its computed length. The active and completed buffers then swap and
 * frameReady is set, and getDecodedData copies the completed bytes out and clears the flags.
 * Sample-count thresholds derived from sample rate and baud rate are kept for the caller's bit
 * timing.
 */
package com.bbpos.decoder;

final class BitStreamDecoder {

	enum DecoderState {
		IDLE, PREAMBLE, DATA
	}

	static {
		byte[] preambleBytes = new byte[] { (byte) 0xB7, (byte) 0x41,
				(byte) 0xB0, (byte) 0x44 };
	}
	
	protected double sixBitSamples;

	private DecoderState state = DecoderState.IDLE;

	private SignalDecoder.EncodingMode encodingMode;
	
	private int sampleRate;

	private int baudRate;

	private double samplesPerBit;

	protected boolean frameReady = false;
	/**
	 * One buffer receives bits while the other holds the last finished frame, so a frame can be
	 * read while the next is written.
	 */
	private byte[] bufferA = new byte[2048];
	private byte[] bufferB = new byte[2048];
	private byte[] activeBuffer = bufferA;
	private byte[] completedBuffer = null;
	private int byteIndex = 0;
	private int completedLength = 0;
	private int headerLength = 0;
	private int trailerLength = 0;
	/**
	 * Marks the bit the next call writes; it starts at 0x80 and walks right once per bit.
	 */
	private byte bitMask = (byte) 0x80;

	private PatternDetector[] patterns;

	private double quarterBitSamples;

	private double fourTenthsBitSamples;

	private double sixTenthsBitSamples;

	private double threeQuartersBitSamples;

	private double oneAndQuarterBitSamples;

	private double oneAndThreeQuartersBitSamples;

	private double twoAndQuarterBitSamples;

	protected boolean dataReady;

	public BitStreamDecoder(SignalDecoder.EncodingMode encodingMode, int baudRate,
			int sampleRateHz, PatternDetector[] patterns) {
		this.patterns = patterns;
		this.encodingMode = encodingMode;
		// Only a requested rate of 16000 Hz replaces the 44100 default; for example 1000 baud
		// gives 44.1 samples per bit at 44100 and 16.0 at 16000.
		sampleRate = 44100;
		this.baudRate = baudRate;
		samplesPerBit = (double) sampleRate / this.baudRate;
		updateTimings();

		if (sampleRateHz == 16000) {
			sampleRate = sampleRateHz;
			samplesPerBit = (double) sampleRate / this.baudRate;
			updateTimings();
		}
		
		reset();
	}

	final DecoderState getState() {
		return state;
	}

	final SignalDecoder.EncodingMode getEncodingMode() {
		return encodingMode;
	}

	final double getSamplesPerBit() {
		return samplesPerBit;
	}

	final double getQuarterBitSamples() {
		return quarterBitSamples;
	}

	final double getFourTenthsBitSamples() {
		return fourTenthsBitSamples;
	}

	final double getSixTenthsBitSamples() {
		return sixTenthsBitSamples;
	}

	final double getThreeQuartersBitSamples() {
		return threeQuartersBitSamples;
	}

	final double getOneAndQuarterBitSamples() {
		return oneAndQuarterBitSamples;
	}

	final double getOneAndThreeQuartersBitSamples() {
		return oneAndThreeQuartersBitSamples;
	}

	final double getTwoAndQuarterBitSamples() {
		return twoAndQuarterBitSamples;
	}

	final void reset() {
		state = DecoderState.IDLE;
		bufferA = new byte[2048];
		bufferB = new byte[2048];
		activeBuffer = bufferA;
		completedBuffer = null;
		byteIndex = 0;
		completedLength = 0;
		bitMask = (byte) 0x80;
		frameReady = false;
		headerLength = 0;
		trailerLength = 0;
		dataReady = false;
	}

	/**
	 * A value of 0 clears the bit and 1 sets it; any other value leaves the bit as it was but
	 * still advances the mask.
	 */
	final void appendBit(byte b) {
		if (b == 0) {
			activeBuffer[byteIndex] &= ~bitMask;
		} else if (b == 1) {
			activeBuffer[byteIndex] |= bitMask;
		}
		bitMask >>= 1;
		// The shift on a byte sign-extends, so 0x80 (-128) becomes 0xC0; masking with 0x7F yields
		// 0x40 and keeps the single bit moving right.
		bitMask &= 0x7F;
		
		// dataReady is set once the second byte is being filled
		if (byteIndex < 2) {
			if (byteIndex == 0) {
				dataReady = false;
			} else if (byteIndex == 1) {
				byte[] dataInterleaved = activeBuffer;
				dataReady = true;
			}
		}
		
		// The mask reaches zero after the eighth bit, which finishes the current byte.
		if (bitMask == 0) {
			bitMask = (byte) 0x80;
			// The index stops at the last slot, so bytes beyond 2048 keep overwriting that final
			// byte.
			if (byteIndex < 2047) {
				byteIndex++;
			}
			if (encodingMode == SignalDecoder.EncodingMode.SILENCE) {
				// silence-delineated
			} else if (encodingMode == SignalDecoder.EncodingMode.LENGTH) {
				if (patterns != null) {
					// The first byte is read as unsigned, 0 to 255.
					int pivot = 0xFF & activeBuffer[0];
					if (byteIndex == 1) {
						Boolean match = false;
						for (PatternDetector pattern : patterns) {
							if (pivot == 0) {
								trailerLength = 0;
								match = true;
								break;
							}
						}
						if (!match) {
							setState(DecoderState.IDLE);
						}
					} else if (byteIndex == 4) {
						for (PatternDetector pattern : patterns) {
							if (pivot == 0) {
								headerLength = 0;
								break;
							}
						}
					} else if (byteIndex > 4
							&& byteIndex >= trailerLength + headerLength) {
						setState(DecoderState.IDLE);
						// If the previous frame has not been taken yet, no swap happens and the
						// new bytes stay in the active buffer.
						if (!frameReady) {
							if (activeBuffer == bufferA) {
								activeBuffer = bufferB;
								completedBuffer = bufferA;
							} else {
								activeBuffer = bufferA;
								completedBuffer = bufferB;
							}
							frameReady = true;
							byteIndex = 0;
							bitMask = (byte) 0x80;
							completedLength = trailerLength + headerLength;
						}
					}
				}
			}
		}
	}

	final void setState(DecoderState newState) {
		DecoderState oldState = state;
		// Requesting the current state does nothing.
		if (newState != state) {
			state = newState;
			if (state == DecoderState.IDLE) {
				if (encodingMode == SignalDecoder.EncodingMode.SILENCE) {
					// Leaving DATA in SILENCE mode ends the frame, and its length is the count of
					// whole bytes filled so far.
					if (oldState == DecoderState.DATA && !frameReady) {
						// complete the frame
						if (activeBuffer == bufferA) {
							activeBuffer = bufferB;
							completedBuffer = bufferA;
						} else {
							activeBuffer = bufferA;
							completedBuffer = bufferB;
						}
						frameReady = true;
						completedLength = byteIndex;
						byteIndex = 0;
						bitMask = (byte) 0x80;
					}
				}
				// This also runs after a swap, so the next frame always starts at the first bit of
				// byte 0.
				byteIndex = 0;
				bitMask = (byte) 0x80;
			} else if (state == DecoderState.PREAMBLE) {
				// Entering PREAMBLE clears frameReady, so a completed frame that was not read
				// before a new preamble is no longer flagged.
				frameReady = false;
				headerLength = 0;
				trailerLength = 0;
				byteIndex = 0;
				bitMask = (byte) 0x80;
			} else if (state == DecoderState.DATA) {
				dataReady = false;
			}
		}

		DecoderState currentState = state;
		if (oldState != currentState) {
			if (oldState == DecoderState.IDLE && currentState == DecoderState.PREAMBLE) {
			} else if (oldState == DecoderState.PREAMBLE && currentState == DecoderState.DATA) {
			} else if (oldState == DecoderState.DATA && currentState == DecoderState.IDLE) {
			} else if (oldState == DecoderState.PREAMBLE && currentState == DecoderState.IDLE) {
				// preamble was not followed by data
			}
		}
	}

	/**
	 * Call only after frameReady is set, since completedBuffer stays null until the first swap.
	 */
	final byte[] getDecodedData() {
		byte[] retdata = new byte[completedLength];
		System.arraycopy(completedBuffer, 0, retdata, 0, completedLength);
		frameReady = false;
		dataReady = false;
		return retdata;
	}

	/**
	 * Must run again whenever samplesPerBit changes; at 44.1 samples per bit this gives 11.025,
	 * 17.64, 26.46, 33.075, 55.125, 77.175, 99.225 and 264.6.
	 */
	private void updateTimings() {
		quarterBitSamples = samplesPerBit * .25;
		fourTenthsBitSamples = samplesPerBit * .4;
		sixTenthsBitSamples = samplesPerBit * .6;
		threeQuartersBitSamples = samplesPerBit * .75;
		oneAndQuarterBitSamples = samplesPerBit * 1.25;
		oneAndThreeQuartersBitSamples = samplesPerBit * 1.75;
		twoAndQuarterBitSamples = samplesPerBit * 2.25;
		sixBitSamples = samplesPerBit * 6.0;
	}
}
