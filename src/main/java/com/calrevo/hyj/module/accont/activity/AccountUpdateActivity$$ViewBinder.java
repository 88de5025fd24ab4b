/*
 * Binds the views of the account-update layout into the activity's annotated fields, and routes
 * clicks from six of those views to the single onViewClicked method. Each lookup goes through the
 * ButterKnife finder, so a view missing from the layout fails with the given field or method
 * description. unbind clears only the field references.
 */
package com.calrevo.hyj.module.accont.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

import per.sue.gear2.widget.CircleImageView;
import per.sue.gear2.widget.PageStatusLayout;

public class AccountUpdateActivity$$ViewBinder<T extends AccountUpdateActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Fields are filled in layout-lookup order. A view that is both a field and a click target
   * (avatar, identity, license) is looked up once into the shared local view, and that one
   * reference is used for both the cast and the listener.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.nameET = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.nameET, "field 'nameET'"), R.id.nameET, "field 'nameET'"));
    target.mobileET = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.mobileET, "field 'mobileET'"), R.id.mobileET, "field 'mobileET'"));
    View view = (View)finder.findRequiredView(source, R.id.avatarIV, "field 'avatarIV' and method 'onViewClicked'");
    target.avatarIV = ((CircleImageView)finder.castView(view, R.id.avatarIV, "field 'avatarIV'"));
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself. Every listener here forwards to the same onViewClicked, which dispatches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.emailET = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.emailET, "field 'emailET'"), R.id.emailET, "field 'emailET'"));
    view = (View)finder.findRequiredView(source, R.id.identityIV, "field 'identityIV' and method 'onViewClicked'");
    target.identityIV = ((ImageView)finder.castView(view, R.id.identityIV, "field 'identityIV'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.licenseIV, "field 'licenseIV' and method 'onViewClicked'");
    target.licenseIV = ((ImageView)finder.castView(view, R.id.licenseIV, "field 'licenseIV'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // rootPageStatusLL is only bound as a field. The password, logout and phone views below get
    // listeners only, with no field on the activity.
    target.rootPageStatusLL = ((PageStatusLayout)finder.castView((View)finder.findRequiredView(source, R.id.rootPageStatusLL, "field 'rootPageStatusLL'"), R.id.rootPageStatusLL, "field 'rootPageStatusLL'"));
    ((View)finder.findRequiredView(source, R.id.toUpdatePassword, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.login_out_btn, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.toUpdatephome, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the seven field references are nulled, while click listeners stay attached to the views.
   * Code on the activity that may run after unbinding has to null-check these fields.
   */
  public void unbind(T target)
  {
    target.nameET = null;
    target.mobileET = null;
    target.avatarIV = null;
    target.emailET = null;
    target.identityIV = null;
    target.licenseIV = null;
    target.rootPageStatusLL = null;
  }
}
