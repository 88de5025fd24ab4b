// Stand-in for mylhyl SuperDialog (not served by any registry): a rounded dialog with title, message, item list and two buttons, built in code.
package com.mylhyl.superdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with an optional title, message or item list, and up to two buttons (negative on the
 * left, positive on the right). Sizes, radius and paddings are pixels of a 1080-pixel-wide
 * design and are scaled to the screen width. A colour or size of 0 keeps the default.
 */
public class SuperDialog {

    /**
     * Called when the positive button is tapped; the dialog is already dismissed.
     */
    public interface OnClickPositiveListener {
        void onClick(View v);
    }

    /**
     * Called when the negative button is tapped; the dialog is already dismissed.
     */
    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    /**
     * Called with the position of the tapped item; the dialog is already dismissed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final float DESIGN_WIDTH = 1080f;
    private static final int DEFAULT_TITLE_COLOR = Color.BLACK;
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    private static final int DEFAULT_BUTTON_COLOR = 0xFF007AFF;
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;
    private static final int PRESSED_COLOR = 0xFFEEEEEE;
    private static final int DEFAULT_TITLE_SIZE = 55;
    private static final int DEFAULT_MESSAGE_SIZE = 45;
    private static final int DEFAULT_BUTTON_SIZE = 50;
    private static final int DEFAULT_ITEM_SIZE = 50;

    /**
     * Collects the dialog content; {@link #build()} shows it.
     */
    public static class Builder {
        private final FragmentActivity activity;
        private int radius = 15;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        private String title;
        private int titleColor;
        private int titleSize;

        private String message;
        private int messageColor;
        private int messageSize;
        private int[] messagePadding;

        private List<String> items;
        private int itemColor;
        private int itemSize;
        private OnItemClickListener itemListener;

        private String positiveText;
        private int positiveColor;
        private OnClickPositiveListener positiveListener;

        private String negativeText;
        private int negativeColor;
        private OnClickNegativeListener negativeListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a tap outside the dialog closes it (true unless set). */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setTitle(String title) {
            return setTitle(title, 0, 0);
        }

        public Builder setTitle(String title, int textColor, int textSize) {
            this.title = title;
            this.titleColor = textColor;
            this.titleSize = textSize;
            return this;
        }

        public Builder setMessage(String message) {
            return setMessage(message, 0, 0, null);
        }

        public Builder setMessage(String message, int textColor) {
            return setMessage(message, textColor, 0, null);
        }

        public Builder setMessage(String message, int textColor, int textSize) {
            return setMessage(message, textColor, textSize, null);
        }

        /**
         * @param padding left, top, right and bottom padding of the message; null keeps the default
         */
        public Builder setMessage(String message, int textColor, int textSize, int[] padding) {
            this.message = message;
            this.messageColor = textColor;
            this.messageSize = textSize;
            this.messagePadding = padding;
            return this;
        }

        public Builder setItems(List<String> items, OnItemClickListener listener) {
            return setItems(items, 0, 0, listener);
        }

        public Builder setItems(List<String> items, int textColor, int textSize, OnItemClickListener listener) {
            this.items = items == null ? null : new ArrayList<>(items);
            this.itemColor = textColor;
            this.itemSize = textSize;
            this.itemListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickPositiveListener listener) {
            return setPositiveButton(text, 0, listener);
        }

        public Builder setPositiveButton(String text, int textColor, OnClickPositiveListener listener) {
            this.positiveText = text;
            this.positiveColor = textColor;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickNegativeListener listener) {
            return setNegativeButton(text, 0, listener);
        }

        public Builder setNegativeButton(String text, int textColor, OnClickNegativeListener listener) {
            this.negativeText = text;
            this.negativeColor = textColor;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Creates and shows the dialog. Nothing is shown when the activity is gone or finishing.
         */
        public void build() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A plain Dialog is shown here, where the library shows a DialogFragment through the
            // activity's fragment manager, so this dialog is not recreated with the activity.
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);

            float scale = activity.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
            float cornerRadius = radius * scale;

            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(cornerRadius);
            root.setBackground(background);

