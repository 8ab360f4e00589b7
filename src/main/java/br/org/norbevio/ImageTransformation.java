/*
 * Implements Picasso's Transformation. transform receives the decoded bitmap and paints it through
 * a BitmapShader onto a fresh ARGB_8888 bitmap shaped by CornerType. key names the type and radius
 * so that Picasso caches each shape separately.
 */
package br.org.norbevio;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of a picture (all four, or the top two only) or
 * crops it to the centred circle. It always draws into a new bitmap and recycles the source.
 */
public class ImageTransformation implements Transformation {

    public enum CornerType {
        ALL_BORDERS, TOP_BORDERS, CIRCLE
    }

    /**
     * Corner radius in pixels for ALL_BORDERS and TOP_BORDERS; CIRCLE ignores it.
     */
    private int mRadius;
    private CornerType mCornerType;

    public ImageTransformation(int radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    /**
     * A radius of 0 suits CIRCLE; with ALL_BORDERS it gives a plain rectangular copy.
     */
    public ImageTransformation(CornerType cornerType) {
        this(0, cornerType);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP would repeat edge pixels past the source's bounds, but every shape drawn here
        // stays inside the source.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Bitmap output;
        if (mCornerType == CornerType.CIRCLE) {
            // The circle's diameter is the shorter side; the source is shifted so its centre
            // falls on the circle's centre.
            int size = Math.min(width, height);
            Matrix matrix = new Matrix();
            // For a 200x100 source, size is 100 and the shift is (-50, 0), so source columns 50 to
            // 150 fill the circle.
            matrix.setTranslate(-(width - size) / 2f, -(height - size) / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);

            output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
        } else {
            paint.setShader(shader);

            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // Both radii are mRadius, which gives circular corners.
            canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
            if (mCornerType == CornerType.TOP_BORDERS) {
                // Squares the bottom corners again by filling below the top rounding.
                canvas.drawRect(new RectF(0, Math.min(mRadius, height), width, height), paint);
            }
        }

        // Picasso expects the source to be recycled when a different bitmap is returned; the
        // source is not used after this line.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso uses this string in its cache key, so every field that changes the output must
        // appear in it.
        return "ImageTransformation(type=" + mCornerType + ", radius=" + mRadius + ")";
    }
}
