package store.logastech.logas.logas.customviews.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import store.logastech.logas.logas.R;

/**
 * An ImageView that you can use to scratch off drawings on top of it.
 */

public class ScratchImageView extends AppCompatImageView {

    /**
     * Counts progress checks in flight. scratchStep starts one only while this is 0 or 1, and
     * RevealProgressTask lowers it again when it finishes.
     */
    public int revealAttempts = 0;
    /**
     * This listener is notified when the image is revealed and of the progress while the user scratches.
     */
    public RevealListener revealListener;
    /**
     * Path is used to keep track of the last position of the users finger.
     * <p/>
     * We fill this path up with information about path position as long as the user touches the screen.
     * After ACTION_UP is reported, the path is reset.
     */
    public Path strokePath;
    /**
     * Circle of radius 30 around the latest touch point, rebuilt on every move.
     */
    public Path circlePath;
    /**
     * Used to fill the initial + the hidden image
     */
    public Canvas scratchCanvas;
    /**
     * Offscreen cover layer drawn over the image. It only exists after the first onSizeChanged.
     */
    public Bitmap scratchBitmap;
    /**
     * Paint applied to the path that runs along the users finger
     */
    public Paint erasePaint;
    /**
     * Paint applied to the gradient background
     */
    public Paint gradientPaint;
    public BitmapDrawable patternDrawable;
    public Paint bitmapPaint;
    public float lastX;
    public float lastY;
    /**
     * Fraction of the image revealed. isRevealed needs it to equal exactly 1.
     */
    public float revealFraction;

    public ScratchImageView(Context context) {
        super(context);
        initScratch();
    }

