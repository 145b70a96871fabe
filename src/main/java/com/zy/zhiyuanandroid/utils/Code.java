/*
 * Makes a four-character image captcha and remembers its answer. One shared instance holds the
 * last answer, so each createBitmap call anywhere replaces the value getCode returns.
 */
package com.zy.zhiyuanandroid.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/** Captcha: createBitmap() draws new random characters, getCode() returns the last ones drawn. */
public class Code {
    /**
     * Digits 0 and 1 and the letters i, l and o are left out, so 31 look-distinct lower-case
     * characters remain.
     */
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyz";
    private static final Code instance = new Code();
    private final Random random = new Random();
    private String code = "";

    public static Code getInstance() {
        return instance;
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(200, 70, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        paint.setFakeBoldText(true);
        StringBuilder sb = new StringBuilder();
        // Characters start at x = 20, 65, 110 and 155 on the 200 px width, with baselines between
        // 50 and 59 on the 70 px height.
        for (int i = 0; i < 4; i++) {
            char c = CHARS.charAt(random.nextInt(CHARS.length()));
            sb.append(c);
            // Each channel is below 160, so every character stays darker than the white
            // background.
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            canvas.drawText(String.valueOf(c), 20 + i * 45, 50 + random.nextInt(10), paint);
        }
        // The answer is stored only after drawing, so it always matches the returned bitmap.
        code = sb.toString();
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
