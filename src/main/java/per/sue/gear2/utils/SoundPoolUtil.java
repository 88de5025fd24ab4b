/*
 * loadDefault makes sure the beep file exists, writing it on first use, then builds a one-stream
 * SoundPool and starts loading the file. play sounds the beep only after the load listener has
 * marked it loaded. soundPool, soundId and loaded are the shared state. release clears them, and
 * loadDefault starts by calling release, so a reload never leaves an old pool running.
 */
package per.sue.gear2.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays a short beep (e.g. after a successful scan) through a SoundPool. The beep is a generated
 * WAV file kept in the app's cache directory.
 */
public class SoundPoolUtil {

    private static final String BEEP_FILE = "gear_beep.wav";
    private static final int SAMPLE_RATE = 22050;
    private static final int BEEP_MILLIS = 150;
    /**
     * Tone frequency in hertz, well below half the sample rate (11025 Hz).
     */
    private static final double BEEP_HZ = 2000;

    private SoundPool soundPool;
    private int soundId;
    private boolean loaded;

    /**
     * Loads the default beep; {@link #play()} sounds it once loading has finished.
     */
    public void loadDefault(Context context) {
        release();
        File beep = new File(context.getCacheDir(), BEEP_FILE);
        try {
            // An existing file is reused as it is, so changed tone constants take effect only once
            // the cached file is gone.
            if (!beep.exists()) {
                writeBeep(beep);
            }
        } catch (IOException e) {
            // A partly written file is removed so the next call writes it again instead of reusing
            // it.
            beep.delete();
            GearLog.e("SoundPoolUtil", "beep file not written: " + e.getMessage());
            return;
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Status 0 is success; the id check ignores completions for any other sample.
                loaded = status == 0 && sampleId == soundId;
            }
        });
        // load returns at once; loading finishes later, in the listener above.
        soundId = soundPool.load(beep.getAbsolutePath(), 1);
    }

    public void play() {
        // A play before loading finishes, or after release, is silently dropped.
        if (soundPool != null && loaded) {
            // Full volume on both channels, priority 1, no loop, normal rate.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        loaded = false;
    }

    /**
     * Writes a 16-bit mono PCM WAV of a sine tone with short fades at both ends.
     */
    private static void writeBeep(File file) throws IOException {
        // 22050 * 150 / 1000 = 3307 samples (the .5 is dropped), which gives a fade of 330 samples
        // and 6614 data bytes.
        int samples = SAMPLE_RATE * BEEP_MILLIS / 1000;
        int fade = samples / 10;
        int dataSize = samples * 2;
        // A 44-byte RIFF header followed by the samples, all little-endian as WAV requires.
        ByteBuffer buffer = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data.
        buffer.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataSize);
        buffer.put(new byte[]{'W', 'A', 'V', 'E'});
        buffer.put(new byte[]{'f', 'm', 't', ' '}).putInt(16);
        // Format 1 (PCM) and one channel; next come the byte rate (rate times 2 bytes per frame),
        // block align 2 and 16 bits.
        buffer.putShort((short) 1).putShort((short) 1);
        buffer.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2);
        buffer.putShort((short) 2).putShort((short) 16);
        buffer.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataSize);
        for (int i = 0; i < samples; i++) {
            // Rises linearly over the first 330 samples and falls over the last 330 to avoid
            // clicks, e.g. 0.5 at sample 165.
            double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            double value = Math.sin(2 * Math.PI * BEEP_HZ * i / SAMPLE_RATE) * envelope * 0.6;
            // 0.6 of full scale gives peaks near 19660.
            buffer.putShort((short) (value * Short.MAX_VALUE));
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(buffer.array());
        } finally {
            out.close();
        }
    }
}
