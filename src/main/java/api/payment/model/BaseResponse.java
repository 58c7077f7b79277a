/*
 * Gives MerchantProfileResponse's fields a payment-package type that also declares Serializable,
 * adding no members of its own.
 */
package api.payment.model;

import api.transfer.response.MerchantProfileResponse;

import java.io.Serializable;

public class BaseResponse extends MerchantProfileResponse implements Serializable  {

}
