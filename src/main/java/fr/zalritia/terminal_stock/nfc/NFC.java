/*
 * Wraps Android NFC foreground dispatch for one activity and reports each scanned tag id as an
 * uppercase hex string. start builds a live instance only when an adapter exists and is enabled;
 * otherwise it returns an instance whose stop does nothing. The live constructor puts three
 * callbacks on an ActivityListener. Resume turns dispatch back on, destroy calls stop, and a new
 * tag intent is decoded and passed to OnReceivedID. NFCActivityListener relays the activity's
 * lifecycle calls to those callbacks, and stop removes them and the listener again.
 */
package fr.zalritia.terminal_stock.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class NFC {

    private NfcAdapter nfc;
    private ActivityListenable activity;
    private ActivityListener activityListener;
    private OnResumeListener resumeListener;
    private OnDestroyListener destroyListener;
    private OnNewIntentListener newIntentListener;
    /**
     * When true, which is the default, dispatch is torn down 100 ms after the first tag read, so
     * each start yields one id.
     */
    private boolean stopAfterRead = true;

    /**
     * Inert instance: every field stays null, so stop skips all of its work.
     */
    public NFC() {
    }

    public NFC(ActivityListenable activity, ActivityListener pActivityListener, OnReceivedID search, NfcAdapter nfcAdapter) {

        nfc = nfcAdapter;
        this.activity = activity;
        activityListener = pActivityListener;
        // Dispatch has to be turned back on at each resume for tags to keep arriving after the
        // activity returns.
        activityListener.setOnResumeListener(resumeListener = new OnResumeListener() {
            @Override
            public void onResume() {
                setupForegroundDispatch(nfcAdapter, activity.getActivity());
            }
        });
        activityListener.setOnDestroyListener(destroyListener = new OnDestroyListener() {
            @Override
            public void onDestroy() {
                stop();
            }
        });
        activityListener.setOnNewIntentListener(newIntentListener = new OnNewIntentListener() {
            @Override
            public void onNewIntent(Intent intent) {
                // Only ACTION_TAG_DISCOVERED with an EXTRA_TAG leads to a search; the other checks
                // only log.
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) {
                        log("has ACTION_NDEF_DISCOVERED");
                    }
                    if (intent.getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {

                        Tag parcelableExtra = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                        if (parcelableExtra != null) {

                            final byte[] data = parcelableExtra.getId();
                            // reverseID swaps bytes inside data itself, so data is reversed from
                            // this point on.
                            final String dataStr = byteToHexa(reverseID(data));
                            final String otherData = new String(data);

                            search.run(dataStr);
                            if (stopAfterRead) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                // The stop is posted with a delay rather than run at once, so the
                                // search callback completes before the listener is removed.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        stop();
                                    }
                                }, 100);
                            }

                        }
                        if (intent.getExtras() != null) {
                            log("has Bundle");
                        }
                        if (intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES) != null) {
                            log("has EXTRA_NDEF_MESSAGES");
                        }
                    }
                }
            }
        });
        // Dispatch is enabled here as well as in onResume, so tags are caught even if the activity
        // is already resumed.
        activity.addActivityListener(activityListener);
        setupForegroundDispatch(nfcAdapter, this.activity.getActivity());

    }

    /**
     * Checks only that the device has an NFC adapter, not that it is switched on.
     */
    public static boolean isAvailable(Context activity){
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);

        return nfcAdapter != null;
    }

    public static NFC start(ActivityListenable activity, ActivityListener pActivityListener, OnReceivedID search) {
        final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity.getActivity());

        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            return new NFC(activity, pActivityListener, search, nfcAdapter);

        } else {
            return new NFC();
        }
    }

    /**
     * Can be called more than once: after the first run, activity and activityListener are null,
     * so the later steps are skipped. Errors from disabling dispatch are swallowed.
     */
    public void stop() {
        try {
            if (nfc != null && activity != null) {
                nfc.disableForegroundDispatch(activity.getActivity());
            }
        } catch (Exception e) {
        }
        if (activityListener != null) {
            activityListener.removeOnNewIntentListener(newIntentListener);
            activityListener.removeOnResumeListener(resumeListener);
            activityListener.removeOnDestroyListener(destroyListener);
            if(activity != null) {
                activity.removeActivityListener(activityListener);
                activityListener = null;
                activity = null;
            }
        }
    }

    public void setStopAfterRead(boolean stopAfterRead) {
        this.stopAfterRead = stopAfterRead;
    }

    /**
     * Reverses in place and returns the same array. For example, {04, A1, 3F} becomes {3F, A1,
     * 04}.
     */
    private static byte[] reverseID(byte[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            byte temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
        return array;
    }

    /**
     * Concatenates two hex digits per byte, so {3F, A1, 04} gives "3FA104".
     */
    private static String byteToHexa(byte[] array) {
        String result = "";
        for (byte b : array) {
            result += byteToHexa(b);
        }
        return result;
    }

    /**
     * Reads the string two hex digits at a time, one char per pair, so "41" gives "A". An odd
     * length makes the last substring run past the end and throw.
     */
    private static String hexaToString(String hex) {
        StringBuilder sb = new StringBuilder();

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for (int i = 0; i < hex.length(); i += 2) {

            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char) decimal);
        }
        return sb.toString();
    }

    private static String byteToHexa(byte b) {
        // A negative byte prints as its unsigned value, so -1 gives "FF".
        return String.format("%02X", b);
    }

    private static void setupForegroundDispatch(final NfcAdapter adapter, final Activity activity) {
        try {
            log("setupForegroundDispatch");
            Intent intent = new Intent(activity, activity.getClass());
            // SINGLE_TOP sends the tag intent to the running activity's onNewIntent instead of
            // starting a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);

            // Only the generic tag action is filtered, with no tech lists, so any tag type reaches
            // onNewIntent.
            IntentFilter[] filters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};

            adapter.enableForegroundDispatch(activity, pendingIntent, filters, null);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system wireless settings screen from the given activity.
     */
    private static void showWirelessSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivity(intent);
    }

    public interface OnReceivedID {
        void run(String id);
    }

    public interface OnResumeListener {
        void onResume();
    }

    public interface OnDestroyListener {
        void onDestroy();
    }

    public interface OnNewIntentListener {
        void onNewIntent(Intent intent);
    }

    /**
     * Single-slot relay: the host activity calls onNewIntent, onResume and onDestroy from its own
     * lifecycle, and each call goes to at most one registered callback.
     */
    public static class NFCActivityListener implements ActivityListener {

        private OnNewIntentListener onNewIntentListener;

        @Override
        public void setOnNewIntentListener(OnNewIntentListener listener) {
            onNewIntentListener = listener;
        }

        /**
         * The argument is ignored and the slot is always cleared, whichever listener is passed.
         */
        @Override
        public void removeOnNewIntentListener(OnNewIntentListener listener) {
            onNewIntentListener = null;
        }

        public void onNewIntent(Intent intent) {
            if (onNewIntentListener != null) {
                onNewIntentListener.onNewIntent(intent);
            }
        }

        private OnResumeListener onResumeListener;

        @Override
        public void setOnResumeListener(OnResumeListener listener) {
            onResumeListener = listener;
        }

        @Override
        public void removeOnResumeListener(OnResumeListener listener) {
            onResumeListener = null;
        }

        public void onResume() {
            if (onResumeListener != null) {
                onResumeListener.onResume();
            }
        }

        private OnDestroyListener onDestroyListener;

        @Override
        public void setOnDestroyListener(OnDestroyListener listener) {
            onDestroyListener = listener;
        }

        @Override
        public void removeOnDestroyListener(OnDestroyListener listener) {
            onDestroyListener = null;
        }

        /**
         * The intent and resume slots are cleared before the destroy callback runs, so no tag or
         * resume event arrives after destruction.
         */
        public void onDestroy() {
            onNewIntentListener = null;
            onResumeListener = null;
            if (onDestroyListener != null) {
                onDestroyListener.onDestroy();
            }
        }
    }

    /**
     * Host of an NFC session: it supplies the Activity for dispatch and accepts or drops the
     * ActivityListener.
     */
    public interface ActivityListenable {
        Activity getActivity();

        void addActivityListener(ActivityListener listener);

        void removeActivityListener(ActivityListener listener);
    }

    public interface ActivityListener {
        void setOnNewIntentListener(OnNewIntentListener listener);

        void removeOnNewIntentListener(OnNewIntentListener listener);

        void setOnResumeListener(OnResumeListener listener);

        void removeOnResumeListener(OnResumeListener listener);

        void setOnDestroyListener(OnDestroyListener listener);

        void removeOnDestroyListener(OnDestroyListener listener);
    }

    /**
     * Discards its message; every log call in this class has no effect.
     */
    private static void log(String log) {
    }
}
