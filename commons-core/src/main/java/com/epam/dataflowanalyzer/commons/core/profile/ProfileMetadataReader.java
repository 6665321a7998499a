/*
 * Defines one runtime-retained annotation per source database, each meta-annotated with Spring
 * @Profile using its own text constant. A bean marked with one of them is created only when that
 * source-* profile is active. The same constant serves as the @Profile argument and as a
 * compile-time string other code can reference, so a profile is renamed by changing that constant
 * alone.
 */
package com.epam.dataflowanalyzer.commons.core.profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.context.annotation.Profile;

/**
 * Marker classes for profile activation annotations.
 */

public class ProfileMetadataReader {

    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Db2.text)
    public @interface Db2 {
        String text = "source-db2";
    }
    /**
     * The three Mssql annotations differ only in their profile strings, and Spring matches profile
     * names exactly, so activating source-mssql17 enables none of the beans marked Mssql12 or
     * Mssql13.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Mssql17.text)
    public @interface Mssql17 {
        String text = "source-mssql17";
    }
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Mssql12.text)
    public @interface Mssql12 {
        String text = "source-mssql12";
    }
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Mssql13.text)
    public @interface Mssql13 {
        String text = "source-mssql13";
    }
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Oracle11.text)
    public @interface Oracle11 {
        String text = "source-oracle11";
    }
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Oracle12.text)
    public @interface Oracle12 {
        String text = "source-oracle12";
    }
    /**
     * The annotation name and its profile string are spelled differently, so the profile to
     * activate is source-postgresql9, not source-postgres9.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Postgres9.text)
    public @interface Postgres9 {
        String text = "source-postgresql9";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Postgres13.text)
    public @interface Postgres13 {
        String text = "source-postgresql13";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Redshift.text)
    public @interface Redshift {
        String text = "source-redshift";
    }
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Clickhouse.text)
    public @interface Clickhouse {
        String text = "source-clickhouse";
    }
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Snowflake.text)
    public @interface Snowflake {
        String text = "source-snowflake";
    }
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Teradata.text)
    public @interface Teradata {
        String text = "source-teradata";
    }
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Exasol8.text)
    public @interface Exasol8 {
        String text = "source-exasol8";
    }
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Exasol7.text)
    public @interface Exasol7 {
        String text = "source-exasol7";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Netezza.text)
    public @interface Netezza {
        String text = "source-netezza";
    }

    /**
     * Shares its simple name with ProfileDBMetadataStorage.Json but activates source-json rather
     * than storage-json, so code using both must qualify one of them.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Profile(ProfileMetadataReader.Json.text)
    public @interface Json {
        String text = "source-json";
    }
}
