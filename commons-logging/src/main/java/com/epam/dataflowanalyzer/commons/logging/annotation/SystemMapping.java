/*
 * Runtime method annotation with no members that also hosts Response, a result object holding a
 * run status plus an optional version, connection and success rate. The status is fixed at
 * construction, while the other fields are set through chained setters that return the same
 * instance.
 */
package com.epam.dataflowanalyzer.commons.logging.annotation;

import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface SystemMapping {

    class Response {

        /**
         * -1 marks that no rate was set; getSuccessRateDescription then returns an empty string
         * instead of a percentage sentence.
         */
        private static final long DEFAULT_SUCCESS_RATE = -1;

        private final ProcessRunStatus result;
        private String version;
        private String connection;
        private long successRate = DEFAULT_SUCCESS_RATE;

        public String getSuccessRateDescription() {
            return getSuccessRate() == DEFAULT_SUCCESS_RATE ? "" : "Success rate is " + getSuccessRate() + "%.";
        }

        public static long calculateSuccessRate(final long successCount,
                                                final long failureCount) {
            final long totalAttempts = successCount + failureCount;
            if (totalAttempts == 0) {
                return 0;
            }
            // Truncates toward zero: 3 successes and 1 failure give 75, and 2 and 1 give 66. With
            // no attempts it returns 0, not -1, so the description then reads "Success rate is
            // 0%."
            return (long) ((double) successCount / totalAttempts * 100);
        }

        public ProcessRunStatus getResult() {
            return result;
        }

        public String getVersion() {
            return version;
        }

        public String getConnection() {
            return connection;
        }

        public long getSuccessRate() {
            return successRate;
        }

        public Response setVersion(final String version) {
            this.version = version;
            return this;
        }

        public Response setConnection(final String connection) {
            this.connection = connection;
            return this;
        }

        public Response setSuccessRate(final long successRate) {
            this.successRate = successRate;
            return this;
        }

        public Response(final ProcessRunStatus result) {
            this.result = result;
        }
    }
}
