package io.gallero.sdk.mc

enum class MedicalCertificateFormType {

    UNKNOWN,

    FORM_1A,

    FORM_1B,

    FORM_1C,

    FORM_1D,

    FORM_21A,

    FORM_21A_BACK,

    FORM_1B_CUSTOM;

  /**
   * Serializes [MedicalCertificateFormType] to JSON format.
   *
   * @return String
   */
  fun toJson(): String {
    return this.name
  }

  companion object {

    /**
     * Deserializes [MedicalCertificateFormType] from JSON format.
     *
     * @param json
     * @return [MedicalCertificateFormType]
     */
    @JvmStatic
    fun fromJson(json: String): MedicalCertificateFormType {
      // Throws IllegalArgumentException for any name outside this enum; it does not map unknown
      // names to UNKNOWN.
      return valueOf(json)
    }
  }
}
