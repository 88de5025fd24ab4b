/*
 * Shows the personal verification record of the logged-in user. onInitialize requests type 1 data
 * through the presenter. A successful reply is parsed into VerifyPersonInfo, and initView fills in
 * the name, sex icon, certificate type, number and expiry. It also loads the avatar and two ID
 * images with Glide and makes each ID image open in a dialog when tapped. The view fields come
 * from the companion binder and must be bound before onInitialize, which uses mBack.
 */
package com.calrevo.hyj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.bean.VerifyPersonInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.setting.manager.SettingManager;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FddVerifyInfoAct extends HYJActivity {
  
  RelativeLayout mBack;
  TextView mName;
  TextView mType;
  TextView mNumber;
  TextView mTime;
  ImageView mHead;
  ImageView mBackground;
  CircleImageView mAvatar;
  
  AccountLoginPresenter presenter;
  
  @Override public int getLayoutResId() {
    return R.layout.act_fdd_verify_info;
  }
  
  @Override public void onInitialize(Bundle instance) {
    presenter = new AccountLoginPresenter(this);
    // 1 selects personal data, per the type comment in fddVerifyInfo.
    fddVerifyInfo(1);
    mBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  
  }
  
  /**
   * 获取认证信息
   */
  
  public void fddVerifyInfo(int type) {
   /* type	类型，1表示自然人 2表示企业*/
    if (presenter != null && AccountDataManager.getInstance().getUserInfo() != null) {
      // Reached only with a presenter and a logged-in user; otherwise nothing is requested and no
      // dialog appears.
      int userId = AccountDataManager.getInstance().getUserInfo().getId();
      showProgressDialog("获取中。。。");
      presenter.FDDVerifyInfo(type, userId, new AccountLoginPresenter.OnFDDVerify() {
        @Override public void onSuccess(String msg) {
          // Dismissed first in both callbacks, so the dialog closes even if the reply is empty or
          // cannot be parsed.
          dismissProgressDialog();
          if (!StringUtil.isEmpty(msg)) {
            VerifyPersonInfo verifyInfo = GsonUtil.GsonToBean(msg, VerifyPersonInfo.class);
            if (verifyInfo != null)
              initView(verifyInfo);
          }
        }
        
        @Override public void onError(Throwable e) {
          dismissProgressDialog();
          ToastUtils.showToast(e.getMessage());
        }
      });
    }
  }
  
  private void initView(VerifyPersonInfo info) {
    mName.setText(info.person.personName);
    if ("1".equals(info.person.sex)) {
      // Sex "1" puts the male icon at the end of the name; every other value, including null, gets
      // the female icon.
      mName.setCompoundDrawablesWithIntrinsicBounds(null, null,
          getDrawable(R.mipmap.fdd_sex_man), null);
    } else {
      mName.setCompoundDrawablesWithIntrinsicBounds(null, null,
          getDrawable(R.mipmap.fdd_sex_girl), null);
    }
    // Codes 0, 1, B and C map to labels; other codes leave mType as laid out.
    if ("0".equals(info.person.certType)) {
      mType.setText("身份证");
    } else if ("1".equals(info.person.certType)) {
      mType.setText("护照");
    } else if ("B".equals(info.person.certType)) {
      mType.setText("港澳居民来往内地通行证号");
    } else if ("C".equals(info.person.certType)) {
      mType.setText("台湾居民来往大陆通行证");
    }
    mNumber.setText(info.person.idCard);
    // isLongTerm "1" shows the long-term label. Otherwise expiresDate is rewritten from yyyy-MM-dd
    // to a dotted form, and a parse failure only logs, leaving mTime unchanged.
    if ("1".equals(info.person.isLongTerm)) {
      mTime.setText("长期");
    } else {
      try {
        String date = DateUtils.dateFormat(DateUtils.dateParse(info.person.expiresDate, "yyyy" + "-MM-dd"), "yyyy.MM.dd");
        mTime.setText(date);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // 20-pixel rounded corners, used only for the two ID images and not the avatar.
    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
    if (AccountDataManager.getInstance().getUserInfo() != null) {
      UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
      Glide.with(this).load("https://source.company.example/" + userInfo.getAvatar()).error(ContextCompat.getDrawable(
          getActivity(), R.mipmap.xtx)).into(mAvatar);
    }
    Glide.with(this).load(info.person.headPhotoPath).apply(options).into(mHead);
    Glide.with(this).load(info.person.backgroundIdCardPath).apply(options).into(mBackground);
    // The listeners are set here, so tapping the images does nothing until a reply has been shown.
    mHead.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        SettingManager.getInstance().dialogImage(getActivity(), info.person.headPhotoPath);
      }
    });
    mBackground.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        SettingManager.getInstance().dialogImage(getActivity(), info.person.backgroundIdCardPath);
      }
    });
  }
  
}
