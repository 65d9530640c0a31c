// Stand-in helper for the SILK codec the app's maker used (com.reinhard.wcvcodec), which no
// registry serves: it opens libjitsi's pure-Java SILK decoder, whose entry points
// (DecAPI and its control struct) are package-private, to code in this package.
package org.jitsi.impl.neomedia.codec.audio.silk;

/**
 * Frame-by-frame SILK decoding through libjitsi's SILK SDK port. One instance keeps one decoder
 * state, so frames of one stream must go through the same instance in order.
 */
public final class SilkFrameCoder {
    /** A SILK packet carries at most 5 frames of 20 ms; 48 kHz is the largest API rate. */
    private static final int MAX_SAMPLES_PER_PACKET = 5 * 20 * 48;

    private final int sampleRate;
    private final int frameSamples;

    private SKP_Silk_decoder_state decState;
    private SKP_SILK_SDK_DecControlStruct decControl;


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
}
