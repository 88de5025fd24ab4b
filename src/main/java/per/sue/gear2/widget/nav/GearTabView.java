/*
 * Builds one tab cell: a frame holding a centered vertical column, with an optional icon above
 * optional text and vertical padding taken from a dimension resource. The static factory and the
 * inner Builder construct the cell the same way, step for step. Both keep references to the icon
 * and text views they create, so callers can restyle them later.
 */
package per.sue.gear2.widget.nav;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import per.sue.gear2.R;

/**
 * The icon and title fields stay null when the tab was built without that part, so callers of the
 * getters must handle null.
 */
public class GearTabView extends FrameLayout{

	/**
	 * Set by both factories; getIndex returns it.
	 */
	public int mIndex;
	
	public int mMaxTabWidth;

	private ImageView iconImageView;

	private TextView titleTextView;

	public GearTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GearTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GearTabView(Context context) {
		super(context);
	}

	/**
	 * Delegates with an icon size of 0 by 0, which keeps the icon at its wrapped size.
	 */
	public static GearTabView createTabView(final Context context, int index, final CharSequence text, int iconResId){
		return createTabView(context, index, text, iconResId, 0, 0);
	}
	
	/**
	 * The icon is added only for a nonzero resource id and the text only when it is non-empty, so
	 * 0 with empty text yields an empty centered column.
	 */
	public static GearTabView createTabView(final Context context, int index, final CharSequence text, int iconResId,int iconWidth, int iconHeight){
		GearTabView gearTabView = new GearTabView(context);
		gearTabView.mIndex = index;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		if(iconResId != 0){
			ImageView iconView = new ImageView(context);
			iconView.setImageResource(iconResId);
			gearTabView.setIconImageView(iconView);
			
			// An explicit size is used only when both values are positive; 48 by 0 falls back to
			// wrap content.
			if(iconWidth > 0 && iconHeight > 0){
				layoutParams2 = new LinearLayout.LayoutParams(iconWidth, iconHeight);
			}
			// Margins are in raw pixels, so this 4 px gap between icon and text does not scale
			// with screen density.
			layoutParams2.bottomMargin = 4;
			layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
			// CENTER draws the image unscaled, so a fixed box smaller than the drawable crops it.
			iconView.setScaleType(ImageView.ScaleType.CENTER);
			layout.addView(iconView, layoutParams2);
		}
		
		if(!TextUtils.isEmpty(text)){
			TextView textView = new TextView(context);
			textView.setText(text);
			textView.setGravity(Gravity.CENTER);
			gearTabView.setTitleTextView(textView);
			// The text wraps its content and is centered horizontally.
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			textParams.gravity = Gravity.CENTER_HORIZONTAL;
			layout.addView(textView, textParams);
		}
		
		layoutParams.gravity = Gravity.CENTER;
		
		gearTabView.addView(layout, layoutParams);
		
		// The same padding goes on top and bottom, and horizontal padding stays zero.
		int padding = gearTabView.getResources().getDimensionPixelSize(R.dimen.verticalPadding);
		gearTabView.setPadding(0, padding, 0, padding);
		
		return gearTabView;
	}
	
	public int getIndex() {
		return mIndex;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public void setTitleTextView(TextView titleTextView) {
		this.titleTextView = titleTextView;
	}

	public ImageView getIconImageView() {
		return iconImageView;
	}

	public void setIconImageView(ImageView iconImageView) {
		this.iconImageView = iconImageView;
	}
	
	/**
	 * Not static, so it can only be instantiated through an existing GearTabView (outer.new
	 * Builder(context)); create() still returns a new view and leaves the outer one untouched.
	 */
	public  class Builder {
		private int index;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder index(int index) {
			this.index = index;
			return this;
		}

		private CharSequence text;

		public Builder text(CharSequence charSequence) {
			text = charSequence;
			return this;
		}

		private int iconResId;

		public Builder iconResId(int resId) {
			iconResId = resId;
			return this;
		}

		private int iconWidth;

		public Builder iconWidth(int iconWidth) {
			this.iconWidth = iconWidth;
			return this;
		}

		private int iconHeight;

		public Builder iconHeight(int iconHeight) {
			this.iconHeight = iconHeight;
			return this;
		}

		// 默认选中的背景色
		@SuppressWarnings("unused")
		private int itemSelectBackgroundColor;
		@SuppressWarnings("unused")
		private int itemInSelectBackgroundColor;

		private Context context;

		/**
		 * Reads the builder's fields. Unset ones stay 0 or null, so a bare builder gives index 0
		 * and a cell with no icon and no text.
		 */
		public GearTabView create() {
			GearTabView gearTabView = new GearTabView(context);
			gearTabView.mIndex = index;

			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);

			android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			if (iconResId != 0) {
				ImageView iconView = new ImageView(context);
				iconView.setImageResource(iconResId);
				gearTabView.setIconImageView(iconView);

				if (iconWidth > 0 && iconHeight > 0) {
					layoutParams2 = new LinearLayout.LayoutParams(iconWidth, iconHeight);
				}
				layoutParams2.bottomMargin = 4;
				layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
				iconView.setScaleType(ImageView.ScaleType.CENTER);
				layout.addView(iconView, layoutParams2);
			}

			if (!TextUtils.isEmpty(text)) {
				TextView textView = new TextView(context);
				textView.setText(text);
				textView.setGravity(Gravity.CENTER);
				gearTabView.setTitleTextView(textView);
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				textParams.gravity = Gravity.CENTER_HORIZONTAL;
				layout.addView(textView, textParams);
			}

			layoutParams.gravity = Gravity.CENTER;

			gearTabView.addView(layout, layoutParams);

			int padding = gearTabView.getResources().getDimensionPixelSize(R.dimen.verticalPadding);
			gearTabView.setPadding(0, padding, 0, padding);

			return gearTabView;
		}
	}
}
