/*
 * Plays a short beep at full volume on the notification stream after a scan. playCorrectScan and
 * playWrongScan read the chosen tone from ConfigScanner on every call, so a changed setting
 * applies to the next beep. Both go through play, which shares one ToneGenerator.
 */
package fr.zalritia.scanner.scanner;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Beeps after a scan, with the tones chosen in ConfigScanner (stored by enum name).
 */
public class SoundManager {

    /**
     * Each constant pairs a ToneGenerator tone with how long it sounds, in milliseconds.
     */
    public enum SoundCorrect {
        Standard(ToneGenerator.TONE_PROP_BEEP, 150);

        private final int tone;
        private final int durationMs;

        SoundCorrect(int tone, int durationMs) {
            this.tone = tone;
            this.durationMs = durationMs;
        }
    }

    public enum SoundWrong {
        Standard(ToneGenerator.TONE_PROP_NACK, 400);

        private final int tone;
        private final int durationMs;

        SoundWrong(int tone, int durationMs) {
            this.tone = tone;
            this.durationMs = durationMs;
        }
    }

    /**
     * Created on the first beep and then reused for every later beep of this instance.
     */
    private ToneGenerator toneGenerator;

    public void playCorrectScan(Context context) {
        SoundCorrect sound = ConfigScanner.getINSTANCE(context).getSoundCorrect();
        play(sound.tone, sound.durationMs);
    }

    public void playWrongScan(Context context) {
        SoundWrong sound = ConfigScanner.getINSTANCE(context).getSoundWrong();
        play(sound.tone, sound.durationMs);
    }

    private void play(int tone, int durationMs) {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
        toneGenerator.startTone(tone, durationMs);
    }
}
