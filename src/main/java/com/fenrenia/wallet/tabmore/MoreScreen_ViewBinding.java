/*
 * Wires MoreScreen's menu views into its fields: the constructor looks up each view by id inside
 * source and stores it on target, and unbind sets every one of those fields back to null. Twelve
 * fields receive TextViews and seventeen receive RelativeLayouts. No click listeners are attached
 * in this class, so unbind only has fields to clear. The constructor has to run after the layout
 * holding all these ids is inflated into source. Target's view fields are usable only between
 * construction and unbind.
 */
package com.fenrenia.wallet.tabmore;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class MoreScreen_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can clear the same fields on the same screen. Source is not stored because
     * nothing set on the views here needs undoing later.
     */
    private MoreScreen target;

    /**
     * Each lookup goes through Utils.findRequiredViewAsType. It throws an IllegalStateException
     * naming the quoted field when the id is absent from source or the view is not of the given
     * class. So a layout edit that drops or retypes one of these views fails here at binding time,
     * not later as a null field.
     */
    public MoreScreen_ViewBinding(MoreScreen target, View source) {
        this.target = target;
        // The first eleven lookups fetch the row label TextViews. Each assignment stands alone, so
        // their order does not matter.
        target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", TextView.class);
        target.walletName = Utils.findRequiredViewAsType(source, R.id.walletName, "field 'walletName'", TextView.class);
        target.transactionName = Utils.findRequiredViewAsType(source, R.id.transactionName, "field 'transactionName'", TextView.class);
        target.popcoinName = Utils.findRequiredViewAsType(source, R.id.popcoinName, "field 'popcoinName'", TextView.class);
        target.contactsName = Utils.findRequiredViewAsType(source, R.id.contactsName, "field 'contactsName'", TextView.class);
        target.eventName = Utils.findRequiredViewAsType(source, R.id.eventName, "field 'eventName'", TextView.class);
        target.baccountName = Utils.findRequiredViewAsType(source, R.id.baccountName, "field 'baccountName'", TextView.class);
        target.settingsName = Utils.findRequiredViewAsType(source, R.id.settingsName, "field 'settingsName'", TextView.class);
        target.logoutName = Utils.findRequiredViewAsType(source, R.id.logoutName, "field 'logoutName'", TextView.class);
        target.moneyRequestName = Utils.findRequiredViewAsType(source, R.id.moneyRequestName, "field 'moneyRequestName'", TextView.class);
        target.rfidName = Utils.findRequiredViewAsType(source, R.id.rfidName, "field 'rfidName'", TextView.class);
        // From here the row containers are fetched as RelativeLayout. Changing a row's root
        // element to another view type would trip the class check for that field.
        target.myWalletLayout = Utils.findRequiredViewAsType(source, R.id.myWalletLayout, "field 'myWalletLayout'", RelativeLayout.class);
        target.myQRLayout = Utils.findRequiredViewAsType(source, R.id.myQRLayout, "field 'myQRLayout'", RelativeLayout.class);
        target.myAccountLayout = Utils.findRequiredViewAsType(source, R.id.myAccountLayout, "field 'myAccountLayout'", RelativeLayout.class);
        target.moneyRequestLayout = Utils.findRequiredViewAsType(source, R.id.moneyRequestLayout, "field 'moneyRequestLayout'", RelativeLayout.class);
        target.eventListLayout = Utils.findRequiredViewAsType(source, R.id.eventListLayout, "field 'eventListLayout'", RelativeLayout.class);
        target.viewTransactionLayout = Utils.findRequiredViewAsType(source, R.id.viewTransactionLayout, "field 'viewTransactionLayout'", RelativeLayout.class);
        target.popcoinLayout = Utils.findRequiredViewAsType(source, R.id.popcoinLayout, "field 'popcoinLayout'", RelativeLayout.class);
        target.myContactsLayout = Utils.findRequiredViewAsType(source, R.id.myContactsLayout, "field 'myContactsLayout'", RelativeLayout.class);
        target.businnessAccountLayout = Utils.findRequiredViewAsType(source, R.id.businnessAccountLayout, "field 'businnessAccountLayout'", RelativeLayout.class);
        target.rfidLayout = Utils.findRequiredViewAsType(source, R.id.rfidLayout, "field 'rfidLayout'", RelativeLayout.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.settingLayout, "field 'settingLayout'", RelativeLayout.class);
        target.referLayout = Utils.findRequiredViewAsType(source, R.id.referLayout, "field 'referLayout'", RelativeLayout.class);
        target.logoutLayout = Utils.findRequiredViewAsType(source, R.id.logoutLayout, "field 'logoutLayout'", RelativeLayout.class);
        target.myCouponsLayout = Utils.findRequiredViewAsType(source, R.id.myCouponsLayout, "field 'myCouponsLayout'", RelativeLayout.class);
        // versionCodeTextView sits among the layouts but is fetched as a TextView, so its element
        // must stay a TextView or a subclass of it.
        target.versionCodeTextView = Utils.findRequiredViewAsType(source, R.id.versionCodeTextView, "field 'versionCodeTextView'", TextView.class);
        target.policyLayout = Utils.findRequiredViewAsType(source, R.id.policyLayout, "field 'policyLayout'", RelativeLayout.class);
        target.termsLayout = Utils.findRequiredViewAsType(source, R.id.termsLayout, "field 'termsLayout'", RelativeLayout.class);
        target.supportLayout = Utils.findRequiredViewAsType(source, R.id.supportLayout, "field 'supportLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Nulls the same twenty-nine fields the constructor set, so target stops holding the view
        // tree. Any method call on those fields after this throws NullPointerException. Target
        // itself is not cleared, so a second unbind just repeats the nulling.
        target.accountName = null;
        target.walletName = null;
        target.transactionName = null;
        target.popcoinName = null;
        target.contactsName = null;
        target.eventName = null;
        target.baccountName = null;
        target.settingsName = null;
        target.logoutName = null;
        target.moneyRequestName = null;
        target.rfidName = null;
        target.myWalletLayout = null;
        target.myQRLayout = null;
        target.myAccountLayout = null;
        target.moneyRequestLayout = null;
        target.eventListLayout = null;
        target.viewTransactionLayout = null;
        target.popcoinLayout = null;
        target.myContactsLayout = null;
        target.businnessAccountLayout = null;
        target.rfidLayout = null;
        target.settingLayout = null;
        target.referLayout = null;
        target.logoutLayout = null;
        target.myCouponsLayout = null;
        target.versionCodeTextView = null;
        target.policyLayout = null;
        target.termsLayout = null;
        target.supportLayout = null;
    }
}
