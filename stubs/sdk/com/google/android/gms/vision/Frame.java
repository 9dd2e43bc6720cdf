// Stand-in for Google Vision's com.google.android.gms.vision.Frame: one NV21 camera image.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {
    private ByteBuffer data;
    private final Metadata metadata = new Metadata();

    public ByteBuffer getGrayscaleImageData() {
        return data;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private int width, height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Builder {
        private final Frame frame = new Frame();

        /**
         * The format is ignored and the sizes go unchecked here, while Vision's builder rejects
         * unsupported formats.
         */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
