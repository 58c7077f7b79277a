/*
 * A text view covered by a scratch-off layer that the user erases with a finger to uncover the
 * text underneath. onSizeChanged builds the layer bitmap at the view's size and fills it with a
 * solid primary-color rectangle and a tiled overlay image. Touch events build a path that is drawn
 * onto the layer with a clearing paint. After each committed stroke, a background task measures
 * how much of the layer over the text area is cleared and reports through RevealListener.
 * onSizeChanged must run before any touch or revealAll, because they draw on the layer it creates.
 */
package com.fenrenia.wallet.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fenrenia.wallet.R;

public class ScratchTextView extends AppCompatTextView {

    /**
     * The scratch layer, at view size. Cleared pixels become transparent, so the text drawn by
     * super.onDraw shows through.
     */
    private Bitmap scratchBitmap;
    private Canvas scratchCanvas;
    private Paint strokePaint;
    private Paint gradientPaint;
    private Paint bitmapPaint;
    private BitmapDrawable overlayDrawable;
    /**
     * A circle of radius 30 around the last stroke point, rebuilt on each move and reset on
     * commit.
     */
    private Path cursorPath;
    /**
     * The part of the current stroke not yet erased into the layer. onDraw paints it live, and
     * commitStroke flushes it and restarts it at the last point.
     */
    private Path strokePath;

    /**
     * The last measured fraction of zero bytes in the text area. A value of exactly 1.0 counts as
     * revealed and stops any further measuring.
     */
    private float revealedFraction;
    private float lastX;
    private float lastY;
    private RevealListener revealListener;
    /**
     * The number of measuring tasks started and not yet finished, used to cap how many passes run
     * at once.
     */
    private int pendingTasks = 0;

    public ScratchTextView(Context context) {
        super(context);
        initPaints();
    }

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ScratchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    /**
     * Extends the stroke only once the finger is at least 4 pixels away on either axis. Smaller
     * moves leave lastX and lastY unchanged, so jitter builds up until it crosses the threshold.
     * Each accepted step is committed at once, which erases it into the layer and schedules a
     * measurement.
     */
    private void drawTo(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // only when the distance of movement is big enough, generate a new quad curve.
        // the generated quad curve is actually a line.
        if (dx >= 4 || dy >= 4) {
            // For example, moving from (0,0) to (10,0), the quad ends at (5,0), lastX becomes 10,
            // and commitStroke's lineTo completes the segment to (10,0).
            strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            commitStroke();
        }
        cursorPath.reset();
        cursorPath.addCircle(lastX, lastY, 30, Path.Direction.CW);
    }

