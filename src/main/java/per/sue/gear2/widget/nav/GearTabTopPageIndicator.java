/*
 * Paints a rounded highlight for the current tab on top of what the parent indicator draws,
 * sliding it across equal-width slots as the pager scrolls. The setters only change fields read on
 * the next draw. A color of -1 turns the highlight off, a radius of 0 means half the view height,
 * and with exactly two tabs the inner corner of a settled highlight is squared.
 */
package per.sue.gear2.widget.nav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 导航标题头部
 *
 */
public class GearTabTopPageIndicator extends GearTabPageIndicator {
	
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private int selectBackgroundColor = Color.WHITE;
	private int borderRadius = 0;
	private boolean isSem = true;
	
    public GearTabTopPageIndicator(Context context) {
        super(context);
    }

    public GearTabTopPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDrawLines(Canvas canvas) {
    	super.onDrawLines(canvas);
    	
    	// A color of -1 skips the highlight entirely; Color.WHITE, the field's default, has that
    	// same int value.
    	if(selectBackgroundColor == -1){
    		return;
    	}
    	
        if(mViewPager == null) {
            return;
        }
        final int count = mViewPager.getAdapter().getCount();
        if(count == 0) {
            return;
        }

	        int left = getPaddingLeft();
	        // Holds the content width, not a right edge: a 300 px view with 10 px padding on each
	        // side gives 280.
	        int right = getWidth() -left -getPaddingRight();
	        // With that width and 4 tabs, each slot is 280 / 4 = 70 px.
	        float oneBawWidth = right / (count * 1f);
	        // Page 1 at offset 0.5 starts at 10 + 1.5 * 70 = 115 and ends at 185, so the highlight
	        // moves smoothly between slots.
	        float oneBawLeftStart = left + ((mCurrentPage + mPositionOffset) * oneBawWidth);
	        float oneBawLeftRight = oneBawLeftStart + oneBawWidth;
	        
	        float oneBawLeftTop = getPaddingBottom();
	        float oneBawLeftBottom = (getHeight() - getPaddingBottom());
	        
	        mPaint.setColor(selectBackgroundColor);
	        
	        RectF oval3 = new RectF(oneBawLeftStart,oneBawLeftTop,oneBawLeftRight,oneBawLeftBottom);// 设置个新的长方形
	        // A radius of 0 is replaced by half the current height and stored, so it is computed
	        // on the first draw only and later height changes keep that value.
	        if(borderRadius == 0){
	        	borderRadius = getHeight()/2;
	        }
	        canvas.drawRoundRect(oval3, borderRadius, borderRadius, mPaint);//第二个参数是x半径，第三个参数是y半径
	        
	        
	        // Runs only with two tabs and the pager at rest (offset 0 or 1). With a height of 40,
	        // page 1 gets a plain rectangle ending 40 px before its right edge, which hides the
	        // rounded left corners so only the outer side stays round; page 0 mirrors this,
	        // starting 40 px after its left edge.
	        if(isSem && count == 2 && isSem && !(mPositionOffset > 0f && mPositionOffset < 1f)){
		        if(mCurrentPage == (count-1)){
		        	int height = getHeight();
		        	canvas.drawRect(oneBawLeftStart, oneBawLeftTop, oneBawLeftRight-height, oneBawLeftBottom, mPaint);
		        }else if(mCurrentPage == 0){
		        	int height = getHeight();
		        	canvas.drawRect(oneBawLeftStart+height, oneBawLeftTop, oneBawLeftRight, oneBawLeftBottom, mPaint);
		        }
	        }
	}
    
    /**
     * 设置是否最多两个标签时是否进行额外的缩减
     */
    public void setSem(boolean isSem) {
		this.isSem = isSem;
	}
    
    /**
     * 设置选中背景
     */
    public void setSelectBackgroundColor(int selectBackgroundColor){
    	this.selectBackgroundColor = selectBackgroundColor;
    }
    
    /**
     * 设置背景圆角
     */
    public void setBorderRadius(int borderRadius) {
		this.borderRadius = borderRadius;
	}
    
}
