package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.user.AcceptedGtcs;
import com.zalririx.sdk.api.domains.user.AcceptedPp;
import com.zalririx.sdk.api.domains.user.PromoCodeEntry;
import com.zalririx.sdk.api.domains.user.PushToken;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;
import com.zalririx.sdk.internal.adapters.json.pass.PassRest;
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl;
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId;
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl;

/**
 * Extends PaymentApi, so an implementation must also cover its methods. Every call returns void,
 * and outcomes arrive only through the supplied callback.
 */
public interface UserApi extends PaymentApi {
  void fetchPage(Page page, PagedHttpCallback pagedHttpCallback);
  void acceptGtcs(AcceptedGtcs acceptedGtcs, HttpCallback voidHttpCallback);
  void acceptPp(AcceptedPp acceptedPp, HttpCallback voidHttpCallback);
  void submitPromoCode(PromoCodeEntry promoCodeEntry, HttpCallback voidHttpCallback);
  void registerPushToken(PushToken pushToken, HttpCallback voidHttpCallback);

  void updatePass(PassRest passRest, HttpCallback voidHttpCallback);

  void updateNotificationSettings(NotificationSettingsImpl notificationSettingsImpl,
      HttpCallback voidHttpCallback);

  void updateOriginalCommunity(OriginalCommunityId originalCommunityId,
      HttpCallback voidHttpCallback);

  void updateUserDetails(UserDetailsImpl userDetailsImpl, HttpCallback voidHttpCallback);

  /**
   * This is the only method here that takes HttpCallbackNullable. The other calls use HttpCallback
   * or PagedHttpCallback.
   */
  void setStringValue(String t, HttpCallbackNullable httpCallback);
  /**
   * fetchProfile and fetchSettings take the same callback type under the same parameter name.
   */
  void fetchProfile(HttpCallback fetchUserProfileHttpCallback);
  void fetchSettings(HttpCallback fetchUserProfileHttpCallback);
}