    /**
     * Returns {left, top, right, bottom} of the text area in view pixels. Each side is multiplied
     * by scale unless it exceeds the view size minus padding, in which case it becomes that size,
     * unscaled.
     */
    private int[] getScaledBounds(float scale) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int width = getWidth();
        int height = getHeight();
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        int textWidth, textHeight;
        // measure text size
        TextPaint tp = getPaint();
        String text = getText().toString();
        int[] tmpWH = measureTextBounds(text, tp);
        textWidth = tmpWH[0];
        textHeight = tmpWH[1];
        int lineCount = getLineCount();
        // The text is measured as one line of the whole string, so its height is multiplied by the
        // line count and its width divided by it. For example, a 600 px string on 3 lines gives a
        // width of 200 and three line heights.
        textHeight = textHeight * lineCount;
        textWidth = textWidth / lineCount;
        if (textHeight > height - (paddingBottom + paddingTop)) {
            textHeight = height - (paddingBottom + paddingTop);
        } else {
            textHeight = (int) (textHeight * scale);
        }
        if (textWidth > width - (paddingLeft + paddingRight)) {
            textWidth = width - (paddingLeft + paddingRight);
        } else {
            textWidth = (int) (textWidth * scale);
        }
        // Horizontally, right gravity places the area against the right padding, and center
        // gravity places it around the middle: width 400 and textWidth 200 give a left of 100. Any
        // other gravity that is not left starts at 0.
        int gravity = getGravity();
        // left gravity keeps the left padding
        if ((gravity & Gravity.LEFT) != Gravity.LEFT) {
            if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                paddingLeft = width - paddingRight - textWidth;
            } else if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
                paddingLeft = halfWidth - textWidth / 2;
            } else {
                paddingLeft = 0;
            }
        }
        // top gravity keeps the top padding
        if ((gravity & Gravity.TOP) != Gravity.TOP) {
            // Vertical placement follows the same pattern, using the bottom padding and the view's
            // half height.
            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                paddingTop = height - paddingBottom - textHeight;
            } else if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
                paddingTop = halfHeight - textHeight / 2;
            } else {
                paddingTop = 0;
            }
        }
        return new int[]{paddingLeft, paddingTop, paddingLeft + textWidth, paddingTop + textHeight};
    }

    /**
     * The returned width equals bounds.right, and the height adds the descent below the baseline
     * to the box height, so both are measured from the drawing origin rather than from the tight
     * glyph box.
     */
    private static int[] measureTextBounds(String text, Paint textPaint) {
        int length = text.length();
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, length, bounds);
        int size = bounds.width() + bounds.left;
        int height = bounds.height() + bounds.bottom;
        return new int[]{size, height};
    }

    /**
     * Nothing is erased on touch-down. Erasing starts when a move passes the drawTo threshold or
     * the finger lifts.
     */
    private void startStroke(float x, float y) {
        strokePath.reset();
        strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    /**
     * Measures the cleared share of the text area off the main thread and hands the result to the
     * listener in onPostExecute. Nothing is measured without a listener or after a full reveal.
     */
    private void updateRevealAsync() {
        if (isRevealed() || revealListener == null) {
            return;
        }

        final int[] bounds = getTextBounds();
        final int left = bounds[0];
        final int top = bounds[1];
        final int width = bounds[2] - bounds[0];
        final int height = bounds[3] - bounds[1];

        // A pass starts only when at most one is pending, so up to two run at once, and only on a
        // non-empty text area. Strokes skipped here are still counted later, because each pass
        // measures the whole region.
        if (pendingTasks > 1 || width <= 0 || height <= 0) {
            return;
        }
        ++pendingTasks;
        new AsyncTask<Integer, Void, Float>() {
            @Override
            protected Float doInBackground(Integer... params) {
                try {
                    // Copies only the text-area rectangle, so cleared pixels outside the text do
                    // not count. A fully cleared ARGB_8888 pixel adds four zero bytes.
                    Bitmap bmp = Bitmap.createBitmap(scratchBitmap, params[0], params[1], params[2], params[3]);
                    return BitmapTransparency.transparentRatio(bmp);
                } finally {
                    // The count is decremented in finally, so a failed copy still frees a slot.
                    --pendingTasks;
                }
            }

            @Override
            public void onPostExecute(Float result) {
                // A result that arrives after another pass has already reported a full reveal is
                // ignored, so onRevealed fires at most once.
                if (!isRevealed()) {
                    float last = revealedFraction;
                    revealedFraction = result;
                    // Progress is reported only when the value changes, so two passes that both
                    // read 0.4 report once.
                    if (last != result) {
                        revealListener.onRevealProgress(ScratchTextView.this, result);
                    }
                    if (isRevealed()) {
                        revealListener.onRevealed(ScratchTextView.this);
                    }
                }
            }
        }.execute(left, top, width, height);
    }

    /**
     * Erases the pending segment into the layer, clears the live path and restarts it at the last
     * point, so the next segment joins on, then schedules a measurement. It runs on each accepted
     * move and on finger lift.
     */
    private void commitStroke() {
        strokePath.lineTo(lastX, lastY);
        scratchCanvas.drawPath(strokePath, strokePaint);
        cursorPath.reset();
        strokePath.reset();
        strokePath.moveTo(lastX, lastY);
        updateRevealAsync();
    }

    private int[] getTextBounds() {
        return getScaledBounds(1.0f);
    }

    /**
     * Called by every constructor. The CLEAR mode makes the stroke paint set layer pixels to
     * transparent instead of painting its color.
     */
    private void initPaints() {
        cursorPath = new Path();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.BEVEL);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The width 6 is multiplied by 12 in setStrokeWidth, giving 72 pixels.
        setStrokeWidth(6);

        gradientPaint = new Paint();

        strokePath = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scratch);
        overlayDrawable = new BitmapDrawable(getResources(), bitmap);
        overlayDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /**
     * Only an exact 1.0 counts, which means every byte of the text area read as zero.
     */
    public boolean isRevealed() {
        return revealedFraction == 1.0f;
    }

    /**
     * Clears a rectangle 1.5 times the text size, capped by the padded view size in
     * getScaledBounds, then measures and redraws. The rectangle is placed by gravity using the
     * scaled size, so with left and top gravity it grows right and down from the padding.
     */
    public void revealAll() {
        final int[] bounds = getScaledBounds(1.5f);
        int left = bounds[0];
        int top = bounds[1];
        int right = bounds[2];
        int bottom = bounds[3];
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        scratchCanvas.drawRect(left, top, right, bottom, paint);
        updateRevealAsync();
        invalidate();
    }

    public int getColor() {
        return strokePaint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer covers the text that super.onDraw drew, and the stroke not yet committed is
        // drawn on top of it.
        canvas.drawBitmap(scratchBitmap, 0, 0, bitmapPaint);
        canvas.drawPath(strokePath, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new, fully covered layer is built on every size change, so earlier scratching is
        // discarded while revealedFraction keeps its value.
        scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchBitmap);
        Rect bounds = new Rect(0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight());
        overlayDrawable.setBounds(bounds);

        // Both ends use the same color, so the gradient fills a solid color under the overlay.
        int startColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        int endColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
       gradientPaint.setShader(new LinearGradient(0, 0, 0, getHeight(),
                startColor,
                endColor,
                Shader.TileMode.MIRROR));
        // draw the gradient
        scratchCanvas.drawRect(bounds, gradientPaint);
        // draw the overlay
        overlayDrawable.draw(scratchCanvas);
    }

    /**
     * Consumes every touch event. Down starts a stroke, move extends it and up commits what
     * remains; other actions return without redrawing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                drawTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                commitStroke();
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    public void setRevealListener(RevealListener revealListener) {
        this.revealListener = revealListener;
    }

    /**
     * Multiplies the value by 12 to get the paint's pixel width, so 6 gives 72.
     */
    public void setStrokeWidth(int dp) {
        strokePaint.setStrokeWidth(dp * 12.0f);
    }

    /**
     * Called on the main thread from the measuring task. onRevealProgress receives each changed
     * fraction from 0 to 1, and onRevealed is called once when the fraction reaches exactly 1.
     */
    public interface RevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealProgress(ScratchTextView tv, float percent);

    }
}
