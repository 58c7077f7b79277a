/*
 * Wires four views of an inflated layout into ContactListScreen fields, looking each up by
 * resource id and casting it to the field's type; unbind clears the same fields so the screen
 * stops holding the views.
 */
package com.fenrenia.wallet.tabhome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class ContactListScreen_ViewBinding implements Unbinder {

  private ContactListScreen target;

  public ContactListScreen_ViewBinding(ContactListScreen target, View source) {
    this.target = target;
    // Throws an exception naming the field if the id is absent or the view has another type, so
    // layout and field types must match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.backIconImageView = Utils.findRequiredViewAsType(source, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
    target.contactListView = Utils.findRequiredViewAsType(source, R.id.contactListView, "field 'contactListView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    target.toolbar = null;
    target.backIconImageView = null;
    target.contactListView = null;
    target.searchEditText = null;
  }
}
