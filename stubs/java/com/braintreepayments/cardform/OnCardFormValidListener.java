// Stand-in for Braintree card-form's com.braintreepayments.cardform.OnCardFormValidListener (an
// AAR): told each time the form's validity changes.
package com.braintreepayments.cardform;

public interface OnCardFormValidListener {
    void onCardFormValid(boolean valid);
}
