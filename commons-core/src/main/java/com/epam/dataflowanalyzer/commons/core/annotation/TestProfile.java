/*
 * Groups two runtime annotations whose text constants hold the strings dev-tests and
 * dev-tests-bulk, read as DevTests.text and DevTestsBulk.text.
 */
package com.epam.dataflowanalyzer.commons.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TestProfile {

    @Retention(value = RetentionPolicy.RUNTIME)
    public @interface DevTests {
        String text = "dev-tests";
    }

    @Retention(value = RetentionPolicy.RUNTIME)
    public @interface DevTestsBulk {
        String text = "dev-tests-bulk";
    }

}
