package io.gallero.sdk.documentdata

import io.gallero.sdk.documentdata.entity.RootDocumentType
import io.gallero.sdk.frameaccumulation.ResultAccumulationConfiguration

public class DocumentDataExtractorConfigurationBuilder() {
    public companion object {
        /**
         * Built once, on first access, and then shared. Its properties are vars, so a change made
         * through it is seen by every caller.
         */
        public val defaultConfiguration: DocumentDataExtractorConfiguration by lazy { DocumentDataExtractorConfigurationBuilder().build() }
    }
    
    private var acceptedTypes: List<RootDocumentType> = RootDocumentType.ALL_TYPES
    private var dateValidators: MutableMap<String, DateValidationConfiguration> = mutableMapOf()
    private var excludedFields: MutableSet<String> = mutableSetOf()
    private var healthInsuranceConfig: EuropeanHealthInsuranceCardConfiguration? = null
    private var resultAccumulationConfiguration = ResultAccumulationConfiguration()
    private var mrzConfig: MrzFallbackConfiguration? = null
    private var returnCrops: Boolean = false

    /**
     * Order of the result: the common configuration first, then health insurance, then MRZ, then
     * the date validators in the order their field names were first added.
     */
    private fun buildConfigurationElements(): List<DocumentDataExtractorConfigurationElement> {
        val configs = mutableListOf<DocumentDataExtractorConfigurationElement>()
        configs.add(DocumentDataExtractorCommonConfiguration(
            acceptedTypes.map { it.type.name },
        ))
        healthInsuranceConfig?.let{ configs.add(it) }

        // An MRZ fallback is added automatically whenever MRZ is accepted. The default is stored
        // on the builder, so later build() calls keep adding it even after MRZ is removed from the
        // accepted types.
        if (acceptedTypes.contains(RootDocumentType.MRZ) && mrzConfig == null ) {
            mrzConfig = MrzFallbackConfiguration()
        }
        mrzConfig?.let{ configs.add(it) }

        configs.addAll(dateValidators.values)
        return configs
    }

    /**
     * Sets config object for fine-grained date validation configuration.
     *
     * @param config config object for fine-grained date validation configuration
     * @return current builder instance for chaining calls
     */
    public fun addDateValidatorConfiguration(config: DateValidationConfiguration): DocumentDataExtractorConfigurationBuilder {
        // Keyed by fieldTypeName. A second config for the same field replaces the first but keeps
        // the first one's position.
        dateValidators[config.fieldTypeName] = config
        return this
    }

    /**
     * Adds fieldName to the excluded fields in config object.
     *
     * @param fieldName name of field you wish to exclude
     * @return current builder instance for chaining calls
     */
    public fun addExcludedField(fieldName: String): DocumentDataExtractorConfigurationBuilder {
        // Adding a name twice has no effect, and build() lists the names in the order they were
        // first added.
        excludedFields.add(fieldName)
        return this
    }

    /**
     * Builds Configuration object from configurations set before
     *
     * @return built Configuration object for DocumentDataExtractor
     */
    public fun build(): DocumentDataExtractorConfiguration {
        // The result holds the builder's accumulation configuration instance, so two builds share
        // it.
        return DocumentDataExtractorConfiguration(
            resultAccumulationConfig = resultAccumulationConfiguration,
            fieldExcludeList = excludedFields.toList(),
            configurations = buildConfigurationElements(),
            returnCrops = returnCrops,
        )
    }

    /**
     * Sets acceptedDocumentTypes List in config object
     *
     * @param types desired list of document types
     * @return current builder instance for chaining calls
     */
    public fun setAcceptedDocumentTypes(types: List<RootDocumentType>): DocumentDataExtractorConfigurationBuilder {
        // The list is stored as given. An empty list yields a common configuration with no
        // accepted types and no automatic MRZ fallback.
        this.acceptedTypes = types
        return this
    }

    /**
     * Sets config object for fine-grained European Health Insurance Card configuration.
     *
     * @param config config object for European Health Insurance Card configuration
     * @return current builder instance for chaining calls
     */
    public fun setEuropeanHealthInsuranceCardConfiguration(config: EuropeanHealthInsuranceCardConfiguration): DocumentDataExtractorConfigurationBuilder {
        this.healthInsuranceConfig = config
        return this
    }

    /**
     * Sets config object for fine-grained MRZ configuration.
     *
     * @param config config object for MRZ configuration
     * @return current builder instance for chaining calls
     */
    public fun setMachineReadableZoneConfiguration(config: MrzFallbackConfiguration): DocumentDataExtractorConfigurationBuilder {
        this.mrzConfig = config
        return this
    }

    /**
     * Sets result accumulation config object.
     *
     * @param config config object for result accumulation configuration
     * @return current builder instance for chaining calls
     */
    public fun setResultAccumulationConfig(config: ResultAccumulationConfiguration): DocumentDataExtractorConfigurationBuilder {
        this.resultAccumulationConfiguration = config
        return this
    }

    /**
     * Sets returnCrops value in config object.
     *
     * @param returnCrops return camera frame crops of extracted documents
     * @return current builder instance for chaining calls
     */
    public fun setReturnCrops(returnCrops: Boolean): DocumentDataExtractorConfigurationBuilder {
        this.returnCrops = returnCrops
        return this
    }
}
