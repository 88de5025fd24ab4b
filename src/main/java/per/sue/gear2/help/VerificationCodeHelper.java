/*
 * Runs the same per-second resend countdown as the user variant on one TextView, sharing mCodeTime
 * and canGetCode through mHandler-posted ticks. The view turns gray and disabled while counting,
 * and enableCodeView cancels pending ticks and restores the login-colour text.
 */
package per.sue.gear2.help;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import per.sue.gear2.R;

public class VerificationCodeHelper {
	private int mCodeTime = 60;
	private boolean canGetCode = true;
	private TextView codeTV;
	private Handler mHandler = new Handler();
	private Context context;
	private Runnable mTimeRun = new Runnable() {
		@Override
		public void run() {
			// At zero the runnable stops reposting and hands off to enableCodeView, which also
			// removes any queued tick.
			if (mCodeTime != 0) {
				mCodeTime--;
				codeTV.setText(String.format("验证码已发送,%sS后重新获取", mCodeTime));
				mHandler.postDelayed(mTimeRun, 1000);
			} else {
				enableCodeView();
			}
		}
	};

	public VerificationCodeHelper(Context context, TextView codeTV) {
		this.context = context;
		this.codeTV = codeTV;
	}

	public void enableCodeView() {
		mHandler.removeCallbacks(mTimeRun);
		codeTV.setTextColor(context.getResources().getColor(R.color.tv_pwd_login_color));
		codeTV.setText(String.format("重新获取验证码"));
		codeTV.setEnabled(true);
		canGetCode = true;
	}

	public void notEnableCodeView() {
		// The gray colour set here persists through every countdown tick until enableCodeView
		// swaps it.
		codeTV.setTextColor(context.getResources().getColor(R.color.tv_color_gray));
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
