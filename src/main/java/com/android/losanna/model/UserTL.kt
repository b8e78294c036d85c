/*
 * Holds an optional login and customer; derived properties read through customerInfo and are null
 * when the customer or its details are absent.
 */
package com.android.losanna.model

import com.android.losanna.model.login.Customer
import com.android.losanna.model.login.Login
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class UserTL(
    var loginInfo: Login? = null,
    var customerInfo: Customer? = null
){
      val id
    get() = customerInfo?.id
      val name
      get() = customerInfo?.first_name;
      val lastName
        get() = customerInfo?.last_name
      val birthDate
        get() = customerInfo?.details?.birthdate;
      /**
       * Throws when birthDate is null or not yyyy-MM-dd; "1990-04-23" gives 23 April 1990.
       */
      val birthDateAsDate: LocalDate
        get() = LocalDate.parse(birthDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
      val email
        get() = customerInfo?.email;
      val techId
        get() = customerInfo?.details?.tl_backend_id;

}
