/*
 * Binds the views of a bank account entry screen into the fields of a UserBankAccountActivity.
 * These include a user name display, a bank chooser, a card number field, a check code field,
 * several layout rows and divider lines, and a commit button. Clicks on the back image, the bank
 * chooser and the commit button all go to the activity's onViewClicked with the clicked view, so
 * that method must tell them apart by the view it receives. The constructor fills every field from
 * a source view and keeps the three clickable views privately. unbind, callable once, nulls the
 * fields and detaches those listeners.
 */
package com.brivavio.mainapp.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavio.mainapp.R;

public class UserBankAccountActivity_ViewBinding implements Unbinder {
  private UserBankAccountActivity target;

  /**
   * These are held only so unbind can detach the click listeners, and nothing else in this class
   * reads them.
   */
  private View mIvBackView;
  private View tvChoosenBankView;
  private View btnCommitView;

  @UiThread
  public UserBankAccountActivity_ViewBinding(UserBankAccountActivity target) {
    // The search starts from the window's decor view, so the activity's layout must be set before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBankAccountActivity_ViewBinding(final UserBankAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not an ImageView. A layout change therefore surfaces at bind time rather than as a null
    // field later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a listener are looked up and cast in one call. mLine, mLineTwo and the other
    // divider rows are bound as TextView, so their layout views must be TextViews or subclasses of
    // it.
    target.mUserNameInput = Utils.findRequiredViewAsType(source, R.id.user_name_input, "field 'mUserNameInput'", TextView.class);
    target.mLlUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'mLlUserName'", LinearLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choosen_bank, "field 'mTvChoosenBank' and method 'onViewClicked'");
    target.mTvChoosenBank = Utils.castView(view, R.id.tv_choosen_bank, "field 'mTvChoosenBank'", TextView.class);
    tvChoosenBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", LinearLayout.class);
    target.mLineTwo = Utils.findRequiredViewAsType(source, R.id.line_two, "field 'mLineTwo'", TextView.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", EditText.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mLineThree = Utils.findRequiredViewAsType(source, R.id.line_three, "field 'mLineThree'", TextView.class);
    target.mUserCheckCodeInput = Utils.findRequiredViewAsType(source, R.id.user_check_code_input, "field 'mUserCheckCodeInput'", EditText.class);
    target.mLlCheckCode = Utils.findRequiredViewAsType(source, R.id.ll_check_code, "field 'mLlCheckCode'", LinearLayout.class);
    target.mLineFour = Utils.findRequiredViewAsType(source, R.id.line_four, "field 'mLineFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // Like the other two listeners, this one is debounced, so quick repeat taps on commit reach
    // onViewClicked once until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'mActivityRegister'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBankAccountActivity target = this.target;
    // The first call clears target, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mUserNameInput = null;
    target.mLlUserName = null;
    target.mLine = null;
    target.mTvChoosenBank = null;
    target.mLlPwd = null;
    target.mLineTwo = null;
    target.mEtCardNumber = null;
    target.mLlPhone = null;
    target.mLineThree = null;
    target.mUserCheckCodeInput = null;
    target.mLlCheckCode = null;
    target.mLineFour = null;
    target.mBtnCommit = null;
    target.mActivityRegister = null;

    // Detaching the listeners means the views no longer hold the activity through the anonymous
    // listeners that capture target.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    tvChoosenBankView.setOnClickListener(null);
    tvChoosenBankView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
