package me.itangqi.waveloadingview;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Replacement for the WaveLoadingView widget (me.itangqi.waveloadingview), which no registry serves
 * here: a circle filled up to the progress value with a moving wave in the wave colour, and the
 * centre title drawn in the middle, with the members the app calls. E is the wave's AnimatorSet,
 * which the app reads and starts as the library's startAnimation() does.
 */
public class WaveLoadingView extends View {

    public enum ShapeType {
        CIRCLE
    }

    public AnimatorSet E;
    // A share of the view's size, as the library keeps it: an amplitude ratio of 30 gives 0.03.
    public float amplitudeRatio = 0.05f;
    public int progressValue = 50;
    public float waveShiftRatio = 0f;
    public String centerTitle;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path wavePath = new Path();
    public final Path shapePath = new Path();

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#E0E0E0"));
        wavePaint.setColor(Color.GREEN);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GREEN);
        titlePaint.setColor(Color.parseColor("#212121"));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);

        ValueAnimator waveShiftAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveShiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnimator.setDuration(1000);
        waveShiftAnimator.setInterpolator(new LinearInterpolator());
        waveShiftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveShiftRatio = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        E = new AnimatorSet();
        E.play(waveShiftAnimator);
    }

    /**
     * Ignores its argument and always draws a circle, while the library can also draw triangle,
     * square and rectangle shapes.
     */
    public void setShapeType(ShapeType shapeType) {
        invalidate();
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = (float) amplitudeRatio / 1000;
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Sets the level at once for the next draw, whereas the library animates the water level
     * towards the new value.
     */
    public void setProgressValue(int progress) {
        this.progressValue = progress;
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // The wave repeats forever, so it is stopped with the view, as the library does.
        E.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float borderWidth = size / 40;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = size / 2 - borderWidth;
        float left = centerX - radius;
        float right = centerX + radius;
        float bottom = centerY + radius;

        // Values outside 0..100, like -1 for an unknown level, are drawn as empty or full.
        int level = Math.max(0, Math.min(100, progressValue));
        float waterLevel = bottom - 2 * radius * level / 100f;
        float amplitude = amplitudeRatio * size;
        // One wave length spans the circle; the shift moves it by one length per animation cycle.
        wavePath.reset();
        wavePath.moveTo(left, bottom);
        for (float x = left; x <= right; x += 2) {
            double angle = 2 * Math.PI * ((x - left) / (2 * radius) + waveShiftRatio);
            wavePath.lineTo(x, waterLevel + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(right, bottom);
        wavePath.close();

        shapePath.reset();
        shapePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.drawPath(shapePath, backgroundPaint);
        canvas.save();
        canvas.clipPath(shapePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        borderPaint.setStrokeWidth(borderWidth);
        canvas.drawPath(shapePath, borderPaint);

        if (centerTitle != null) {
            titlePaint.setTextSize(size / 5);
            float baseline = centerY - (titlePaint.descent() + titlePaint.ascent()) / 2;
            canvas.drawText(centerTitle, centerX, baseline, titlePaint);
        }
    }
}
