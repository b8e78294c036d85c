/*
 * A list of AliasItem card aliases, adding no behaviour of its own.
 */
package com.android.losanna.model.login

import java.util.ArrayList

class Alias : ArrayList<AliasItem>()
