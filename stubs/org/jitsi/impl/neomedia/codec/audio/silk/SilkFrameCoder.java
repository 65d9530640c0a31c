// Stand-in helper for the SILK codec the app's maker used (com.reinhard.wcvcodec), which no
// registry serves: it opens libjitsi's pure-Java SILK decoder and encoder, whose entry points
// (DecAPI / EncAPI and their control structs) are package-private, to code in this package.
package org.jitsi.impl.neomedia.codec.audio.silk;

/**
 * Frame-by-frame SILK coding through libjitsi's SILK SDK port. One instance keeps one decoder
 * and (when asked for) one encoder state, so frames of one stream must go through the same
 * instance in order.
 */
public final class SilkFrameCoder {
    /** A SILK packet carries at most 5 frames of 20 ms; 48 kHz is the largest API rate. */
    private static final int MAX_SAMPLES_PER_PACKET = 5 * 20 * 48;
    private static final int MAX_BYTES_PER_PACKET = 1024;

    private final int sampleRate;
    private final int frameSamples;

    private SKP_Silk_decoder_state decState;
    private SKP_SILK_SDK_DecControlStruct decControl;

    private SKP_Silk_encoder_state_FLP encState;
    private SKP_SILK_SDK_EncControlStruct encControl;

    /** @param sampleRate the PCM rate on the caller's side: 8000, 12000, 16000 or 24000. */
    public SilkFrameCoder(int sampleRate) {
        this.sampleRate = sampleRate;
        this.frameSamples = sampleRate / 1000 * 20;
    }

    /** Samples in one 20 ms frame at this coder's rate. */
    public int frameSamples() {
        return frameSamples;
    }

    /**
     * Decodes one SILK packet (one frame record of a file) to 16-bit mono PCM samples.
     *
     * @return the decoded samples, or null when the decoder rejects the packet
     */
    public short[] decodePacket(byte[] data, int offset, int length) {
        if (decState == null) {
            decState = new SKP_Silk_decoder_state();
            if (DecAPI.SKP_Silk_SDK_InitDecoder(decState) != 0) {
                decState = null;
                throw new IllegalStateException("SILK decoder init failed");
            }
            decControl = new SKP_SILK_SDK_DecControlStruct();
            decControl.API_sampleRate = sampleRate;
        }
        short[] out = new short[MAX_SAMPLES_PER_PACKET];
        int total = 0;
        short[] produced = new short[1];
        // A packet may hold several internal frames; the decoder reports more of them until the
        // packet is used up.
        int guard = 0;
        do {
            produced[0] = (short) frameSamples;
            int err = DecAPI.SKP_Silk_SDK_Decode(decState, decControl, 0, data, offset, length,
                    out, total, produced);
            if (err != 0) {
                return total == 0 ? null : java.util.Arrays.copyOf(out, total);
            }
            total += produced[0];
        } while (decControl.moreInternalDecoderFrames != 0
                && ++guard < 5 && total + frameSamples <= out.length);
        return java.util.Arrays.copyOf(out, total);
    }

    /**
     * Encodes one 20 ms frame of 16-bit mono PCM ({@link #frameSamples()} samples from offset).
     *
     * @param bitRate target bit rate in bit/s (e.g. 24000), used on the first call only
     * @return the packet bytes; empty when the encoder produced nothing for this frame
     */
    public byte[] encodeFrame(short[] pcm, int offset, int bitRate) {
        if (encState == null) {
            encState = new SKP_Silk_encoder_state_FLP();
            encControl = new SKP_SILK_SDK_EncControlStruct();
            if (EncAPI.SKP_Silk_SDK_InitEncoder(encState, encControl) != 0) {
                encState = null;
                throw new IllegalStateException("SILK encoder init failed");
            }
            encControl.API_sampleRate = sampleRate;
            encControl.maxInternalSampleRate = sampleRate;
            encControl.packetSize = frameSamples;
            encControl.bitRate = bitRate;
            encControl.packetLossPercentage = 0;
            encControl.complexity = 2;
            encControl.useInBandFEC = 0;
            encControl.useDTX = 0;
        }
        byte[] out = new byte[MAX_BYTES_PER_PACKET];
        short[] nBytes = {(short) out.length};
        int err = EncAPI.SKP_Silk_SDK_Encode(encState, encControl, pcm, offset, frameSamples,
                out, 0, nBytes);
        if (err != 0) {
            throw new IllegalStateException("SILK encode failed: " + err);
        }
        return java.util.Arrays.copyOf(out, nBytes[0]);
    }
}
