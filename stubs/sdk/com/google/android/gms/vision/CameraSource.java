// Stand-in for Google Vision's com.google.android.gms.vision.CameraSource: feeds the camera's preview frames to a Detector on a worker thread.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraSource {
    private final Detector<?> detector;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final AtomicBoolean busy = new AtomicBoolean();
    private Camera camera;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) return this;
        Camera opened = Camera.open();
        try {
            opened.setPreviewDisplay(holder);
        } catch (IOException e) {
            opened.release();
            throw e;
        }
        camera = opened;
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback((data, c) -> {
            // Frames that arrive while the worker is busy are dropped here, while Vision's camera
            // source keeps the newest frame pending for the detector.
            if (!busy.compareAndSet(false, true)) return;
            worker.execute(() -> {
                try {
                    detector.receiveFrame(new Frame.Builder()
                            .setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21).build());
                } finally {
                    busy.set(false);
                }
            });
        });
        camera.startPreview();
        return this;
    }

    public void stop() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public void release() {
        stop();
        worker.shutdown();
        detector.release();
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
