// Stand-in for the maker's WeChat voice codec (com.reinhard.wcvcodec), which no registry serves:
// SILK v3 file -> 24 kHz mono 16-bit PCM (libjitsi's pure-Java SILK decoder) -> MP3 (jump3r).
package com.reinhard.wcvcodec;

import de.sciss.jump3r.lowlevel.LameEncoder;

import org.jitsi.impl.neomedia.codec.audio.silk.SilkFrameCoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.sound.sampled.AudioFormat;

/** Decodes WeChat voice messages (SILK v3, ".amr" files) to MP3. */
public final class WcvCodec {
    /** Sample rate of the PCM written between the two steps. */
    private static final int SAMPLE_RATE = 24000;

    /** The silk file is missing, unreadable or the path is null. */
    private static final int ERROR_NO_FILE = -1;
    /** The file does not start with the SILK v3 header. */
    private static final int ERROR_NOT_SILK = -2;
    /** The header is there but no frame could be decoded. */
    private static final int ERROR_NO_AUDIO = -3;
    /** Writing the PCM or MP3 file failed. */
    private static final int ERROR_IO = -4;

    private static final byte[] SILK_MAGIC = "#!SILK_V3".getBytes(StandardCharsets.US_ASCII);
    private static final int MP3_BIT_RATE_KBPS = 48;

    private WcvCodec() {
    }

    /**
     * Decodes the SILK file at silkPath into 16-bit little-endian mono PCM at 24000 Hz written to
     * pcmPath, then encodes that PCM into an MP3 at mp3Path. Parent folders are created.
     *
     * @return 0 on success; a negative ERROR_* code otherwise
     */
    public static int decode(String silkPath, String pcmPath, String mp3Path) {
        if (silkPath == null || pcmPath == null || mp3Path == null) {
            return ERROR_NO_FILE;
        }
        File silk = new File(silkPath);
        if (!silk.isFile() || !silk.canRead()) {
            return ERROR_NO_FILE;
        }
        int result;
        try (InputStream in = new BufferedInputStream(new FileInputStream(silk))) {
            result = silkToPcm(in, new File(pcmPath));
        } catch (IOException e) {
            return ERROR_IO;
        }
        if (result < 0) {
            return result;
        }
        try {
            pcmToMp3(new File(pcmPath), new File(mp3Path));
        } catch (IOException e) {
            return ERROR_IO;
        }
        return 0;
    }

    /** @return the number of decoded frames, or a negative ERROR_* code */
    private static int silkToPcm(InputStream rawIn, File pcmFile) throws IOException {
        DataInputStream in = new DataInputStream(rawIn);
        in.mark(1);
        int first = in.read();
        if (first < 0) {
            return ERROR_NOT_SILK;
        }
        if (first != 0x02) {
            in.reset();
        }
        byte[] magic = new byte[SILK_MAGIC.length];
        try {
            in.readFully(magic);
        } catch (EOFException e) {
            return ERROR_NOT_SILK;
        }
        if (!java.util.Arrays.equals(magic, SILK_MAGIC)) {
            return ERROR_NOT_SILK;
        }

        makeParent(pcmFile);
        SilkFrameCoder coder = new SilkFrameCoder(SAMPLE_RATE);
        int frames = 0;
        byte[] payload = new byte[1024];
        try (OutputStream pcm = new BufferedOutputStream(new FileOutputStream(pcmFile))) {
            while (true) {
                int lo = in.read();
                int hi = in.read();
                if (lo < 0 || hi < 0) {
                    break; // end of file
                }
                short length = (short) (lo | (hi << 8));
                // 0xFFFF (-1) or any negative or empty length marks the end of the stream.
                if (length <= 0) {
                    break;
                }
                if (payload.length < length) {
                    payload = new byte[length];
                }
                try {
                    in.readFully(payload, 0, length);
                } catch (EOFException e) {
                    break; // truncated last frame
                }
                short[] samples = coder.decodePacket(payload, 0, length);
                if (samples == null || samples.length == 0) {
                    continue;
                }
                byte[] bytes = new byte[samples.length * 2];
                for (int i = 0; i < samples.length; i++) {
                    bytes[2 * i] = (byte) samples[i];
                    bytes[2 * i + 1] = (byte) (samples[i] >> 8);
                }
                pcm.write(bytes);
                frames++;
            }
        }
        return frames == 0 ? ERROR_NO_AUDIO : frames;
    }

    private static void pcmToMp3(File pcmFile, File mp3File) throws IOException {
        makeParent(mp3File);
        AudioFormat source = new AudioFormat(SAMPLE_RATE, 16, 1, true, false);
        LameEncoder encoder = new LameEncoder(source, MP3_BIT_RATE_KBPS,
                LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        try (InputStream pcm = new BufferedInputStream(new FileInputStream(pcmFile));
             OutputStream mp3 = new BufferedOutputStream(new FileOutputStream(mp3File))) {
            byte[] input = new byte[encoder.getPCMBufferSize()];
            byte[] output = new byte[encoder.getMP3BufferSize()];
            int read;
            while ((read = readBlock(pcm, input)) > 0) {
                int n = encoder.encodeBuffer(input, 0, read, output);
                if (n > 0) {
                    mp3.write(output, 0, n);
                }
            }
            int n = encoder.encodeFinish(output);
            if (n > 0) {
                mp3.write(output, 0, n);
            }
        } finally {
            encoder.close();
        }
    }

    /** Fills buf as far as the stream allows, keeping whole 16-bit samples. */
    private static int readBlock(InputStream in, byte[] buf) throws IOException {
        int total = 0;
        while (total < buf.length) {
            int n = in.read(buf, total, buf.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total - (total % 2);
    }

    private static void makeParent(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
