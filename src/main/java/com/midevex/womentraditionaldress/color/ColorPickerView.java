/*
 * Draws a hue gradient with a transparent-to-black overlay over it, and maps each touch point to a
 * fully saturated HSV colour. Each touch goes to the listener's one-argument callback. OK sends
 * the last touched colour to the two-argument callback with TRUE. The color field links the
 * touches to the OK button; it starts as white, so pressing OK without touching delivers white.
 */
package com.midevex.womentraditionaldress.color;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour field: hue runs from left to right and brightness from top to bottom. A touch picks the
 * colour under the finger; OK hands it on as chosen.
 */
public final class ColorPickerView extends View {
    /**
     * Seven stops spaced evenly from red back to red, so the drawn hue changes by 60 degrees per
     * sixth of the width, as colorAt assumes.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};
    private final ColorSelectionListener listener;
    private final Paint paint = new Paint();
    int color = Color.WHITE;

    ColorPickerView(Context context, ColorSelectionListener listener) {
        super(context);
        this.listener = listener;
        // 200 dp converted to pixels, for example 400 px at density 2, so the dialog gives the
        // field a usable height.
        setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
    }

    public static AlertDialog show(Context context, final ColorSelectionListener listener) {
        final ColorPickerView picker = new ColorPickerView(context, listener);
        return new AlertDialog.Builder(context)
                .setTitle("Pick a colour")
                .setView(picker)
                .setPositiveButton("OK", (dialog, which) -> listener.onColorSelected(picker.color, Boolean.TRUE))
                .setNegativeButton("Cancel", null)
                .show();
    }

    int colorAt(float x, float y) {
        // x is clamped to 0..1 of the width, and Math.max(1, ...) avoids dividing by zero before
        // layout; for example x = 270 on a 1080 px wide view gives hue 90.
        float hue = 360.0F * Math.min(1.0F, Math.max(0.0F, x / Math.max(1, getWidth())));
        // Brightness goes from 1 at the top to 0 at the bottom, which matches the black overlay; a
        // touch at a quarter of the height gives 0.75.
        float brightness = 1.0F - Math.min(1.0F, Math.max(0.0F, y / Math.max(1, getHeight())));
        return Color.HSVToColor(new float[]{hue, 1.0F, brightness});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Drawn second, over the hues, so the field darkens toward the bottom.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        color = colorAt(event.getX(), event.getY());
        listener.onColorSelected(color);
        // Consuming every event keeps the move events coming, so dragging keeps color and the
        // listener up to date.
        return true;
    }
}
