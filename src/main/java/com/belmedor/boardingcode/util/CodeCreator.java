/*
 * Renders a string as a QR code bitmap with ZXing and can stamp a drawable in its centre. Matrix
 * cells become opaque black or white ARGB pixels. When an image resource is given, it is drawn
 * onto a new bitmap over the code, scaled to a sixth of the code's width. Null or empty content
 * yields null, and encoding errors propagate as WriterException.
 */
package com.belmedor.boardingcode.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class CodeCreator {
    public static Bitmap createQrCode(String content,
                                      int image, Context context, int logoRes) throws WriterException {

        if (content == null || content.equals("")) {
            return null;
        }

        int qrCodeWidth = 1000;
        int qrCodeHeight = 1000;
        // logoRes is passed as the MARGIN hint, which sets the quiet-zone width in modules around
        // the code.
        QRCodeWriter writer = new QRCodeWriter();
        //生成二维码
        BitMatrix bm = writer.encode(content, BarcodeFormat.QR_CODE,
                qrCodeWidth, qrCodeHeight, java.util.Collections.singletonMap(EncodeHintType.MARGIN, logoRes));

        // The size is read back from the matrix instead of being assumed to be 1000.
        int width = bm.getWidth();
        int height = bm.getHeight();

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bm.get(x, y)) {
                    // Pixels are stored row-major at index y * width + x, which matches the stride
                    // of width given to setPixels.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        //生成二维码图片的格式
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (image != 0) {
            Bitmap logo = BitmapFactory.decodeResource(context.getResources(), image);
            if (logo == null) {
                return bitmap;
            }
            int qrcodeSize = bitmap.getWidth();

            int qrcodeHeight = bitmap.getHeight();
            int bitmapSize = logo.getWidth();
            int bitmapHeight = logo.getHeight();
            if (qrcodeSize == 0 || qrcodeHeight == 0) {
                return null;
            }
            if (bitmapSize == 0 || bitmapHeight == 0) {
                return bitmap;
            }
            // Worked case: a 1000 px code and a 200 px logo give a scale of 166.7 / 200 ≈ 0.83.
            // Drawing at (400, 400) while scaling about (500, 500) places the logo at 416.7–583.3,
            // centred and a sixth of the width.
            float scale = (qrcodeSize * 1.0f / 6) / bitmapSize;
            Bitmap result = Bitmap.createBitmap(qrcodeSize, qrcodeHeight, Bitmap.Config.ARGB_8888);
            try {
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(bitmap, 0, 0, null);
                canvas.scale(scale, scale, qrcodeSize / 2, qrcodeHeight / 2);
                canvas.drawBitmap(logo, (qrcodeSize - bitmapSize) / 2, (qrcodeHeight - bitmapHeight) / 2, null);

                canvas.save();
                canvas.restore();
                return result;
            } catch (Exception e) {
                e.getStackTrace();
                return null;
            }
        }
        return bitmap;
    }
}