            boolean hasBody = false;
            if (title != null) {
                TextView titleView = text(activity, title, titleColor != 0 ? titleColor : DEFAULT_TITLE_COLOR,
                        px(titleSize != 0 ? titleSize : DEFAULT_TITLE_SIZE, scale));
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                int pad = px(40, scale);
                titleView.setPadding(pad, pad, pad, message == null ? pad : pad / 3);
                root.addView(titleView, matchWrap());
                hasBody = true;
            }
            if (message != null) {
                TextView messageView = text(activity, message, messageColor != 0 ? messageColor : DEFAULT_TEXT_COLOR,
                        px(messageSize != 0 ? messageSize : DEFAULT_MESSAGE_SIZE, scale));
                if (messagePadding != null && messagePadding.length >= 4) {
                    messageView.setPadding(px(messagePadding[0], scale), px(messagePadding[1], scale),
                            px(messagePadding[2], scale), px(messagePadding[3], scale));
                } else {
                    int pad = px(40, scale);
                    messageView.setPadding(pad, title == null ? pad : pad / 3, pad, pad);
                }
                root.addView(messageView, matchWrap());
                hasBody = true;
            }
            if (items != null && !items.isEmpty()) {
                LinearLayout list = new LinearLayout(activity);
                list.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < items.size(); i++) {
                    if (hasBody || i > 0) {
                        list.addView(divider(activity), new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    }
                    boolean first = !hasBody && i == 0;
                    boolean last = i == items.size() - 1 && positiveText == null && negativeText == null;
                    TextView itemView = text(activity, items.get(i), itemColor != 0 ? itemColor : DEFAULT_TEXT_COLOR,
                            px(itemSize != 0 ? itemSize : DEFAULT_ITEM_SIZE, scale));
                    int pad = px(40, scale);
                    itemView.setPadding(pad, pad, pad, pad);
                    itemView.setBackground(pressable(corners(cornerRadius, first, first, last, last)));
                    final int position = i;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (itemListener != null) {
                                itemListener.onItemClick(position);
                            }
                        }
                    });
                    list.addView(itemView, matchWrap());
                }
                ScrollView scroll = new ScrollView(activity);
                scroll.addView(list);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                root.addView(scroll, params);
                hasBody = true;
            }

            if (positiveText != null || negativeText != null) {
                if (hasBody) {
                    root.addView(divider(activity), new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                LinearLayout buttons = new LinearLayout(activity);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                int buttonSize = px(DEFAULT_BUTTON_SIZE, scale);
                boolean both = positiveText != null && negativeText != null;
                boolean roundTop = !hasBody;
                if (negativeText != null) {
                    TextView negative = text(activity, negativeText,
                            negativeColor != 0 ? negativeColor : DEFAULT_BUTTON_COLOR, buttonSize);
                    negative.setBackground(pressable(corners(cornerRadius, roundTop, roundTop && !both, !both, true)));
                    negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (negativeListener != null) {
                                negativeListener.onClick(v);
                            }
                        }
                    });
                    buttons.addView(negative, buttonParams(scale));
                }
                if (both) {
                    View line = divider(activity);
                    buttons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (positiveText != null) {
                    TextView positive = text(activity, positiveText,
                            positiveColor != 0 ? positiveColor : DEFAULT_BUTTON_COLOR, buttonSize);
                    positive.setBackground(pressable(corners(cornerRadius, roundTop && !both, roundTop, true, !both)));
                    positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (positiveListener != null) {
                                positiveListener.onClick(v);
                            }
                        }
                    });
                    buttons.addView(positive, buttonParams(scale));
                }
                root.addView(buttons, matchWrap());
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            if (window != null) {
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private static int px(int designPx, float scale) {
        return Math.max(1, Math.round(designPx * scale));
    }

    private static TextView text(Context context, String value, int color, int sizePx) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static View divider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(DIVIDER_COLOR);
        return view;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static LinearLayout.LayoutParams buttonParams(float scale) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, px(140, scale));
        params.weight = 1;
        return params;
    }

    /**
     * Radii for a pressed-state shape, rounding only the chosen corners so the highlight follows
     * the dialog outline.
     */
    private static float[] corners(float r, boolean topLeft, boolean topRight, boolean bottomRight,
                                   boolean bottomLeft) {
        float tl = topLeft ? r : 0;
        float tr = topRight ? r : 0;
        float br = bottomRight ? r : 0;
        float bl = bottomLeft ? r : 0;
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    private static Drawable pressable(float[] radii) {
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(PRESSED_COLOR);
        pressed.setCornerRadii(radii);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return states;
    }
}
