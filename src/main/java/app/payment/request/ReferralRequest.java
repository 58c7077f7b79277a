/*
 * Adds no fields, so its serialized body comes entirely from FormRequest.
 */
package app.payment.request;

import java.io.Serializable;

public class ReferralRequest extends FormRequest implements Serializable {
}
