/*
 * Binds PhoneLogin's annotated fields to views found in a source view, and routes clicks on both
 * buttons to its onClick. The one-argument constructor uses the activity window's decor view as
 * the source. unbind clears the fields and removes the listeners. Because target is nulled on the
 * first call, a second call throws.
 */
package com.braririx.trendat.ui.activity.PhoneLogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.braririx.trendat.R;

public class PhoneLogin_ViewBinding implements Unbinder {
  private PhoneLogin target;

  private View viewValidate;

  private View viewPhoneLogin;

  public PhoneLogin_ViewBinding(PhoneLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field if the source has no view with that
   * id.
   */
  public PhoneLogin_ViewBinding(final PhoneLogin target, View source) {
    this.target = target;

    View view;
    target.validationLayout = Utils.findRequiredViewAsType(source, R.id.validation, "field 'validationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.validate, "field 'validate' and method 'onClick'");
    target.validate = Utils.castView(view, R.id.validate, "field 'validate'", Button.class);
    viewValidate = view;
    // A debouncing listener ignores a click that follows another one at once, so a quick double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phonelogin, "field 'phoneLogin' and method 'onClick'");
    target.phoneLogin = Utils.castView(view, R.id.phonelogin, "field 'phoneLogin'", Button.class);
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    PhoneLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.validationLayout = null;
    target.validate = null;
    target.code = null;
    target.phoneLogin = null;
    target.phone = null;
    target.ccp = null;

    // Removing the listeners drops the views' references to the activity through target.
    viewValidate.setOnClickListener(null);
    viewValidate = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
  }
}
