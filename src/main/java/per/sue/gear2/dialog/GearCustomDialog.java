/*
 * Builds a Dialog from options gathered on a Builder; nothing is made until create(). create picks
 * the body, which is either the card from createCard or the caller's view as it is. It then fits
 * the window: a transparent background so the card's own white shape shows, and either a bottom
 * sheet at full width or a centred dialog at 85% of the screen width. createCard stacks an
 * optional title, then the list or the content view, then the optional button with a divider above
 * it.
 */
package per.sue.gear2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Dialog built by {@link Builder}: either the default white card (title, content or list, and a
 * cancel button) or, with setUseDefult(false), the caller's view alone. setBottomUp(true) pins it
 * to the bottom edge at full width.
 */
public class GearCustomDialog extends Dialog {

    public GearCustomDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private View contentView;
        private String[] listItems;
        private AdapterView.OnItemClickListener onItemClickListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private boolean bottomUp;
        /**
         * True by default, so create wraps the body in the card unless setUseDefult(false) is
         * called.
         */
        private boolean useDefault = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The view shown as the dialog's body.
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * A list of the items as the dialog's body; taps go to the listener.
         */
        public Builder addListView(String[] items, AdapterView.OnItemClickListener listener) {
            // In the default card the list takes the place of any view set with setContentView;
            // with useDefault false the list is not shown at all.
            this.listItems = items;
            this.onItemClickListener = listener;
            return this;
        }

        /**
         * The button at the foot of the default card.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * True to show the dialog at the bottom edge, as wide as the screen.
         */
        public Builder setBottomUp(boolean bottomUp) {
            this.bottomUp = bottomUp;
            return this;
        }

        /**
         * False to show the content view alone, without the default card, title and button.
         */
        public Builder setUseDefult(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        public GearCustomDialog create() {
            final GearCustomDialog dialog = new GearCustomDialog(context);
            // Must come before setContentView, because Android rejects requestWindowFeature once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View body = useDefault ? createCard(dialog) : contentView;
            // With useDefault false and no content view, body is null and the dialog gets no
            // content.
            if (body != null) {
                dialog.setContentView(body);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the window's default background so only the card's white shape, with its
                // rounded corners, is drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                if (bottomUp) {
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // Clearing the decor view's padding lets the content reach the screen edges;
                    // the default inset would leave a gap at the sides and bottom.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    // The platform input-method animation slides the dialog in from the bottom.
                    window.setWindowAnimations(android.R.style.Animation_InputMethod);
                } else {
                    // 85% of the screen width, truncated; e.g. a screen 1080 px wide gives 918 px.
                    params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
                }
                window.setAttributes(params);
            }
            return dialog;
        }

        private View createCard(final GearCustomDialog dialog) {
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // Square corners when pinned to the bottom edge, 8 dp otherwise.
            background.setCornerRadius(bottomUp ? 0 : dp(8));
            card.setBackground(background);

            if (title != null) {
                TextView titleTV = new TextView(context);
                titleTV.setText(title);
                titleTV.setTextColor(Color.BLACK);
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleTV.setGravity(Gravity.CENTER);
                titleTV.setPadding(dp(16), dp(16), dp(16), dp(12));
                card.addView(titleTV, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (listItems != null) {
                ListView listView = new ListView(context);
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, listItems));
                listView.setOnItemClickListener(onItemClickListener);
                card.addView(listView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (contentView != null) {
                card.addView(contentView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (negativeText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                // A height of 1 is one pixel, not one dp, so the divider stays a hairline on every
                // density.
                card.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                TextView negativeTV = new TextView(context);
                negativeTV.setText(negativeText);
                negativeTV.setTextColor(Color.parseColor("#1677FF"));
                negativeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                negativeTV.setGravity(Gravity.CENTER);
                negativeTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener the dialog stays open unless the listener dismisses it;
                        // without one the tap just closes it.
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                card.addView(negativeTV, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            }
            return card;
        }

        /**
         * Converts dp to whole pixels by the screen density, truncating; e.g. at density 2.75,
         * dp(8) gives 22.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
