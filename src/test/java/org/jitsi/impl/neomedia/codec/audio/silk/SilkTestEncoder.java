package org.jitsi.impl.neomedia.codec.audio.silk;

/**
 * Encodes the test voices with libjitsi's SILK encoder, whose entry points are package-private:
 * one 20 ms frame of 16-bit mono PCM per call, frames of one stream in order.
 */
public final class SilkTestEncoder {
    private final int frameSamples;
    private final SKP_Silk_encoder_state_FLP state = new SKP_Silk_encoder_state_FLP();
    private final SKP_SILK_SDK_EncControlStruct control = new SKP_SILK_SDK_EncControlStruct();

    public SilkTestEncoder(int sampleRate) {
        frameSamples = sampleRate / 1000 * 20;
        if (EncAPI.SKP_Silk_SDK_InitEncoder(state, control) != 0) {
            throw new IllegalStateException("SILK encoder init failed");
        }
        control.API_sampleRate = sampleRate;
        control.maxInternalSampleRate = sampleRate;
        control.packetSize = frameSamples;
        control.bitRate = 24000;
        control.complexity = 2;
    }

    public byte[] encodeFrame(short[] pcm) {
        byte[] out = new byte[1024];
        short[] nBytes = {(short) out.length};
        int err = EncAPI.SKP_Silk_SDK_Encode(state, control, pcm, 0, frameSamples, out, 0, nBytes);
        if (err != 0) {
            throw new IllegalStateException("SILK encode failed: " + err);
        }
        return java.util.Arrays.copyOf(out, nBytes[0]);
    }
}
