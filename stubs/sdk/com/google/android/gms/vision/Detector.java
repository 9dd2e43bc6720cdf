// Stand-in for Google Vision's com.google.android.gms.vision.Detector: detect() on each frame, results to the Processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /**
     * With no processor set, results are silently dropped here, while Vision's detector throws
     * IllegalStateException.
     */
    public void receiveFrame(Frame frame) {
        SparseArray<T> items = detect(frame);
        Processor<T> p = processor;
        if (p != null) p.receiveDetections(new Detections<>(items));
    }

    public void release() {
        Processor<T> p = processor;
        processor = null;
        if (p != null) p.release();
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
