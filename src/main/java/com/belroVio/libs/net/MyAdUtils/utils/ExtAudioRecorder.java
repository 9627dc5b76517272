/*
 * Drives one recording through setOutputFile, prepare, start, stop and then release, in that
 * order. In uncompressed mode a reader thread copies PCM into the file while the caller's thread
 * later stops it and patches the header, so recording, failed and dataBytes are volatile fields
 * shared by both threads. Any failure sets failed, after which start does nothing and stop returns
 * 0.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records from the microphone. Uncompressed: 16-bit mono PCM read from AudioRecord on a worker
 * thread and written as a WAV file; otherwise MediaRecorder writes AAC. Failures reach the
 * configuration's listener (on its handler): code 0 when the microphone can't be opened or read
 * (no permission, busy), code 1 for anything else (the file can't be written).
 */
public class ExtAudioRecorder {
    public static final int FAILED_NO_AUDIO = 0;
    public static final int FAILED_UNKNOWN = 1;
    /**
     * prepare reserves these 44 bytes with zeros; writeWavHeader fills them in once the data size
     * is known.
     */
    private static final int WAV_HEADER_SIZE = 44;

    public interface RecorderListener {
        void recordFailed(int code);
    }

    private final AuditRecorderConfiguration configuration;
    private String outputFile;
    private AudioRecord audioRecord;
    private MediaRecorder mediaRecorder;
    private RandomAccessFile randomAccessWriter;
    private Thread readThread;
    private volatile boolean recording;
    private volatile boolean failed;
    /**
     * Only the reader thread adds to it; stop reads it after joining that thread.
     */
    private volatile long dataBytes;
    private long startTime;

