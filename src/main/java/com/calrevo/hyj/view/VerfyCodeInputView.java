/*
 * Draws a verification-code entry box on top of an EditText. The background is made transparent,
 * the cursor is hidden and EditText's own text painting is skipped, so onDraw paints everything:
 * either a bordered row of cells or a row of underlines, a thick marker under the next cell to
 * fill, and each typed character near its cell. onSizeChanged recomputes the cell geometry from
 * the view size and maxCount. onTextChanged keeps inputText, textLength and position in step with
 * the text and then requests a redraw. When the text reaches maxCount characters, the listener
 * gets one of three callbacks, chosen by whether a comparison code was set and whether it matches.
 */
package com.calrevo.hyj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.calrevo.hyj.R;

/**
 * 输入验证码控件
 *
 */
public class VerfyCodeInputView extends EditText {

    //默认6个密码
    private int maxCount = 6;
    //密码黑色原点
    private int circleColor = 0xFF000000;
    /**
     * Used only by the underline style, with a stroke width of 2.
     */
    private Paint bottomLinePaint;
    private int bottomLineColor = 0xFF888888;

    //密码txt
    private String inputText;
    /**
     * Kept because initAttribute reads the styled attributes through this context.
     */
    private Context mContext;
    private int radius = 10;
    /**
     * Half a cell width, which is also the centre X of cell 0, so cell i is centred at startX *
     * (2i + 1).
     */
    private float startX;
    /**
     * Baseline Y for the drawn characters, two thirds of the way down the view.
     */
    private float startY;
    private float cX;
    private int width;
    private int height;
    private int bottomLineLength;
    //paint paint
    private Paint borderPaint;
    private int borderColor = 0xFF888888;//边界颜色

    /**
     * Length of the current text, set in onTextChanged; drawSelectText draws exactly this many
     * characters.
     */
    private int textLength = 0;
    private static final int psdType_weChat = 0x00; // 微信样式
    private static final int psdType_bottomLine = 0x01;//密码输入框下划线样式
    /**
     * May be null; every callback in onTextChanged is guarded by a null check.
     */
    private onPasswordListener mListener;
    //用来比较的密码
    private String mComparePassword = null;

