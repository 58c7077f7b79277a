/*
 * Fills FaqScreen's search field and FAQ list from its layout when ButterKnife binds that screen.
 */
package com.fenrenia.wallet.account;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class FaqScreen_ViewBinding  implements Unbinder {
  public FaqScreen_ViewBinding(FaqScreen target, View source) {
    // Each lookup fails, naming the quoted field, if the id is missing or has another type.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_faq, "field 'edtSearch'", EditText.class);
    target.rvFaq = Utils.findRequiredViewAsType(source, R.id.rv_faq, "field 'rvFaq'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
