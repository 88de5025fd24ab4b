package com.calrevo.hyj.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像ImageView，自定义带白色边框
 */
public class XCRoundImageView extends ImageView {

    private Paint paint = new Paint();
    private int gap = 25;

    public XCRoundImageView(Context context) {
        this(context,null);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //得到绘制的图片
        Drawable drawable = getDrawable();
        if(drawable != null){
            // The drawable must be a BitmapDrawable; any other type throws ClassCastException
            // here.
            BitmapDrawable bd = (BitmapDrawable)drawable;
            Bitmap bitmap = bd.getBitmap();
            // 得到一个圆形的Bitmap
            bitmap = getCircleBitmap(bitmap, 14);
            Rect rect1 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The round bitmap is stretched over the padded area, inset by gap to leave room for the ring.
            Rect rect2 = new Rect(getPaddingLeft() + gap, getPaddingTop() + gap,
                    getWidth() - getPaddingRight() - gap, getHeight() - getPaddingBottom() - gap);
            // reset clears the SRC_IN xfermode that getCircleBitmap left on the shared paint.
            // Without it, this draw onto the view canvas would also use SRC_IN.
            paint.reset();
            canvas.drawBitmap(bitmap, rect1, rect2, paint);
        }else{
            super.onDraw(canvas);
        }
        // The ring is drawn last, so it lies on top of the image.
        drawOutWhiteCircle(canvas, 4);
    }


    // 得到一个圆形的图片
    private Bitmap getCircleBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        Rect rect1 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true); // 设置抗锯齿
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The circle's centre and radius come from the width only. A 200x300 bitmap gives a circle
        // at (100,100) with radius 100, and everything outside it stays transparent.
        float cPx = bitmap.getWidth()/2;
        canvas.drawCircle(cPx, cPx, cPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect1, rect1, paint);
        return output;
    }

    /**
     * 画白色圆边框
     * @param canvas
     * @param strokeWidth
     */
    private void drawOutWhiteCircle(Canvas canvas, int strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        int drawableWidth = getWidth()-getPaddingLeft()-getPaddingRight();
        int radius = drawableWidth /2;
        int cx = getWidth()/2;
        int cy = getHeight()/2;
        // Example: a 200 px wide view with 40 px side padding gives radius 60 - 2 = 58, and
        // the stroke spans 56 to 60 around the view centre.
        canvas.drawCircle(cx,cy, radius - strokeWidth/2f, paint);
    }
}
