package quatano.recipe.collection.gujarati.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import quatano.recipe.collection.gujarati.R;

/**
 * A row of dots that dilate in turn: each grows to twice its size and shrinks back.
 */
public class DilatingDotsProgressBar extends View {

    private static final int DOTS = 3;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator = ValueAnimator.ofFloat(0, DOTS);
    private float phase;

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /**
     * Shows the dots at once and starts dilating them.
     */
    public void showNow() {
        setVisibility(VISIBLE);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        float radius = Math.min(step, getHeight()) / 4;
        for (int i = 0; i < DOTS; i++) {
            // The dot whose turn it is (phase between i and i + 1) is the one that grows.
            float growth = Math.max(0, 1 - Math.abs(phase - i - 0.5f) * 2);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius * (1 + growth), paint);
        }
    }
}
