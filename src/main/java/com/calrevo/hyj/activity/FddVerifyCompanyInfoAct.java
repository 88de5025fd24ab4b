/*
 * Shows the enterprise verification record of the logged-in user. onInitialize creates the
 * presenter and requests type 2 data. A successful reply is parsed from JSON into
 * VerifyCompanyInfo and passed to initView, which fills the text fields, loads the avatar and
 * three document images with Glide, then calls imagePreview so that tapping a document image opens
 * it in a dialog. The view fields come from the companion binder and must be bound before
 * onInitialize, which already uses mBack.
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
import com.calrevo.hyj.project.module.account.bean.VerifyCompanyInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.setting.manager.SettingManager;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FddVerifyCompanyInfoAct extends HYJActivity {
  
  RelativeLayout mBack;
  TextView mCompanyName;
  TextView mOrganization;
  TextView mLegalName;
  TextView mType;
  TextView mNumber;
  TextView mTime;
  ImageView mHead;
  ImageView mBackground;
  ImageView mRegFormPath;
  CircleImageView mAvatar;
  
  AccountLoginPresenter presenter;
  
  @Override public int getLayoutResId() {
    return R.layout.act_fdd_verify_company_info;
  }
  
  @Override public void onInitialize(Bundle instance) {
    presenter = new AccountLoginPresenter(this);
    // 2 selects enterprise data, per the type comment in fddVerifyInfo.
    fddVerifyInfo(2);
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
      int userId = AccountDataManager.getInstance().getUserInfo().getId();
      showProgressDialog("获取中。。。");
      presenter.FDDVerifyInfo(type, userId, new AccountLoginPresenter.OnFDDVerify() {
        @Override public void onSuccess(String msg) {
          // The progress dialog is dismissed in both callbacks before any parsing, so it closes
          // even when the reply is empty or cannot be parsed.
          dismissProgressDialog();
          if (!StringUtil.isEmpty(msg)) {
            VerifyCompanyInfo verifyInfo = GsonUtil.GsonToBean(msg, VerifyCompanyInfo.class);
            // An empty reply or a failed parse leaves every view as laid out, and no tap handlers
            // are installed.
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
  
  private void initView(VerifyCompanyInfo info) {
    mCompanyName.setText(info.company.companyName);
    mOrganization.setText(info.company.organization);
    mLegalName.setText(info.company.legalName);
    // Certificate codes 0, 1, B and C map to labels; any other code leaves mType untouched.
    if ("0".equals(info.manager.certType)) {
      mType.setText("身份证");
    } else if ("1".equals(info.manager.certType)) {
      mType.setText("护照");
    } else if ("B".equals(info.manager.certType)) {
      mType.setText("港澳居民来往内地通行证号");
    } else if ("C".equals(info.manager.certType)) {
      mType.setText("台湾居民来往大陆通行证");
    }
    mNumber.setText(info.manager.idCard);
    // An expiresDate of "1" marks a long-term certificate. Otherwise a yyyy-MM-dd value is
    // rewritten with dots, and a parse failure only logs and leaves mTime as it was.
    if ("1".equals(info.manager.expiresDate)) {
      mTime.setText("长期");
    } else {
      try {
        String date = DateUtils.dateFormat(DateUtils.dateParse(info.manager.expiresDate, "yyyy" + "-MM-dd"), "yyyy.MM.dd");
        mTime.setText(date);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (AccountDataManager.getInstance().getUserInfo() != null) {
      UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
      // The avatar URL is the fixed base plus the user's stored avatar path; if loading fails the
      // xtx placeholder is shown.
      Glide.with(this).load("https://source.company.example/" + userInfo.getAvatar()).error(ContextCompat.getDrawable(
          getActivity(), R.mipmap.xtx)).into(mAvatar);
    }
    // A 20-pixel corner radius, applied to the three document images but not to the circular
    // avatar.
    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
    Glide.with(this).load(info.manager.headPhotoPath).apply(options).into(mHead);
    Glide.with(this).load(info.manager.backgroundIdCardPath).apply(options).into(mBackground);
    Glide.with(this).load(info.company.organizationPath).apply(options).into(mRegFormPath);
    imagePreview(info);
  }
  
  /**
   * Each listener captures info, so a tap opens the path from the reply that was last rendered.
   */
  public void imagePreview(VerifyCompanyInfo info) {
    List<String> images = new ArrayList<>();
    images.add(info.manager.headPhotoPath);
    images.add(info.manager.backgroundIdCardPath);
    images.add(info.company.organizationPath);
    mHead.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        SettingManager.getInstance().dialogImage(getActivity(), info.manager.headPhotoPath);
      }
    });
    mBackground.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        SettingManager.getInstance().dialogImage(getActivity(), info.manager.backgroundIdCardPath);
      }
    });
    mRegFormPath.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        SettingManager.getInstance().dialogImage(getActivity(), info.company.organizationPath);
      }
    });
  }
}
