/*
 * Lists the checkbox kinds on a medical certificate. Each constant goes to JSON as its exact name
 * string, and fromJson reads that string back, so the two methods are inverses.
 */
package io.gallero.sdk.mc

enum class MedicalCertificateCheckBoxType {

    UNKNOWN,

    WORK_ACCIDENT,

    ASSIGNED_TO_ACCIDENT_INSURANCE_DOCTOR,

    INITIAL_CERTIFICATE,

    RENEWED_CERTIFICATE,

    INSURED_PAY_CASE,

    FINAL_CERTIFICATE,

    REQUIRES_CARE_YES,

    REQUIRES_CARE_NO,

    ACCIDENT_YES,

    ACCIDENT_NO,

    OTHER_ACCIDENT,

    ENTITLEMENT_TO_CONTINUED_PAYMENT_YES,

    ENTITLEMENT_TO_CONTINUED_PAYMENT_NO,

    SICK_PAY_WAS_CLAIMED_NO,

    SICK_PAY_WAS_CLAIMED_YES,

    SINGLE_PARENT_NO,

    SINGLE_PARENT_YES;

  /**
   * Serializes [MedicalCertificateCheckBoxType] to JSON format.
   *
   * @return String
   */
  fun toJson(): String {
    return this.name
  }

  companion object {

    /**
     * Deserializes [MedicalCertificateCheckBoxType] from JSON format.
     *
     * @param json
     * @return [MedicalCertificateCheckBoxType]
     */
    @JvmStatic
    fun fromJson(json: String): MedicalCertificateCheckBoxType {
      // valueOf matches case-sensitively and throws IllegalArgumentException for any other string,
      // so "work_accident" fails where "WORK_ACCIDENT" succeeds.
      return valueOf(json)
    }
  }
}
