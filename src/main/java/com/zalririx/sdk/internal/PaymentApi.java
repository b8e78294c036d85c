package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable;

import java.util.List;
import java.util.Set;
import okhttp3.ResponseBody;

/**
 * No method returns a value; results reach the caller only through the callback passed in. The tag
 * set in updateTags is raw, so its element type is not checked at compile time. Calls on one
 * profile take the PaymentProfileId type rather than a bare string.
 */
public interface PaymentApi {
  /**
   * Retrieves all available payment profiles.
   */
  public void getPaymentProfiles(HttpCallback<List<PaymentProfile>> callback);
  /**
   * Retrieves the current payment profile.
   */
  public void getActivePaymentProfile(HttpCallbackNullable<PaymentProfile> callback);
  /**
   * Retrieves payment method details.
   *
   * @param paymentProfileId Identifier of the payment profile.
   */
  public void getPaymentMethods(PaymentProfileId paymentProfileId, HttpCallbackNullable<PaymentProfile> callback);
  /**
   * Adds a new payment method.
   *
   * @param paymentProfileId Identifier of the payment profile.
   * @param paymentMethod    Includes the payment method details.
   */
  public void addPaymentMethod(PaymentProfileId paymentProfileId, PaymentMethodDraft paymentMethod, HttpCallback<PaymentMethod> callback);
  /**
   * Updates specified payment method.
   *
   * @param paymentProfileId Identifier of the payment profile.
   * @param id               Identifier of the payment method.
   */
  public void updatePaymentMethod(PaymentProfileId paymentProfileId, PaymentMethodId id, HttpCallbackNullable<ResponseBody> callback);
  /**
   * Reorders specified payment methods.
   *
   * @param paymentProfileId Identifier of the payment profile.
   * @param paymentMethods   Ordering of the payment methods.
   */
  public void reorderPaymentMethods(PaymentProfileId paymentProfileId, PaymentMethodsOrdering paymentMethods, HttpCallback<List<PaymentMethod>> callback);
  /**
   * Updates tags.
   *
   * @param id   Identifier.
   * @param tags Tags to set.
   */
  public void updateTags(String id, Set<String> tags, HttpCallback<PaymentProfile> callback);
  /**
   * Fetches all the payment related data.
   */
  public void fetchAll(HttpCallback<PaymentProfile> callback);
  /**
   * Refreshes the payment profile.
   */
  public void refresh(HttpCallback<PaymentProfile> callback);
}
