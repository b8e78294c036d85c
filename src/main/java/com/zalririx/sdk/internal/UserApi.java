/*
 * User account calls built on PaymentApi, each reporting through a callback instead of a return
 * value. Most methods send one object and receive a value of the same type through HttpCallback.
 * registerPushToken and setStringValue use HttpCallbackNullable with a raw ResponseBody, and
 * fetchProfile and fetchSettings send only the callback.
 */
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
import okhttp3.ResponseBody;

public interface UserApi extends PaymentApi {
  /**
   * Pages of PassRest arrive through PagedHttpCallback; the Page argument selects which page.
   */
  void fetchPage(Page page, PagedHttpCallback<PassRest> pagedHttpCallback);
  void acceptGtcs(AcceptedGtcs acceptedGtcs, HttpCallback<AcceptedGtcs> voidHttpCallback);
  void acceptPp(AcceptedPp acceptedPp, HttpCallback<AcceptedPp> voidHttpCallback);
  void submitPromoCode(PromoCodeEntry promoCodeEntry, HttpCallback<PromoCodeEntry> voidHttpCallback);
  void registerPushToken(PushToken pushToken, HttpCallbackNullable<ResponseBody> voidHttpCallback);

  void updatePass(PassRest passRest, HttpCallback<PassRest> voidHttpCallback);

  void updateNotificationSettings(NotificationSettingsImpl notificationSettingsImpl,
      HttpCallback<NotificationSettingsImpl> voidHttpCallback);

  void updateOriginalCommunity(OriginalCommunityId originalCommunityId,
      HttpCallback<OriginalCommunityId> voidHttpCallback);

  void updateUserDetails(UserDetailsImpl userDetailsImpl, HttpCallback<UserDetailsImpl> voidHttpCallback);

  /**
   * Takes the value as a plain String named t and gets the raw ResponseBody back through the
   * nullable callback.
   */
  void setStringValue(String t, HttpCallbackNullable<ResponseBody> httpCallback);
  /**
   * The profile arrives as UserDetailsImpl and the settings as NotificationSettingsImpl, the same
   * types that updateUserDetails and updateNotificationSettings send.
   */
  void fetchProfile(HttpCallback<UserDetailsImpl> fetchUserProfileHttpCallback);
  void fetchSettings(HttpCallback<NotificationSettingsImpl> fetchUserProfileHttpCallback);
}