    public ExtAudioRecorder(AuditRecorderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setOutputFile(String path) {
        outputFile = path;
    }

    public void prepare() {
        // A missing path fails before the microphone is touched.
        if (outputFile == null) {
            fail(FAILED_UNKNOWN);
            return;
        }
        try {
            if (configuration.isUncompressed()) {
                int rate = configuration.getRate();
                int minSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // Example at 16000 Hz: rate / 5 * 2 is 6400 bytes, 200 ms of 16-bit mono, used
                // unless the device minimum is larger.
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, rate / 5 * 2));
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    fail(FAILED_NO_AUDIO);
                    return;
                }
                randomAccessWriter = new RandomAccessFile(outputFile, "rw");
                // Truncating first keeps bytes of an older, longer file from trailing the new
                // data.
                randomAccessWriter.setLength(0);
                randomAccessWriter.write(new byte[WAV_HEADER_SIZE]);
            } else {
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setAudioSamplingRate(configuration.getRate());
                mediaRecorder.setOutputFile(outputFile);
                mediaRecorder.prepare();
            }
        } catch (IOException e) {
            // IOException comes from the file side; RuntimeException comes from the audio classes
            // refusing the microphone.
            fail(FAILED_UNKNOWN);
        } catch (RuntimeException e) {
            fail(FAILED_NO_AUDIO);
        }
    }

    public void start() {
        // start needs a successful prepare; after a failed one it returns silently, since the
        // listener was already told.
        if (failed) {
            return;
        }
        try {
            // startTime is used only for the compressed duration; the PCM duration comes from the
            // byte count.
            startTime = SystemClock.elapsedRealtime();
            if (mediaRecorder != null) {
                mediaRecorder.start();
                recording = true;
                return;
            }
            audioRecord.startRecording();
            // startRecording can return without an error while the microphone is held elsewhere;
            // this state check catches that.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                fail(FAILED_NO_AUDIO);
                return;
            }
        } catch (RuntimeException e) {
            fail(FAILED_NO_AUDIO);
            return;
        }
        recording = true;
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, "ExtAudioRecorder");
        readThread.start();
    }

    private void readLoop() {
        // rate / 10 samples is 100 ms per read; at 16000 Hz that is 1600 shorts and 3200 bytes.
        short[] buffer = new short[configuration.getRate() / 10];
        byte[] bytes = new byte[buffer.length * 2];
        while (recording) {
            int n = audioRecord.read(buffer, 0, buffer.length);
            // A negative count is an error code; the loop stops and reports from this worker
            // thread.
            if (n < 0) {
                recording = false;
                fail(FAILED_NO_AUDIO);
                return;
            }
            for (int i = 0; i < n; i++) {
                // Low byte first, the little-endian order WAV needs. Example: sample 0x1234
                // becomes 0x34, 0x12.
                bytes[i * 2] = (byte) buffer[i];
                bytes[i * 2 + 1] = (byte) (buffer[i] >> 8);
            }
            try {
                // Only n * 2 bytes are written, so a short read never adds stale samples left in
                // the buffer.
                randomAccessWriter.write(bytes, 0, n * 2);
                dataBytes += n * 2;
            } catch (IOException e) {
                recording = false;
                fail(FAILED_UNKNOWN);
                return;
            }
        }
    }

    /**
     * Ends the recording and returns its length in milliseconds; 0 when nothing was recorded or
     * the recording failed.
     */
    public int stop() {
        // Captured before the flag is cleared, so the compressed path can tell whether start ever
        // succeeded.
        boolean wasRecording = recording;
        recording = false;
        try {
            if (mediaRecorder != null) {
                if (!wasRecording) {
                    return 0;
                }
                mediaRecorder.stop();
                return (int) (SystemClock.elapsedRealtime() - startTime);
            }
            if (audioRecord == null) {
                return 0;
            }
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            if (readThread != null) {
                // The loop ends after its current read returns; join waits for its last write so
                // the header and close cannot interleave with it.
                readThread.join();
                readThread = null;
            }
            if (randomAccessWriter == null) {
                return 0;
            }
            // The header is patched even after a failure, but the failed check below still returns
            // 0.
            writeWavHeader();
            randomAccessWriter.close();
            randomAccessWriter = null;
        } catch (Exception e) {
            fail(FAILED_UNKNOWN);
            return 0;
        }
        if (failed) {
            return 0;
        }
        // Long arithmetic before the cast avoids overflow. Example: 320000 bytes / 2 = 160000
        // samples, × 1000 / 16000 = 10000 ms.
        return (int) (dataBytes / 2 * 1000 / configuration.getRate());
    }

    public void release() {
        // The audio objects are released and set to null, so this instance cannot record again.
        recording = false;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (randomAccessWriter != null) {
            try {
                randomAccessWriter.close();
            } catch (IOException ignored) {
            }
            randomAccessWriter = null;
        }
    }

    private void writeWavHeader() throws IOException {
        int rate = configuration.getRate();
        // The WAV size fields are 32-bit, so the count is narrowed to int.
        int dataSize = (int) dataBytes;
        randomAccessWriter.seek(0);
        randomAccessWriter.writeBytes("RIFF");
        // RandomAccessFile writes big-endian, so reverseBytes gives the little-endian fields WAV
        // needs. 36 + dataSize is the file size minus the 8 bytes of "RIFF" and this field; 320000
        // gives 320036.
        randomAccessWriter.writeInt(Integer.reverseBytes(36 + dataSize));
        randomAccessWriter.writeBytes("WAVE");
        randomAccessWriter.writeBytes("fmt ");
        randomAccessWriter.writeInt(Integer.reverseBytes(16));
        // Format 1 is PCM, followed by one channel.
        randomAccessWriter.writeShort(Short.reverseBytes((short) 1));
        randomAccessWriter.writeShort(Short.reverseBytes((short) 1));
        randomAccessWriter.writeInt(Integer.reverseBytes(rate));
        // Byte rate is rate × 2 bytes per 16-bit mono sample, and block align is 2.
        randomAccessWriter.writeInt(Integer.reverseBytes(rate * 2));
        randomAccessWriter.writeShort(Short.reverseBytes((short) 2));
        randomAccessWriter.writeShort(Short.reverseBytes((short) 16));
        randomAccessWriter.writeBytes("data");
        randomAccessWriter.writeInt(Integer.reverseBytes(dataSize));
    }

    private void fail(final int code) {
        // Set first, so start and stop see the failure even when no listener is configured.
        failed = true;
        final RecorderListener listener = configuration.getRecorderListener();
        if (listener == null) {
            return;
        }
        if (configuration.getHandler() != null) {
            configuration.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.recordFailed(code);
                }
            });
        } else {
            listener.recordFailed(code);
        }
    }
}