    public ScratchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScratch();
    }

    public ScratchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScratch();
    }

    /**
     * Add a final action to the string stroke we create as the user scratches.
     */
    public final void scratchStep() {
        // Closes the current segment at the latest point before committing it.
        strokePath.lineTo(this.lastX, this.lastY);

        // Commit the path to our offscreen
        scratchCanvas.drawPath(strokePath, erasePaint);

        // Kill this so we don't double draw
        circlePath.reset();
        // Restarts the path at the last point so the next segment joins this one without a gap.
        strokePath.reset();
        strokePath.moveTo(lastX, lastY);

        if (!this.isRevealed() && this.revealListener != null) {
            // Progress is measured only over the drawable's area, as {left, top, width, height}.
            int[] bounds = getImageBounds();
            int left = bounds[0];
            int top = bounds[1];
            int width = bounds[2] - left;
            int height = bounds[3] - top;

            if (revealAttempts <= 1) {
                revealAttempts += 1;
                new RevealProgressTask(this).execute(left, top, width, height);

            }
        }
    }

    public final void initScratch() {
        circlePath = new Path();
        erasePaint = new Paint();

        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        // Colour has no visible effect, because setEraserMode switches this paint to CLEAR.
        erasePaint.setColor(0xFFFF0000);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.BEVEL);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);

        // 6 × 12 gives a 72 px eraser stroke.
        setStrokeWidth(6);

        gradientPaint = new Paint();

        strokePath = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        // Tiled over the gradient in onSizeChanged to form the scratch cover.
        Bitmap patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_scratch_pattern);
        patternDrawable = new BitmapDrawable(getResources(), patternBitmap);
        patternDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        setEraserMode();
    }

    public boolean isRevealed() {
        return this.revealFraction == 1.f;
    }

    /**
     * Return the color applied to the path that represents the line which the user touches. This is usually the one you'll want to update when changing the color at runtime.
     *
     * @return Color of the eraser brush.
     */
    public int getColor() {
        return this.erasePaint.getColor();
    }

    /**
     * Return the paint that is applied to the path the user traces along the screen. Used when you need to update to color of the eraser brush.
     *
     * @return Paint that we are erasing along the path with.
     */
    public Paint getErasePaint() {
        return this.erasePaint;
    }

    /**
     * Returns the bounds of the drawable inside the view as {left, top, right, bottom}.
     */
    public int[] getImageBounds() {
        // Needs a drawable to be set, since its bounds are read without a null check. Example: a
        // 400×300 view with 10 px padding and a 200×100 image in CENTER mode gives a 380×280
        // content box, cx 190 and cy 140. The result is {90, 90, 290, 190}.
        int[] out = new int[4];
        out[0] = out[1] = 0;

        int vwidth = getWidth();
        int vheight = getHeight();
        int pleft = getPaddingLeft();
        int pright = getPaddingRight();
        int ptop = getPaddingTop();
        int pbottom = getPaddingBottom();
        int bwidth = vwidth - pleft - pright;
        int bheight = vheight - pbottom - ptop;
        int cx = bwidth / 2;
        int cy = bheight / 2;

        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();

        int iwidth = drawable.getIntrinsicWidth();
        int iheight = drawable.getIntrinsicHeight();
        if (iwidth <= 0) {
            iwidth = rect.right - rect.left;
        }
        if (iheight <= 0) {
            iheight = rect.bottom - rect.top;
        }

        // The drawable's size is capped at the content box so the bounds never exceed it.
        if (iheight > bheight) {
            iheight = bheight;
        }
        if (iwidth > bwidth) {
            iwidth = bwidth;
        }
        ImageView.ScaleType scaleType = getScaleType();

        switch (scaleType) {
            case FIT_START: {
                out[0] = pleft;
                out[1] = cy - iheight / 2;
                break;
            }

            case FIT_END: {
                out[0] = bwidth - pright - iwidth;
                out[1] = cy - iheight / 2;
                break;
            }

            case CENTER: {
                out[0] = cx - iwidth / 2;
                out[1] = cy - iheight / 2;

                break;
            }

            // Any other scale type is treated as filling the whole content box.
            default: {
                out[0] = pleft;
                out[1] = ptop;
                iwidth = bwidth;
                iheight = bheight;
                break;
            }
        }

        out[2] = out[0] + iwidth;
        out[3] = out[1] + iheight;
        return out;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cover is drawn above the image; cleared pixels let the image show through.
        canvas.drawBitmap(scratchBitmap, 0, 0, bitmapPaint);

        canvas.drawPath(strokePath, erasePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new cover is built at every size change, so earlier scratching is lost.
        scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchBitmap);
        Rect patternBounds = new Rect(0, 0,
                scratchBitmap.getWidth(),
                scratchBitmap.getHeight()
        );

        patternDrawable.setBounds(patternBounds);
        int startGradientColor = ContextCompat.getColor(getContext(), R.color.scratch_start_gradient);
        int endGradientColor = ContextCompat.getColor(getContext(), R.color.scratch_end_gradient);
        // Uses getHeight, which matches h here, so the gradient spans the full cover.
        Shader gradientShader = new LinearGradient(0, 0, 0, getHeight(), startGradientColor, endGradientColor, Shader.TileMode.MIRROR);

        gradientPaint.setShader(gradientShader);
        // The gradient goes down first, then the tiled pattern over it.
        scratchCanvas.drawRect(patternBounds, gradientPaint);
        patternDrawable.draw(scratchCanvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.strokePath.reset();
                this.strokePath.moveTo(x, y);
                this.lastX = x;
                this.lastY = y;
                invalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                // Moves under 4 px on both axes are ignored, which keeps tiny jitters from adding
                // stroke points.
                float dx = Math.abs(x - this.lastX);
                float dy = Math.abs(y - this.lastY);
                if (dx >= 4 || dy >= 4) {
                    // The curve ends at the midpoint of the last two points, which smooths the
                    // stroke. The path still ends at (lastX, lastY).
                    this.strokePath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2, (y + this.lastY) / 2);
                    this.lastX = x;
                    this.lastY = y;
                    scratchStep();
                }

                circlePath.reset();
                circlePath.addCircle(this.lastX, this.lastY, 30, Path.Direction.CW);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Commits the unfinished stroke when the finger lifts.
                scratchStep();
                invalidate();

                break;
        }
        // Always consumes the event so MOVE and UP keep arriving after DOWN.
        return true;
    }

    /**
     * CLEAR makes every stroke drawn with this paint turn the cover transparent.
     */
    public void setEraserMode() {
        getErasePaint().
                setXfermode(
                        new PorterDuffXfermode(
                                PorterDuff.Mode.CLEAR
                        )
                );
    }

    public void setRevealListener(RevealListener listener) {
        revealListener = listener;
    }

    /**
     * Set the stroke width of the eraser brush.
     *
     * @param density The stroke width, multiplied by 12.
     */
    public void setStrokeWidth(int density) {
        // The value is multiplied by 12, e.g. 6 gives 72.
        this.erasePaint.setStrokeWidth(density * 12.0f);
    }


    public interface RevealListener {
        void onRevealed(ScratchImageView sv);

        void onRevealProgress(ScratchImageView sv, float percent);
    }
}
