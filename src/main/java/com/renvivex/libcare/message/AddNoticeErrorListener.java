/*
 * Turns a Volley network error from a notice post into a failure code that it passes to the owning
 * AddNoticeService.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renvivex.libcare.util.PassUtils;

class AddNoticeErrorListener implements Response.ErrorListener {

  final AddNoticeService owner;

  AddNoticeErrorListener(AddNoticeService owner) {
    this.owner = owner;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    // The code comes from PassUtils.toErrorCode, unlike the fixed -2 and -3 codes used for bad
    // replies.
    owner.notifyFailure(PassUtils.toErrorCode(volleyError));
  }
}
