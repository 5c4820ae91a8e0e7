package io.gallero.sdk.mc

/**
 * Medical certificate document field of the date type.
 */
enum class MedicalCertificateDateRecordType {

    /**
     * Incapacity for work from date.
     */
    INCAPABLE_OF_WORK_SINCE,

    /**
     * Incapacity for work to date.
     */
    INCAPABLE_OF_WORK_UNTIL,

    /**
     * Date of the diagnosis.
     */
    DIAGNOSED_ON,

    /**
     * Date of completion of the certificate.
     */
    DOCUMENT_DATE,

    /**
     * Date of birth of the sick child if you need care
     */
    BIRTH_DATE,

    /**
     * Singleparent from which the child needs care
     */
    CHILD_NEEDS_CARE_FROM,

    /**
     * Singleparent until the child needs care
     */
    CHILD_NEEDS_CARE_UNTIL,

    /**
     * Undefined date type.
     */
    UNDEFINED;


  /**
   * Serializes [MedicalCertificateDateRecordType] to JSON format.
   *
   * @return String
   */
  fun toJson(): String {
    return this.name
  }

  companion object {

    /**
     * Deserializes [MedicalCertificateDateRecordType] from JSON format.
     *
     * @param json
     * @return [MedicalCertificateDateRecordType]
     */
    @JvmStatic
    fun fromJson(json: String): MedicalCertificateDateRecordType {
      // Throws IllegalArgumentException for unknown names rather than returning UNDEFINED. The
      // record constructor uses UNDEFINED only when the "type" key is absent.
      return valueOf(json)
    }
  }
}
