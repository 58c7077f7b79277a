/*
 * Attaches a NumericKeyPadView to its inflated layout through ButterKnife. The constructor looks
 * up the ten digit buttons, the fingerprint image and the delete button by resource ID, and stores
 * each one in the matching field of the target. unbind drops those references again. The
 * constructor must run before the target's fields are read, and unbind clears only the view
 * fields, not the stored target.
 */
package com.fenrenia.wallet.customviews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class NumericKeyPadView_ViewBinding implements Unbinder {

  private NumericKeyPadView target;

  public NumericKeyPadView_ViewBinding(NumericKeyPadView numericKeyPadView, View view) {
    this.target = numericKeyPadView;
    // Each lookup throws if the ID is not in the given view hierarchy, and the quoted field name
    // goes into the error. A layout missing any of these twelve IDs therefore fails at binding
    // time instead of later with a null field.
    numericKeyPadView.button0 = Utils.findRequiredView(view, R.id.button0, "field 'button0'");
    numericKeyPadView.button1 = Utils.findRequiredView(view, R.id.button1,"field 'button1'");
    numericKeyPadView.button2 = Utils.findRequiredView(view, R.id.button2,"field 'button2'");
    numericKeyPadView.button3 = Utils.findRequiredView(view, R.id.button3,"field 'button3'");
    numericKeyPadView.button4 = Utils.findRequiredView(view, R.id.button4,"field 'button4'");
    numericKeyPadView.button5 = Utils.findRequiredView(view, R.id.button5,"field 'button5'");
    numericKeyPadView.button6 = Utils.findRequiredView(view, R.id.button6,"field 'button6'");
    numericKeyPadView.button7 = Utils.findRequiredView(view, R.id.button7,"field 'button7'");
    numericKeyPadView.button8 = Utils.findRequiredView(view, R.id.button8,"field 'button8'");
    numericKeyPadView.button9 = Utils.findRequiredView(view, R.id.button9,"field 'button9'");
    numericKeyPadView.fingerPrintImageView = Utils.findRequiredView(view, R.id.fingerPrintImageView,"field 'fingerPrintImageView'");
    numericKeyPadView.buttonDelete = Utils.findRequiredView(view, R.id.buttonDelete,"field 'buttonDelete'");
  }

  @Override
  public void unbind() {
    // After this runs, reading any of the twelve view fields on the target yields null.
    target.button0 = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.button6 = null;
    target.button7 = null;
    target.button8 = null;
    target.button9 = null;
    target.fingerPrintImageView = null;
    target.buttonDelete = null;
  }
}
