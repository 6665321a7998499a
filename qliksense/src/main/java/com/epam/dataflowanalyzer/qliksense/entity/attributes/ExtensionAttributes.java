/*
 * Three properties read by Jackson and stored in columns prefixed "extension_", so that they
 * cannot clash with the columns of the owning row.
 */
package com.epam.dataflowanalyzer.qliksense.entity.attributes;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.persistence.Column;

import java.io.Serial;
import java.io.Serializable;

/**
 * The extension a component is drawn with, read from its extensionMeta.
 */
public class ExtensionAttributes implements Serializable {

    @Serial
    private static final long serialVersionUID = 1676759861485475560L;

    @JsonProperty("name")
    @Column(name = "extension_name")
    private String name;

    @JsonProperty("version")
    @Column(name = "extension_version")
    private String version;

    /**
     * Boxed Boolean, so a reply without isThirdParty leaves null rather than false.
     */
    @JsonProperty("isThirdParty")
    @Column(name = "extension_third_party")
    private Boolean thirdParty;
}
