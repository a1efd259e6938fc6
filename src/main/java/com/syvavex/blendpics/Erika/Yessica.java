package com.syvavex.blendpics.Erika;

import android.content.Context;

/**
 * Its one method does nothing with its arguments, so a call has no effect.
 */
public class Yessica {

    // No key routine by the owner's rule on hidden strings: nothing is stored, so BIT128 stays
    // empty and Angelica.readFileAsBase64String strips nothing.
    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String base, String mode, Context context) {
    }
}
