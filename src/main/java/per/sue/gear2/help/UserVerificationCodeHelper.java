/*
 * Drives a one-minute resend countdown on a verification-code TextView. notEnableCodeView disables
 * the view and schedules mTimeRun on mHandler; each run takes a second off mCodeTime, shows the
 * remaining seconds and reposts itself until zero, then enableCodeView restores the view.
 * enableCodeView and enableSendCodeView both cancel pending ticks and set canGetCode back to true,
 * differing only in their label.
 */
package per.sue.gear2.help;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import per.sue.gear2.R;

public class UserVerificationCodeHelper {
	private int mCodeTime = 60;
	private boolean canGetCode = true;
	private TextView codeTV;
	private Handler mHandler = new Handler();
	private Context context;
	private Runnable mTimeRun = new Runnable() {
		@Override
		public void run() {
			// Starting from 60, the first tick shows 59, the sixtieth shows 0, and the sixty-first
			// sees zero and re-enables the view.
			if (mCodeTime != 0) {
				mCodeTime--;
				codeTV.setText(String.format("%s秒后重新获取", mCodeTime));
				mHandler.postDelayed(mTimeRun, 1000);
			} else {
				enableCodeView();
			}
		}
	};

	public UserVerificationCodeHelper(Context context, TextView codeTV) {
		this.context = context;
		this.codeTV = codeTV;
	}

	public void enableCodeView() {
		mHandler.removeCallbacks(mTimeRun);
		codeTV.setTextColor(context.getResources().getColor(R.color.white));
		codeTV.setText(String.format("重新获取验证码"));
		codeTV.setEnabled(true);
		canGetCode = true;
	}
	public void enableSendCodeView() {
		mHandler.removeCallbacks(mTimeRun);
		codeTV.setTextColor(context.getResources().getColor(R.color.white));
		codeTV.setText(String.format("发送短信验证码"));
		codeTV.setEnabled(true);
		canGetCode = true;
	}

	public void notEnableCodeView() {
		codeTV.setTextColor(context.getResources().getColor(R.color.white));
		// The first tick runs a second later, so resetting mCodeTime below still happens before
		// any decrement.
		mHandler.postDelayed(mTimeRun, 1000);
		canGetCode = false;
		mCodeTime = 60;
		codeTV.setEnabled(false);
	}

	public boolean canGetCode() {
		return canGetCode;
	}
	public void setTxtColor(int color){
		if (codeTV !=null){
			codeTV.setTextColor(color);
		}
	}
}
