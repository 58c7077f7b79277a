// Stand-in for Braintree card-form's com.braintreepayments.cardform.OnCardFormSubmitListener (an
// AAR): told when the form's keyboard action (the action label) is pressed.
package com.braintreepayments.cardform;

public interface OnCardFormSubmitListener {
    void onCardFormSubmit();
}
