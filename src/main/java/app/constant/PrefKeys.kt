/*
 * Names the DataStore file created in Storage, plus two preference key strings.
 */
package app.constant

object PrefKeys {
    const val prefsName = "red-envelope-preferences"
    const val keyUserAgreement = "is_agree_user_agreement"
    const val keyRedEnvelopeNum = "red_envelope_num"
}
