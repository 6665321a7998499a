/*
 * Groups two runtime-retained annotations, each carrying a Spring @Profile, so a bean marked
 * Postgresql or Json is registered only when "storage-postgresql" or "storage-json" is active.
 */
package com.epam.dataflowanalyzer.commons.core.profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.context.annotation.Profile;

/**
 * Marker classes for profile activation annotations.
 */

public class ProfileDBMetadataStorage {

    @Retention(RetentionPolicy.RUNTIME)
    @Profile(Postgresql.text)
    public @interface Postgresql {
        String text = "storage-postgresql";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Profile(Json.text)
    public @interface Json {
        String text = "storage-json";
    }
}