    public VerfyCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Attributes must be read before initPaint, because the paints take their colours and
        // divider width from fields set there, and before the length filter, which uses maxCount.
        initAttribute(attrs);
        // 画笔初始化
        initPaint();
        this.setBackgroundColor(0);//透明
        //隐藏光标
        this.setCursorVisible(false);
        // Caps the text at maxCount characters, so the text length can reach maxCount and the
        // completion check can fire, but never go past it.
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }

    /**
     * 初始化属性
     * 可配置属性：
     * <br>1. for both :  <b>maxCount</b>, <b>rectAngle</b>.
     * <br>2. for wechat :  <b>radius</b> <b>circleColor</b>, <b>divideLineWidth</b>, <b>borderColor</b>, <b>divideLineColor</b>.
     * <br>3. for bottom line: <b>bottomLineColor</b> <b>focusedColor</b>.
     *
     * @param attributeSet
     */
    private void initAttribute(AttributeSet attributeSet) {
        //不判断attr是否为null，默认会给属性
        borderColor = getResources().getColor(R.color.pay_pwd_divider_line);
        // Resource colours become the defaults, and any value in the attribute set then overrides
        // them; borderColor has no attribute read here, so it keeps the resource colour.
        divideLineColor = getResources().getColor(R.color.pay_pwd_divider_line);
        focusedColor = getResources().getColor(R.color.bg_corner_bule);
        TypedArray ta = mContext.obtainStyledAttributes(attributeSet, R.styleable.PayPsdInputView);
        // Values are read by index into the styleable array, and each falls back to the field's
        // current value when the attribute is absent.
        maxCount = ta.getInt(5, maxCount);
        circleColor = ta.getColor(1, circleColor);
        bottomLineColor = ta.getColor(0, bottomLineColor);
        radius = ta.getDimensionPixelOffset(7, radius);
        divideLineWidth = ta.getDimensionPixelSize(3, divideLineWidth);
        divideLineColor = ta.getColor(2, divideLineColor);
        psdType = ta.getInt(6, psdType);
        rectAngle = ta.getDimensionPixelOffset(8, rectAngle);
        focusedColor = ta.getColor(4, focusedColor);
        // Releases the TypedArray; it must not be read after this point.
        ta.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // 底部线画笔
        bottomLinePaint = getPaint(2, Paint.Style.FILL, bottomLineColor);
                                      //轮廓
        borderPaint = getPaint(3, Paint.Style.STROKE, borderColor);
        //交替线画笔
        divideLinePaint = getPaint(divideLineWidth, Paint.Style.FILL, borderColor);

    }

    /**
     * Builds a new anti-aliased Paint on each call, which means drawItemFocused allocates one on
     * every draw.
     */
    private Paint getPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true); // 抗锯齿
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cell geometry uses integer division: a 600 px wide, 90 px tall view with maxCount 6
        // gives a 100 px cell, startX 50, startY 60 and underlines of 600 / 8 = 75 px.
        width = w;
        height = h;
        divideLineWStartX = width / maxCount;
        // 每个密码的圆心与圆心之间的距离（两个圆心之间的距离半径）
        startX = width / maxCount / 2;
        // 密码圆心的 Y 轴
        startY = height * 2 / 3;
        bottomLineLength = width / (maxCount + 2);
        // recF 用于边框画图
        rectF.set(0, 0, width, height);
    }

    private int divideLineWidth = 2; //交替线宽度
    private Paint divideLinePaint;
    private int divideLineWStartX;//开始画交替线的X轴坐标
    private RectF rectF = new RectF();//边界rectF
    private int divideLineColor = 0xFF888888;//交替线颜色
    private int focusedColor = Color.BLUE;//当前位置border颜色
    /**
     * Chooses the frame that onDraw paints, psdType_weChat or psdType_bottomLine; any other value
     * paints only the characters.
     */
    private int psdType = 0x00; // 微信样式
    private int rectAngle = 0;
    /**
     * 画微信相似的带边框密码框
     */
    private void drawWeChatBorder(Canvas canvas) {
        //画圆角矩形 rx ry指定圆角的角度的x,y半径
        //画边框
        canvas.drawRoundRect(rectF, rectAngle, rectAngle, borderPaint);
        //画竖直的分割线
        for (int i = 0; i < maxCount - 1; i++) {
            // Draws maxCount - 1 dividers at the inner cell boundaries; with six 100 px cells they
            // fall at x = 100, 200, 300, 400 and 500, and the rounded border covers the outer
            // edges.
            canvas.drawLine((i + 1) * divideLineWStartX, 0, (i + 1) * divideLineWStartX, height, divideLinePaint);
        }
    }

    /**
     * 绘制当前位置为蓝色边框
     * @param canvas
     * @param currentPosition
     */
    private void drawItemFocused(Canvas canvas, int currentPosition) {
        // position equals maxCount once every cell is filled, so no marker is drawn then.
        if (currentPosition > maxCount - 1) {
            return;
        }
        //绘制边框
        int divideLineStartX = divideLineWStartX;
        int startY = height;
        int stopX = (currentPosition + 1) * divideLineStartX;
        int stopY = startY;
        int strokeWidth = 8;
        // Draws an 8 px line along the bottom edge under the cell at currentPosition; for position
        // 2 with 100 px cells it spans x = 200 to 300.
        canvas.drawLine(currentPosition * divideLineStartX, startY, stopX,
                stopY, getPaint(strokeWidth, Paint.Style.STROKE, focusedColor));
    }

    /**
     * 画底部下划线
     *
     * @param canvas
     */
    private void drawBottomBorder(Canvas canvas) {
        // With the example sizes the centres are 50, 150, ... 550, and each underline reaches 75 /
        // 2 = 37 px to either side, so the first one spans 13 to 87.
        for (int i = 0; i < maxCount; i++) {
            // 每个位置下划线的中心X坐标
            cX = startX + i * 2 * startX;
            //底线
            canvas.drawLine(cX - bottomLineLength / 2, height, cX + bottomLineLength / 2, height, bottomLinePaint);
        }
    }

    /**
     * 画密码
     *
     * @param canvas
     */
    private void drawSelectText(Canvas canvas) {
        // The text size is fixed at 100 px and is not scaled to the cell; each character is drawn
        // 15 px left of its cell centre on the startY baseline.
        Paint iconPaint = new Paint();
        iconPaint.setTextSize(100.0f);
        iconPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        for (int i = 0; i < textLength; i++) {
            cX = startX + i * 2 * startX - 15;
            canvas.drawText(String.valueOf(inputText.charAt(i)), cX, startY, iconPaint);

        }
    }

    /**
     * super.onDraw is not called, so EditText never paints its own text; the characters appear
     * only through drawSelectText, which runs after the frame so they sit on top of it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //微信界面
        if (this.psdType == psdType_weChat) {
            drawWeChatBorder(canvas);
            drawItemFocused(canvas, position);

        } else if (this.psdType == psdType_bottomLine) {//下划线
            drawBottomBorder(canvas);
            drawItemFocused(canvas, position);
        }
        // 画密码
        drawSelectText(canvas);
    }

    /**
     * Cell index just after the last edit (start + lengthAfter); drawItemFocused highlights this
     * cell.
     */
    private int position = 0;

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Typing a fourth character gives start 3 and lengthAfter 1, so position becomes 4 and the
        // marker moves to the fifth cell.
        this.position = start + lengthAfter;
        textLength = text.toString().length();
        inputText = text.toString();
        if (mListener != null) {
            // hidePaste is sent on every text change, before the completion check.
            mListener.hidePaste();
        }
        //回调密码输入完毕
        if (textLength == maxCount && mListener != null) {
            //与之比较的密码为空
            if (TextUtils.isEmpty(mComparePassword)) {
                // A null or empty comparison code means plain entry, and the trimmed text is
                // handed over as the finished code.
                mListener.inputFinished(getPasswordString());
            } else {
                // 比较密码相同
                if (TextUtils.equals(mComparePassword, getPasswordString())) {
                    // The match is made on the trimmed text: with comparison 123456, typing 123456
                    // calls onEqual, while typing 123457 calls onDifference with the stored code
                    // first.
                    mListener.onEqual(getPasswordString());
                } else {
                    //比较密码不相同
                    mListener.onDifference(mComparePassword, getPasswordString());
                }
            }

        }
        //invalidate 和postInvalidate均是重绘View的方法
        //但invalidate是在UI线程中运行，而postInvalidate则可以在非UI线程中运行
        invalidate();
    }

    /**
     * 将光标重新置于EditText的末尾
     *
     * @param selStart
     * @param selEnd
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 以下为保持光标位于末尾
        if (selStart == selEnd) {
            // Only a collapsed caret is moved, and a ranged selection is left alone; keeping the
            // caret at the end makes start + lengthAfter in onTextChanged equal to the text
            // length.
            setSelection(getText().length());
        }
    }

    public String getPasswordString() {
        // Trimmed text; every completion callback receives this value.
        return getText().toString().trim();
    }

    /**
     * 比较密码的setter接口
     *
     * @param comparePassword
     * @param mListener
     */
    public void setComparePassword(String comparePassword, onPasswordListener mListener) {
        // The comparison takes effect the next time the text reaches maxCount; text already
        // entered is not checked again.
        this.mComparePassword = comparePassword;
        this.mListener = mListener;
    }

    public void setComparePassword(onPasswordListener mListener) {
        // Sets only the listener and leaves any comparison code unchanged.
        this.mListener = mListener;
    }

    public void setComparePassword(String comparePassword) {
        // Passing null or an empty string switches completion back to inputFinished.
        this.mComparePassword = comparePassword;
    }

    public void cleanPsd() {
        // Goes through onTextChanged, so textLength and position return to 0, hidePaste fires and
        // the view redraws.
        setText("");
    }

    /**
     * 密码输入完毕回调
     */
    public interface onPasswordListener {
        /**
         * 如果没有密码用来比较,则直接回调此方法
         *
         * @param psdNum 输入的密码
         */
        void inputFinished(String psdNum);

        /**
         * 密码与比较密码相同时,回调此方法
         *
         * @param psdNum
         */
        void onEqual(String psdNum);

        /**
         * 密码与比较密码不相同时,回调此方法
         *
         * @param psdNum  传入的设置密码
         * @param nowPsd 当前密码
         */
        void onDifference(String psdNum, String nowPsd);

        /**
         * 输入时，隐藏复制黏贴
         */
        void hidePaste();
    }


}
