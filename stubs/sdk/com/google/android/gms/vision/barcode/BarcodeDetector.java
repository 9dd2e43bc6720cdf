// Stand-in for Google Vision's com.google.android.gms.vision.barcode.BarcodeDetector: decoding is handed to ZXing.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.Map;

public class BarcodeDetector extends Detector<Barcode> {
    private static final Map<BarcodeFormat, Integer> FORMATS = new EnumMap<>(BarcodeFormat.class);
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        BarcodeFormat[] zxing = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
                BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};
        for (int i = 0; i < zxing.length; i++) FORMATS.put(zxing[i], 1 << i); // Vision's format flags, in this order
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, FORMATS.keySet());
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    private final GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());

    private BarcodeDetector() {
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> codes = new SparseArray<>();
        ByteBuffer buffer = frame.getGrayscaleImageData();
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        int width = frame.getMetadata().getWidth(), height = frame.getMetadata().getHeight();
        try {
            // Decoding uses ZXing's Java readers over all the listed formats with TRY_HARDER, not
            // Vision's native detector.
            Result[] results = reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))), HINTS);
            for (Result result : results) {
                // Only rawValue and format are filled here, while Vision's Barcode also carries
                // displayValue, corner points and more.
                Barcode code = new Barcode();
                code.rawValue = result.getText();
                code.format = FORMATS.get(result.getBarcodeFormat());
                codes.append(codes.size(), code);
            }
        } catch (NotFoundException e) {
            // no code in this frame
        }
        return codes;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
